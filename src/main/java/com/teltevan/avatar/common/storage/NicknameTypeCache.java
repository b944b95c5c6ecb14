package com.teltevan.avatar.common.storage;

import android.content.Context;

import com.teltevan.avatar.model.nickname.NicknameType;

import java.util.ArrayList;
import java.util.List;

/**
 * Nickname types, fetched once per run. getTypes hands out a copy, null while nothing is cached.
 */
public class NicknameTypeCache {

    private static final NicknameTypeCache INSTANCE = new NicknameTypeCache();
    private List<NicknameType> types;

    public static NicknameTypeCache getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized List<NicknameType> getTypes() {
        return types == null ? null : new ArrayList<>(types);
    }

    public synchronized void saveTypes(List<NicknameType> types) {
        this.types = types == null ? null : new ArrayList<>(types);
    }
}
