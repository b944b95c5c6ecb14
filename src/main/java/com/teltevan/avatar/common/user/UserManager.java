package com.teltevan.avatar.common.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.teltevan.avatar.model.UserInfo;

/**
 * The signed-in user, kept across starts as JSON in SharedPreferences.
 */
public class UserManager {

    private static final String PREFS_NAME = "user";
    private static final String KEY_USER_INFO = "userInfo";

    private final Context context;
    private final SharedPreferences preferences;

    private UserManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static UserManager getInstance(Context context) {
        return new UserManager(context);
    }

    /**
     * @return the signed-in user, or null when signed out
     */
    public UserInfo getUserInfo() {
        String json = preferences.getString(KEY_USER_INFO, null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    /**
     * Stores the user; null signs out.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            preferences.edit().remove(KEY_USER_INFO).apply();
        } else {
            preferences.edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).apply();
        }
    }

    public boolean isLogin() {
        return preferences.contains(KEY_USER_INFO);
    }

    /**
     * @return the signed-in user's id, or null when signed out
     */
    public Integer getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getId();
    }

    public boolean isSelf(int userId) {
        Integer id = getUserId();
        return id != null && id == userId;
    }

    /**
     * @return true when signed in; otherwise opens the sign-in screen and returns false
     */
    public boolean checkLogin() {
        if (isLogin()) {
            return true;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.teltevan.avatar.ui.auth.SelectLoginActivity");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }
}
