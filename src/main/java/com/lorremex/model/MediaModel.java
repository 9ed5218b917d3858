/*
 * MediaModel is a Parcelable video record, so it can travel between screens in a Bundle or Intent.
 * writeToParcel writes url, name and duration in that order, and the Parcel constructor reads them
 * back in the same order. equals and hashCode both use url alone, so sets and lists treat two
 * models with the same path as one video.
 */
package com.lorremex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video on the device: its path, title and length in milliseconds. Two models are equal when
 * their paths are.
 */
public class MediaModel implements Parcelable {

    public String url;
    public String name;
    public long duration;

    public MediaModel(String url, String name, long duration) {
        this.url = url;
        this.name = name;
        this.duration = duration;
    }

    /**
     * The reads must follow the order of writeToParcel, string, string, long, or the fields come
     * back swapped.
     */
    protected MediaModel(Parcel in) {
        this(in.readString(), in.readString(), in.readLong());
    }

    /**
     * Parcelable requires this static CREATOR to rebuild models and arrays from a parcel.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
        dest.writeLong(duration);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaModel && url.equals(((MediaModel) o).url);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal urls give equal hash codes.
        return url.hashCode();
    }
}
