/*
 * Holds one emoticon post and moves it between Android components through a Parcel. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order, and CREATOR
 * is the entry point the platform uses to rebuild an instance from that stream. emotUrls is stored
 * as one comma-joined string and is split on demand by getEmotUrls and getArrayEmotUrls.
 * convertToDynamicInfo copies counters and flags onto a DynamicInfo. isADData and adObject let ad
 * entries sit in the same list as real posts.
 */
package com.teltevan.avatar.model.emot;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltevan.avatar.model.DynamicInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmotInfo implements Parcelable {

    private int isZam;
    private long createtime;
    private String headUrl;
    private int isCollect;
    private int collectNum;
    private String title;
    /**
     * Comma-joined list of URLs; only the two list getters split it, so callers must set it
     * already joined.
     */
    private String emotUrls;
    private int commentNum;
    private int uid;
    private int isFollow;
    private String nickname;
    private int zamNum;
    private int eid;
    private int width;
    private int height;
    private double totalScore;


    /**
     * 以下两个字段用于标记广告数据
     */
    private boolean isADData = false;
    /**
     * adObject has no slot in the parcel, so an instance rebuilt by CREATOR starts with it null,
     * while isADData survives as one byte.
     */
    private Object adObject;

    public EmotInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added, removed or moved
     * on one side only shifts every later read onto the wrong bytes. isADData comes back from one
     * byte, and any non-zero value means true.
     */
    protected EmotInfo(Parcel in) {
        isZam = in.readInt();
        createtime = in.readLong();
        headUrl = in.readString();
        isCollect = in.readInt();
        collectNum = in.readInt();
        title = in.readString();
        emotUrls = in.readString();
        commentNum = in.readInt();
        uid = in.readInt();
        isFollow = in.readInt();
        nickname = in.readString();
        zamNum = in.readInt();
        eid = in.readInt();
        width = in.readInt();
        height = in.readInt();
        totalScore = in.readDouble();
        isADData = in.readByte() != 0;
    }

    /**
     * Writes isZam, isCollect, commentNum, collectNum, isFollow, zamNum, height and width onto the
     * given object and returns that same object, not a copy; title, URLs, uid and the other fields
     * of info are left as they were. A null argument throws NullPointerException.
     */
    public DynamicInfo convertToDynamicInfo(DynamicInfo info) {
        info.setIsZam(this.isZam);
        info.setIsCollect(this.isCollect);
        info.setCommentNum(this.commentNum);
        info.setCollectNum(this.collectNum);
        info.setIsFollow(this.isFollow);
        info.setZamNum(this.zamNum);
        info.setHeight(this.height);
        info.setWidth(this.width);
        return info;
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

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns a fixed-size list backed by the split array, so add or remove on it throws
     * UnsupportedOperationException; null or empty emotUrls gives a new empty ArrayList instead.
     * String.split drops trailing empty pieces: "a,b," gives two entries, while "a,,b" gives three
     * with an empty middle one.
     */
    public List<String> getEmotUrls() {
        List<String> list = new ArrayList<>();
        if (emotUrls != null && emotUrls.length() > 0) {
            String[] urls = emotUrls.split(",");
            return Arrays.asList(urls);
        }
        return list;
    }

    /**
     * Same split as getEmotUrls, but the pieces are copied into a resizable ArrayList, so callers
     * that need that concrete type can change it.
     */
    public ArrayList<String> getArrayEmotUrls() {
        ArrayList<String> list = new ArrayList<>();
        if (emotUrls != null && emotUrls.length() > 0) {
            String[] urls = emotUrls.split(",");
            for (int i = 0; i < urls.length; i++) {
                list.add(urls[i]);
            }
        }
        return list;
    }

    public void setEmotUrls(String emotUrls) {
        this.emotUrls = emotUrls;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getZamNum() {
        return zamNum;
    }

    public void setZamNum(int zamNum) {
        this.zamNum = zamNum;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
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
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isZam);
        dest.writeLong(this.createtime);
        dest.writeString(this.headUrl);
        dest.writeInt(this.isCollect);
        dest.writeInt(this.collectNum);
        dest.writeString(this.title);
        dest.writeString(this.emotUrls);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.uid);
        dest.writeInt(this.isFollow);
        dest.writeString(this.nickname);
        dest.writeInt(this.zamNum);
        dest.writeInt(this.eid);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeDouble(this.totalScore);
        dest.writeByte(this.isADData ? (byte) 1 : (byte) 0);
    }

    /**
     * newArray only allocates an array of nulls; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<EmotInfo> CREATOR = new Parcelable.Creator<EmotInfo>() {
        @Override
        public EmotInfo createFromParcel(Parcel source) {
            return new EmotInfo(source);
        }

        @Override
        public EmotInfo[] newArray(int size) {
            return new EmotInfo[size];
        }
    };
}
