/*
 * Base support-library fragment that keeps the host context and activity from onAttach, reads the
 * screen size and calls initData in onCreate, and turns visibility hints into onVisibleChanged
 * calls. setUserVisibleHint reports visibility only once rootView is non-null, and rootView is not
 * assigned here, so a subclass must set it. onViewCreated replays a visible hint that arrived
 * before any hint could be reported. isLazyLoaded ensures a false is reported only after a true.
 */
package com.teltevan.avatar.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.teltevan.avatar.dialog.CopyDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Set through attachContext from either onAttach overload.
     */
    public Context context;
    public Activity activity;
    protected View rootView;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * 是否可见状态
     */
    private boolean isUserVisible = false;
    /**
     * 标志位，标志Fragment是否已经可见
     */
    private boolean isLazyLoaded;
    protected boolean isCreated = false;
    protected boolean isInitialized;
    /**
     * 标志位，视图存在时是否已收到可见性提示
     */
    private boolean isViewInitialized;

    @TargetApi(23) @Override public void onAttach(Context context) {
        super.onAttach(context);
        attachContext(context);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload stores the context. activity is only filled in if it is still
        // unset.
        if (Build.VERSION.SDK_INT < 23) {
            attachContext(activity);
        }
        if (this.activity == null) {
            this.activity = activity;
        }
    }

    /**
     * 保存context
     */
    protected void attachContext(Context context) {
        this.context = context;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Falls back to getActivity when neither onAttach set activity.
        if (activity == null) {
            activity = getActivity();
        }

        // Runs after the screen size and activity are set but before any view exists.
        initData();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // With no view yet the hint is only recorded in isUserVisible.
        if (rootView == null) {
            return;
        }
        isViewInitialized = true;
        if (isVisibleToUser) {
            onVisibleChanged(true);
            isLazyLoaded = true;
        } else if (isLazyLoaded) {
            onVisibleChanged(false);
            isLazyLoaded = false;
        }
    }

    protected void onInvisible() {
    }

    protected void onFirstVisible() {
    }

    /**
     * 可见状态变化时调用
     */
    protected void onVisibleChanged(boolean visible) {
    }

    protected void initData() {

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a visible hint that arrived before the view, when no hint has yet been handled
        // with rootView set. In that case it reports visible once.
        if (!isViewInitialized && isUserVisible) {
            onVisibleChanged(true);
            isLazyLoaded = true;
        }
    }


    public void showCopyDialog(String content) {
        // Uses the context stored on attach, and adds the dialog to the fragment manager that
        // hosts this fragment.
        CopyDialog dialog = CopyDialog.newInstance(this.context,content);
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().add(dialog, "copyDialog").commitAllowingStateLoss();
    }
}
