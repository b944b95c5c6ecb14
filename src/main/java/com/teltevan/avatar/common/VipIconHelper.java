package com.teltevan.avatar.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * VIP level and badge from a member score.
 */
public class VipIconHelper {

    /** Lowest score of levels 1 to 6. */
    private static final float[] LEVEL_SCORES = {50, 200, 500, 1000, 2000, 5000};
    private static final int[] LEVEL_COLORS = {
            0xFF8BC34A, 0xFF03A9F4, 0xFF3F51B5, 0xFF9C27B0, 0xFFFF9800, 0xFFF44336};
    private static final Bitmap[] ICONS = new Bitmap[LEVEL_SCORES.length];

    public static int getVipLevel(float score) {
        int level = 0;
        while (level < LEVEL_SCORES.length && score >= LEVEL_SCORES[level]) {
            level++;
        }
        return level;
    }

    /**
     * @return a round badge reading "V" and the level, or null below level 1
     */
    public static Bitmap getVipIcon(float score, Context context) {
        int level = getVipLevel(score);
        if (level == 0) {
            return null;
        }
        synchronized (ICONS) {
            if (ICONS[level - 1] == null) {
                int size = (int) (18 * context.getResources().getDisplayMetrics().density);
                Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(icon);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(LEVEL_COLORS[level - 1]);
                canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
                paint.setColor(Color.WHITE);
                paint.setTextSize(size * 0.5f);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setFakeBoldText(true);
                canvas.drawText("V" + level, size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2, paint);
                ICONS[level - 1] = icon;
            }
            return ICONS[level - 1];
        }
    }
}
