package com.teltevan.avatar.model.bar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bar (forum). id -1 is the official bar; uid is its owner.
 */
public class BarInfo implements Parcelable {
    private int id;
    private String barName;
    private String iconUrl;
    private String barDesc;
    private String QQGroup;
    private int uid;
    private int followNum;
    private int isFollow;

    public BarInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBarDesc() {
        return barDesc;
    }

    public void setBarDesc(String barDesc) {
        this.barDesc = barDesc;
    }

    public String getQQGroup() {
        return QQGroup;
    }

    public void setQQGroup(String QQGroup) {
        this.QQGroup = QQGroup;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.barName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.barDesc);
        dest.writeString(this.QQGroup);
        dest.writeInt(this.uid);
        dest.writeInt(this.followNum);
        dest.writeInt(this.isFollow);
    }

    protected BarInfo(Parcel in) {
        this.id = in.readInt();
        this.barName = in.readString();
        this.iconUrl = in.readString();
        this.barDesc = in.readString();
        this.QQGroup = in.readString();
        this.uid = in.readInt();
        this.followNum = in.readInt();
        this.isFollow = in.readInt();
    }

    public static final Parcelable.Creator<BarInfo> CREATOR = new Parcelable.Creator<BarInfo>() {
        @Override
        public BarInfo createFromParcel(Parcel source) {
            return new BarInfo(source);
        }

        @Override
        public BarInfo[] newArray(int size) {
            return new BarInfo[size];
        }
    };
}
