/*
 * Arguments for the mood edit page, passed as a Parcelable. They hold an optional existing Diary
 * and a page type that picks the mode: 100 add, 200 edit, 300 share, 400 scan. Any other value,
 * including the default 0, makes all four checks false.
 */
package com.calremex.xqrj.response;

import android.os.Parcel;
import android.os.Parcelable;

public class EditMoodParameter implements Parcelable {
    private Diary diary;//已存在的日记内容 如果是新增的则为null
    private int pageType;

    public EditMoodParameter() {
    }

    public EditMoodParameter setDiary(Diary diary) {
        this.diary = diary;
        return this;
    }

    public Diary getDiary() {
        return diary;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public boolean isAdd(){
        return pageType == 100;
    }

    public boolean isEdit(){
        return pageType == 200;
    }

    public boolean isShare(){
        return pageType == 300;
    }

    public boolean isScan(){
        return pageType == 400;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Diary is written as a nested Parcelable, so a null diary also survives the round
        // trip. The read order in the Parcel constructor must match this write order.
        dest.writeParcelable(this.diary, flags);
        dest.writeInt(this.pageType);
    }

    protected EditMoodParameter(Parcel in) {
        // Diary's class loader lets the Parcel find Diary's CREATOR when it rebuilds the object.
        this.diary = in.readParcelable(Diary.class.getClassLoader());
        this.pageType = in.readInt();
    }

    public static final Creator<EditMoodParameter> CREATOR = new Creator<EditMoodParameter>() {
        @Override
        public EditMoodParameter createFromParcel(Parcel source) {
            return new EditMoodParameter(source);
        }

        @Override
        public EditMoodParameter[] newArray(int size) {
            return new EditMoodParameter[size];
        }
    };
}
