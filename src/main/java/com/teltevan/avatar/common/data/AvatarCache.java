package com.teltevan.avatar.common.data;

import android.content.Context;

import com.teltevan.avatar.model.avatar.AvatarLabel;
import com.teltevan.avatar.model.avatar.AvatarType;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatar types and labels, fetched once per run. Each getter hands out a copy, null while
 * nothing is cached.
 */
public class AvatarCache {

    private static final AvatarCache INSTANCE = new AvatarCache();
    private List<AvatarType> avatarTypes;
    private List<AvatarLabel> avatarLabels;

    public static AvatarCache getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized List<AvatarType> getAvatarTypes() {
        return avatarTypes == null ? null : new ArrayList<>(avatarTypes);
    }

    public synchronized void setAvatarTypes(List<AvatarType> types) {
        avatarTypes = types == null ? null : new ArrayList<>(types);
    }

    public synchronized List<AvatarLabel> getAvatarLabels() {
        return avatarLabels == null ? null : new ArrayList<>(avatarLabels);
    }

    public synchronized void setAvatarLabels(List<AvatarLabel> labels) {
        avatarLabels = labels == null ? null : new ArrayList<>(labels);
    }
}
