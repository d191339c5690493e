/*
 * Binds Diary entries to detail cards. Each card gets a warning icon when the entry or its image
 * is not yet on the server, and a CalremexEditText filled with the entry's day, weekday, mood,
 * image, text and stickers. The day and weekday come from parsing the diary id as a yyyyMMdd date.
 * When a holder is recycled or fails to recycle, a MyImageGetter stored as the text view's tag is
 * cancelled so its image work stops before the view is reused.
 */
package com.calremex.xqrj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calremex.xqrj.R;
import com.calremex.xqrj.adapter.span.MyImageGetter;
import com.calremex.xqrj.response.Diary;
import com.calremex.xqrj.widget.CalremexEditText;
import com.tc.library.LibraryInit;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.TimerUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MoodDetailAdapter extends BaseQuickAdapter<Diary, BaseViewHolder> {
    /**
     * Shared by every convert call to parse diary ids such as 20240315 as dates.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public MoodDetailAdapter(Context context) {
        super(R.layout.adapter_mood_detail_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Diary diary) {
        ImageView imgWarning = helper.findView(R.id.img_warning);
        maybeShowImgWarning(imgWarning, diary);
        CalremexEditText editText = helper.findView(R.id.sticker_layout_root);
        String day;
        String week;
        try {
            // The id is turned into a string and parsed, e.g. 20240315 becomes 15 March 2024, then
            // reformatted with its weekday so TimerUtil can split out the day of month and the
            // weekday.
            String time = TimerUtil.getTimer("yyyyMMddE", sdf.parse(diary.getId() + ""));
            day = TimerUtil.getDayOfMonth(time);
            week = TimerUtil.getWeek(time);
        } catch (ParseException e) {
            e.printStackTrace();
            day = "unknown";
            week = "unknown";
        }
        // findView returns null when the layout lacks this view, and then only the warning icon is
        // bound.
        if (editText != null) {
            editText.setGravity(LibraryInit.getInstance().getAppSetting().currentTextViewGravity());
            editText.setDrawableTop(day, week, diary.getMoodid(), diary.getMoodTitle(),
                    diary.getImage_url(), diary.getContent(), diary.getTickers(), false);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        recycle(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull BaseViewHolder holder) {
        boolean failedToRecycleView = super.onFailedToRecycleView(holder);
        recycle(holder);
        return failedToRecycleView;
    }

    /**
     * Cancels image loading tied to the text view, found through its tag; tags of any other type
     * are left alone.
     */
    private void recycle(@NonNull BaseViewHolder holder) {
        TextView editText = holder.findView(R.id.sticker_layout_root);
        if (editText != null) {
            Object tag = editText.getTag();
            if (tag instanceof MyImageGetter) {
                ((MyImageGetter) tag).cancel();
            }
        }
    }

    /**
     * Shows the warning when the diary has not been uploaded, or when it has an image URL that is
     * not an http URL, such as a local path; otherwise it hides it. Both branches set the
     * visibility because holders are reused.
     */
    private void maybeShowImgWarning(ImageView imgWarning, Diary diary) {
        String url = diary.getImage_url();
        boolean imageNotUploaded = StringUtil.isNotEmpty(url) && !StringUtil.imageUrlIsHttp(url);
        if (!diary.isAlreadyUploadToServer() || imageNotUploaded) {
            imgWarning.setVisibility(View.VISIBLE);
        } else {
            imgWarning.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return super.createBaseViewHolder(parent, layoutResId);
    }
}
