package com.teltevan.avatar.common.data;

import android.content.Context;

import com.teltevan.avatar.model.emot.EmotType;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoticon types, fetched once per run. getTypes hands out a copy, null while nothing is cached.
 */
public class EmotTypeCache {

    private static final EmotTypeCache INSTANCE = new EmotTypeCache();
    private List<EmotType> types;

    public static EmotTypeCache getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized List<EmotType> getTypes() {
        return types == null ? null : new ArrayList<>(types);
    }

    public synchronized void setTypes(List<EmotType> types) {
        this.types = types == null ? null : new ArrayList<>(types);
    }
}
