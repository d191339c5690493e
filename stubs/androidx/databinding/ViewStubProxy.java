// Stand-in for androidx.databinding (databinding-runtime), which no registry serves: wraps a
// ViewStub of a binding layout; when the stub inflates, the inflated view is bound through the
// root mapper (a layout the mappers do not know gives no binding) and the containing binding
// rebinds.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private View mRoot;
    private ViewDataBinding mContainingBinding;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            mRoot = inflated;
            mViewDataBinding = DataBindingUtil.bind(mContainingBinding.mBindingComponent,
                    inflated, stub.getLayoutResource());
            mViewStub = null;
            mContainingBinding.invalidateAll();
            mContainingBinding.forceExecuteBindings();
        }
    };

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(mProxyListener);
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    public View getRoot() {
        return mRoot;
    }

    /** The binding of the inflated layout; null before inflation or for a non-binding layout. */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    /** The stub, until it has inflated; null after that. */
    public ViewStub getViewStub() {
        return mViewStub;
    }
}
