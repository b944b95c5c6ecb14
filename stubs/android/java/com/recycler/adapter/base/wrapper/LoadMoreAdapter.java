/*
 * Stand-in for the LoadMoreAdapter recycler wrapper library (not served): wraps an adapter, adds a
 * load-more footer row (the layout given to setLoadMoreView) and calls its listener when the list
 * is scrolled to that footer while more data exists. Written from its callers in this app.
 */
package com.recycler.adapter.base.wrapper;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LoadMoreAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LOAD_MORE = 300000;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private final T inner;
    private int footerLayout;
    private LoadMoreListener listener;
    private boolean enabled = true;
    /** Set while a request for the next page is out; cleared when the next page arrives. */
    private boolean loading;
    private FrameLayout footerView;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (lastVisiblePosition(rv) >= getItemCount() - 1) {
                requestMore();
            }
        }
    };

    public LoadMoreAdapter(T inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new HeaderAdapter.ForwardingObserver(this) {
            @Override
            int offset() {
                return 0;
            }
        });
        // Any change of the rows (a page arrived, whoever notifies it) ends the wait for a page.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loading = false;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                loading = false;
            }
        });
    }

    public T getInnerAdapter() {
        return inner;
    }

    public void setLoadMoreView(@LayoutRes int layoutId) {
        footerLayout = layoutId;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    /** True while more data exists: the footer shows and reaching it asks for the next page. */
    public void setLoadMoreEnabled(boolean enabled) {
        this.enabled = enabled;
        loading = false;
        showFooter();
    }

    private void showFooter() {
        if (footerView != null && footerView.getChildCount() > 0) {
            footerView.getChildAt(0).setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    private void requestMore() {
        if (!enabled || loading || listener == null || recyclerView == null) {
            return;
        }
        loading = true;
        // Posted, so the listener never runs inside a layout or scroll pass of the list.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (enabled && listener != null) {
                    listener.onLoadMore();
                } else {
                    loading = false;
                }
            }
        });
    }

    private static int lastVisiblePosition(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }

    private boolean isFooter(int position) {
        return position == inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_LOAD_MORE : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_LOAD_MORE) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        footerView = new FrameLayout(parent.getContext());
        footerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (footerLayout != 0) {
            LayoutInflater.from(parent.getContext()).inflate(footerLayout, footerView, true);
        }
        showFooter();
        return new RecyclerView.ViewHolder(footerView) { };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            showFooter();
            requestMore();
        } else {
            inner.onBindViewHolder(holder, position);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_LOAD_MORE) {
            inner.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_LOAD_MORE) {
            inner.onViewAttachedToWindow(holder);
        } else {
            HeaderAdapter.fullSpan(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_LOAD_MORE) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        rv.removeOnScrollListener(scrollListener);
        rv.addOnScrollListener(scrollListener);
        inner.onAttachedToRecyclerView(rv);
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooter(position) ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) {
        rv.removeOnScrollListener(scrollListener);
        inner.onDetachedFromRecyclerView(rv);
        recyclerView = null;
    }
}
