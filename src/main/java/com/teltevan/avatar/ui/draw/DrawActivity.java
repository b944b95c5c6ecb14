package com.teltevan.avatar.ui.draw;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.teltevan.avatar.common.StoragePaths;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.ActivityDrawBinding;
import com.teltevan.avatar.dialog.DrawInputDialog;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.draw.option.BgColorOptionFragment;
import com.teltevan.avatar.ui.draw.option.OptionFragment;
import com.teltevan.avatar.ui.draw.option.TextOptionFragment;
import com.teltevan.avatar.util.ImageUtils;
import com.teltevan.avatar.util.PictureSelectorHelper;
import com.teltevan.avatar.util.TitleBarHelper;
import com.teltevan.avatar.view.custum.DraggableTextView;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 自制图：背景（颜色、纹理或图片，图片上两层：亮度与模糊）加一段可拖动的文字，保存到本机
 */
public class DrawActivity extends BaseActivity implements OptionFragment.OptionListener,
        TextOptionFragment.TextOptionListener, BgColorOptionFragment.BgColorListener {

    private ActivityDrawBinding binding;
    private DraggableTextView textView;
    private OptionFragment optionFragment;
    private TextOptionFragment textOptionFragment;
    private BgColorOptionFragment bgColorOptionFragment;

    private int firstColor = Color.BLACK;
    private float firstAlpha = 1;
    private int secondColor = Color.WHITE;
    private float secondAlpha = 0;
    private int alignment = Gravity.CENTER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The option panels hold their listeners only in fields, so a recreated screen starts
        // afresh instead of restoring panels that no longer reach it.
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_draw);
        TitleBarHelper.with(this, binding.getRoot()).setTitle("自制图", R.string.draw_save, -1, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save();
                    }
                });
        binding.bgImage.setBackgroundColor(Color.WHITE);

        textView = new DraggableTextView(context);
        textView.setText("写在这里");
        textView.setHint("写在这里");
        textView.setGravity(alignment);
        textView.setTextColor(firstColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeOf(1));
        binding.drawLayout.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        textView.setOnTextMoveListener(new DraggableTextView.OnTextMoveListener() {
            @Override
            public void onMove(float offset) {
                float max = binding.drawLayout.getHeight() - textView.getHeight();
                textView.setY(Math.max(0, Math.min(max, offset)));
            }
        });
        textView.setOnTextAlignChangeListener(new DraggableTextView.OnTextAlignChangeListener() {
            @Override
            public void onGravityChanged(int gravity) {
                onAlignChanged(gravity);
                if (textOptionFragment != null && textOptionFragment.getView() != null) {
                    textOptionFragment.updateAlignment(gravity);
                }
            }

            @Override
            public void onTextChanged(String text) {
                // Called before the view clears itself, so this is the text that 取消 puts back.
                final CharSequence before = textView.getText().toString();
                showDrawInputDialog(text, 0, new DrawInputDialog.DrawInputListener() {
                    @Override
                    public void onInputFinished(String content) {
                        textView.setText(content);
                    }

                    @Override
                    public void onInputCancelled() {
                        textView.setText(before);
                    }
                });
            }
        });

        optionFragment = OptionFragment.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(R.id.optionLayout, optionFragment).commit();
    }

    /**
     * FontSizeView reports one of five positions; they map to 16, 22, 28, 34 and 40 sp.
     */
    private int sizeOf(int position) {
        return 16 + 6 * position;
    }

    /**
     * Shows one of the option panels in place of the others; null brings back the main panel.
     */
    private void showPanel(Fragment panel) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : new Fragment[]{optionFragment, textOptionFragment, bgColorOptionFragment}) {
            if (fragment != null && fragment != panel) {
                transaction.hide(fragment);
            }
        }
        if (panel == null) {
            transaction.show(optionFragment);
        } else if (panel.isAdded()) {
            transaction.show(panel);
        } else {
            transaction.add(R.id.optionLayout, panel);
        }
        transaction.commitAllowingStateLoss();
    }

    private void save() {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (!granted) {
                            ToastUtils.showToast(context, "存储内存卡权限被拒绝");
                            return;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(binding.drawLayout.getWidth(),
                                binding.drawLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        binding.drawLayout.draw(new Canvas(bitmap));
                        if (preferences.getBoolean("drawWatermark", true)) {
                            bitmap = ImageUtils.addCaption(bitmap);
                        }
                        String name = System.currentTimeMillis() + ".png";
                        if (ImageUtils.saveBitmap(StoragePaths.avatarDir, name, bitmap)) {
                            ToastUtils.showToast(context, "保存成功");
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + StoragePaths.avatarDir + name)));
                        } else {
                            ToastUtils.showToast(context, "保存失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            Bitmap bitmap = null;
            if (list != null && list.size() > 0) {
                LocalMedia media = list.get(0);
                bitmap = BitmapFactory.decodeFile(media.getCutPath() != null ? media.getCutPath() : media.getPath());
            }
            if (bitmap == null) {
                ToastUtils.showToast(context, "获取图片失败");
                return;
            }
            binding.bgImage.setImageBitmap(bitmap);
            // The blur layer is the picture shrunk sixteen times and stretched back.
            binding.secondLayer.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), true));
            onFirstAlphaChanged(0);
            onSecondAlphaChanged(0);
            optionFragment.showProgress();
        }
    }

    // OptionListener: the luminance bar darkens the picture, the blur bar fades the blurred copy in.
    @Override
    public void onFirstAlphaChanged(float alpha) {
        binding.firstLayer.setAlpha(alpha);
    }

    @Override
    public void onSecondAlphaChanged(float alpha) {
        binding.secondLayer.setAlpha(alpha);
    }

    /** 文字 */
    @Override
    public void onApply() {
        if (textOptionFragment == null) {
            textOptionFragment = TextOptionFragment.newInstance(firstColor, firstAlpha, secondColor, secondAlpha,
                    alignment, this);
        }
        showPanel(textOptionFragment);
    }

    /** 背景 */
    @Override
    public void onReset() {
        if (bgColorOptionFragment == null) {
            bgColorOptionFragment = BgColorOptionFragment.newInstance(this);
        }
        showPanel(bgColorOptionFragment);
    }

    /** 图片 */
    @Override
    public void onDismiss() {
        PictureSelectorHelper.openSingleCropPicker(this);
    }

    // TextOptionListener
    @Override
    public void onBack() {
        showPanel(null);
    }

    @Override
    public void onFontChanged(String fontName) {
        textView.setTextFont(fontName);
    }

    @Override
    public void onSizeChanged(int px) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeOf(px));
    }

    @Override
    public void onFirstColorChanged(int color, float alpha) {
        firstColor = color;
        firstAlpha = alpha;
        textView.setTextColor(withAlpha(color, alpha));
        textOptionFragment.updateFirstColor(color, alpha);
    }

    @Override
    public void onAlignChanged(int align) {
        alignment = align;
        textView.setGravity(align);
    }

    @Override
    public void onSecondColorChanged(int color, float alpha) {
        secondColor = color;
        secondAlpha = alpha;
        textView.setTextBgColor(withAlpha(color, alpha));
        textOptionFragment.updateSecondColor(color, alpha);
    }

    private int withAlpha(int color, float alpha) {
        return (Math.round(alpha * 255) << 24) | (color & 0xFFFFFF);
    }

    // BgColorListener
    @Override
    public void onDone() {
        showPanel(null);
    }

    /** A colour replaces a picture taken for the background. */
    @Override
    public void onColorChanged(int color) {
        binding.bgImage.setImageDrawable(null);
        binding.secondLayer.setImageDrawable(null);
        binding.firstLayer.setAlpha(0);
        optionFragment.hideProgress();
        binding.bgImage.setBackgroundColor(color);
    }

    @Override
    public void onTextureChanged(int textureId) {
        if (textureId == R.mipmap.texture_null) {
            binding.textureLayer.setBackground(null);
        } else {
            BitmapDrawable texture = new BitmapDrawable(getResources(),
                    BitmapFactory.decodeResource(getResources(), textureId));
            texture.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            binding.textureLayer.setBackground(texture);
        }
    }
}
