/*
 * Builds the full-screen splash layout entirely in code and later hands off to the app's main
 * activity. The view tree is a RelativeLayout with a stretched background image, a bottom-centred
 * text view, and a row of text plus tool icon stacked above that text. It also holds a
 * bottom-right help icon with a hidden vertical column of three more icons above it. Siblings are
 * positioned by ids taken from mipmap resource constants, so each id passed to setId must stay
 * distinct and must match the ids named in the ABOVE rules. Images are loaded from the assets
 * folder through getDrawableFromAssets, and all sizes pass through dp2px.
 */
package com.tencent.activity.start;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.bxvip.sdk.ui.BxStartActivityImpl;
import co.bxvip.wedgit.BxToolIconView;

import com.candyparty.tgpd.R;

import java.io.IOException;
import java.io.InputStream;

public class StartActivity extends BxStartActivityImpl {
    /**
     * Overrides the int overload but never inflates layoutResID. The final setContentView(root)
     * call resolves to the View overload, so it does not recurse into this method.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Hides the status bar so the FIT_XY background can span the whole display.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN   //全屏
        );
        RelativeLayout root = new RelativeLayout(this);
        {
            ImageView startImgIv = new ImageView(this);
            startImgIv.setId(R.mipmap.icon_add_black);
            // FIT_XY stretches the asset to fill the screen without keeping its aspect ratio.
            startImgIv.setScaleType(ImageView.ScaleType.FIT_XY);
            startImgIv.setImageDrawable(getDrawableFromAssets("img/start"));
            RelativeLayout.LayoutParams startImgIvParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            root.addView(startImgIv, startImgIvParam);
        }
        {
            LinearLayout names = new LinearLayout(this);
            {
                TextView companyInfoTv = new TextView(this);
                companyInfoTv.setId(R.mipmap.icon_add_comment_image);
                // Created with a grey colour but no text; this method never assigns its content.
                companyInfoTv.setTextColor(0Xffaaaaaa);//设置字体颜色,参数是一个int类型的颜色值
                BxToolIconView toolIconView = new BxToolIconView(this);
                toolIconView.setId(R.mipmap.icon_add);
                {
                    LinearLayout.LayoutParams companyInfoTvParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Fixed 20dp square for the icon, for example 40 px at density 2.0.
                    LinearLayout.LayoutParams teamNameTvParam = new LinearLayout.LayoutParams(dp2px(20), dp2px(20));
                    names.addView(companyInfoTv, companyInfoTvParam);
                    names.addView(toolIconView, teamNameTvParam);
                    names.setPadding(0, 0, 0, dp2px(5));
                }
            }
            RelativeLayout.LayoutParams companyRlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            companyRlParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Anchors the row above the view whose id is R.mipmap.icon_collect, which is the
            // bottom text view added next. RelativeLayout resolves rules at layout time, so adding
            // the anchor afterwards still works.
            companyRlParam.addRule(RelativeLayout.ABOVE,R.mipmap.icon_collect);

            root.addView(names, companyRlParam);
        }
        {
            TextView appVersionCodeTv = new TextView(this);
            appVersionCodeTv.setId(R.mipmap.icon_collect);
            appVersionCodeTv.setTextColor(0Xffaaaaaa);

            RelativeLayout.LayoutParams appVersionCodeTvParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 4dp margin keeps the bottom text off the screen edge.
            appVersionCodeTvParam.bottomMargin = dp2px(4);
            appVersionCodeTvParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            appVersionCodeTvParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            root.addView(appVersionCodeTv, appVersionCodeTvParam);
        }
        {
            LinearLayout helpll = new LinearLayout(this);
            helpll.setId(R.mipmap.bg_no_data);
            helpll.setOrientation(LinearLayout.VERTICAL);
            // The column and each of its three icons start GONE, and nothing in this method makes
            // them visible.
            helpll.setVisibility(View.GONE);
            {
                ImageView speedIv = new ImageView(this);
                speedIv.setId(R.mipmap.icon_active_user);
                speedIv.setImageDrawable(getDrawableFromAssets("img/speed"));
                speedIv.setVisibility(View.GONE);
                speedIv.setPadding(dp2px(5), dp2px(5), dp2px(5), dp2px(5));
                LinearLayout.LayoutParams helpIvParam = new LinearLayout.LayoutParams(dp2px(35), dp2px(35));
                helpIvParam.bottomMargin = dp2px(3);
                helpll.addView(speedIv, helpIvParam);
            }
            {
                ImageView speedIv = new ImageView(this);
                speedIv.setId(R.mipmap.ic_launcher);
                speedIv.setImageDrawable(getDrawableFromAssets("img/service"));
                speedIv.setVisibility(View.GONE);
                speedIv.setPadding(dp2px(5), dp2px(5), dp2px(5), dp2px(5));
                LinearLayout.LayoutParams helpIvParam = new LinearLayout.LayoutParams(dp2px(35), dp2px(35));
                helpll.addView(speedIv, helpIvParam);
            }
            {
                ImageView speedIv = new ImageView(this);
                speedIv.setId(R.mipmap.font_lishu);
                speedIv.setVisibility(View.GONE);
                speedIv.setImageDrawable(getDrawableFromAssets("img/refresh"));
                speedIv.setPadding(dp2px(5), dp2px(5), dp2px(5), dp2px(5));
                LinearLayout.LayoutParams helpIvParam = new LinearLayout.LayoutParams(dp2px(35), dp2px(35));
                helpll.addView(speedIv, helpIvParam);
            }
            RelativeLayout.LayoutParams helpllParam = new RelativeLayout.LayoutParams(dp2px(35), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Stacks the column directly above the help icon, whose id is R.mipmap.circle. Its
            // 35dp width matches each icon inside it.
            helpllParam.addRule(RelativeLayout.ABOVE, R.mipmap.circle);
            helpllParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            helpllParam.rightMargin = dp2px(5);
            root.addView(helpll, helpllParam);
        }
        {
            ImageView helpIv = new ImageView(this);
            helpIv.setId(R.mipmap.circle);
            helpIv.setImageDrawable(getDrawableFromAssets("img/help"));
            helpIv.setVisibility(View.GONE);
            helpIv.setPadding(dp2px(5), dp2px(5), dp2px(5), dp2px(5));
            RelativeLayout.LayoutParams helpIvParam = new RelativeLayout.LayoutParams(dp2px(35), dp2px(35));
            helpIvParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            helpIvParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            helpIvParam.bottomMargin = dp2px(5);
            helpIvParam.rightMargin = dp2px(5);
            root.addView(helpIv, helpIvParam);
        }
        setContentView(root);
    }

    @Override
    public void toYourMainActivity() {
        try {
            // Reads the application's manifest meta-data. metaData is null when the application
            // element declares none, hence the null check.
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            String ACTIVITY_NAME = metaData == null ? null : metaData.getString("MAIN_ACTIVITY");
            // Without a MAIN_ACTIVITY entry the method returns before finish(), leaving the splash
            // open.
            if (ACTIVITY_NAME == null) {
                return;
            }
            // makeMainActivity builds an ACTION_MAIN intent with CATEGORY_LAUNCHER aimed at that
            // class in this package.
            Intent intent = Intent.makeMainActivity(new ComponentName(getPackageName(), ACTIVITY_NAME));
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached after a successful start or after a failed package lookup, and closes the splash
        // either way.
        finish();
    }

    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 35dp at density 1.5 gives
        // 52.5 + 0.5 = 53 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public Drawable getDrawableFromAssets(String fileName) {
        try {
            InputStream is = getAssets().open(fileName);
            try {
                // The finally block closes the stream even when the decode returns directly.
                return new BitmapDrawable(BitmapFactory.decodeStream(is));
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the asset cannot be opened, so the ImageView is left without a
        // drawable.
        return null;
    }
}
