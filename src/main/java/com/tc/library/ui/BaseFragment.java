/*
 * Base fragment that inflates the layout id from getCustomContentView, binds it with data binding
 * and passes it to onBindView. The view is kept in a field, so a later onCreateView on the same
 * instance returns that view without inflating again or calling onBindView again.
 */
package com.tc.library.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    protected View view;

    protected T binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        view = inflater.inflate(getCustomContentView(), container, false);
        // binding is set before onBindView runs, so subclasses can use it there.
        binding = DataBindingUtil.bind(view);
        onBindView(view, container, savedInstanceState);
        return view;
    }

    public abstract int getCustomContentView();

    protected abstract void onBindView(View view, ViewGroup container, Bundle savedInstanceState);

    public abstract String getFragmentTag();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
