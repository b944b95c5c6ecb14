package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

/**
 * Binding for activity_pics. It exposes the mapped views and declares no variables, so a rebind
 * only clears the dirty flags.
 */
public class ActivityPicsBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.viewPager, 1);
        viewIdMap.put(R.id.saveButton, 2);
        viewIdMap.put(R.id.shareFriendButton, 3);
        viewIdMap.put(R.id.shareTimelineButton, 4);
    }

    public final ViewPager viewPager;
    public final TextView saveButton;
    public final TextView shareFriendButton;
    public final TextView shareTimelineButton;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ActivityPicsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.saveButton = (android.widget.TextView) bindings[2];
        this.shareFriendButton = (android.widget.TextView) bindings[3];
        this.shareTimelineButton = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
    public static ActivityPicsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_pics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPicsBinding(bindingComponent, view);
    }
}
