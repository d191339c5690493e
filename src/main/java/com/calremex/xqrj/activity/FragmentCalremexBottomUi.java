/*
 * Holds the lower part of a mood entry screen: an editable text field and an optional image
 * preview. Values arrive as a Bundle from getInstance, initData copies them into fields, and
 * updateUi pushes them to the views from onBindView or from a later setArguments. The host reads
 * results back through getMoodContent and getMoodImagePath.
 */
package com.calremex.xqrj.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.Glide;
import com.calremex.xqrj.R;
import com.calremex.xqrj.databinding.FragmentCalremexBottomUiBinding;
import com.tc.library.ui.BaseFragment;
import com.tc.library.utils.StringUtil;

/**
 * 底部显示图片和文字的区域
 */
public class FragmentCalremexBottomUi extends BaseFragment<FragmentCalremexBottomUiBinding> {

    private String moodImagePath;
    private String moodContent;
    private boolean disableEdit;

    /**
     * Builds the argument Bundle under the same keys initData reads back.
     */
    public static Bundle getInstance(String moodContent, String moodImagePath, boolean disableEdit) {
        Bundle bundle = new Bundle();
        bundle.putString("moodContent", moodContent);
        bundle.putString("moodImagePath", moodImagePath);
        bundle.putBoolean("disableEdit", disableEdit);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getArguments());
    }

    @Override
    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        updateUi();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        initData(args);
        // Arguments can be set before the view exists; the null check skips the refresh then, and
        // onBindView shows the stored fields later.
        if (binding != null) updateUi();
    }

    private void initData(Bundle args) {
        if (args != null) {
            moodImagePath = args.getString("moodImagePath");
            moodContent = args.getString("moodContent");
            disableEdit = args.getBoolean("disableEdit");
        }
    }

    private void updateUi() {
        binding.edtMoodContent.setText(moodContent);
        // Puts the cursor after the last character; a null text gives position 0.
        binding.edtMoodContent.setSelection(moodContent == null ? 0 : moodContent.length());
        // Nothing here re-enables the field, so once disabled it stays disabled on later updates.
        if(disableEdit){
            binding.edtMoodContent.setEnabled(false);
            binding.edtMoodContent.setHint("");
        }
        // The lambda reads the moodImagePath field at click time, so it opens the latest path
        // stored by maybeShowImg.
        binding.imgUserMood.setOnClickListener(view -> BigImgActivity.launch(getContext(), moodImagePath));
        maybeShowImg(moodImagePath);
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_calremex_bottom_ui;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentCalremexBottomUi";
    }

    /**
     * A null or empty path hides the whole image layout; any other value is parsed as a Uri and
     * loaded into the image by Glide. Uses binding directly, so the view must be bound.
     */
    public void maybeShowImg(String moodImagePath) {
        this.moodImagePath = moodImagePath;
        if (StringUtil.isNotEmpty(moodImagePath)) {
            binding.layoutImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(Uri.parse(moodImagePath)).into(binding.imgUserMood);
        } else {
            binding.layoutImg.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live text of the field, including user edits, not the moodContent field.
     */
    public String getMoodContent(){
        return binding.edtMoodContent.getText().toString();
    }

    public String getMoodImagePath() {
        return moodImagePath;
    }

    public void setGravity(int gravity){
        binding.edtMoodContent.setGravity(gravity);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.edtMoodContent.getWindowToken(), 0);
        }
    }
}
