/*
 * Shows each sticker as an image: the item string is resolved to a resource id through
 * StringUtil.getResId, and Glide loads that resource into the cell.
 */
package com.calremex.xqrj.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calremex.xqrj.R;
import com.tc.library.utils.StringUtil;

public class TickerItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TickerItemAdapter() {
        super(R.layout.adapter_ticker_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String s) {
        ImageView imgMood = holder.getView(R.id.img_mood);
        Glide.with(getContext()).load(StringUtil.getResId(getContext(), s)).into(imgMood);
    }
}
