/*
 * Pairs a list of AvatarLabel entries with a list of AvatarType entries; the package-private
 * fields stay null until set, and the getters return the stored list itself.
 */
package com.teltevan.avatar.model.avatar;

import java.util.List;

public class AvatarTypeAndLabel {

    List<AvatarLabel> avatarLabelList;
    List<AvatarType> avatarTypeList;

    public List<AvatarLabel> getAvatarLabelList() {
        return avatarLabelList;
    }

    public void setAvatarLabelList(List<AvatarLabel> avatarLabelList) {
        this.avatarLabelList = avatarLabelList;
    }

    public List<AvatarType> getAvatarTypeList() {
        return avatarTypeList;
    }

    public void setAvatarTypeList(List<AvatarType> avatarTypeList) {
        this.avatarTypeList = avatarTypeList;
    }
}
