/*
 * Holds one feed entry and turns it into a NicknameInfo, AutographInfo, AvatarInfo or EmotInfo
 * through the convertTo methods. Each converter creates a new target and copies its own subset of
 * fields. The comma-joined imgUrls and labelNames strings are split into lists only by the
 * getters; the converters pass them through as whole strings. No converter reads itemType or
 * totalScore, so those stay on this object.
 */
package com.teltevan.avatar.model;

import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.model.nickname.NicknameInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动态列表
 */

public class DynamicInfo {
    /**
     * width and height are copied only to AutographInfo and EmotInfo; the nickname and avatar
     * conversions leave them out.
     */
    private int width;
    private int height;
    /**
     * Only the nickname and autograph conversions copy content1; the avatar and emot conversions
     * use content as the title instead.
     */
    private String content1;
    private int id;
    /**
     * Passed to targets as the raw int, whereas isLovers is first turned into a boolean.
     */
    private int isZam;
    /**
     * A comma-separated URL list kept as one string; getImgUrls and getArrayImgUrls split it.
     */
    private String imgUrls;
    private String labelNames;
    /**
     * A long here, handed unchanged to each target's setCreatetime.
     */
    private long createtime;
    private String headUrl;
    private int isCollect;
    private String content;
    private int uid;
    private int isFollow;
    private int isLovers;
    private int collectNum;
    private String nickname;
    private int zamNum;
    private int commentNum;
    private int itemType;
    private double totalScore;

    /**
     * Sends id to setNid and passes isLovers as the boolean from isLovers(), so any positive
     * stored value becomes true. imgUrls, labelNames, width, height and totalScore are not copied.
     */
    public NicknameInfo convertToNicknameInfo() {
        NicknameInfo nicknameInfo = new NicknameInfo();
        nicknameInfo.setNid(id);
        nicknameInfo.setIsZam(isZam);
        nicknameInfo.setCreatetime(createtime);
        nicknameInfo.setHeadUrl(headUrl);
        nicknameInfo.setIsCollect(isCollect);
        nicknameInfo.setUid(uid);
        nicknameInfo.setIsFollow(isFollow);
        nicknameInfo.setNickname(nickname);
        nicknameInfo.setContent(content);
        nicknameInfo.setContent1(content1);
        nicknameInfo.setLovers(isLovers());
        nicknameInfo.setCollectNum(collectNum);
        nicknameInfo.setZamNum(zamNum);
        nicknameInfo.setCommentNum(commentNum);
        return nicknameInfo;
    }

    /**
     * Copies the widest set of fields: both content fields, the joined imgUrls string and width
     * and height, with id going to setAid.
     */
    public AutographInfo convertToAutographInfo() {
        AutographInfo autographInfo = new AutographInfo();
        autographInfo.setAid(id);
        autographInfo.setIsZam(isZam);
        autographInfo.setCreatetime(createtime);
        autographInfo.setHeadUrl(headUrl);
        autographInfo.setIsCollect(isCollect);
        autographInfo.setUid(uid);
        autographInfo.setIsFollow(isFollow);
        autographInfo.setNickname(nickname);
        autographInfo.setContent(content);
        autographInfo.setContent1(content1);
        autographInfo.setImgUrls(imgUrls);
        autographInfo.setIsLovers(isLovers());
        autographInfo.setCollectNum(collectNum);
        autographInfo.setZamNum(zamNum);
        autographInfo.setCommentNum(commentNum);
        autographInfo.setWidth(width);
        autographInfo.setHeight(height);
        return autographInfo;
    }

    /**
     * Puts content into setTitle and imgUrls into setAvatarUrls; it is the only converter that
     * carries labelNames. isLovers and content1 are not copied.
     */
    public AvatarInfo convertToAvatarInfo() {
        AvatarInfo avatarInfo = new AvatarInfo();
        avatarInfo.setAid(id);
        avatarInfo.setIsZam(isZam);
        avatarInfo.setLabelNames(labelNames);
        avatarInfo.setCreatetime(createtime);
        avatarInfo.setAvatarUrls(imgUrls);
        avatarInfo.setHeadUrl(headUrl);
        avatarInfo.setIsCollect(isCollect);
        avatarInfo.setTitle(content);
        avatarInfo.setUid(uid);
        avatarInfo.setIsFollow(isFollow);
        avatarInfo.setNickname(nickname);
        avatarInfo.setCollectNum(collectNum);
        avatarInfo.setZamNum(zamNum);
        avatarInfo.setCommentNum(commentNum);
        return avatarInfo;
    }

    /**
     * Like convertToAvatarInfo, it makes content the title and imgUrls the emot URLs. However, id
     * goes to setEid, width and height are kept, and labelNames is dropped.
     */
    public EmotInfo convertToEmotInfo() {
        EmotInfo emotInfo = new EmotInfo();
        emotInfo.setEid(id);
        emotInfo.setIsZam(isZam);
        emotInfo.setCreatetime(createtime);
        emotInfo.setEmotUrls(imgUrls);
        emotInfo.setHeadUrl(headUrl);
        emotInfo.setIsCollect(isCollect);
        emotInfo.setTitle(content);
        emotInfo.setUid(uid);
        emotInfo.setIsFollow(isFollow);
        emotInfo.setNickname(nickname);
        emotInfo.setCollectNum(collectNum);
        emotInfo.setZamNum(zamNum);
        emotInfo.setCommentNum(commentNum);
        emotInfo.setWidth(width);
        emotInfo.setHeight(height);
        return emotInfo;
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

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    /**
     * Null or empty input yields a new, mutable empty ArrayList. Otherwise Arrays.asList wraps the
     * split array in a fixed-size list, where add or remove throws UnsupportedOperationException.
     * String.split drops trailing empty strings, so "a,b," gives [a, b] while ",a" gives ["", a].
     */
    public List<String> getImgUrls() {
        List<String> strings = new ArrayList<>();
        if (imgUrls != null && imgUrls.length() > 0) {
            strings = Arrays.asList(imgUrls.split(","));
        }
        return strings;
    }

    /**
     * Splits the same way as getImgUrls but copies the parts into an ArrayList, so the caller gets
     * a mutable list whether or not imgUrls is empty.
     */
    public ArrayList<String> getArrayImgUrls() {
        ArrayList<String> strings = new ArrayList<>();
        if (imgUrls != null && imgUrls.length() > 0) {
            String[] array = imgUrls.split(",");
            for (int i = 0; i < array.length; i++) {
                strings.add(array[i]);
            }
        }
        return strings;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
     * Splits the same way as getImgUrls, with the same fixed-size result when labelNames is not
     * empty.
     */
    public List<String> getLabelNames() {
        List<String> strings = new ArrayList<>();
        if (labelNames != null && labelNames.length() > 0) {
            strings = Arrays.asList(labelNames.split(","));
        }
        return strings;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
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

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    /**
     * Any positive value counts as true; 0 and negative values are false.
     */
    public boolean isLovers() {
        return isLovers > 0;
    }

    public void setIsLovers(int isLovers) {
        this.isLovers = isLovers;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }
}
