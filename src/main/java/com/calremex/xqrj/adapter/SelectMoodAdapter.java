/*
 * Binds mood ids to cells showing the mood image and name from MoodManager, with a handle button
 * that appears only when the adapter was built for the edit_mood_store title.
 */
package com.calremex.xqrj.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calremex.xqrj.R;
import com.calremex.xqrj.utils.MoodManager;

public class SelectMoodAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int pageTitleRes;
    
    public SelectMoodAdapter(int pageTitleRes) {
        super(R.layout.adapter_select_mood);
        this.pageTitleRes = pageTitleRes;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer moodId) {
        helper.setBackgroundResource(R.id.img_mood, MoodManager.getImageResByMoodId(moodId));
        // Visibility is set in both cases so a reused view never keeps the state of its previous
        // item.
        helper.getView(R.id.btn_handle_mood).setVisibility(pageTitleRes == R.string.edit_mood_store ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_name, MoodManager.getMoodNameByMoodId(moodId));
    }
}
