/*
 * Base activity whose onCreate stores the activity as context, reads the screen size in pixels,
 * applies a font scale from the stored "TextSize" preference and then calls the initView hook. It
 * also offers dialog helpers that subclasses and their views call. One is a blocking progress
 * dialog kept in loadingDialog, so that dismissLoadingDialog closes the last one shown. Another is
 * a confirm dialog, and another is a single-choice AlertDialog. The rest are DialogFragments added
 * under fixed tags. Each dismiss helper finds its fragment by the same tag string its show helper
 * used, so the two literals must stay in step.
 */
package com.teltevan.avatar.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teltevan.avatar.common.PreferenceStore;
import com.teltevan.avatar.dialog.CopyDialog;
import com.teltevan.avatar.dialog.DrawInputDialog;
import com.teltevan.avatar.dialog.LoginDialog;
import com.teltevan.avatar.dialog.PostCommentDialog;
import com.teltevan.avatar.dialog.PostCommentImageDialog;
import com.teltevan.avatar.dialog.ShareDialog;
import com.teltevan.avatar.util.FontScaleHelper;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and null before then. showSingleChoiceDialog and
     * showCopyDialog build from it.
     */
    protected Context context;

    /**
     * Holds only the most recent progress dialog. Each showLoadingDialog call overwrites it, so an
     * earlier dialog can no longer be reached through this field.
     */
    protected MaterialDialog loadingDialog;
    protected PreferenceStore preferences;
    /**
     * Both values are read once in onCreate from the default display's metrics, in pixels.
     */
    protected int screenWidth;
    protected int screenHeight;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        preferences = PreferenceStore.getInstance(context);
        // A missing preference falls back to "小", which leaves the font scale unchanged. Only "中"
        // (1.1f) and "大" (1.2f) change it, and any other stored value also leaves it unchanged.
        String textSize = preferences.getString("TextSize", "小");
        if (textSize.equals("中")) {
            FontScaleHelper.setFontScale(this, 1.1f);
        } else if (textSize.equals("大")) {
            FontScaleHelper.setFontScale(this, 1.2f);
        }

        // Runs last, so an override can use context, the screen size and preferences. It also runs
        // before any code a subclass writes after its super.onCreate call, such as setContentView.
        initView();
    }

    /**
     * Hook called from onCreate; empty here.
     */
    protected void initView() {
    }

    /**
     * Neither loadData nor onDataReady is called in this class, so subclasses decide when they
     * run.
     */
    protected void loadData() {
    }

    protected void onDataReady() {
    }

    /**
     * @param resid resid 显示文本
     * @return 加载等待对话框
     */
    public MaterialDialog showLoadingDialog(int resid) {
        // An indeterminate spinner that neither Back nor an outside tap can close. It goes away
        // only through dismissLoadingDialog or the returned handle.
        loadingDialog = new MaterialDialog.Builder(BaseActivity.this).content(resid)
                .progress(true, 0)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show();
        return loadingDialog;
    }

    /**
     * 取消对话框显示
     */
    public void dismissLoadingDialog() {
        // Does nothing if no loading dialog has been shown yet or if the activity is finishing.
        if (!isFinishing() && loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 显示确定/取消对话框
     */
    public void showMaterialDialog(int title, int content, int positiveText, int negativeText,
            MaterialDialog.SingleButtonCallback onPositiveCallback) {
        // Only the positive button gets a callback; the negative button just closes the dialog.
        new MaterialDialog.Builder(BaseActivity.this).title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(onPositiveCallback)
                .show();
    }

    public PostCommentDialog showPostCommentDialog(String hint,
            PostCommentDialog.PostCommentListener listener) {
        PostCommentDialog dialog = PostCommentDialog.newInstance(hint, listener);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the add go through even after the activity saved its state,
        // at the cost of losing the transaction if that state is restored. The tag is the key
        // dismissPostCommentDialog looks up.
        fragmentManager.beginTransaction()
                .add(dialog, "postCommentDialog")
                .commitAllowingStateLoss();

        return dialog;
    }

    /**
     * 隐藏评论框
     */
    public void dismissPostCommentDialog() {
        PostCommentDialog dialog =
                (PostCommentDialog) getSupportFragmentManager().findFragmentByTag(
                        "postCommentDialog");
        // If no fragment carries the tag, for example because it was never shown or was already
        // removed, nothing happens.
        if (dialog != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(dialog)
                    .commitAllowingStateLoss();
        }
    }

    public PostCommentImageDialog showPostImageCommentDialog(String hint,
            PostCommentImageDialog.PostCommentImageListener listener) {
        PostCommentImageDialog dialog = PostCommentImageDialog.newInstance(hint, listener);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag must match the one in dismissPostImageCommentDialog.
        fragmentManager.beginTransaction()
                .add(dialog, "postImageCommentDialog")
                .commitAllowingStateLoss();

        return dialog;
    }

    public void dismissPostImageCommentDialog() {
        PostCommentImageDialog dialog =
                (PostCommentImageDialog) getSupportFragmentManager().findFragmentByTag(
                        "postImageCommentDialog");
        if (dialog != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(dialog)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 单选对话框
     */
    public void showSingleChoiceDialog(String title, String[] items, int checkedItem,
            DialogInterface.OnClickListener listener, String negativeText,
            DialogInterface.OnClickListener negativeOnClickListener, String positiveText,
            DialogInterface.OnClickListener positiveOnClickListener) {
        // Shows nothing once the activity is finishing.
        if (isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // checkedItem is the index selected at first, and -1 selects none. The listener fires on
        // each tap of an item, apart from the two buttons.
        builder.setSingleChoiceItems(items, checkedItem, listener);
        builder.setPositiveButton(positiveText, positiveOnClickListener);
        builder.setNegativeButton(negativeText, negativeOnClickListener);
        builder.show();
    }

    /**
     * 第三方登录对话框
     */
    public void showOtherLoginDialog(me.shaohui.shareutil.login.LoginListener shareListener) {
        if (isFinishing()) return;

        // The listener is set before the add, so it is in place when the dialog appears.
        ShareDialog shareDialog = ShareDialog.newInstance(this);
        shareDialog.setShareListener(shareListener);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(shareDialog, "OtherLoginDialog")
                .commitAllowingStateLoss();
    }

    /**
     * 独立登录的Dialog
     */
    public void showLoginDialog() {
        if (isFinishing()) return;

        // Made with the no-argument constructor, with no listener, unlike the other fragment
        // dialogs here.
        LoginDialog loginDialog = new LoginDialog();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(loginDialog, "loginDialog")
                .commitAllowingStateLoss();
    }

    public void showCopyDialog(String content) {
        CopyDialog dialog = CopyDialog.newInstance(context, content);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(dialog, "copyDialog").commitAllowingStateLoss();
    }

    public void showDrawInputDialog(String content, int drawResId,
            DrawInputDialog.DrawInputListener listener) {
        DrawInputDialog dialog = DrawInputDialog.newInstance(content, drawResId, listener);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(dialog, "drawInputDialog")
                .commitAllowingStateLoss();
    }
}
