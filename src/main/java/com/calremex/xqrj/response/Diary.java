/*
 * Diary entry for one day, stored in Realm under a yyyyMMdd id and passed between components as a
 * Parcelable. Fields marked @Ignore (emptyMood, isHoliday, alreadyInitHoliday, isHide) are kept in
 * memory only: Realm does not store them, but a parceled copy carries all of them except
 * alreadyInitHoliday. Entries are made locally, come from DownloadResponse.MoodItem after a
 * download, or are empty placeholder days built by MoodResponse. CalremexDbName turns them back
 * into upload payloads. getContent and getTickers return an empty string in place of a missing
 * value.
 */
package com.calremex.xqrj.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calremex.xqrj.utils.MoodManager;
import com.tc.library.utils.TimerUtil;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * 日记内容
 */
public class Diary extends RealmObject implements Parcelable {

    /**
     * The id is the day in yyyyMMdd form. MoodResponse adds 1 to it to step to the next day, and
     * TimerUtil.isHoliday is given it.
     */
    @PrimaryKey
    private long id;//id 格式是yyyyMMdd
    private String content;//日记内容
    /**
     * Starts at -1 in the no-argument, mood and placeholder constructors.
     */
    private int moodid;//表情id
    private String createdAt;//创建时间
    private String updatedAt;//更新时间
    private String moodTitle;
    /**
     * Sent to the server by CalremexDbName as 1 or 0.
     */
    private boolean isDeleted;
    @Ignore
    private boolean emptyMood;
    /**
     * Set to true for downloaded entries. MyMigration resets it to false on existing rows.
     */
    private boolean alreadyUploadToServer;
    private String image_url;

    @Ignore
    private boolean isHoliday;
    /**
     * Guards the lazy holiday lookup in isHoliday() so that it runs once per object.
     */
    @Ignore
    private boolean alreadyInitHoliday = false;
    private String tickers;

    //数据库不存的字段
    @Ignore
    private boolean isHide;// 是否已隐藏


    public Diary() {
        setMoodid(-1);//默认设置-1
    }

    /**
     * The -1 is overwritten straight away, so the result holds just moodId.
     */
    public Diary(int moodId) {
        setMoodid(-1);
        setMoodid(moodId);
    }

    /**
     * Placeholder for a day with no entry. Only the id and emptyMood are set, so content stays
     * null and getContent returns "".
     */
    public Diary(long id, boolean emptyMood) {
        setMoodid(-1);
        setId(id);
        this.emptyMood = emptyMood;
    }

    /**
     * Content and title go through utf8Decode in the MoodItem getters. updatedAt and isDeleted
     * keep their defaults, null and false.
     */
    public Diary(DownloadResponse.MoodItem item) {
        setId(item.diary_id);
        setContent(item.getCalremex_content());
        setMoodid(item.calremex_phiz);
        setCreatedTime(item.calremex_time);
        setAlreadyUploadToServer(true);//下载来的日记本身意味着已经在服务器存在了
        setMoodTitle(item.getCalremexTitle());
        setImage_url(item.image_url);
        setTickers(item.tickers);
    }

    public void update(Diary diary){
        setId(diary.getId());
        setContent(diary.getContent());
        setMoodid(diary.getMoodid());
        setCreatedTime(diary.getCreatedTime());
        setUpdatedTime(diary.getUpdatedTime());
        setMoodTitle(diary.moodTitle);
        setDeleted(diary.getIsDelte());
        emptyMood = diary.emptyMood;
        setAlreadyUploadToServer(diary.isAlreadyUploadToServer());
        setImage_url(diary.getImage_url());
        isHoliday = diary.isHoliday();
        setTickers(diary.tickers);
        isHide = diary.isHide;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        // A null or empty content reads as "".
        return TextUtils.isEmpty(content)?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMoodid() {
        return moodid;
    }

    public void setMoodid(int moodid) {
        this.moodid = moodid;
    }

    public String getCreatedTime() {
        return createdAt;
    }

    public void setCreatedTime(String createdTime) {
        this.createdAt = createdTime;
    }

    public String getUpdatedTime() {
        return updatedAt;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedAt = updatedTime;
    }

    public void setMoodTitle(String moodTitle) {
        this.moodTitle = moodTitle;
    }

    public boolean getIsDelte() {
        return isDeleted;
    }

    /**
     * Returns this so calls can be chained.
     */
    public Diary setDeleted(boolean deleted) {
        isDeleted = deleted;
        return this;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getMoodTitle() {
        // An empty title falls back to the name MoodManager gives for moodid.
        if(TextUtils.isEmpty(moodTitle)){
            return MoodManager.getMoodNameByMoodId(moodid);
        }else {
            return moodTitle;
        }
    }

    public boolean isEmptyMood() {
        return emptyMood;
    }

    public void setAlreadyUploadToServer(boolean alreadyUploadToServer) {
        this.alreadyUploadToServer = alreadyUploadToServer;
    }

    public boolean isAlreadyUploadToServer() {
        return alreadyUploadToServer;
    }

    /**
     * Worked out on the first call and cached after that. It is true when either
     * TimerUtil.isHoliday() with no argument or TimerUtil.isHoliday(id) is true.
     */
    public boolean isHoliday() {
        if(alreadyInitHoliday){
            return isHoliday;
        }else {
            boolean holiday = TimerUtil.isHoliday() || TimerUtil.isHoliday(getId());
            this.isHoliday = holiday;
            alreadyInitHoliday = true;
            return holiday;
        }
    }

    public void setTickers(String tickers) {
        this.tickers = tickers;
    }

    public String getTickers() {
        // A null tickers value reads as "".
        return tickers==null?"":tickers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.content);
        dest.writeInt(this.moodid);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.moodTitle);
        dest.writeByte(this.isDeleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.emptyMood ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alreadyUploadToServer ? (byte) 1 : (byte) 0);
        dest.writeString(this.image_url);
        dest.writeByte(this.isHoliday() ? (byte) 1 : (byte) 0);
        dest.writeString(this.tickers);
        dest.writeByte(this.isHide ? (byte) 1 : (byte) 0);
    }

    protected Diary(Parcel in) {
        this.id = in.readLong();
        this.content = in.readString();
        this.moodid = in.readInt();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.moodTitle = in.readString();
        this.isDeleted = in.readByte() != 0;
        this.emptyMood = in.readByte() != 0;
        this.alreadyUploadToServer = in.readByte() != 0;
        this.image_url = in.readString();
        // The restored object leaves alreadyInitHoliday false, so its first isHoliday() call
        // recomputes this value and overwrites it.
        this.isHoliday = in.readByte() != 0;
        this.tickers = in.readString();
        this.isHide = in.readByte() != 0;
    }

    public static final Creator<Diary> CREATOR = new Creator<Diary>() {
        @Override
        public Diary createFromParcel(Parcel source) {
            return new Diary(source);
        }

        @Override
        public Diary[] newArray(int size) {
            return new Diary[size];
        }
    };
}
