package com.teltevan.avatar.util;

import android.app.Activity;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Description:  图片选择帮助类
 */
public class PictureSelectorHelper {
    /**
     * 设置头像
     *
     * @param activity Activity
     */
    public static void openAvatarPicker(Activity activity) {
        // One image with a square 1:1 crop, and the camera button is shown. Request code 188 is
        // shared with openSingleCropPicker, so onActivityResult receives both under the same code.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_Sina_style)// 主题样式设置
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击放大效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .cropWH(200, 200)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .isGif(false)// 是否显示gif图片
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .forResult(188);// 结果回调onActivityResult code
    }

    /**
     * 选择多张图片
     *
     * @param activity      Activity
     * @param selectedImage 已选择的数据
     */
    public static void openMultiPicker(Activity activity, List<LocalMedia> selectedImage) {
        // The user must pick at least 6 and at most 36 images. Entries in selectedImage start out
        // selected. Results arrive under code 380, which no other picker here uses.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_Sina_style)//主题样式设置
                .imageSpanCount(4)// 每行显示个数
                .minSelectNum(6)// 最少选择张数
                .maxSelectNum(36)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击放大效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .cropWH(800, 800)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .isGif(false)// 是否显示gif图片
                .isControlPicSize(true)
                .controlPicHeight(300)
                .controlPicWidth(300)
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .selectionMedia(selectedImage)// 是否传入已选图片
                .openClickSound(false)// 是否开启点击声音
                .forResult(380);//结果回调onActivityResult code
    }

    /**
     * 选择单张图片,且可裁剪
     *
     * @param activity Activity
     */
    public static void openSingleCropPicker(Activity activity) {
        // Uses the same code 188 as openAvatarPicker. It differs by hiding the camera, calling
        // cropWH(800, 800) and controlPicWidth/Height of 300, and by making no withAspectRatio
        // call.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_Sina_style)//主题样式设置
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击放大效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .cropWH(800, 800)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .isGif(false)// 是否显示gif图片
                .isControlPicSize(true)
                .controlPicHeight(300)
                .controlPicWidth(300)
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 选择多张动图
     *
     * @param activity      Activity
     * @param selectedImage 已选择的数据
     */
    public static void openGifPicker(Activity activity, List<LocalMedia> selectedImage) {
        // isGif(true) is what lets GIFs appear under ofImage(). Cropping is off and compression is
        // on, and results arrive under code 382.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_Sina_style)//主题样式设置
                .imageSpanCount(4)// 每行显示个数
                .minSelectNum(1)// 最少选择张数
                .maxSelectNum(36)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isGif(true)// 是否显示gif图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击放大效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressGrade(3)// 图片压缩档次
                .compressMode(1)// 使用压缩方式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .selectionMedia(selectedImage)// 是否传入已选图片
                .openClickSound(false)// 是否开启点击声音
                .forResult(382);//结果回调onActivityResult code
    }

    /**
     * 选择多张图片 且压缩
     *
     * @param activity      Activity
     * @param selectedImage 已选择的数据
     */
    public static void openCompressedPicker(Activity activity, List<LocalMedia> selectedImage) {
        // Allows 1 to 6 images, compressed and not cropped. Code 381 is shared with
        // openLimitedPicker.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .imageSpanCount(4)// 每行显示个数
                .minSelectNum(1)// 最少选择张数
                .maxSelectNum(6)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击放大效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressGrade(3)// 图片压缩档次
                .compressMode(1)// 使用压缩方式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .selectionMedia(selectedImage)// 是否传入已选图片
                .openClickSound(false)// 是否开启点击声音
                .forResult(381);//结果回调onActivityResult code
    }

    /**
     * 选择多张图片 且限制数量
     *
     * @param activity      Activity
     * @param selectedImage 已选择的数据
     * @param maxNum        限制的数量
     */
    public static void openLimitedPicker(Activity activity,
                                         List<LocalMedia> selectedImage,
                                         int maxNum) {
        // maxNum is passed straight to maxSelectNum. Unlike openCompressedPicker, GIFs are listed.
        // Results also arrive under code 381, so they cannot be told apart from
        // openCompressedPicker by code alone.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_Sina_style)//主题样式设置
                .imageSpanCount(4)// 每行显示个数
                .minSelectNum(1)// 最少选择张数
                .maxSelectNum(maxNum)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isGif(true)// 是否显示gif图片
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击放大效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressGrade(3)// 图片压缩档次
                .compressMode(1)// 使用压缩方式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .selectionMedia(selectedImage)// 是否传入已选图片
                .openClickSound(false)// 是否开启点击声音
                .forResult(381);//结果回调onActivityResult code
    }

    /**
     * 选择数量  不传数据  处理回调
     *
     * @param activity Activity
     * @param maxNum   限制的数量
     */
    public static void openCountPicker(Activity activity, int maxNum) {
        // No selectionMedia is passed, so each call starts with an empty selection. Results arrive
        // under code 383.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Sina_style)
                .imageSpanCount(4)// 每行显示个数
                .minSelectNum(1)// 最少选择张数
                .maxSelectNum(maxNum)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击放大效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressGrade(3)// 图片压缩档次
                .compressMode(1)// 使用压缩方式
                .glideOverride(160, 160)// glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .openClickSound(false)// 是否开启点击声音
                .forResult(383);//结果回调onActivityResult code
    }

}
