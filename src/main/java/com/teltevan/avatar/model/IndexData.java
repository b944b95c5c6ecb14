package com.teltevan.avatar.model;

import com.teltevan.avatar.model.avatar.AvatarRecommendInfo;

import java.util.List;

/**
 * The index page: banners, active users and recommended avatars.
 */
public class IndexData {
    private List<BannerInfo> bannerInfoList;
    private List<ActiveUser> activeUserList;
    private List<AvatarRecommendInfo> avatarRecomList;

    public IndexData() {
    }

    public List<BannerInfo> getBannerInfoList() {
        return bannerInfoList;
    }

    public void setBannerInfoList(List<BannerInfo> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public List<ActiveUser> getActiveUserList() {
        return activeUserList;
    }

    public void setActiveUserList(List<ActiveUser> activeUserList) {
        this.activeUserList = activeUserList;
    }

    public List<AvatarRecommendInfo> getAvatarRecomList() {
        return avatarRecomList;
    }

    public void setAvatarRecomList(List<AvatarRecommendInfo> avatarRecomList) {
        this.avatarRecomList = avatarRecomList;
    }

}
