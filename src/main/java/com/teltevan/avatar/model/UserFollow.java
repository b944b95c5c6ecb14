package com.teltevan.avatar.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user in a follow, fans or bar member list. isFollow above 0 means the viewer follows the user;
 * updatetime is epoch milliseconds as text.
 */
public class UserFollow implements Parcelable {
    private int uid;
    private String nickname;
    private String headUrl;
    private double totalScore;
    private int isFollow;
    private int sex;
    private String birthday;
    private String updatetime;

    public UserFollow() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.headUrl);
        dest.writeDouble(this.totalScore);
        dest.writeInt(this.isFollow);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.updatetime);
    }

    protected UserFollow(Parcel in) {
        this.uid = in.readInt();
        this.nickname = in.readString();
        this.headUrl = in.readString();
        this.totalScore = in.readDouble();
        this.isFollow = in.readInt();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.updatetime = in.readString();
    }

    public static final Parcelable.Creator<UserFollow> CREATOR = new Parcelable.Creator<UserFollow>() {
        @Override
        public UserFollow createFromParcel(Parcel source) {
            return new UserFollow(source);
        }

        @Override
        public UserFollow[] newArray(int size) {
            return new UserFollow[size];
        }
    };
}
