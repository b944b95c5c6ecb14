package com.teltevan.avatar.model;

/**
 * An active or ranked user, as the index and ranking lists show them.
 */
public class ActiveUser {
    private int userId;
    private String nickname;
    private String headUrl;
    private float scoreNum;

    public ActiveUser() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public float getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(float scoreNum) {
        this.scoreNum = scoreNum;
    }

}
