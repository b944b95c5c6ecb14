/*
 * Mutable bean carrying one user's profile fields, login username and password, follow and fan
 * counts, and five ZamNum counters, each filled and read through a paired getter and setter.
 * Derived views sit on top of the raw fields: getZamCount sums the counters, isFollow turns an int
 * flag into a boolean, and two getters split the comma-separated albumUrl string into lists.
 * equals and hashCode both cover every field, so two instances match only when all stored values
 * match.
 */
package com.teltevan.avatar.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserInfo {

    private int id;
    private String nickname;
    private int sex;
    private String headUrl;
    private double memberScore;
    private String descStr;
    private String birthday;
    /**
     * Raw comma-separated album string; it is public, so it can be set without setAlbumUrl, and
     * both list getters re-split it on each call.
     */
    public String albumUrl;
    private String username;
    private String password;
    private int followNum;
    private int FansNum;
    private int avatarZamNum;
    private int emotZamNum;
    private int nicknameZamNum;
    private int autographZamNum;
    private int postZamNum;
    /**
     * Stored as an int through setIsFollow; only isFollow reads it, treating any value above zero
     * as true.
     */
    private int isFollow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public double getMemberScore() {
        return memberScore;
    }

    public void setMemberScore(double memberScore) {
        this.memberScore = memberScore;
    }

    public String getDescStr() {
        return descStr;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFansNum() {
        return FansNum;
    }

    public void setFansNum(int fansNum) {
        FansNum = fansNum;
    }

    public int getAvatarZamNum() {
        return avatarZamNum;
    }

    public void setAvatarZamNum(int avatarZamNum) {
        this.avatarZamNum = avatarZamNum;
    }

    public int getEmotZamNum() {
        return emotZamNum;
    }

    public void setEmotZamNum(int emotZamNum) {
        this.emotZamNum = emotZamNum;
    }

    public int getNicknameZamNum() {
        return nicknameZamNum;
    }

    public void setNicknameZamNum(int nicknameZamNum) {
        this.nicknameZamNum = nicknameZamNum;
    }

    public int getAutographZamNum() {
        return autographZamNum;
    }

    public void setAutographZamNum(int autographZamNum) {
        this.autographZamNum = autographZamNum;
    }

    public int getPostZamNum() {
        return postZamNum;
    }

    public void setPostZamNum(int postZamNum) {
        this.postZamNum = postZamNum;
    }

    /**
     * Adds the five counters with plain int addition, so 1+2+3+4+5 gives 15, but a total above
     * Integer.MAX_VALUE wraps to a negative number.
     */
    public int getZamCount(){
        return avatarZamNum + autographZamNum + nicknameZamNum + emotZamNum + postZamNum;
    }
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Any positive value counts as followed; 0 and negatives return false, e.g. 2 gives true and
     * -1 gives false.
     */
    public boolean isFollow() {
        return isFollow > 0;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Returns a fresh empty ArrayList when albumUrl is null or empty; otherwise the Arrays.asList
     * view is fixed-size, so add or remove on it throws UnsupportedOperationException.
     */
    public List<String> getAlbumUrl() {
        List<String> list = new ArrayList<>();
        if (albumUrl != null && albumUrl.length() > 0) {
            // String.split drops trailing empty pieces but keeps inner ones: "a,,b," yields ["a",
            // "", "b"].
            list = Arrays.asList(albumUrl.split(","));
        }
        return list;
    }

    /**
     * Same split as getAlbumUrl, but copies each piece into an ArrayList so callers get a list
     * they can resize.
     */
    public ArrayList<String> getArrayAlbumUrl() {
        ArrayList<String> list = new ArrayList<>();
        if (albumUrl != null && albumUrl.length() > 0) {
            String[] imgs = albumUrl.split(",");
            for (int i = 0; i < imgs.length; i++) {
                list.add(imgs[i]);
            }
        }
        return list;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

    /**
     * Compares every field, including password and the raw albumUrl string, so two objects with
     * the same id but different counts are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfo userInfo = (UserInfo) o;
        return id == userInfo.id &&
                sex == userInfo.sex &&
                Double.compare(userInfo.memberScore, memberScore) == 0 &&
                followNum == userInfo.followNum &&
                FansNum == userInfo.FansNum &&
                avatarZamNum == userInfo.avatarZamNum &&
                emotZamNum == userInfo.emotZamNum &&
                nicknameZamNum == userInfo.nicknameZamNum &&
                autographZamNum == userInfo.autographZamNum &&
                postZamNum == userInfo.postZamNum &&
                isFollow == userInfo.isFollow &&
                (nickname != null ? nickname.equals(userInfo.nickname) : userInfo.nickname == null) &&
                (headUrl != null ? headUrl.equals(userInfo.headUrl) : userInfo.headUrl == null) &&
                (descStr != null ? descStr.equals(userInfo.descStr) : userInfo.descStr == null) &&
                (birthday != null ? birthday.equals(userInfo.birthday) : userInfo.birthday == null) &&
                (albumUrl != null ? albumUrl.equals(userInfo.albumUrl) : userInfo.albumUrl == null) &&
                (username != null ? username.equals(userInfo.username) : userInfo.username == null) &&
                (password != null ? password.equals(userInfo.password) : userInfo.password == null);
    }

    /**
     * Folds the same fields that equals compares, using the usual 31 multiplier, so equal objects
     * get equal hashes; changing the field set of either method means changing both.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + sex;
        result = 31 * result + (headUrl != null ? headUrl.hashCode() : 0);
        // Folds the 64-bit pattern of memberScore into an int by XORing its high and low halves.
        long temp;
        temp = Double.doubleToLongBits(memberScore);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (descStr != null ? descStr.hashCode() : 0);
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + (albumUrl != null ? albumUrl.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + followNum;
        result = 31 * result + FansNum;
        result = 31 * result + avatarZamNum;
        result = 31 * result + emotZamNum;
        result = 31 * result + nicknameZamNum;
        result = 31 * result + autographZamNum;
        result = 31 * result + postZamNum;
        result = 31 * result + isFollow;
        return result;
    }
}
