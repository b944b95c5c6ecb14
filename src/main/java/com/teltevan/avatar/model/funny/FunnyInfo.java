/*
 * Holds one funny item, with its image or video URL, text content, image size and counters, and
 * passes it between Android components through a Parcel. The Parcel constructor and writeToParcel
 * share one field order that must stay identical, and CREATOR rebuilds instances from it. isADData
 * and adObject let ad entries sit in the same list as real items.
 */
package com.teltevan.avatar.model.funny;

import android.os.Parcel;
import android.os.Parcelable;

public class FunnyInfo implements Parcelable {

    private int fid;
    private String imgUrl;
    private int commentNum;
    private int isZam;
    private long createtime;
    private String videoUrl;
    private int zamNum;
    private String content;
    private int width;//图片的宽
    private int height;//图片的高





    /**
     * 以下两个字段用于标记广告数据
     */
    private boolean isADData = false;
    /**
     * Not written to the parcel, so a copy rebuilt by CREATOR has it null.
     */
    private Object adObject;


    public FunnyInfo() {

    }

    /**
     * Reads in the order writeToParcel writes. Any non-zero byte for isADData means true.
     */
    protected FunnyInfo(Parcel in) {
        fid = in.readInt();
        imgUrl = in.readString();
        commentNum = in.readInt();
        isZam = in.readInt();
        createtime = in.readLong();
        videoUrl = in.readString();
        zamNum = in.readInt();
        content = in.readString();
        width = in.readInt();
        height = in.readInt();
        isADData = in.readByte() != 0;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsZam() {
        return isZam;
    }

    public void setIsZam(int isZam) {
        this.isZam = isZam;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getZamNum() {
        return zamNum;
    }

    public void setZamNum(int zamNum) {
        this.zamNum = zamNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isADData() {
        return isADData;
    }

    public void setADData(boolean ADData) {
        isADData = ADData;
    }

    public Object getAdObject() {
        return adObject;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fid);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.isZam);
        dest.writeLong(this.createtime);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.zamNum);
        dest.writeString(this.content);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(this.isADData ? (byte) 1 : (byte) 0);
    }

    /**
     * Entry point the platform uses to rebuild a FunnyInfo from a parcel.
     */
    public static final Creator<FunnyInfo> CREATOR = new Creator<FunnyInfo>() {
        @Override
        public FunnyInfo createFromParcel(Parcel source) {
            return new FunnyInfo(source);
        }

        @Override
        public FunnyInfo[] newArray(int size) {
            return new FunnyInfo[size];
        }
    };
}
