/*
 * Carries one comment as a Parcelable, together with its nested replies in childList and an
 * attached PostContent. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR builds instances through that constructor. Besides the comment data, it
 * holds an isADData flag, which is parcelled, and an adObject, which is not, so a copy rebuilt
 * from a Parcel has a null adObject.
 */
package com.teltevan.avatar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltevan.avatar.model.bar.PostContent;

import java.util.List;

/**
 * 评论列表
 */

public class CommentInfo implements Parcelable {

    private int cId;
    private String createtime;
    private int postId;
    private int cUid;
    private String cNickname;
    private String cHeadUrl;
    private String content;
    private int pId;
    private String pContent;
    private int pUid;
    private String pNickname;
    private int replyUserId;
    private int postType;
    /**
     * Stored as a raw int; getIsZam turns it into a boolean, while isHot below is returned
     * unchanged by getIsHot.
     */
    private int isZam;
    private int childNum;
    private int zamNum;
    /**
     * Nested CommentInfo objects are parcelled recursively through CREATOR, so each child's own
     * childList travels too. A null list comes back as null, because writeTypedList marks the null
     * and createTypedArrayList returns null for it.
     */
    private List<CommentInfo> childList;
    private int isHot;
    private PostContent postContent;
    private double totalScore;

    /**
     * Required by Parcelable so the framework can rebuild instances; the Parcel constructor also
     * uses it to rebuild the childList entries.
     */
    public static final Parcelable.Creator<CommentInfo> CREATOR =
            new Parcelable.Creator<CommentInfo>() {

                public CommentInfo createFromParcel(Parcel source) {
                    return new CommentInfo(source);
                }

                public CommentInfo[] newArray(int size) {
                    return new CommentInfo[size];
                }

            };

    public CommentInfo() {

    }

    /**
     * A Parcel is positional and carries no field names, so each read here must match the write at
     * the same position in writeToParcel. Moving or adding a field on one side only shifts every
     * later read: if isHot were written before childNum, childNum would receive isHot's value. The
     * field initializer for isADData runs before this body, so the parcelled value replaces it.
     */
    protected CommentInfo(Parcel in) {
        this.cId = in.readInt();
        this.createtime = in.readString();
        this.postId = in.readInt();
        this.cUid = in.readInt();
        this.cNickname = in.readString();
        this.cHeadUrl = in.readString();
        this.content = in.readString();
        this.pId = in.readInt();
        this.pContent = in.readString();
        this.pUid = in.readInt();
        this.pNickname = in.readString();
        this.replyUserId = in.readInt();
        this.postType = in.readInt();
        this.isZam = in.readInt();
        this.childNum = in.readInt();
        this.zamNum = in.readInt();
        this.childList = in.createTypedArrayList(CommentInfo.CREATOR);
        this.isHot = in.readInt();
        // PostContent's class loader lets the nested Parcelable class be found; a null postContent
        // written by writeParcelable reads back as null.
        this.postContent = in.readParcelable(PostContent.class.getClassLoader());
        this.totalScore = in.readDouble();
        // The boolean is parcelled as one byte, 1 for true and 0 for false; any non-zero byte
        // reads as true.
        this.isADData = in.readByte() != 0;
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getcUid() {
        return cUid;
    }

    public void setcUid(int cUid) {
        this.cUid = cUid;
    }

    public String getcNickname() {
        return cNickname;
    }

    public void setcNickname(String cNickname) {
        this.cNickname = cNickname;
    }

    public String getcHeadUrl() {
        return cHeadUrl;
    }

    public void setcHeadUrl(String cHeadUrl) {
        this.cHeadUrl = cHeadUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public String getpContent() {
        return pContent;
    }

    public void setpContent(String pContent) {
        this.pContent = pContent;
    }

    public int getpUid() {
        return pUid;
    }

    public void setpUid(int pUid) {
        this.pUid = pUid;
    }

    public String getpNickname() {
        return pNickname;
    }

    public void setpNickname(String pNickname) {
        this.pNickname = pNickname;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    /**
     * Returns true only for a positive stored value: 1 gives true, while 0 or -1 gives false. The
     * matching setter takes the raw int.
     */
    public boolean getIsZam() {
        return isZam > 0;
    }

    public void setIsZam(int isZam) {
        this.isZam = isZam;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public int getZamNum() {
        return zamNum;
    }

    public void setZamNum(int zamNum) {
        this.zamNum = zamNum;
    }

    public List<CommentInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<CommentInfo> childList) {
        this.childList = childList;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Any field added to the class must be written here and read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cId);
        dest.writeString(this.createtime);
        dest.writeInt(this.postId);
        dest.writeInt(this.cUid);
        dest.writeString(this.cNickname);
        dest.writeString(this.cHeadUrl);
        dest.writeString(this.content);
        dest.writeInt(this.pId);
        dest.writeString(this.pContent);
        dest.writeInt(this.pUid);
        dest.writeString(this.pNickname);
        dest.writeInt(this.replyUserId);
        dest.writeInt(this.postType);
        dest.writeInt(this.isZam);
        dest.writeInt(this.childNum);
        dest.writeInt(this.zamNum);
        dest.writeTypedList(this.childList);
        dest.writeInt(this.isHot);
        dest.writeParcelable(this.postContent, flags);
        dest.writeDouble(this.totalScore);
        dest.writeByte(this.isADData ? (byte) 1 : (byte) 0);
    }

    public PostContent getPostContent() {
        return postContent;
    }

    public void setPostContent(PostContent postContent) {
        this.postContent = postContent;
    }

    /**
     * Stays false on instances made with the no-argument constructor until setADData is called; a
     * Parcel supplies its own value.
     */
    private boolean isADData = false;

    /**
     * Typed as Object and left out of writeToParcel, so it exists only on the instance where it
     * was set.
     */
    private Object adObject;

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
}
