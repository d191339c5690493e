/*
 * Binds Diary entries to mood cells through ForegroundImageView.setMoodView, passing each diary's
 * mood id and holiday flag.
 */
package com.calremex.xqrj.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calremex.xqrj.R;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.widget.ForegroundImageView;

public class MoodAdapter extends BaseQuickAdapter<Diary, BaseViewHolder> {
    
    public MoodAdapter() {
        super(R.layout.adapter_mood_item_mood);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Diary diary) {
        ForegroundImageView imageView = helper.getView(R.id.img_mood);
        // Empty moods are drawn with id -1 and the holiday flag off, so the cell shows whatever
        // setMoodView renders for that id.
        if (diary.isEmptyMood()) {
            imageView.setMoodView(-1, false);
        } else {
            imageView.setMoodView(diary.getMoodid(), diary.isHoliday());
        }
    }
}
