/*
 * Reports the colour under the finger on a colour-wheel image. init loads the wheel bitmap and
 * installs the view as its own touch listener. onMeasure puts the black marker dot at the centre
 * and fixes the radius of the largest centred circle. onTouch accepts only points inside that
 * circle: it moves the marker there and asks pickColor to map the point onto a bitmap pixel, whose
 * colour goes to the listener.
 */
package com.teltevan.avatar.view.custum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.candyparty.tgpd.R;

public class ColorPicker extends ImageView implements View.OnTouchListener {

    private Bitmap bitmap = null;

    private int bitmapWidth;
    private int bitmapHeight;

    //中心点坐标和半径
    private float pointX;
    private float pointY;
    private float radius;

    private Paint paint;

    private OnColorSelectListener listener;

    public ColorPicker(Context context) {
        this(context, null);
    }

    /**
     * init runs here, after the three-argument constructor returns. So the one- and two-argument
     * constructors load the bitmap and touch handling, but a direct three-argument call does not.
     */
    public ColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.circle);
        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        } else {
            // These fallback sizes are used when the resource does not decode, so the scaling in
            // pickColor still has a nonzero bitmap size.
            bitmapWidth = 200;
            bitmapHeight = 200;
        }
        setImageBitmap(bitmap);
        setOnTouchListener(this);
        paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        pointX = getMeasuredWidth() / 2;
        pointY = getMeasuredHeight() / 2;
        // The radius is half the shorter side, e.g. a 300 x 200 view gives centre (150, 100) and
        // radius 100.
        radius = pointX > pointY ? pointY : pointX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPoint(pointX, pointY, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isinside = false;
        final float x = event.getX();
        final float y = event.getY();

        // The cases fall through. A point inside the circle passes each remaining check and
        // reaches default, which moves the marker and reports the colour. A point outside breaks
        // early, and the touch is not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isInsideCircle(x, y)) {
                    isinside = false;
                    break;
                }
            case MotionEvent.ACTION_MOVE:
                if (!isInsideCircle(x, y)) {
                    isinside = false;
                    break;
                }
            case MotionEvent.ACTION_UP:
                if (!isInsideCircle(x, y)) {
                    isinside = false;
                    break;
                }
            default:
                isinside = true;
                pointX = x;
                pointY = y;
                invalidate();
                if (listener != null) {
                    listener.onColorSelected(pickColor(x, y));
                }
                break;
        }
        return isinside;
    }

    private int pickColor(float x, float y) {
        pointX = x;
        pointY = y;

        int imageWidth = getWidth();
        int imageHeight = getHeight();
        // Scales view coordinates to bitmap pixels, e.g. x = 150 in a 300-pixel-wide view over a
        // 600-pixel bitmap reads column 300.
        int realX = (int) (x / imageWidth * bitmapWidth);
        int realY = (int) (y / imageHeight * bitmapHeight);
        int pixel = Color.BLACK;
        // Any failure reading the pixel, such as coordinates past the bitmap edge, leaves the
        // default black.
        try {
            pixel = bitmap.getPixel(realX, realY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pixel;
    }

    /* 是否在圆圈内部 */
    private boolean isInsideCircle(float x, float y) {
        float center_x = getWidth() / 2;
        float center_y = getHeight() / 2;
        return ((float) Math.abs(Math.sqrt((x - center_x) * (x - center_x)
                + (y - center_y) * (y - center_y))) <= radius);
    }

    public ColorPicker.OnColorSelectListener getOnColorSelectListener() {
        return listener;
    }

    public void setOnColorSelectListener(ColorPicker.OnColorSelectListener listener) {
        this.listener = listener;
    }

    public interface OnColorSelectListener {

        void onColorSelected(int color);

    }
}
