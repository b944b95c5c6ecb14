package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.view.IndexViewPager;

/**
 * Binding for activity_homepage. It exposes the mapped views and declares no variables, so a
 * rebind only clears the dirty flags.
 */
public class ActivityHomepageBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.viewPager, 1);
        viewIdMap.put(R.id.tabGroup, 2);
        viewIdMap.put(R.id.tabIndex, 3);
        viewIdMap.put(R.id.tabFunny, 4);
        viewIdMap.put(R.id.ivPublish, 5);
        viewIdMap.put(R.id.tabBar, 6);
        viewIdMap.put(R.id.tabMyself, 7);
    }

    public final IndexViewPager viewPager;
    public final RadioGroup tabGroup;
    public final RadioButton tabIndex;
    public final RadioButton tabFunny;
    public final TextView ivPublish;
    public final RadioButton tabBar;
    public final RadioButton tabMyself;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ActivityHomepageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        this.viewPager = (com.teltevan.avatar.view.IndexViewPager) bindings[1];
        this.tabGroup = (android.widget.RadioGroup) bindings[2];
        this.tabIndex = (android.widget.RadioButton) bindings[3];
        this.tabFunny = (android.widget.RadioButton) bindings[4];
        this.ivPublish = (android.widget.TextView) bindings[5];
        this.tabBar = (android.widget.RadioButton) bindings[6];
        this.tabMyself = (android.widget.RadioButton) bindings[7];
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
    public static ActivityHomepageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_homepage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomepageBinding(bindingComponent, view);
    }
}
