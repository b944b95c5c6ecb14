/*
 * Shows one creator's posts as a paged list and opens a post's details when it is tapped.
 * onCreateView builds the view and adapters once, and the first time the fragment is visible it
 * asks UserPostPresenter for page 1, unless a restored list already exists. The presenter answers
 * through showPosts or showError, which use the shared page counter to replace rows, append rows
 * or roll the counter back. showPosts parses each post's JSON content before the rows reach the
 * adapter, and the comment count returned by the details screen is written back into its row.
 */
package com.teltevan.avatar.ui.myself.content;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.HomepageCommonBinding;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.ui.bar.PostDetailsActivity;
import com.teltevan.avatar.ui.bar.adapter.PostListAdapter;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.myself.content.request.UserPostPresenter;

import java.util.ArrayList;
import java.util.List;

public class PostListFragment extends BaseFragment implements com.recycler.adapter.base.wrapper.LoadMoreAdapter.LoadMoreListener, PostListAdapter.OnPostClickListener {
    private int page = 1;
    private int pageSize = 15;
    /**
     * Kept in a field rather than an arguments Bundle, so after recreation it comes back only from
     * onSaveInstanceState.
     */
    private int creatorId;

    private HomepageCommonBinding binding;
    private UserManager userSession;
    private UserPostPresenter request;
    private PostListAdapter postAdapter;
    private com.recycler.adapter.base.wrapper.LoadMoreAdapter loadMoreAdapter;

    private List<PostInfo> posts = new ArrayList<>();

    public static PostListFragment newInstance(int creatorId) {
        PostListFragment fragment = new PostListFragment();
        fragment.creatorId = creatorId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restore the previously loaded list so it is not fetched again
        if (savedInstanceState != null) {
            // This is null when the list was not saved; the check below then starts over with an
            // empty list and page 1.
            posts = savedInstanceState.getParcelableArrayList("postInfoList");
            page = savedInstanceState.getInt("page");
            creatorId = savedInstanceState.getInt("creatorId");
            if (posts != null && posts.size() > 0) {
                isCreated = true;
            } else {
                posts = new ArrayList<>();
                page = 1;
            }
        }
        // Built once per instance. onFirstVisible runs here so that the adapter exists before the
        // first reply arrives.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_homepage_common, container, false);
            rootView = binding.getRoot();
            userSession = UserManager.getInstance(context);
            onFirstVisible();
            onInvisible();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        if (isVisible && !isInitialized) {
            // isCreated is set only when restored posts exist, and in that case no load is sent.
            if (!isCreated) {
                Integer userId = userSession.getUserId();
                // The null test must come before the comparison, because comparing userId with the
                // int creatorId unboxes it.
                if (userId != null && userId == creatorId) {
                    binding.emptyText.setText("没有发布过相关的内容");
                } else {
                    binding.emptyText.setText("作者没有发布过相关的内容");
                }
                binding.loadingView.start();
                request.loadPosts(creatorId, page, pageSize);
            }
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 1, getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color)));
        postAdapter = new PostListAdapter(context, posts, false, true, this);
        loadMoreAdapter = new com.recycler.adapter.base.wrapper.LoadMoreAdapter(postAdapter);
        // The footer is on only if every page so far came back full. For example, 15 restored
        // posts at page 1 gives 15 >= 15, so it is on, while an empty list leaves it off.
        loadMoreAdapter.setLoadMoreEnabled(posts.size() >= page * pageSize);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void onInvisible() {
        binding.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current page number, which stays 1 after a failed first page.
                request.loadPosts(creatorId, page, pageSize);
                binding.retryView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        request = new UserPostPresenter(this);
    }

    public void showPosts(List<PostInfo> posts) {
        binding.loadingView.stop();
        binding.recyclerView.setVisibility(View.VISIBLE);
        // An empty reply ends paging. Only on page 1 is the list swapped for the empty text, and
        // page keeps its raised value.
        if (posts.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(postAdapter.getItemCount() - 1);
            if (page == 1) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            // For example, 15 posts keeps the footer on, while 7 posts marks the last page.
            if (posts.size() >= pageSize)
                loadMoreAdapter.setLoadMoreEnabled(true);
            else
                loadMoreAdapter.setLoadMoreEnabled(false);

            // Parse each post's JSON content
            for (int i = 0; i < posts.size(); i++) {
                PostInfo info = posts.get(i);
                // The empty braces make an anonymous subclass, so the PostContent type argument is
                // kept in its generic superclass where it can be read at runtime. Parsing runs
                // before setPosts or addPosts, so every row the adapter receives has its content
                // set.
                info.setPostContent(new JsonHelper<PostContent>() {
                }.fromJson(info.getContent()));
            }

            if (page == 1) {
                postAdapter.setPosts(posts);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                // start is read before adding, so the insert notice covers only the new posts and
                // begins after the existing ones.
                int start = postAdapter.getItemCount();
                postAdapter.addPosts(posts);
                loadMoreAdapter.notifyItemRangeInserted(start, posts.size());
            }
        }
    }

    public void showError() {
        binding.loadingView.stop();
        if (page == 1) {
            binding.retryView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            // Undoes onLoadMore's increment so the next footer load asks for the same page again.
            page--;
        }
    }

    // Loads the next page when the list footer is reached
    @Override
    public void onLoadMore() {
        page++;
        request.loadPosts(creatorId, page, pageSize);
    }

    @Override
    public void onPostClick(int pid, int position) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("barUserId", -1);
        intent.putExtra("postId", pid);
        intent.putExtra("position", position);
        // The position extra goes out with request code 1002 so that onActivityResult can find the
        // row to update.
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002: {
                    if (data == null) return;
                    try {
                        // A missing position or count defaults to 0. A position outside the list
                        // throws, which the catch logs and then skips.
                        int position = data.getIntExtra("position", 0);
                        int comment = data.getIntExtra("commentNum", 0);
                        postAdapter.getPosts().get(position).setPostCommentNum(comment);
                        loadMoreAdapter.notifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Here super runs first and the id is written before the early return, so only the list
        // and page depend on the adapter existing.
        super.onSaveInstanceState(outState);
        outState.putInt("creatorId", creatorId);
        if (postAdapter == null || postAdapter.getPosts() == null) return;
        // The cast requires the adapter's list to be an ArrayList; any other List type throws
        // ClassCastException.
        outState.putParcelableArrayList("postInfoList", (ArrayList<PostInfo>) postAdapter.getPosts());
        outState.putInt("page", page);
    }
}
