package com.teltevan.avatar.model;

/**
 * One banner of the index page. jumpType 1 starts the activity named by param1 with
 * param2 and param3 as "key,value" extras; jumpType 2 opens the web page param1.
 */
public class BannerInfo {
    private String imageUrl;
    private Integer jumpType;
    private String param1;
    private String param2;
    private String param3;

    public BannerInfo() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

}
