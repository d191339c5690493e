/*
 * Builds a one-time summary of the user's diary entries and shows it as swipeable cards in a
 * ViewPager2. On setup it first looks for a saved YearEnd in SharedPreferences; if there is none,
 * it copies all non-deleted diaries from Realm on a background transaction, derives the first
 * entry, total count, longest daily streak, top five moods, a percentage ranking and a random
 * phrase, and saves the result. The pager gets a four-page adapter once a summary exists, or a
 * one-page adapter when there are no diaries. ScaleInTransformer shrinks and pivots the
 * neighbouring cards as they scroll.
 */
package com.calremex.xqrj.activity;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.calremex.xqrj.App;
import com.calremex.xqrj.R;
import com.calremex.xqrj.adapter.YearEndAdapter;
import com.calremex.xqrj.databinding.ActivityYearEndDataBinding;
import com.calremex.xqrj.response.Diary;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.utils.DimenUtil;
import com.tc.library.utils.SharedPreferencesUtil;
import com.tc.library.utils.StringUtil;
import com.tc.library.utils.TimerUtil;
import com.tc.library.utils.ToastUtil;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class YearEndDataActivity extends BaseUiActivity<ActivityYearEndDataBinding> {
    /**
     * Null until it is read from preferences or computed by handlerResultAsync; whether it is null
     * decides the adapter's page count.
     */
    public YearEnd yearEnd;
    /**
     * Opened only on the path where no saved summary exists, which is why onDestroy null-checks it
     * before closing.
     */
    private Realm mRealm;
    /**
     * Once set, the back button's visibility follows the selected page instead of staying visible.
     */
    private boolean showBackBtn;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_year_end_data;
    }

    @Override
    public void setCustomContentView() {
        ViewCompat.setTransitionName(binding.imgYearEndReview, "YearEndDataActivity");
        // With clipping off on the pager and its container, the shrunken side cards can draw past
        // the pager's bounds and show at the edges.
        binding.llllllll.setClipChildren(false);
        binding.yearEndViewpager.setClipChildren(false);
        // Keeps two pages on each side created, so the side cards are already laid out when they
        // come into view.
        binding.yearEndViewpager.setOffscreenPageLimit(2);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.yearEndViewpager.getLayoutParams();
        layoutParams.leftMargin = DimenUtil.dp2px(this, 16);
        layoutParams.rightMargin = layoutParams.leftMargin;
        // Scaling runs first, then an 8dp gap is added between pages.
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new ScaleInTransformer());
        compositePageTransformer.addTransformer(new MarginPageTransformer(DimenUtil.dp2px(this, 8)));
        binding.yearEndViewpager.setPageTransformer(compositePageTransformer);
        binding.yearEndViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Index 3 is the last page of the four-page adapter; with the one-page adapter it
                // is never selected, so the QR view stays hidden.
                binding.qr.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                if (showBackBtn)
                    binding.back.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        yearEnd = SharedPreferencesUtil.getData(this, "yearEnd", "yearEnd", YearEnd.class);
        // A summary is computed only when nothing is saved; after the first success it is saved,
        // so later launches skip the database.
        if (yearEnd == null) {
            mRealm = Realm.getDefaultInstance();
            queryDb();
        } else {
            binding.yearEndViewpager.setAdapter(new YearEndAdapter(this, 4));
        }
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows the back button right away and makes later page changes hide it on every page except
     * the last.
     */
    public void showBackBtn() {
        showBackBtn = true;
        binding.back.setVisibility(View.VISIBLE);
    }

    private void queryDb() {
        // The Realm transaction body runs on a background thread, and the success and error
        // callbacks come back to the thread that started it, which is where the pager is touched.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Diary> diaries = realm.where(Diary.class)
                        .equalTo("isDeleted", false)
                        .sort("id", Sort.ASCENDING)
                        .findAll();
                // Detached copies are made so the list can be read outside the transaction's
                // Realm.
                List<Diary> diaryList = realm.copyFromRealm(diaries);
                handlerResultAsync(diaryList);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // yearEnd is still null here only when the query found no diaries, because
                // handlerResultAsync returns before creating it.
                if (yearEnd != null) {
                    binding.yearEndViewpager.setAdapter(new YearEndAdapter(YearEndDataActivity.this, 4));
                    return;
                }
                YearEndAdapter yearEndAdapter = new YearEndAdapter(YearEndDataActivity.this, 1);
                binding.yearEndViewpager.setAdapter(yearEndAdapter);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // The adapter is not set on failure, so the pager stays empty.
                ToastUtil.toast(YearEndDataActivity.this, "哎呀，出错啦，稍后再试吧~");
            }
        });
    }

    /**
     * Runs inside the background transaction. It relies on the ascending id order from the query
     * and treats each id as the day value passed to TimerUtil.isNextDay.
     */
    private void handlerResultAsync(List<Diary> diaryList) {
        if (diaryList == null || diaryList.size() < 1)
            return;

        ContinuousDate maxContinuousDate = null;
        ContinuousDate currentContinuousDate = null;
        yearEnd = new YearEnd();
        // Because of the ascending sort, the first element is the lowest id.
        Diary firstDiary = diaryList.get(0);
        yearEnd.firstDiaryTime = firstDiary.getCreatedTime();
        yearEnd.firstDiaryMood = transitionOldToNew(firstDiary.getMoodid());
        yearEnd.diaryCount = diaryList.size() + "";
        // Unordered map from normalized mood id to its counter; ordering by count happens later in
        // YearEnd.mostMood.
        Map<Integer, MostMood> sortedMap = new ArrayMap<>();

        for (int i = 0; i < diaryList.size(); i++) {
            Diary diary = diaryList.get(i);
            // Streak example: days d, d+1, d+3 give a run of count 2 ending at d+1, then a new run
            // of count 1 starting at d+3.
            if (null == currentContinuousDate) {
                currentContinuousDate = new ContinuousDate(diary.getId());
            } else if (TimerUtil.isNextDay(currentContinuousDate.continuousTimeEnd, diary.getId())) {
                currentContinuousDate.setNextDay(diary.getId());
            } else {
                currentContinuousDate = new ContinuousDate(diary.getId());
            }

            // The strict comparison keeps the earlier run on a tie. Because the best run can be
            // the same object as the current one, later setNextDay calls keep extending it.
            if (null == maxContinuousDate || maxContinuousDate.count < currentContinuousDate.count) {
                maxContinuousDate = currentContinuousDate;
            }

            // Old mood ids are mapped first so that an old id and its new equivalent are counted
            // together.
            int moodId = transitionOldToNew(diary.getMoodid());
            MostMood mostMood = sortedMap.get(moodId);
            if (null == mostMood) {
                mostMood = new MostMood(moodId);
                sortedMap.put(moodId, mostMood);
            }
            mostMood.plusOne();

        }
        // Always true here, since the list is non-empty and the first pass through the loop
        // assigns it.
        if (maxContinuousDate != null) {
            yearEnd.consecutiveCount = maxContinuousDate.count;
            yearEnd.consecutiveStart = maxContinuousDate.continuousTimeStart;
            yearEnd.consecutiveEnd = maxContinuousDate.continuousTimeEnd;
        }
        yearEnd.ranking = getRanking(diaryList.size());
        yearEnd.mostMood(sortedMap);
        yearEnd.oldKeyWord = getOldKeyWord();
        // Saves the summary under the key read at startup, so the next launch uses it and skips
        // the database.
        SharedPreferencesUtil.save(this, yearEnd, "yearEnd", "yearEnd");
    }

    /**
     * Picks one phrase by the random index from StringUtil.getRandomIndex; the two phrases listed
     * twice are twice as likely to be chosen.
     */
    private String getOldKeyWord() {
        String[] strings = new String[]{
                "赤子之心"
                , "良金美玉"
                , "志士仁人"
                , "绝世超伦"
                , "头角峥嵘"
                , "人中之龙"
                , "神采奕奕"
                , "云中白鹤"
                , "智勇兼备"
                , "有勇有谋"
                , "智勇兼备"
                , "出口成章"
                , "能言善辩"
                , "心旷神怡"
                , "一身正气"
                , "大智大勇"
                , "镇定自若"
                , "持之以恒"
                , "才思敏捷"
                , "运筹帷幄"
                , "力挽狂澜"
                , "气贯长虹"
                , "坚韧不拔"
                , "沉鱼落雁"
                , "闭月羞花"
                , "才高八斗"
                , "过目不忘"
                , "雄韬伟略"
                , "赤子之心"
                , "高情远致"
                , "斗南一人"
                , "大雅君子",
        };
        int index = StringUtil.getRandomIndex(strings.length);
        return strings[index];
    }

    /**
     * Each later threshold overwrites the range, so the highest one exceeded wins. For example,
     * 120 entries pass 100 but not 150, giving a range of 50 to 65. Seeding with the count makes
     * the same count always give the same value.
     */
    private String getRanking(int size) {
        Random random = new Random(size);
        float min = 0;
        float max = 1;
        if (size > 20) {
            min = 2;
            max = 5;
        }
        if (size > 50) {
            min = 20;
            max = 50;
        }
        if (size > 100) {
            min = 50;
            max = 65;
        }
        if (size > 150) {
            min = 65;
            max = 75;
        }
        if (size > 200) {
            min = 75;
            max = 80;
        }
        if (size > 250) {
            min = 80;
            max = 85;
        }
        if (size > 280) {
            min = 85;
            max = 95;
        }
        if (size > 300) {
            min = 95;
            max = 99;
        }
        if (size > 350) {
            min = 99;
            max = 99.99f;
        }
        // nextFloat is in [0,1), so the result lies in [min, max); with 20 or fewer entries that
        // is 0 to 1.
        float percent = min + random.nextFloat() * (max - min);

        // Formats with two decimals using the default locale's symbols, for example "57.31%".
        DecimalFormat df = new DecimalFormat("0.00");

        return df.format(percent) + "%";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key without calling super, so the default key-down handling,
        // including the start of back-key tracking, never runs. The on-screen back button is what
        // finishes this screen.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRealm != null)
            mRealm.close();
    }

    /**
     * Colours, enlarges and bolds the range [start, end) of the given builder in place and returns
     * that same builder. The exclusive flags leave text inserted at either edge unstyled.
     */
    public static CharSequence getSpan(SpannableStringBuilder spannableStringBuilder, int start, int end) {
        ForegroundColorSpan selectSpan = new ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.yellow));
        RelativeSizeSpan textSizeSpan = new RelativeSizeSpan(1.5f);
        spannableStringBuilder.setSpan(selectSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(textSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Maps eight old mood ids to their new ids, for example 3 to 32 and 0 to 28; any other id,
     * such as 6, is returned unchanged.
     */
    private int transitionOldToNew(int oldMoodId) {
        if (3 == oldMoodId)
            return 32;
        if (2 == oldMoodId)
            return 31;
        if (8 == oldMoodId)
            return 30;
        if (4 == oldMoodId)
            return 24;
        if (0 == oldMoodId)
            return 28;
        if (1 == oldMoodId)
            return 27;
        if (5 == oldMoodId)
            return 26;
        if (7 == oldMoodId)
            return 25;
        return oldMoodId;
    }

    /**
     * Summary record that is both saved through SharedPreferencesUtil and Parcelable. The parcel
     * form leaves out likeMoodIcon1Note and userWishNote, so both are null after a parcel round
     * trip.
     */
    public static class YearEnd implements Parcelable {
        public String firstDiaryTime;
        public int firstDiaryMood;
        public String diaryCount;
        /**
         * -1 marks that no streak was recorded.
         */
        public long consecutiveStart = -1;
        public long consecutiveEnd = -1;
        public int consecutiveCount = -1;
        public String ranking;
        public String oldKeyWord;
        public String userWish;
        /**
         * A slot keeps -1 and zero times when fewer distinct moods exist than its rank.
         */
        public int likeMoodIcon1 = -1;
        public int likeMoodIcon1Times = 0;
        public String likeMoodIcon1Note;
        public int likeMoodIcon2 = -1;
        public int likeMoodIcon2Times = 0;
        public int likeMoodIcon3 = -1;
        public int likeMoodIcon3Times = 0;
        public int likeMoodIcon4 = -1;
        public int likeMoodIcon4Times = 0;
        public int likeMoodIcon5 = -1;
        public int likeMoodIcon5Times = 0;
        public String userWishNote;

        public static final Creator<YearEnd> CREATOR = new Creator<YearEnd>() {
            @Override
            public YearEnd createFromParcel(Parcel in) {
                return new YearEnd(in);
            }

            @Override
            public YearEnd[] newArray(int size) {
                return new YearEnd[size];
            }
        };

        public YearEnd() {
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them; any mismatch shifts
         * every later field.
         */
        protected YearEnd(Parcel in) {
            firstDiaryTime = in.readString();
            firstDiaryMood = in.readInt();
            diaryCount = in.readString();
            consecutiveStart = in.readLong();
            consecutiveEnd = in.readLong();
            consecutiveCount = in.readInt();
            ranking = in.readString();
            likeMoodIcon1 = in.readInt();
            likeMoodIcon1Times = in.readInt();
            likeMoodIcon2 = in.readInt();
            likeMoodIcon2Times = in.readInt();
            likeMoodIcon3 = in.readInt();
            likeMoodIcon3Times = in.readInt();
            likeMoodIcon4 = in.readInt();
            likeMoodIcon4Times = in.readInt();
            likeMoodIcon5 = in.readInt();
            likeMoodIcon5Times = in.readInt();
            oldKeyWord = in.readString();
            userWish = in.readString();
        }

        /**
         * Sorts the counters by descending count and copies the top five into the icon slots; an
         * empty map leaves every slot at its default.
         */
        public void mostMood(Map<Integer, MostMood> sortedMap) {
            if (sortedMap.size() > 0) {

                List<MostMood> mostList = new ArrayList<>(sortedMap.values());
                Collections.sort(mostList, new Comparator<MostMood>() {
                    @Override
                    public int compare(MostMood o1, MostMood o2) {
                        return o2.count - o1.count;
                    }
                });
                int size = mostList.size();
                if (size > 0) {
                    likeMoodIcon1 = mostList.get(0).mood;
                    likeMoodIcon1Times = mostList.get(0).count;
                    // Only the most frequent mood gets a note.
                    likeMoodIcon1Note = getText2String(likeMoodIcon1);
                }
                if (size > 1) {
                    likeMoodIcon2 = mostList.get(1).mood;
                    likeMoodIcon2Times = mostList.get(1).count;
                }
                if (size > 2) {
                    likeMoodIcon3 = mostList.get(2).mood;
                    likeMoodIcon3Times = mostList.get(2).count;
                }
                if (size > 3) {
                    likeMoodIcon4 = mostList.get(3).mood;
                    likeMoodIcon4Times = mostList.get(3).count;
                }
                if (size > 4) {
                    likeMoodIcon5 = mostList.get(4).mood;
                    likeMoodIcon5Times = mostList.get(4).count;
                }

            }
        }

        /**
         * Field order here defines the format the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstDiaryTime);
            dest.writeInt(firstDiaryMood);
            dest.writeString(diaryCount);
            dest.writeLong(consecutiveStart);
            dest.writeLong(consecutiveEnd);
            dest.writeInt(consecutiveCount);
            dest.writeString(ranking);
            dest.writeInt(likeMoodIcon1);
            dest.writeInt(likeMoodIcon1Times);
            dest.writeInt(likeMoodIcon2);
            dest.writeInt(likeMoodIcon2Times);
            dest.writeInt(likeMoodIcon3);
            dest.writeInt(likeMoodIcon3Times);
            dest.writeInt(likeMoodIcon4);
            dest.writeInt(likeMoodIcon4Times);
            dest.writeInt(likeMoodIcon5);
            dest.writeInt(likeMoodIcon5Times);
            dest.writeString(oldKeyWord);
            dest.writeString(userWish);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Chooses from one of two phrase sets depending on which group the mood id belongs to. Ids
         * in neither group, for example 9 or anything above 72, get the fixed default sentence.
         */
        private String getText2String(int moodId) {
            String[] notes = null;
            switch (moodId) {
                case 0:
                case 3:
                case 4:
                case 5:
                case 11:
                case 14:
                case 21:
                case 22:
                case 24:
                case 26:
                case 28:
                case 32:
                case 37:
                case 41:
                case 43:
                case 48:
                case 50:
                case 51:
                case 52:
                case 54:
                case 62:
                case 63:
                case 65:
                case 68:
                    notes = new String[]{
                            "不开心的事让他随风散去"
                            , "熬过去，回头看，其实也没什么"
                            , "时间会带走那些不开心吧"
                            , "每个人都有难熬的时光！"
                            , "爱生活，爱自己。"
                            , "不必为悲伤停留。"
                    };
                    break;
                case 1:
                case 2:
                case 6:
                case 7:
                case 8:
                case 10:
                case 12:
                case 13:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 23:
                case 25:
                case 27:
                case 29:
                case 30:
                case 31:
                case 33:
                case 34:
                case 35:
                case 36:
                case 38:
                case 39:
                case 40:
                case 42:
                case 44:
                case 45:
                case 46:
                case 47:
                case 49:
                case 53:
                case 55:
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                case 64:
                case 66:
                case 67:
                case 69:
                case 70:
                case 71:
                case 72:
                    notes = new String[]{
                            "风很清澈，从头到脚都快乐"
                            , "保持快乐最重要"
                            , "带着阳光般的心情启程，旅途总那么迷人"
                    };
                    break;
            }
            if (null == notes) return "新的一年，伴着新的希望，向前奔跑!";
            int index = StringUtil.getRandomIndex(notes.length);
            return notes[index];
        }
    }

    /**
     * One run of consecutive days. The constructor calls setNextDay so that a new run starts with
     * count 1 and its end equal to its start.
     */
    private static class ContinuousDate {

        private ContinuousDate(long day) {
            this.continuousTimeStart = day;
            this.setNextDay(day);
        }

        private long continuousTimeStart, continuousTimeEnd;
        private int count;

        private void setNextDay(long continuousTimeEnd) {
            count++;
            this.continuousTimeEnd = continuousTimeEnd;
        }
    }

    /**
     * Counts the diaries that share one normalized mood id.
     */
    private static class MostMood {

        private int count;
        private int mood;

        private MostMood(int mood) {
            this.mood = mood;
        }

        private void plusOne() {
            count++;
        }
    }

    /**
     * Position 0 is the centred page and ±1 its neighbours. The scale falls linearly from 1 at the
     * centre to 0.85 at ±1, and the pivot moves toward the centred page so the side cards shrink
     * toward it.
     */
    public static class ScaleInTransformer implements ViewPager2.PageTransformer {
        final float DEFAULT_MIN_SCALE;
        final float DEFAULT_CENTER;
        final float mMinScale;

        public ScaleInTransformer() {
            DEFAULT_MIN_SCALE = 0.85f;
            DEFAULT_CENTER = 0.5f;
            mMinScale = DEFAULT_MIN_SCALE;
        }

        @Override
        public void transformPage(View page, float position) {
            // A more negative elevation the farther a page is from the centre, so the centred page
            // draws on top.
            ViewCompat.setElevation(page, -Math.abs(position));
            int pageWidth = page.getWidth();

            page.setPivotY(page.getHeight() / 2.0f);
            page.setPivotX(pageWidth / 2.0f);
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setScaleX(mMinScale);
                page.setScaleY(mMinScale);
                // Pivot on the right edge, so the card shrinks toward the centre of the screen.
                page.setPivotX(pageWidth);
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                if (position < 0) {
                    // Example: at -0.5 the scale is 0.5 × 0.15 + 0.85 = 0.925 and the pivot lands
                    // at 0.75 of the width.
                    float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                    page.setPivotX(pageWidth * (DEFAULT_CENTER + (DEFAULT_CENTER * -position)));
                } else {
                    // Example: at 0.5 the scale is 0.925 and the pivot lands at 0.25 of the width.
                    float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                    page.setPivotX(pageWidth * ((DEFAULT_CENTER * (1 - position))));
                }
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setPivotX(0);
                page.setScaleX(mMinScale);
                page.setScaleY(mMinScale);
            }
        }
    }

}
