package com.teltevan.avatar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.common.CircleBadgeTransform;
import com.teltevan.avatar.common.CircleCropTransform;
import com.teltevan.avatar.common.ImageSuffixes;
import com.teltevan.avatar.common.RoundedCornerTransform;
import com.teltevan.avatar.common.ShapeTransform;
import com.teltevan.avatar.model.bar.ImageInfo;

public class ImageLoader extends com.youth.banner.loader.ImageLoader {
    public static void loadImage(Context context, ImageView view, String url) {
        try {
            if (Util.isOnMainThread() && context != null) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(com.candyparty.tgpd.R.mipmap.icon_no_head);
                RequestOptions requestOption = RequestOptions.bitmapTransform(new CircleCropTransform())
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context.getApplicationContext())
                        .asBitmap().load(url)
                        .transition(new BitmapTransitionOptions()
                                .crossFade(500))
                        .apply(options)
                        .apply(requestOption)
                        .into(view);
            }
        } catch (Exception e) {
        }
    }


    public static void loadImageWithPlaceholder(Context context, ImageView view, String url) {
        try {
            if (Util.isOnMainThread() && context != null) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.image_placeholder);
                RequestOptions requestOption = RequestOptions.bitmapTransform(new RoundedCornerTransform())
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context.getApplicationContext())
                        .asBitmap().load(url)
                        .transition(new BitmapTransitionOptions()
                                .crossFade(500))
                        .apply(options)
                        .apply(requestOption)
                        .into(view);
            }
        } catch (Exception e) {
        }
    }

    public static void loadBitmapImage(Context context, ImageView view, String url, Bitmap badge) {
        try {
            if (Util.isOnMainThread() && context != null) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(com.candyparty.tgpd.R.mipmap.icon_no_head);
                RequestOptions requestOption = RequestOptions.bitmapTransform(new CircleBadgeTransform(context.getApplicationContext(), badge))
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(context.getApplicationContext())
                        .asBitmap().load(url)
                        .apply(options)
                        .apply(requestOption)
                        .transition(new BitmapTransitionOptions()
                                .crossFade(500))
                        .into(view);
            }
        } catch (Exception e1) {
        }
    }

    public static void loadImageRounded(Context context, ImageView view, String url) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.image_placeholder)
                        .skipMemoryCache(true);
                RequestOptions requestOption = RequestOptions.bitmapTransform(new ShapeTransform())
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asBitmap().load(url).apply(options).apply(requestOption).into(view);
            }
        } catch (Exception e) {
        }
    }

    //加载缩略图
    public static void loadBlurredThumbnail(Context context, ImageView view, String url) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions requestOption = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asBitmap()
                        .load(url + ImageSuffixes.smallAvatarParams)
                        .apply(requestOption)
                        .transition(new BitmapTransitionOptions()
                                .crossFade(500))
                        .into(view);
            }
        } catch (Exception e1) {
        }
    }

    //加载高斯模糊图
    public static void loadBlurredImage(Context context, ImageView view, String url) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions requestOption = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context.getApplicationContext())
                        .asBitmap()
                        .load(url + "?imageMogr2/blur/50x30")
                        .transition(new BitmapTransitionOptions()
                                .crossFade(500))
                        .apply(requestOption)
                        .into(view);
            }
        } catch (Exception e1) {
        }
    }

    public static void loadImageCropped(Context context, ImageView view, String url) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .skipMemoryCache(true)
                        .placeholder(R.color.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asBitmap().load(url)
                        .transition(new BitmapTransitionOptions()
                                .crossFade(500))
                        .apply(options)
                        .into(view);
            }
        } catch (Exception e) {
        }
    }

    // 加载图片，若失败则再请求一次
    public static void loadImageWithFallback(final Context context, final ImageView view, final String url) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asGif()
                        .load(url)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                                        boolean isFirstResource) {
                                //failed to load resource, try again
                                loadImageSkipCache(context, view, url);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .apply(options)
                        .into(view);
            }
        } catch (Exception e) {
        }
    }

    // 加载带缩略参数的图片，若失败则按原地址再请求一次
    public static void loadImageWithFallbackSuffix(final Context context, final ImageView view, final String url) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asGif()
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                                        boolean isFirstResource) {
                                //failed to load resource, try again
                                loadImageSkipCache(context, view, url);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .load(url + ImageSuffixes.thumbParams)
                        .apply(options)
                        .into(view);
            }
        } catch (Exception e) {
        }
    }

    // 大图按封面参数加载，否则按大图参数加载
    public static void loadResizedImage(Context context, ImageView view, String url) {
        try {
            if (Util.isOnMainThread()) {
                if (ImageUtils.isBigImage(url)) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.color.image_placeholder)
                            .centerCrop()
                            .override(480)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(context)
                            .asBitmap().load(url + ImageSuffixes.coverParams)
                            .transition(new BitmapTransitionOptions()
                                    .crossFade(500))
                            .apply(options)
                            .into(view);
                } else {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.color.image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(context)
                            .asBitmap()
                            .load(url + ImageSuffixes.largeAvatarParams)
                            .apply(options)
                            .transition(new BitmapTransitionOptions()
                                    .crossFade(500))
                            .into(view);
                }
            }
        } catch (Exception e) {
        }
    }

    //加载正常图
    public static void loadImageDefault(Context context, ImageView view, String url) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .transition(new BitmapTransitionOptions()
                                .crossFade(500))
                        .into(view);
            }
        } catch (Exception e) {
        }
    }

    //直接加载
    public static void loadImageDirect(Context context, ImageView view, String url) {
        try {
            if (Util.isOnMainThread()) {
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .into(view);
            }
        } catch (Exception e) {
        }
    }

    public static void loadImageSkipCache(Context context, ImageView view, String url) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.image_placeholder)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .transition(new BitmapTransitionOptions()
                                .crossFade(500))
                        .into(view);
            }
        } catch (Exception e) {
        }
    }

    public static void loadResourceImage(Context context, ImageView view, int imgResId) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(context)
                        .asBitmap()
                        .load(Integer.valueOf(imgResId))
                        .apply(options)
                        .into(view);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {

        }
    }


    public static void loadImageInfo(Context context, ImageView imageView, ImageInfo imageInfo, int screenWidth) {
        if (ImageUtils.isGif(imageInfo.getUrl())) {
            loadScaledImage(context, imageView, imageInfo, screenWidth);
        } else if (!ImageUtils.isTextureSizeLimited(imageInfo.getWidth(), imageInfo.getHeight())) {
            loadSizedImage(context, imageView, imageInfo, screenWidth);
        }
    }


    public static void loadSizedImage(final Context context, final ImageView view, final ImageInfo info, final int screenWidth) {
        try {
            SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    applyBitmap(resource, transition);
                }

                public void applyBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                    int realWidth = info.getWidth();
                    int realHeight = info.getHeight();
                    int desiredWidth = realWidth;
                    float scaleRatio = 1;
                    final int SMALL = ScreenUtils.dip2px(context, 70.75f);

                    // 超出可用宽度时按比例缩小
                    if (realWidth > screenWidth - SMALL) {
                        scaleRatio = (screenWidth - SMALL) / (float) realWidth;
                        desiredWidth = screenWidth - SMALL;
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(desiredWidth, (int) (scaleRatio * realHeight));
                    int margin = ScreenUtils.dip2px(context, 8f);
                    params.bottomMargin = margin;
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setLayoutParams(params);
                    view.setImageBitmap(resource);
                }

            };
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            if (Util.isOnMainThread()) {
                Glide.with(context)
                        .asBitmap()
                        .load(info.getUrl())
                        .transition(new BitmapTransitionOptions()
                                .crossFade(400))
                        .apply(options)
                        .into(simpleTarget);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadScaledImage(final Context context, final ImageView view, final ImageInfo info, final int screenWidth) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .asGif()
                    .load(info.getUrl() + ImageSuffixes.thumbParams)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                                    boolean isFirstResource) {
                            //failed to load resource, try again
                            loadImageSkipCache(context, view, info.getUrl());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            int realWidth = info.getWidth();
                            int realHeight = info.getHeight();
                            int desiredWidth = realWidth;
                            float scaleRatio = 1;
                            final int SMALL = ScreenUtils.dip2px(context, 70.75f);

                            // 超出可用宽度时按比例缩小
                            if (realWidth > screenWidth - SMALL) {
                                scaleRatio = (screenWidth - SMALL) / (float) realWidth;
                                desiredWidth = screenWidth - SMALL;
                            }

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(desiredWidth, (int) (scaleRatio * realHeight));
                            int margin = ScreenUtils.dip2px(context, 8f);
                            params.bottomMargin = margin;
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            view.setLayoutParams(params);
                            return false;
                        }
                    })
                    .apply(options)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageCover(Context context, ImageView view, String url, int widthDimen, int heightDimen) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asBitmap()
                        .load(url + "?imageView2/2/w/" + widthDimen + "/h/" + heightDimen)
                        .apply(options)
                        .transition(new BitmapTransitionOptions()
                                .crossFade(500))
                        .into(view);
            }
        } catch (Exception e) {
        }
    }

    public static void loadImageInside(Context context, ImageView view, String url, int widthDimen, int heightDimen) {
        try {
            if (Util.isOnMainThread()) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asBitmap()
                        .load(url + "?imageView2/1/w/" + widthDimen + "/h/" + heightDimen)
                        .apply(options)
                        .transition(new BitmapTransitionOptions()
                                .crossFade(500))
                        .into(view);
            }
        } catch (Exception e) {
        }
    }
}
