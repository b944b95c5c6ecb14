package com.teltevan.avatar.model.bar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The content of a post or comment: text and images. It travels as a JSON string
 * (JsonHelper).
 */
public class PostContent implements Parcelable {
    private String content;
    private List<ImageInfo> imageInfoList;

    public PostContent() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public void setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeTypedList(this.imageInfoList);
    }

    protected PostContent(Parcel in) {
        this.content = in.readString();
        this.imageInfoList = in.createTypedArrayList(ImageInfo.CREATOR);
    }

    public static final Parcelable.Creator<PostContent> CREATOR = new Parcelable.Creator<PostContent>() {
        @Override
        public PostContent createFromParcel(Parcel source) {
            return new PostContent(source);
        }

        @Override
        public PostContent[] newArray(int size) {
            return new PostContent[size];
        }
    };
}
