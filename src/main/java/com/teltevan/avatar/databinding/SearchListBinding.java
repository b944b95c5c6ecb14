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
import com.mmga.metroloading.MetroLoadingView;

/**
 * Binding for activity_ai_te. It exposes the mapped views and declares no variables, so a rebind
 * only clears the dirty flags.
 */
public class SearchListBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layoutSearch, 1);
        viewIdMap.put(R.id.etSearch, 2);
        viewIdMap.put(R.id.tvSearch, 3);
        viewIdMap.put(R.id.recyclerView, 4);
        viewIdMap.put(R.id.loadingView, 5);
    }

    public final LinearLayout layoutSearch;
    public final EditText etSearch;
    public final TextView tvSearch;
    public final RecyclerView recyclerView;
    public final MetroLoadingView loadingView;
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public SearchListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.layoutSearch = (android.widget.LinearLayout) bindings[1];
        this.etSearch = (android.widget.EditText) bindings[2];
        this.tvSearch = (android.widget.TextView) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.loadingView = (com.mmga.metroloading.MetroLoadingView) bindings[5];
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
    public static SearchListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_ai_te_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchListBinding(bindingComponent, view);
    }
}
