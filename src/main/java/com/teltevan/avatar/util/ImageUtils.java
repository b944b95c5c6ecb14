/*
 * Stateless image helpers that share no fields and can be called in any order. Some methods
 * inspect or rewrite remote image URLs. Others write or draw bitmaps (PNG saving, caption band),
 * and one probes the GPU texture limit through a short-lived EGL context. One drives a WebView
 * behind a blocking progress dialog, and another builds an Html.ImageGetter that sizes resource
 * drawables to text height.
 */
package com.teltevan.avatar.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.text.Html;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Description:  图片处理帮助类
 */
public class ImageUtils {
    /**
     * 是否为gif
     *
     * @param imageUrl 图片路径
     * @return boolean
     */
    public static boolean isGif(String imageUrl) {
        // Matches by suffix only and ignores case, so IMG.GIF is true but a.gif?x=1 is false.
        return imageUrl != null && imageUrl.toLowerCase().endsWith(".gif");
    }

    /**
     * 是否为大图
     *
     * @param imageUrl 图片路径
     * @return boolean
     */
    public static boolean isBigImage(String imageUrl) {
        // True wherever _big appears, including directory names, e.g. /a_BIG/x.png.
        return imageUrl != null && imageUrl.toLowerCase().contains("_big");
    }

    /**
     * 转换成裁剪url
     *
     * @param originUrl 原始地址
     * @param width     宽
     * @param height    高
     */
    public static String toCropUrl(String originUrl, int width, int height) {
        // A null input yields an empty string, so the result is never null.
        if (originUrl == null) {
            originUrl = "";
        } else {
            // Finds a size segment such as /x/640x480 with one to five digits per side. For width
            // 200 and height 100, .../x/640x480/a.jpg becomes .../crop/200x100/a.jpg.
            // String.replace swaps every occurrence of the matched text.
            Pattern pattern = Pattern.compile("/x/\\d{1,5}x\\d{1,5}");
            Matcher matcher = pattern.matcher(originUrl);
            if (matcher.find()) {
                originUrl = originUrl.replace(matcher.group(), "/crop/" + width + "x" + height);
            } else {
                // Without a size segment, /crop/WxH is inserted right after the fixed host prefix;
                // URLs on any other host come back unchanged.
                pattern = Pattern.compile("http://wimg.spriteapp.cn");
                matcher = pattern.matcher(originUrl);
                if (matcher.find()) {
                    originUrl = originUrl.replace(matcher.group(), "http://wimg.spriteapp.cn" + "/crop/" + width + "x" + height);
                }
            }
        }

        return originUrl;
    }

    /**
     * 保存图片
     */
    public static boolean saveBitmap(String path, String fileName, Bitmap bmp) {
        // The directory is made first so the FileOutputStream below does not fail on a missing
        // parent.
        FileUtils.makeDirs(path);
        File file = new File(path, fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Output is always PNG whatever the file name says; PNG is lossless, so the quality
            // value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Success is reported after the explicit close; the second close in finally does
            // nothing on an already closed stream.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

        return false;
    }

    /**
     *
     * 是否大图
     */
    public static boolean isTextureSizeLimited(int picWidth, int picHeight) {
        // Catching Throwable also covers Error subclasses from the native EGL and GL calls, so
        // callers get false instead of a crash.
        try {
            return readTextureSizeLimited(picWidth, picHeight);
        } catch (Throwable e) {
            // Where no EGL can be had, the limit is unknown and the picture is not held back.
            return false;
        }
    }

    /**
     * Creates a throwaway 64x64 pbuffer context only to read GL_MAX_TEXTURE_SIZE, then tears it
     * all down.
     */
    private static boolean readTextureSizeLimited(int picWidth, int picHeight) {
        // 获得 EGL 对象
        EGL10 egl = (EGL10) EGLContext.getEGL();

        // 获得 默认的 显示设备
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        // 初始化 版本
        int[] version = new int[2];
        // The display must be initialized before a config can be chosen or a context created; the
        // version numbers are not used.
        egl.eglInitialize(display, version);

        // 设置显示设备的属性
        int[] attrib_list = {EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER, EGL10.EGL_LEVEL, 0, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE};
        // Only one matching config is requested, and configs[0] is used as returned.
        EGLConfig[] configs = new EGLConfig[1];
        int[] configCounts = new int[1];
        egl.eglChooseConfig(display, attrib_list, configs, 1, configCounts);

        if (configCounts[0] == 0) {
            // TROUBLE!  No config found.
        }

        EGLConfig config = configs[0];

        // 创建surface
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, new int[]{EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE});

        // 创建context
        int[] attrib_list2 = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE};
        // Client version 1 matches the GLES10 query below.
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrib_list2);

        // 设置当前的上下文环境
        egl.eglMakeCurrent(display, surface, surface, context);

        // 获取最大宽高
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // Releasing the context first lets the surface and context be destroyed and the display
        // terminated, leaving nothing current on this thread.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);



        // Limited when either side exceeds the maximum, e.g. with a 4096 limit, 3000x5000 gives
        // true and 4096x4096 gives false.
        return !(maxSize[0] >= picWidth && maxSize[0] >= picHeight);
    }

    /**
     * 加载网页
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void loadWebPage(final Context context, WebView webView, final String url) {
        // The listener consumes every touch, so the user cannot scroll or zoom the page despite
        // the zoom settings below.
        webView.setOnTouchListener((view, event) -> true);
        WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //支持放大缩小
        webSettings.setBuiltInZoomControls(true);
        //不显示webView缩放按钮
        webView.getSettings().setDisplayZoomControls(false);
        //支持缓存
        webView.getSettings().setAppCacheEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        // Serves any cached copy even if stale, going to the network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            // Each loadWebPage call gets its own client, so this dialog belongs to that WebView
            // only.
            MaterialDialog dialog;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The failure toast appears only while the dialog is still open; an error after
                // onPageFinished has closed it shows nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    ToastUtils.showToast(context, "加载图片失败");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // An earlier dialog is closed before a new one opens, so repeated page starts do
                // not stack dialogs. The user cannot cancel it; only onPageFinished or
                // onReceivedError close it.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new MaterialDialog.Builder(context).content(R.string.dialog_message_loading).progress(true, 0).cancelable(false).canceledOnTouchOutside(false).show();
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Returns a copy of origin with a white band below holding centred grey caption text; returns
     * null when origin is null or drawing throws.
     */
    public static Bitmap addCaption(Bitmap origin) {
        Bitmap output = null;
        if (origin != null) {
            try {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setFilterBitmap(true);
                paint.setDither(true);

                int width = origin.getWidth();
                int height = origin.getHeight();
                // RGB_565 has no alpha, so transparent parts of origin show the white fill.
                Bitmap.Config config = Bitmap.Config.RGB_565;
                Bitmap tempBitmap;
                Canvas canvas;
                Rect rect = new Rect();
                Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                rectPaint.setStrokeWidth(3);
                rectPaint.setTextSize(40);
                rectPaint.setColor(Color.parseColor("#999999"));
                rectPaint.setTextAlign(Paint.Align.LEFT);
                rectPaint.getTextBounds("一 糖果头像 一", 0, "一 糖果头像 一".length(), rect);
                // The band is the text height plus 60 px, e.g. a 500x500 origin with 40 px-high
                // text bounds gives a 500x600 bitmap.
                tempBitmap = Bitmap.createBitmap(width, height + rect.height() + 60, config);
                canvas = new Canvas(tempBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(origin, new Rect(0, 0, width, height), new Rect(0, 0, width, height), paint);

                Paint.FontMetricsInt fontMetrics = rectPaint.getFontMetricsInt();
                // Centres the text vertically in a 30 px box using font metrics. For top -42 and
                // bottom 11, (30-11-42)/2 truncates to -11, and subtracting top gives a baseline
                // of 31.
                int baseline = (30 - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
                // x is the centre minus half the text width; y is the bitmap height minus
                // baseline, e.g. 600 - 31 = 569 for the sizes above.
                canvas.drawText("一 糖果头像 一", width / 2 - rect.width() / 2, height + rect.height() + 60 - baseline, rectPaint);
                rectPaint.getTextBounds("一 糖果头像 一", 0, "一 糖果头像 一".length(), rect);
                output = tempBitmap;
            } catch (Exception ignored) {
            }
        }
        return output;
    }

    public static Html.ImageGetter createImageGetter(Context context) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The target height is 1.2 times the medium text dimension in pixels, e.g. 20 px
                // gives 24.
                int logoSize = (int) (context.getResources().getDimension(R.dimen.textSizeMedium) * 1.2);
                // The img source must be a decimal resource id; anything else throws
                // NumberFormatException out of getDrawable.
                int resourceId = Integer.parseInt(source);
                Drawable d = context.getResources().getDrawable(resourceId);
                // Keeps the aspect ratio at logoSize height, e.g. a 100x50 drawable at 24 becomes
                // 48 wide. A width that truncates to 0 falls back to the intrinsic width.
                int width = (int) ((float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight() * logoSize);
                d.setBounds(0, 0, width == 0 ? d.getIntrinsicWidth() : width, logoSize);
                return d;
            }
        };
    }

}
