/*
 * Parcelable value holding a video's id, title, thumbnail URL and row kind, so that lists of
 * videos can travel in an intent extra. The fields are final and set once. writeToParcel and
 * CREATOR must keep the same field order, or a rebuilt video gets its values swapped.
 */
package com.melnenix.indiansongs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playlist video: its YouTube id, title and thumbnail URL.
 */
public class Youtube_video_model implements Parcelable {

    private final String VIDEO_ID;
    private final String VIDEO_NAME;
    private final String VIDEO_THUMB;
    /** The row kind: 0 for a video. */
    private final int viewtype;

    public Youtube_video_model(String video_id, String video_name, String video_thumb) {
        // Public callers always get row kind 0; any other kind can arrive only through the parcel.
        this(video_id, video_name, video_thumb, 0);
    }

    private Youtube_video_model(String video_id, String video_name, String video_thumb, int viewtype) {
        this.VIDEO_ID = video_id;
        this.VIDEO_NAME = video_name;
        this.VIDEO_THUMB = video_thumb;
        this.viewtype = viewtype;
    }

    public String getVIDEO_ID() {
        return VIDEO_ID;
    }

    public String getVIDEO_NAME() {
        return VIDEO_NAME;
    }

    public String getVIDEO_THUMB() {
        return VIDEO_THUMB;
    }

    public int getViewtype() {
        return viewtype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(VIDEO_ID);
        dest.writeString(VIDEO_NAME);
        dest.writeString(VIDEO_THUMB);
        dest.writeInt(viewtype);
    }

    public static final Creator<Youtube_video_model> CREATOR = new Creator<Youtube_video_model>() {
        @Override
        public Youtube_video_model createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run in the order id, name,
            // thumb, kind, matching writeToParcel.
            return new Youtube_video_model(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public Youtube_video_model[] newArray(int size) {
            return new Youtube_video_model[size];
        }
    };
}
