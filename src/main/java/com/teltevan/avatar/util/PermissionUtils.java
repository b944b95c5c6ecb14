/*
 * Wraps Android runtime-permission calls. It can test whether every permission in a set is already
 * granted and ask the system for them under a request code. It also reads a grant-result array and
 * tests whether the rationale prompt is unavailable. The grant results arrive later in the
 * activity's onRequestPermissionsResult, where allGranted can read them with the same request
 * code.
 */
package com.teltevan.avatar.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  权限帮助类
 */
public class PermissionUtils {

    /**
     * 申请运行时权限
     *
     * @param activity    上下文
     * @param requestCode 请求码
     * @param permissions 请求的权限
     */
    public static void requestPermissions(Activity activity,
                                          int requestCode,
                                          @NonNull String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 判断是否已有某项权限，没有返回false
     */
    public static boolean checkPermissions(Context context, @NonNull String... permissions) {
        // Missing permissions are collected only to be counted; an empty argument list returns
        // true.
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList.size() == 0;
    }


    /**
     * 判断权限请求结果
     *
     * @param grantResults 结果
     * @return boolean
     */
    public static boolean allGranted(int[] grantResults) {
        // Any single PERMISSION_DENIED fails the whole check; an empty array returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测权限被拒绝部分
     *
     * @param activity    Activity
     * @param permissions 请求的权限
     */
    public static boolean hasPermanentlyDenied(Activity activity, @NonNull String... permissions) {
        List<String> allowPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // The rationale check is also false for a permission never requested, so such
            // permissions count here too; the method reports only whether any permission matched.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                allowPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        return allowPermissionList.size() > 0;
    }
}
