package com.teltevan.avatar.model.bar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable model of one bar post. content is the PostContent JSON text; postContent is parsed
 * from it by the client. createtime and updatetime are ms as text; a null barName is the official
 * bar. adObject is not written to the Parcel.
 */
public class PostInfo implements Parcelable {
    private int id;
    private int uid;
    private int barId;
    private String title;
    private String content;
    private String createtime;
    private String updatetime;
    private String nickname;
    private String headUrl;
    private String barName;
    private int postCommentNum;
    private int isHotCommentNum;
    private boolean isTop;
    private boolean isADData;
    private PostContent postContent;
    private Object adObject;
    private int zamNum;
    private int isZam;
    private int isFollow;

    public PostInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getBarId() {
        return barId;
    }

    public void setBarId(int barId) {
        this.barId = barId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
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

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public int getPostCommentNum() {
        return postCommentNum;
    }

    public void setPostCommentNum(int postCommentNum) {
        this.postCommentNum = postCommentNum;
    }

    public int getIsHotCommentNum() {
        return isHotCommentNum;
    }

    public void setIsHotCommentNum(int isHotCommentNum) {
        this.isHotCommentNum = isHotCommentNum;
    }

    public boolean isIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public PostContent getPostContent() {
        return postContent;
    }

    public void setPostContent(PostContent postContent) {
        this.postContent = postContent;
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

    public int getZamNum() {
        return zamNum;
    }

    public void setZamNum(int zamNum) {
        this.zamNum = zamNum;
    }

    public int getIsZam() {
        return isZam;
    }

    public void setIsZam(int isZam) {
        this.isZam = isZam;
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
        dest.writeInt(this.uid);
        dest.writeInt(this.barId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.createtime);
        dest.writeString(this.updatetime);
        dest.writeString(this.nickname);
        dest.writeString(this.headUrl);
        dest.writeString(this.barName);
        dest.writeInt(this.postCommentNum);
        dest.writeInt(this.isHotCommentNum);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isADData ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.postContent, flags);
        dest.writeInt(this.zamNum);
        dest.writeInt(this.isZam);
        dest.writeInt(this.isFollow);
    }

    protected PostInfo(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.barId = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.createtime = in.readString();
        this.updatetime = in.readString();
        this.nickname = in.readString();
        this.headUrl = in.readString();
        this.barName = in.readString();
        this.postCommentNum = in.readInt();
        this.isHotCommentNum = in.readInt();
        this.isTop = in.readByte() != 0;
        this.isADData = in.readByte() != 0;
        this.postContent = in.readParcelable(PostContent.class.getClassLoader());
        this.zamNum = in.readInt();
        this.isZam = in.readInt();
        this.isFollow = in.readInt();
    }

    public static final Parcelable.Creator<PostInfo> CREATOR = new Parcelable.Creator<PostInfo>() {
        @Override
        public PostInfo createFromParcel(Parcel source) {
            return new PostInfo(source);
        }

        @Override
        public PostInfo[] newArray(int size) {
            return new PostInfo[size];
        }
    };
}
