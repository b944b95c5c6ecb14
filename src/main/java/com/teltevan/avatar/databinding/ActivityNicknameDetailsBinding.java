package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

/**
 * Binding for activity_nickname_details. It exposes the mapped views and declares no variables, so
 * a rebind only clears the dirty flags.
 */
public class ActivityNicknameDetailsBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layoutAction, 1);
        viewIdMap.put(R.id.likeButton, 2);
        viewIdMap.put(R.id.likeCheck, 3);
        viewIdMap.put(R.id.likeCountText, 4);
        viewIdMap.put(R.id.collectButton, 5);
        viewIdMap.put(R.id.collectCheck, 6);
        viewIdMap.put(R.id.collectCountText, 7);
        viewIdMap.put(R.id.commentButton, 8);
        viewIdMap.put(R.id.commentCountText, 9);
        viewIdMap.put(R.id.recyclerView, 10);
    }

    public final LinearLayout layoutAction;
    public final LinearLayout likeButton;
    public final CheckBox likeCheck;
    public final TextView likeCountText;
    public final LinearLayout collectButton;
    public final CheckBox collectCheck;
    public final TextView collectCountText;
    public final LinearLayout commentButton;
    public final TextView commentCountText;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public ActivityNicknameDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap);
        this.layoutAction = (android.widget.LinearLayout) bindings[1];
        this.likeButton = (android.widget.LinearLayout) bindings[2];
        this.likeCheck = (android.widget.CheckBox) bindings[3];
        this.likeCountText = (android.widget.TextView) bindings[4];
        this.collectButton = (android.widget.LinearLayout) bindings[5];
        this.collectCheck = (android.widget.CheckBox) bindings[6];
        this.collectCountText = (android.widget.TextView) bindings[7];
        this.commentButton = (android.widget.LinearLayout) bindings[8];
        this.commentCountText = (android.widget.TextView) bindings[9];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[10];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityNicknameDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_nickname_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNicknameDetailsBinding(bindingComponent, view);
    }
}
