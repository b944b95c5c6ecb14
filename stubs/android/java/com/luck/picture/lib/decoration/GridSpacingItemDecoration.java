/*
 * Stand-in for PictureSelector's GridSpacingItemDecoration (com.luck.picture.lib, not served), in
 * the five-argument form the app calls: even spacing between the cells of a grid. Rows that span
 * the whole grid (headers, footers) get no spacing; with skipFirst the first row is such a header,
 * with skipLast the last one.
 */
package com.luck.picture.lib.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final boolean skipFirst;
    private final boolean skipLast;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean skipFirst, boolean skipLast) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.skipFirst = skipFirst;
        this.skipLast = skipLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.set(0, 0, 0, 0);
        if (position == RecyclerView.NO_POSITION || (skipFirst && position == 0) || (skipLast && position == count - 1)) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager
                && ((GridLayoutManager) lm).getSpanSizeLookup().getSpanSize(position) >= spanCount) {
            return;
        }
        int index = skipFirst ? position - 1 : position;
        int column = index % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (index < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (index >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
