package com.teltevan.avatar.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the image to a circle and puts a badge (the VIP icon) at its lower right; no badge when
 * it is null.
 */
public class CircleBadgeTransform extends BitmapTransformation {

    private static final String ID = "com.teltevan.avatar.common.CircleBadgeTransform";
    private final Bitmap badge;

    public CircleBadgeTransform(Context context, Bitmap badge) {
        this.badge = badge;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (badge == null) {
            return circle;
        }
        Bitmap result = circle.isMutable() ? circle : circle.copy(Bitmap.Config.ARGB_8888, true);
        int size = Math.min(result.getWidth(), result.getHeight()) / 3;
        RectF dst = new RectF(result.getWidth() - size, result.getHeight() - size, result.getWidth(), result.getHeight());
        new Canvas(result).drawBitmap(badge, null, dst, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleBadgeTransform && ((CircleBadgeTransform) o).badge == badge;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + (badge == null ? 0 : badge.hashCode());
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + (badge == null ? 0 : badge.getGenerationId() + "@" + badge.hashCode())).getBytes(CHARSET));
    }
}
