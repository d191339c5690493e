/*
 * Wraps one Sentence reply. Success needs code 200 plus a Sentence that has a title and an image
 * address. time is filled from TimerUtil when the object is built, and todayAlreadyShow passes it
 * back to TimerUtil.isToday. Sentence is Parcelable, so it can be written to and read back from an
 * Android Parcel; its write order and read order must stay the same.
 */
package com.tc.library.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tc.library.retrofit.BaseResponse;
import com.tc.library.utils.TimerUtil;

public class OneResponse extends BaseResponse {
    public Sentence data;
    public String msg;
    public long time = TimerUtil.getYyyyMMddCurrentTime();

    @Override
    public boolean isSuccess() {
        // The && order stops data.isSuccess() from running when data is null.
        return code == 200 && data != null && data.isSuccess();
    }

    public boolean todayAlreadyShow() {
        return TimerUtil.isToday(time);
    }

    public static class Sentence implements Parcelable {
        public String title;
        private String images_url;
        private String url;
        public String redact_time;



        /**
         * Reads fields in the same order writeToParcel writes them: title, images_url,
         * redact_time, url. Reordering either side would put values into the wrong fields.
         */
        protected Sentence(Parcel in) {
            title = in.readString();
            images_url = in.readString();
            redact_time = in.readString();
            url = in.readString();
        }

        public static final Creator<Sentence> CREATOR = new Creator<Sentence>() {
            @Override
            public Sentence createFromParcel(Parcel in) {
                return new Sentence(in);
            }

            @Override
            public Sentence[] newArray(int size) {
                return new Sentence[size];
            }
        };

        /**
         * url wins over images_url when both are set.
         */
        public String getImagesUrl() {
            if (url != null) {
                return url;
            }
            return images_url;
        }

        public boolean isSuccess() {
            // Passes when either url or images_url is set, since getImagesUrl falls back from one
            // to the other.
            return title != null && getImagesUrl() != null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(images_url);
            dest.writeString(redact_time);
            dest.writeString(url);
        }
    }

}
