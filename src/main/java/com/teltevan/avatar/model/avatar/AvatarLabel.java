package com.teltevan.avatar.model.avatar;

/**
 * A label that avatars can carry.
 */
public class AvatarLabel {
    private int id;
    private String labelName;

    public AvatarLabel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

}
