/*
 * Shows one creator's nicknames as a paged list: the ones they made when listType is 1, otherwise
 * the ones saved as favorites. onCreateView builds the view and adapters once, and the first time
 * the fragment is visible it asks NicknameRequest for page 1, unless a restored list is already
 * present. NicknameRequest answers by calling showNicknames or showError, which read the shared
 * page counter to replace rows, append rows or roll the counter back. The request object comes
 * from initData, so it must exist before any load, retry or item action runs.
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
import com.teltevan.avatar.common.ListDividerDecoration;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.HomepageCommonBinding;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.ui.base.BaseFragment;
import com.teltevan.avatar.ui.myself.content.request.NicknameRequest;
import com.teltevan.avatar.ui.nickname.NicknameDetailsActivity;
import com.teltevan.avatar.ui.nickname.adapter.NicknameAdapter;

import java.util.ArrayList;
import java.util.List;

public class NicknameListFragment extends BaseFragment implements com.recycler.adapter.base.wrapper.LoadMoreAdapter.LoadMoreListener, NicknameAdapter.OnItemActionListener {
    /**
     * 1-based number of the newest page requested. onLoadMore raises it before sending, and
     * showError lowers it after a failed later page, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Items asked for per request; a reply holding at least this many is taken as a sign that more
     * pages may follow.
     */
    private int pageSize = 15;
    private int creatorId;
    /**
     * 1 selects the creator's own nicknames and any other value selects favorites, for the first
     * load, retries, paging and the empty-state text alike.
     */
    private int listType;

    private HomepageCommonBinding binding;
    private UserManager userSession;
    private NicknameRequest request;
    private NicknameAdapter nicknameAdapter;
    private com.recycler.adapter.base.wrapper.LoadMoreAdapter loadMoreAdapter;

    /**
     * Handed to the adapter in onFirstVisible; restored state replaces it before that, so the
     * adapter starts with the saved rows.
     */
    private List<NicknameInfo> nicknames = new ArrayList<>();

    /**
     * The values go into fields, not an arguments Bundle, so after the system recreates the
     * fragment they come back only through the keys written in onSaveInstanceState.
     */
    public static NicknameListFragment newInstance(int creatorId, int type) {
        NicknameListFragment fragment = new NicknameListFragment();
        fragment.creatorId = creatorId;
        fragment.listType = type;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restore the previously loaded list so it is not fetched again
        if (savedInstanceState != null) {
            // The key is absent when onSaveInstanceState returned before writing the list, which
            // yields null here; the check below then resets to an empty list and page 1.
            nicknames = savedInstanceState.getParcelableArrayList("nicknameInfoList");
            page = savedInstanceState.getInt("page");
            creatorId = savedInstanceState.getInt("creatorId");
            listType = savedInstanceState.getInt("listType");
            if (nicknames != null && nicknames.size() > 0) {
                // isCreated makes onVisibleChanged skip its first load, since the saved rows and
                // page number are already in hand.
                isCreated = true;
            } else {
                nicknames = new ArrayList<>();
                page = 1;
            }
        }
        // rootView is kept on the instance, so a later onCreateView returns the built view and the
        // adapters are not recreated.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fm_homepage_common, container, false);
            rootView = binding.getRoot();
            userSession = UserManager.getInstance(context);
            // Both are called directly here rather than on a visibility change, so the adapter
            // exists before any reply can reach showNicknames; onInvisible only attaches the retry
            // handler.
            onFirstVisible();
            onInvisible();
        }
        return rootView;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // isInitialized limits this to the first time the fragment becomes visible; later
        // visibility changes send nothing.
        if (isVisible && !isInitialized) {
            if (!isCreated) {
                binding.loadingView.start();
                Integer userId = userSession.getUserId();
                if (listType == 1) {
                    // userId is a boxed Integer that may be null, so the null test must come
                    // first, because comparing it with the int creatorId unboxes it. The empty
                    // text then differs between the viewer's own page and someone else's.
                    if (userId != null && userId == creatorId) {
                        binding.emptyText.setText("没有发布过相关的内容");
                    } else {
                        binding.emptyText.setText("作者没有发布过相关的内容");
                    }
                    request.loadCreatedNicknames(creatorId, page, pageSize);
                } else {
                    binding.emptyText.setText("没有收藏过相关的内容");
                    // creatorId is passed as the userId parameter, so the favorites listed are
                    // that user's.
                    request.loadFavoriteNicknames(creatorId, page, pageSize);
                }
            }
            isInitialized = true;
        }
    }

    @Override
    protected void onFirstVisible() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context, 1, getResources().getDimensionPixelSize(R.dimen.recycler_line), ContextCompat.getColor(context, R.color.bg_color)));
        nicknameAdapter = new NicknameAdapter(context, nicknames, this);
        loadMoreAdapter = new com.recycler.adapter.base.wrapper.LoadMoreAdapter(nicknameAdapter);
        // The footer is on only when every page so far came back full. For example, 30 restored
        // rows at page 2 gives 30 >= 30 and stays on, and 20 rows gives 20 < 30 and stays off. A
        // fresh list gives 0 >= 15, so the footer stays off until the first reply.
        loadMoreAdapter.setLoadMoreEnabled(nicknames.size() >= page * pageSize);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void onInvisible() {
        binding.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listType == 1) {
                    request.loadCreatedNicknames(creatorId, page, pageSize);
                } else {
                    request.loadFavoriteNicknames(creatorId, page, pageSize);
                }
                binding.retryView.setVisibility(View.GONE);
                binding.loadingView.start();
            }
        });
    }

    @Override
    protected void initData() {
        request = new NicknameRequest(this);
    }

    /**
     * Called by NicknameRequest with one page of rows; page must already hold that page's number,
     * since it decides between replacing and appending.
     */
    public void showNicknames(List<NicknameInfo> nicknames) {
        binding.loadingView.stop();
        binding.recyclerView.setVisibility(View.VISIBLE);
        // An empty reply turns the footer off. Only on page 1 does it also hide the list and show
        // the empty text, and the page counter is not rolled back here.
        if (nicknames.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            loadMoreAdapter.notifyItemChanged(nicknameAdapter.getItemCount() - 1);
            if (page == 1) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            // For example, 15 rows keeps the footer on, while 9 rows means the last page was
            // reached.
            if (nicknames.size() >= pageSize)
                loadMoreAdapter.setLoadMoreEnabled(true);
            else
                loadMoreAdapter.setLoadMoreEnabled(false);

            if (page == 1) {
                // Page 1, including a retried first page, replaces every row, so the whole wrapper
                // is redrawn.
                nicknameAdapter.setNicknames(nicknames);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                // start is read before appending, so the inserted range begins after the existing
                // rows and covers only the new ones. Notices go to the wrapping adapter because
                // that is the one attached to the RecyclerView.
                int start = nicknameAdapter.getItemCount();
                nicknameAdapter.appendNicknames(nicknames);
                loadMoreAdapter.notifyItemRangeInserted(start, nicknames.size());
            }
        }
    }

    public void showError() {
        binding.loadingView.stop();
        // A failed first page leaves nothing to show, so the retry view takes the list's place. A
        // failed later page keeps the rows and undoes the increment from onLoadMore.
        if (page == 1) {
            binding.retryView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            page--;
        }
    }

    // Loads the next page when the list footer is reached
    @Override
    public void onLoadMore() {
        // page is raised before the request so that showNicknames appends the reply instead of
        // replacing the list.
        page++;
        if (listType == 1) {
            request.loadCreatedNicknames(creatorId, page, pageSize);
        } else {
            request.loadFavoriteNicknames(creatorId, page, pageSize);
        }
    }

    @Override
    public void onItemClick(NicknameInfo nicknameInfo) {
        Intent intent = new Intent(context, NicknameDetailsActivity.class);
        intent.putExtra("nicknameInfo", nicknameInfo);
        // Request code 1000 is matched in onActivityResult to take back the edited item.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onTextLongClick(String text) {
        showCopyDialog(text);
    }

    @Override
    public void onLike(int nicknameId, int creatorId) {
        request.addZam(nicknameId, creatorId);
    }

    @Override
    public void onCollect(int nicknameId) {
        request.toggleCollect(nicknameId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    // The details screen returns an updated copy under the key it was sent with,
                    // and the copy is matched to a row by getNid.
                    NicknameInfo nicknameInfo = data.getParcelableExtra("nicknameInfo");
                    if (nicknameInfo != null) {
                        // The loop stops at the first row with the same id; if no row matches, the
                        // returned copy is dropped.
                        for (int i = 0; i < nicknameAdapter.getNicknames().size(); i++) {
                            if (nicknameInfo.getNid() == nicknameAdapter.getNicknames().get(i).getNid()) {
                                nicknameAdapter.updateNickname(i, nicknameInfo);
                                loadMoreAdapter.notifyItemRangeChanged(i, 1);
                                break;
                            }
                        }
                    }
                    break;
                }

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The ids are written first, so they are saved even when the list below is not.
        outState.putInt("creatorId", creatorId);
        outState.putInt("listType", listType);
        // The adapter is null until onFirstVisible runs, so a fragment saved before its view was
        // built keeps only the ids and later starts again from page 1.
        if (nicknameAdapter == null || nicknameAdapter.getNicknames() == null) return;
        // The cast requires the adapter's list to be an ArrayList; any other List type throws
        // ClassCastException.
        outState.putParcelableArrayList("nicknameInfoList", (ArrayList<NicknameInfo>) nicknameAdapter.getNicknames());
        outState.putInt("page", page);
        super.onSaveInstanceState(outState);
    }
}
