/*
 * Describes one avatar post: its id, author, title, comma-separated label and image strings,
 * counts, per-viewer flags and a score, plus a flag and an untyped object for ad entries. The list
 * getters split the stored strings, convertToDynamicInfo copies the interaction state onto a
 * DynamicInfo, and writeToParcel, the Parcel constructor and CREATOR move instances between
 * Android components. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.teltevan.avatar.model.avatar;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltevan.avatar.model.DynamicInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AvatarInfo implements Parcelable {
    private int isZam;
    private String labelNames;
    private long createtime;
    private String avatarUrls;
    private String headUrl;
    private int isCollect;
    private String title;
    private int uid;
    private int isFollow;
    private String nickname;
    private int aid;
    private int collectNum;
    private int zamNum;
    private int commentNum;
    private double totalScore;
    /**
     * Marks entries that carry an ad instead of user content; it is parcelled as a single byte.
     */
    private boolean isADData = false;
    /**
     * Held by reference only and not written to the Parcel, so a copy rebuilt through CREATOR has
     * it null.
     */
    private Object adObject;
    /**
     * Copies the six interaction values onto the passed object and returns that same instance; its
     * other fields are left as they were, and a null argument throws NullPointerException.
     */
    public DynamicInfo convertToDynamicInfo(DynamicInfo dynamicInfo){
        dynamicInfo.setIsZam(isZam);
        dynamicInfo.setIsCollect(isCollect);
        dynamicInfo.setCommentNum(commentNum);
        dynamicInfo.setCollectNum(collectNum);
        dynamicInfo.setIsFollow(isFollow);
        dynamicInfo.setZamNum(zamNum);
        return dynamicInfo;
    }
    public int getIsZam() {
        return isZam;
    }

    public void setIsZam(int isZam) {
        this.isZam = isZam;
    }

    /**
     * Yields an empty mutable list for null or empty labelNames, otherwise a fixed-size
     * Arrays.asList view of the comma-split pieces, with trailing empty pieces dropped.
     */
    public List<String> getLabelNames() {
        List<String > list = new ArrayList<>();
        if (labelNames != null && labelNames.length() > 0) {
            list = Arrays.asList(labelNames.split(","));
        }
        return list;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public List<String> getAvatarUrls() {
        List<String> list = new ArrayList<>();
        if (avatarUrls != null && avatarUrls.length() > 0) {
            list = Arrays.asList(avatarUrls.split(","));
        }
        return list;
    }

    /**
     * Copies the split pieces into an ArrayList, so unlike getAvatarUrls the result can be
     * resized.
     */
    public ArrayList<String> getArrayAvatarUrls() {
        ArrayList<String> list = new ArrayList<>();
        if (avatarUrls != null && avatarUrls.length() > 0) {
            String[] imgs = avatarUrls.split(",");
            for (int i = 0; i < imgs.length; i++) {
                list.add(imgs[i]);
            }
        }
        return list;
    }

    public void setAvatarUrls(String avatarUrls) {
        this.avatarUrls = avatarUrls;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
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

    public AvatarInfo() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order, leaving out adObject; the boolean becomes byte 1 or 0
     * because it goes through writeByte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isZam);
        dest.writeString(this.labelNames);
        dest.writeLong(this.createtime);
        dest.writeString(this.avatarUrls);
        dest.writeString(this.headUrl);
        dest.writeInt(this.isCollect);
        dest.writeString(this.title);
        dest.writeInt(this.uid);
        dest.writeInt(this.isFollow);
        dest.writeString(this.nickname);
        dest.writeInt(this.aid);
        dest.writeInt(this.collectNum);
        dest.writeInt(this.zamNum);
        dest.writeInt(this.commentNum);
        dest.writeDouble(this.totalScore);
        dest.writeByte(this.isADData ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in the same sequence writeToParcel used; a field added to one method needs the
     * same position in the other, or later reads pick up the wrong bytes. Any nonzero byte
     * restores isADData as true.
     */
    protected AvatarInfo(Parcel in) {
        this.isZam = in.readInt();
        this.labelNames = in.readString();
        this.createtime = in.readLong();
        this.avatarUrls = in.readString();
        this.headUrl = in.readString();
        this.isCollect = in.readInt();
        this.title = in.readString();
        this.uid = in.readInt();
        this.isFollow = in.readInt();
        this.nickname = in.readString();
        this.aid = in.readInt();
        this.collectNum = in.readInt();
        this.zamNum = in.readInt();
        this.commentNum = in.readInt();
        this.totalScore = in.readDouble();
        this.isADData = in.readByte() != 0;
    }

    /**
     * Lets Parcel and Bundle readers rebuild instances through the protected constructor and
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<AvatarInfo> CREATOR = new Parcelable.Creator<AvatarInfo>() {
        @Override
        public AvatarInfo createFromParcel(Parcel source) {
            return new AvatarInfo(source);
        }

        @Override
        public AvatarInfo[] newArray(int size) {
            return new AvatarInfo[size];
        }
    };
}
