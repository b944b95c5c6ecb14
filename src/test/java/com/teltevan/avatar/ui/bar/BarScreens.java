package com.teltevan.avatar.ui.bar;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltevan.avatar.TestSupport;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.ui.mainpage.BarTabFragment;

import org.robolectric.Robolectric;

/** What the bar screen tests share: the bars tab on screen, finding and tapping views by text. */
final class BarScreens {
    private BarScreens() {
    }

    /** The activity that shows the bars tab. */
    static org.robolectric.android.controller.ActivityController<AppCompatActivity> host;

    /** The bars tab as the main screen shows it: added to an activity and made the visible page. */
    static BarTabFragment showBarTab() {
        TestSupport.startServer();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        BarTabFragment tab = new BarTabFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        return tab;
    }

    /** Shows the tab's page of the given class and returns that page's view once it exists. */
    static View showPage(BarTabFragment tab, int index, final Class<?> page) {
        ((android.support.v4.view.ViewPager) tab.getView().findViewById(com.candyparty.tgpd.R.id.viewPager))
                .setCurrentItem(index);
        final android.support.v4.app.Fragment[] found = new android.support.v4.app.Fragment[1];
        TestSupport.waitFor(() -> {
            for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /** Runs start from a plain screen and builds the activity it starts. */
    static <T extends android.app.Activity> T open(Class<T> screen, java.util.function.Consumer<android.app.Activity> start) {
        TestSupport.startServer();
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        start.accept(from);
        return Robolectric.buildActivity(screen, org.robolectric.Shadows.shadowOf(from).getNextStartedActivity())
                .setup().get();
    }

    /** A picture on the device, as the picker returns it. */
    static java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picture() throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("pick", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "png", file);
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
        list.add(new com.luck.picture.lib.entity.LocalMedia(file.getPath(), "image/png", 8, 6, false, true));
        return list;
    }

    static void signIn(Context context, int id, double score) {
        UserInfo user = new UserInfo();
        user.setId(id);
        user.setNickname("用户" + id);
        user.setMemberScore(score);
        UserManager.getInstance(context).setUserInfo(user);
    }

    /** The first shown TextView under root whose text contains text, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextViews under root whose text contains text, in layout order. */
    static java.util.List<TextView> allWithText(View root, String text) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(allWithText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The list row that holds the view. */
    static View row(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view, or the nearest parent that listens for taps (a list row). */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void waitForText(final View root, final String text) {
        TestSupport.waitFor(() -> withText(root, text) != null);
    }
}
