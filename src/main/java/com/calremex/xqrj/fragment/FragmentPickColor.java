/*
 * Shows the mood editor's text-colour palette as a row of swatches and applies the colour the user
 * taps. Each swatch is built from the wm_tools_colors resource and carries its colour as its view
 * id. A swatch shows a tick when it matches the colour the editor's ToolTextColor holds. A tap
 * writes the colour to ToolTextColor and to the hosting EditMoodActivity.
 */
package com.calremex.xqrj.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calremex.xqrj.R;
import com.calremex.xqrj.activity.EditMoodActivity;
import com.calremex.xqrj.adapter.span.ToolTextColor;
import com.calremex.xqrj.adapter.span.WMImageButton;
import com.calremex.xqrj.databinding.PickColorFragmentBinding;
import com.tc.library.ui.BaseFragment;

public class FragmentPickColor extends BaseFragment<PickColorFragmentBinding> implements View.OnClickListener {

    /**
     * The editor's colour tool, either passed in or taken from the activity in onBindView.
     */
    private ToolTextColor toolTextColor;

    /**
     * Used when the system re-creates the palette; onBindView then takes the editor's colour tool
     * from the hosting EditMoodActivity.
     */
    public FragmentPickColor() {
    }

    public FragmentPickColor(ToolTextColor toolTextColor) {
        this.toolTextColor = toolTextColor;
    }

    @Override
    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Only when none was passed in; a host that is not EditMoodActivity leaves it null.
        if (toolTextColor == null && getContext() instanceof EditMoodActivity) {
            toolTextColor = ((EditMoodActivity) getContext()).getCalremexEditText().getToolTextColor();
        }
        initColorPicker(binding.linearLayout);
    }

    private void initColorPicker(LinearLayout linearLayout) {
        int[] colors = getResources().getIntArray(R.array.wm_tools_colors);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // One button per array entry, in array order.
        for (int color : colors) {
            WMImageButton colorButton = new WMImageButton(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // 10 dp in pixels; at density 2.0 that is 20 px top and bottom and 10 px on each side,
            // so neighbouring swatches sit 20 px apart.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
            int halfMargin = margin / 2;
            params.setMargins(halfMargin, margin, halfMargin, margin); // 间隔
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
            colorButton.setPadding(padding, padding, padding, padding);

            colorButton.setLayoutParams(params);
            colorButton.setBackgroundColor(color);
            // Only the swatch matching the current colour gets the tick, and only when the palette
            // is built; later taps do not move it.
            if (color == toolTextColor.getTextColor()) {
                colorButton.setImageResource(R.drawable.icon_selected);
            }
            // onClick reads the colour back from this id, so no lookup table is needed.
            colorButton.setId(color); // 作为颜色的标识
            colorButton.setOnClickListener(this);
            linearLayout.addView(colorButton);
        }
    }

    @Override
    public void onClick(View v) {
        // With no colour tool the tap is ignored, and the activity is not told either.
        if (toolTextColor != null) {
            toolTextColor.setTextColor(v.getId());
            if (getContext() instanceof EditMoodActivity) {
                ((EditMoodActivity) getContext()).setTextColor(v.getId());
            }
        }
    }

    @Override
    public int getCustomContentView() {
        return R.layout.pick_color_fragment;
    }

    @Override
    public String getFragmentTag() {
        return FragmentPickColor.class.getSimpleName();
    }
}
