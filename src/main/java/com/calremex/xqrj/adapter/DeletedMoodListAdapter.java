/*
 * Binds a list of mood ids to item views, each showing that mood's image as its background and a
 * fixed add icon on its handle button; the image comes from MoodManager.
 */
package com.calremex.xqrj.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calremex.xqrj.R;
import com.calremex.xqrj.utils.MoodManager;

public class DeletedMoodListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public DeletedMoodListAdapter() {
        super(R.layout.adapter_deleted_mood_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer moodId) {
        helper.setImageResource(R.id.btn_handle_mood, R.mipmap.mood_add);
        helper.setBackgroundResource(R.id.img_mood, MoodManager.getImageResByMoodId(moodId));
    }
}
