package com.teltevan.avatar.model.avatar;

/**
 * A recommended avatar image of the index page.
 */
public class AvatarRecommendInfo {
    private String avatarUrl;

    public AvatarRecommendInfo() {
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

}
