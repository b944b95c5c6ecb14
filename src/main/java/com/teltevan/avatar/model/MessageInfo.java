/*
 * Holds one message record that points at a post and converts that post into a NicknameInfo,
 * AutographInfo, AvatarInfo, EmotInfo or FunnyInfo. The converters draw on postId, postContent and
 * the p-prefixed fields (pUid, pNickname, pHeadUrl, pCreatetime, pcontent1). None of them reads
 * id, content, createtime or the c-prefixed fields. The four converters other than convertToFunny
 * pass pTotalScore rather than totalScore.
 */
package com.teltevan.avatar.model;

import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.model.funny.FunnyInfo;
import com.teltevan.avatar.model.nickname.NicknameInfo;

/**
 * 消息
 */

public class MessageInfo {

    /**
     * barId, isAiTe, isSee, postType, funnyType, voiceUrl, parentContent and totalScore are read
     * by none of the converters below; only their accessors expose them.
     */
    private int barId;
    private int isAiTe;
    private int width;
    private int height;
    private int isFollow;
    /**
     * getIsLovers returns this field as a raw int, and isLovers returns true for a positive value;
     * the converters use the boolean form.
     */
    private int isLovers;
    private int commentNum;
    private int collectNum;
    private int postType;
    private String videoUrl;
    private int pUid;
    private String voiceUrl;
    private String labelNames;
    private int postId;
    private int funnyType;
    private String pNickname;
    private String parentContent;
    private int zamNum;
    private String pcontent1;
    private String cNickname;
    private String pHeadUrl;
    private String cHeadUrl;
    private int id;
    private int cUid;
    /**
     * A comma-joined URL string passed through unsplit. Depending on the converter it becomes the
     * avatar URLs, the emot URLs, the autograph image URLs or the value given to FunnyInfo's
     * setImgUrl.
     */
    private String imgUrls;
    private int isZam;
    private int isSee;
    /**
     * A long, unlike the String createtime; every converter uses this value for the target's
     * creation time.
     */
    private long pCreatetime;
    private String createtime;
    private String postContent;
    private int isCollect;
    private String content;
    private double totalScore;

    /**
     * This getter sits above its field. pTotalScore is the score handed to the nickname,
     * autograph, avatar and emot targets.
     */
    public double getpTotalScore() {
        return pTotalScore;
    }

    private double pTotalScore;

    /**
     * Passes isLovers() through setLovers, so a stored 2 becomes true; imgUrls, labelNames, width
     * and height are not carried over.
     */
    public NicknameInfo convertToNicknameInfo() {
        NicknameInfo autographInfo = new NicknameInfo();
        autographInfo.setNid(postId);
        autographInfo.setIsZam(isZam);
        autographInfo.setCreatetime(pCreatetime);
        autographInfo.setHeadUrl(pHeadUrl);
        autographInfo.setIsCollect(isCollect);
        autographInfo.setUid(pUid);
        autographInfo.setIsFollow(isFollow);
        autographInfo.setNickname(pNickname);
        autographInfo.setContent(postContent);
        autographInfo.setContent1(pcontent1);
        autographInfo.setLovers(isLovers());
        autographInfo.setCollectNum(collectNum);
        autographInfo.setZamNum(zamNum);
        autographInfo.setTotalScore(pTotalScore);
        autographInfo.setCommentNum(commentNum);
        return autographInfo;
    }

    /**
     * Carries both content fields, imgUrls and both dimensions. Here the lovers flag goes through
     * setIsLovers rather than setLovers.
     */
    public AutographInfo convertToAutographInfo() {
        AutographInfo autographInfo = new AutographInfo();
        autographInfo.setAid(postId);
        autographInfo.setIsZam(isZam);
        autographInfo.setCreatetime(pCreatetime);
        autographInfo.setHeadUrl(pHeadUrl);
        autographInfo.setIsCollect(isCollect);
        autographInfo.setUid(pUid);
        autographInfo.setIsFollow(isFollow);
        autographInfo.setNickname(pNickname);
        autographInfo.setContent(postContent);
        autographInfo.setContent1(pcontent1);
        autographInfo.setImgUrls(imgUrls);
        autographInfo.setIsLovers(isLovers());
        autographInfo.setCollectNum(collectNum);
        autographInfo.setZamNum(zamNum);
        autographInfo.setCommentNum(commentNum);
        autographInfo.setHeight(height);
        autographInfo.setTotalScore(pTotalScore);
        autographInfo.setWidth(width);
        return autographInfo;
    }

    /**
     * Makes postContent the title and imgUrls the avatar URLs. It is the only converter here that
     * passes labelNames, and it leaves out pcontent1, isLovers and the dimensions.
     */
    public AvatarInfo convertToAvatarInfo() {
        AvatarInfo avatarInfo = new AvatarInfo();
        avatarInfo.setAid(postId);
        avatarInfo.setIsZam(isZam);
        avatarInfo.setLabelNames(labelNames);
        avatarInfo.setCreatetime(pCreatetime);
        avatarInfo.setAvatarUrls(imgUrls);
        avatarInfo.setHeadUrl(pHeadUrl);
        avatarInfo.setIsCollect(isCollect);
        avatarInfo.setTitle(postContent);
        avatarInfo.setUid(pUid);
        avatarInfo.setIsFollow(isFollow);
        avatarInfo.setNickname(pNickname);
        avatarInfo.setCollectNum(collectNum);
        avatarInfo.setZamNum(zamNum);
        avatarInfo.setTotalScore(pTotalScore);
        avatarInfo.setCommentNum(commentNum);
        return avatarInfo;
    }

    /**
     * Mirrors convertToAvatarInfo, except that postId goes to setEid, width and height are kept
     * and labelNames is dropped.
     */
    public EmotInfo convertToEmotInfo() {
        EmotInfo emotInfo = new EmotInfo();
        emotInfo.setEid(postId);
        emotInfo.setIsZam(isZam);
        emotInfo.setCreatetime(pCreatetime);
        emotInfo.setEmotUrls(imgUrls);
        emotInfo.setHeadUrl(pHeadUrl);
        emotInfo.setIsCollect(isCollect);
        emotInfo.setTitle(postContent);
        emotInfo.setUid(pUid);
        emotInfo.setIsFollow(isFollow);
        emotInfo.setNickname(pNickname);
        emotInfo.setCollectNum(collectNum);
        emotInfo.setZamNum(zamNum);
        emotInfo.setCommentNum(commentNum);
        emotInfo.setHeight(height);
        emotInfo.setTotalScore(pTotalScore);
        emotInfo.setWidth(width);
        return emotInfo;
    }

    /**
     * Copies only the post id, creation time, media, content, dimensions and the zam and comment
     * counts. No user fields, collect or follow flags, score or funnyType reach the FunnyInfo.
     * videoUrl is read by this converter alone.
     */
    public FunnyInfo convertToFunny() {
        FunnyInfo funnyInfo = new FunnyInfo();
        funnyInfo.setFid(postId);
        funnyInfo.setIsZam(isZam);
        funnyInfo.setCreatetime(pCreatetime);
        funnyInfo.setImgUrl(imgUrls);
        funnyInfo.setContent(postContent);
        funnyInfo.setVideoUrl(videoUrl);
        funnyInfo.setZamNum(zamNum);
        funnyInfo.setCommentNum(commentNum);
        funnyInfo.setHeight(height);
        funnyInfo.setWidth(width);
        return funnyInfo;
    }

    public int getCUid() {
        return cUid;
    }

    public void setCUid(int cUid) {
        this.cUid = cUid;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public int getFunnyType() {
        return funnyType;
    }

    public void setFunnyType(int funnyType) {
        this.funnyType = funnyType;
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

    public long getpCreatetime() {
        return pCreatetime;
    }

    public void setpCreatetime(long pCreatetime) {
        this.pCreatetime = pCreatetime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsZam() {
        return isZam;
    }

    public void setIsZam(int isZam) {
        this.isZam = isZam;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsSee() {
        return isSee;
    }

    public void setIsSee(int isSee) {
        this.isSee = isSee;
    }

    public String getCNickname() {
        return cNickname;
    }

    public void setCNickname(String cNickname) {
        this.cNickname = cNickname;
    }

    public int getIsLovers() {
        return isLovers;
    }

    public void setIsLovers(int isLovers) {
        this.isLovers = isLovers;
    }

    public String getCHeadUrl() {
        return cHeadUrl;
    }

    public void setCHeadUrl(String cHeadUrl) {
        this.cHeadUrl = cHeadUrl;
    }

    public int getZamNum() {
        return zamNum;
    }

    public void setZamNum(int zamNum) {
        this.zamNum = zamNum;
    }

    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public String getPcontent1() {
        return pcontent1;
    }

    public void setPcontent1(String pcontent1) {
        this.pcontent1 = pcontent1;
    }

    public String getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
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

    public String getpHeadUrl() {
        return pHeadUrl;
    }

    public void setpHeadUrl(String pHeadUrl) {
        this.pHeadUrl = pHeadUrl;
    }

    /**
     * Positive means true, so 0 and negative values read as false; getIsLovers returns the raw int
     * instead.
     */
    public boolean isLovers() {
        return isLovers > 0;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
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

    public int getIsAiTe() {
        return isAiTe;
    }

    public void setIsAiTe(int isAiTe) {
        this.isAiTe = isAiTe;
    }

    public int getBarId() {
        return barId;
    }

    public void setBarId(int barId) {
        this.barId = barId;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Setter for pTotalScore, whose getter sits next to the field declaration.
     */
    public void setpTotalScore(double pTotalScore) {
        this.pTotalScore = pTotalScore;
    }
}
