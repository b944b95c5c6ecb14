package com.teltevan.avatar.model.nickname;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltevan.avatar.model.DynamicInfo;

/**
 * Parcelable model of one nickname. content1 is the optional second nickname of a pair;
 * isLovers above 0 marks a lovers' pair. adObject is not written to the Parcel.
 */
public class NicknameInfo implements Parcelable {
    private int nid;
    private int uid;
    private String nickname;
    private String headUrl;
    private String content;
    private String content1;
    private long createtime;
    private int isZam;
    private int isCollect;
    private int isFollow;
    private int collectNum;
    private int zamNum;
    private int commentNum;
    private double totalScore;
    private int isLovers;
    private boolean isADData;
    private Object adObject;

    public NicknameInfo() {
    }

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Copies the zam, collect, comment and follow state onto the given row and returns it.
     */
    public DynamicInfo convertToDynamicInfo(DynamicInfo info) {
        info.setIsZam(isZam);
        info.setIsCollect(isCollect);
        info.setCommentNum(commentNum);
        info.setCollectNum(collectNum);
        info.setIsFollow(isFollow);
        info.setZamNum(zamNum);
        return info;
    }

    public int getIsZam() {
        return isZam;
    }

    public void setIsZam(int isZam) {
        this.isZam = isZam;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getZamNum() {
        return zamNum;
    }

    public void setZamNum(int zamNum) {
        this.zamNum = zamNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public boolean isLovers() {
        return isLovers > 0;
    }

    public void setLovers(boolean lovers) {
        isLovers = lovers ? 1 : 0;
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
        dest.writeInt(this.nid);
        dest.writeInt(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.headUrl);
        dest.writeString(this.content);
        dest.writeString(this.content1);
        dest.writeLong(this.createtime);
        dest.writeInt(this.isZam);
        dest.writeInt(this.isCollect);
        dest.writeInt(this.isFollow);
        dest.writeInt(this.collectNum);
        dest.writeInt(this.zamNum);
        dest.writeInt(this.commentNum);
        dest.writeDouble(this.totalScore);
        dest.writeInt(this.isLovers);
        dest.writeByte(this.isADData ? (byte) 1 : (byte) 0);
    }

    protected NicknameInfo(Parcel in) {
        this.nid = in.readInt();
        this.uid = in.readInt();
        this.nickname = in.readString();
        this.headUrl = in.readString();
        this.content = in.readString();
        this.content1 = in.readString();
        this.createtime = in.readLong();
        this.isZam = in.readInt();
        this.isCollect = in.readInt();
        this.isFollow = in.readInt();
        this.collectNum = in.readInt();
        this.zamNum = in.readInt();
        this.commentNum = in.readInt();
        this.totalScore = in.readDouble();
        this.isLovers = in.readInt();
        this.isADData = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NicknameInfo> CREATOR = new Parcelable.Creator<NicknameInfo>() {
        @Override
        public NicknameInfo createFromParcel(Parcel source) {
            return new NicknameInfo(source);
        }

        @Override
        public NicknameInfo[] newArray(int size) {
            return new NicknameInfo[size];
        }
    };
}
