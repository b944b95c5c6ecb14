package com.teltevan.avatar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;

/**
 * Binding for activity_nickname_search. It exposes the mapped views and declares no variables, so
 * a rebind only clears the dirty flags.
 */
public class ActivityNicknameSearchBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.searchBar, 1);
        viewIdMap.put(R.id.searchEdit, 2);
        viewIdMap.put(R.id.backButton, 3);
        viewIdMap.put(R.id.recyclerView, 4);
    }

    public final LinearLayout searchBar;
    public final EditText searchEdit;
    public final TextView backButton;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ActivityNicknameSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.searchBar = (android.widget.LinearLayout) bindings[1];
        this.searchEdit = (android.widget.EditText) bindings[2];
        this.backButton = (android.widget.TextView) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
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
    public static ActivityNicknameSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_nickname_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNicknameSearchBinding(bindingComponent, view);
    }
}
