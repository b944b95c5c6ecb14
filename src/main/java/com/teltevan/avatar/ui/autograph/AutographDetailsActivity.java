/*
 * Shows one signature post with its author header, text, images and a paged comment list. When the
 * user leaves through the title back button or the back key, it returns the post, with any changed
 * counts, as the activity result. onDataReady nests three adapters: CommentListAdapter inside
 * HeaderAdapter (the detail header plus empty or error footers), inside LoadMoreAdapter (the
 * load-more footer and callbacks). Because of the header, comment index i sits at outer position i
 * + 1. The presenter reports back through showComments, showLoadError and appendComment. Ads come
 * back as opaque objects and are wrapped in CommentInfo rows flagged as ad data. They are placed
 * at positions recorded in adPositions, both when the first ads arrive and later inside each new
 * page. Like, collect and follow change the local model and UI before the presenter call is made.
 */
package com.teltevan.avatar.ui.autograph;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.adapter.CommentListAdapter;
import com.teltevan.avatar.ad.AdListener;
import com.teltevan.avatar.ad.AdLoader;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityAutographDetailsBinding;
import com.teltevan.avatar.databinding.IncludeAutographDetailBinding;
import com.teltevan.avatar.dialog.PostCommentDialog;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.ui.autograph.presenter.AutographDetailsPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.head.adapter.ImageGridAdapter;
import com.teltevan.avatar.ui.myself.AiTeActivity;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.ImageUtils;
import com.teltevan.avatar.util.TitleBarHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the load-more listener for the comment list, the reply listener for comment rows and the
 * listener of the comment dialog.
 */
public class AutographDetailsActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener, CommentListAdapter.OnReplyClickListener, PostCommentDialog.PostCommentListener {
    private ActivityAutographDetailsBinding binding;
    private IncludeAutographDetailBinding includeBinding;
    private UserManager userSession;
    private MyLinearLayoutManager layoutManager;
    private AutographInfo autographInfo;
    private CommentListAdapter commentAdapter;
    private AutographDetailsPresenter presenter;
    private HeaderAdapter headerAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Kept so that a user picked on the mention screen can be passed back into the open dialog.
     */
    private PostCommentDialog replyDialog;
    /**
     * When null, a submission is a comment on the post itself; otherwise it holds the ids of the
     * comment being replied to.
     */
    private CommentInfo replyTarget;
    /**
     * Null until the ad callback runs; while it is null, loadAds requests ads again.
     */
    private List<Object> adObjects;

    private List<CommentInfo> comments = new ArrayList<>();
    /**
     * currentPage is the next page to request and goes up by one right after each request;
     * pageSize is also the threshold for a full page.
     */
    private int currentPage = 1, pageSize = 15;

    /**
     * Ads go at comment-list indexes 2, 12, 22 and so on (AD_FIRST_POSITION + AD_INTERVAL * n).
     */
    public static int AD_FIRST_POSITION = 2;
    public static int AD_INTERVAL = 10;
    /**
     * Maps each placed ad object to its index. Its size is both the number of ads placed so far
     * and the index of the next ad object to use.
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_autograph_details);
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_activity_details, R.mipmap.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the current model, so the list screen can pick up changed like,
                        // collect and comment counts.
                        Intent data = new Intent();
                        data.putExtra("autographInfo", autographInfo);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
        // Must be read before onDataReady, which dereferences it throughout.
        autographInfo = getIntent().getParcelableExtra("autographInfo");
        userSession = UserManager.getInstance(context);
        onDataReady();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title back button. Returning true stops the default back handling, so the
        // result set here is what the caller receives.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent data = new Intent();
            data.putExtra("autographInfo", autographInfo);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDataReady() {
        try {
            // A count of zero or less shows the plain label instead of a number.
            if (autographInfo.getCommentNum() > 0) {
                binding.tvCommentNum.setText(autographInfo.getCommentNum() + "");
            } else {
                binding.tvCommentNum.setText("评论");
            }
            // Any positive flag value counts as set.
            binding.cbCollect.setChecked(autographInfo.getIsCollect() > 0);
            binding.cbZam.setChecked(autographInfo.getIsZam() > 0);
            binding.tvCollectNum.setText(autographInfo.getCollectNum() + "");
            binding.tvZamNum.setText(autographInfo.getZamNum() + "");

            layoutManager = new MyLinearLayoutManager(context);
            binding.recyclerView.setLayoutManager(layoutManager);
            commentAdapter = new CommentListAdapter(context, comments, this);
            // The header view added below becomes outer position 0, which is why comment positions
            // are shifted by one in every notify call.
            headerAdapter = new HeaderAdapter<>(commentAdapter);
            includeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_autograph_detail, null, false);
            includeBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The header views are filled in before the header is attached.
            bindDetail();
            headerAdapter.addHeaderView(includeBinding.getRoot());
            loadMoreAdapter = new LoadMoreAdapter<>(headerAdapter);
            loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
            loadMoreAdapter.setOnLoadMoreListener(this);
            binding.recyclerView.setAdapter(loadMoreAdapter);
        } catch (Exception e) {

        }
    }

    @Override
    protected void loadData() {
        binding.layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userSession.checkLogin()) {
                    // Clearing the target makes submitComment treat the text as a comment on the
                    // post, not as a reply.
                    replyTarget = null;
                    replyDialog = showPostCommentDialog(null, AutographDetailsActivity.this);
                }
            }
        });
        binding.layoutZam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userSession.checkLogin()) {
                    // Liking is one-way: once the box is checked, further taps only show a toast.
                    // The local count goes up before the request is sent.
                    if (binding.cbZam.isChecked()) {
                        ToastUtils.showToast(context, "你已经给作者送过小花了");
                        return;
                    }
                    autographInfo.setIsZam(1);
                    autographInfo.setZamNum(autographInfo.getZamNum() + 1);
                    binding.cbZam.setChecked(true);
                    binding.tvZamNum.setText(autographInfo.getZamNum() + "");
                    presenter.likeAutograph(autographInfo.getAid(), autographInfo.getUid());
                }
            }
        });
        binding.layoutCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userSession.checkLogin()) {
                    // Users cannot collect their own posts; the check runs before any state
                    // changes.
                    if (userSession.isSelf(autographInfo.getUid())) {
                        ToastUtils.showToast(context, "不能收藏自己的作品");
                        return;
                    }
                    // Both updates read the checkbox before it is flipped below, so they use the
                    // old state. For example, checked with 5 collects gives isCollect 0 and a
                    // count of 4, and the box then becomes unchecked.
                    autographInfo.setIsCollect(binding.cbCollect.isChecked() ? 0 : 1);
                    autographInfo.setCollectNum(binding.cbCollect.isChecked() ? autographInfo.getCollectNum() - 1 : autographInfo.getCollectNum() + 1);
                    binding.tvCollectNum.setText(autographInfo.getCollectNum() + "");
                    binding.cbCollect.setChecked(!binding.cbCollect.isChecked());
                    presenter.collectAutograph(autographInfo.getAid());
                }
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new AutographDetailsPresenter(this);
    }

    private void bindDetail() {
        // The total score is turned into a float by way of its string form and used to pick the
        // VIP badge.
        ImageLoader.loadBitmapImage(context, includeBinding.ivHead, autographInfo.getHeadUrl(), VipIconHelper.getVipIcon(Float.parseFloat(autographInfo.getTotalScore() + ""),context));
        includeBinding.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserHomepageActivity.start(context, autographInfo.getUid(), autographInfo.getNickname(), autographInfo.getHeadUrl());
            }
        });
        includeBinding.tvNickname.setText(autographInfo.getNickname());
        includeBinding.tvCreateTime.setText(DateUtils.formatDate(autographInfo.getCreatetime(), "yyyy-MM-dd"));
        // Posts of this kind use a separate two-part text layout; the single-text layout is
        // hidden.
        if (autographInfo.isLovers()) {
            includeBinding.layoutContent.setVisibility(View.GONE);
            includeBinding.layoutLoversContent.setVisibility(View.VISIBLE);
            includeBinding.tvLoversContent.setText(autographInfo.getContent());
            includeBinding.tvLoversContent1.setText(autographInfo.getContent1());
        } else {
            includeBinding.layoutContent.setVisibility(View.VISIBLE);
            includeBinding.layoutLoversContent.setVisibility(View.GONE);
            includeBinding.tvContent.setText(autographInfo.getContent());
        }
        // Both follow buttons are hidden on the user's own post. When logged out, the follow
        // button is shown, and its click then goes through checkLogin.
        if (userSession.isLogin()) {
            if(userSession.getUserId()==autographInfo.getUid()){
                includeBinding.btnFollow.setVisibility(View.GONE);
                includeBinding.btnUnfollow.setVisibility(View.GONE);
            }else{
                if (autographInfo.getIsFollow() > 0) {
                    includeBinding.btnFollow.setVisibility(View.GONE);
                    includeBinding.btnUnfollow.setVisibility(View.VISIBLE);
                } else {
                    includeBinding.btnFollow.setVisibility(View.VISIBLE);
                    includeBinding.btnUnfollow.setVisibility(View.GONE);
                }
            }
        } else {
            includeBinding.btnFollow.setVisibility(View.VISIBLE);
        }
        includeBinding.btnUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userSession.checkLogin()) {
                    // Both buttons call the same presenter method, so the local flag and button
                    // visibility are set here to record which direction was taken.
                    presenter.toggleFollow(autographInfo.getUid());
                    autographInfo.setIsFollow(0);
                    includeBinding.btnFollow.setVisibility(View.VISIBLE);
                    includeBinding.btnUnfollow.setVisibility(View.GONE);
                }
            }
        });
        includeBinding.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userSession.checkLogin()) {
                    presenter.toggleFollow(autographInfo.getUid());
                    autographInfo.setIsFollow(1);
                    includeBinding.btnFollow.setVisibility(View.GONE);
                    includeBinding.btnUnfollow.setVisibility(View.VISIBLE);
                }
            }
        });
        includeBinding.layoutContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                showCopyDialog(autographInfo.getContent());
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        includeBinding.layoutLoversContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                showCopyDialog(autographInfo.getContent() + "  " + autographInfo.getContent1());
                return false;
            }
        });
        // Zero images hide both image views, one image gets a scaled single view, and more than
        // one fills the grid.
        final List<String> imgUrls = autographInfo.getImgUrls();
        if (imgUrls.size() == 0) {
            includeBinding.ivImage.setVisibility(View.GONE);
            includeBinding.gridImages.setVisibility(View.GONE);
        } else if (imgUrls.size() == 1) {
            includeBinding.ivImage.setVisibility(View.VISIBLE);
            includeBinding.gridImages.setVisibility(View.GONE);
            includeBinding.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PicsActivity.class);
                    intent.putStringArrayListExtra("urls", autographInfo.getArrayImgUrls());
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, 0);
                }
            });
            int w = autographInfo.getWidth();
            int h = autographInfo.getHeight();
            // Scales the image to a fixed width of screenWidth - 48 and keeps its aspect ratio.
            // For example, screenWidth 1080 and a 540x300 image give a width of 1032, a ratio of
            // about 1.911 and a height of (int)(1.911 * 300) = 573.
            float ration = (float) (screenWidth - 48) / w;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) includeBinding.ivImage.getLayoutParams();
            layoutParams.width = screenWidth - 48;
            layoutParams.height = (int) (ration * h);
            includeBinding.ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
            if (!ImageUtils.isTextureSizeLimited(w, h)) {
                if (ImageUtils.isBigImage(imgUrls.get(0))) {
                    ImageLoader.loadImageDefault(context, includeBinding.ivImage, imgUrls.get(0));
                } else {
                    ImageLoader.loadResizedImage(context, includeBinding.ivImage, imgUrls.get(0));
                }
                includeBinding.ivImage.setVisibility(View.VISIBLE);
                includeBinding.webView.setVisibility(View.GONE);
            } else {
                // Oversized images are shown in a WebView instead of the ImageView
                includeBinding.ivImage.setVisibility(View.GONE);
                includeBinding.webView.setVisibility(View.VISIBLE);
                includeBinding.webView.setFocusable(false);
                // Exposes PictureJsInterface to the page as the script object picturejs, so a tap
                // in the page can open the full-screen viewer.
                includeBinding.webView.addJavascriptInterface(new PictureJsInterface(), "picturejs");
                ImageUtils.loadWebPage(context, includeBinding.webView, imgUrls.get(0));
            }
        } else {
            includeBinding.ivImage.setVisibility(View.GONE);
            includeBinding.gridImages.setVisibility(View.VISIBLE);
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, imgUrls, screenWidth,
                    context.getResources().getDimensionPixelSize(R.dimen.gridview_margin),
                    context.getResources().getDimensionPixelSize(R.dimen.gridview_padding),
                    3, true);
            includeBinding.gridImages.setAdapter(imageGridAdapter);
            includeBinding.gridImages.requestFocus();
            includeBinding.gridImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, PicsActivity.class);
                    intent.putStringArrayListExtra("urls", autographInfo.getArrayImgUrls());
                    // The viewer opens at the tapped cell, over the full URL list.
                    intent.putExtra("position", position);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, 0);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding still holds it.
        if (includeBinding != null && includeBinding.webView != null) {
            includeBinding.webView.destroy();
        }
        super.onDestroy();
        // Ads are typed only as Object, so destroy is found by name. A failure on one ad is
        // printed and the loop moves on to the next.
        if (adObjects != null) {
            // Each ad object is released through its destroy() method, looked up reflectively
            for (Object nativedata : adObjects) {
                if (nativedata != null) {
                    try {
                        Class nativeClass = nativedata.getClass();
                        Method method = nativeClass.getMethod("destroy");
                        method.invoke(nativedata);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A null or empty page ends paging. If no rows are shown yet, a no-comments footer is added,
     * and when that makes two footers the older one at index 0 is removed. Outer position
     * itemCount + 1 is the slot just after the header and the comments, which is where the footers
     * sit.
     */
    public void showComments(List<CommentInfo> commentInfos) {
        if (commentInfos == null || commentInfos.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            if (commentAdapter.getItemCount() == 0) {
                final View emptyView = getLayoutInflater().inflate(R.layout.include_load_nodata, null);
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                final TextView errorText = (TextView) emptyView.findViewById(R.id.tvNoData);
                errorText.setText("暂无评论");
                headerAdapter.addFootView(emptyView);
                if (headerAdapter.getFootersCount() > 1) {
                    headerAdapter.removeFootView(0);
                }
            }
            loadMoreAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
            return;
        }
        if (headerAdapter.getFootersCount() > 0) {
            headerAdapter.clearFootViews();
        }
        // This check runs before insertAds adds ad rows to the page, so only real comments count.
        // A page of exactly 15 keeps paging on; 14 turns it off.
        if (commentInfos.size() < pageSize) {
            loadMoreAdapter.setLoadMoreEnabled(false);
        } else {
            loadMoreAdapter.setLoadMoreEnabled(true);
        }
        // Ads are merged into the page before it is added, so one insert notification covers both.
        // Its start, itemCount - page size + 1, includes the header offset.
        insertAds(commentInfos);
        commentAdapter.addComments(commentInfos);
        loadMoreAdapter.notifyItemRangeInserted(commentAdapter.getItemCount() - commentInfos.size() + 1, commentInfos.size());
        loadAds();
    }

    private void loadAds() {
        // Requests ads only while none have been received.
        if (adObjects == null) {
            AdLoader.loadAd(context, "YOUR_AD_APP_ID", "YOUR_AD_POSITION_ID", 10, 268, new AdListener() {
                @Override
                public void onNativeAdLoaded(List<Object> adObjects) {
                    AutographDetailsActivity.this.adObjects = adObjects;
                    try {
                        if (AutographDetailsActivity.this.adObjects != null && AutographDetailsActivity.this.adPositions.size() < AutographDetailsActivity.this.adObjects.size()) {
                            // With enough ad objects, the number of ads due is (rows - 2) / 10 +
                            // 1. For example, 15 rows give 2 ads, inserted at indexes 2 and 12.
                            // Each insert shifts later rows, and the notify call adds 1 for the
                            // header.
                            if (commentAdapter.getItemCount() > 3) {
                                int adCount = ((commentAdapter.getItemCount() - AD_FIRST_POSITION) / AD_INTERVAL) + 1;
                                while (AutographDetailsActivity.this.adPositions.size() < adCount) {
                                    int currentPos = AD_FIRST_POSITION + AD_INTERVAL * AutographDetailsActivity.this.adPositions.size();
                                    AutographDetailsActivity.this.adPositions.put(AutographDetailsActivity.this.adObjects.get(AutographDetailsActivity.this.adPositions.size()), currentPos);
                                    CommentInfo info = new CommentInfo();
                                    info.setADData(true);
                                    info.setAdObject(AutographDetailsActivity.this.adObjects.get(AutographDetailsActivity.this.adPositions.size() - 1));
                                    commentAdapter.insertComment(currentPos, info);
                                    loadMoreAdapter.notifyItemInserted(currentPos + 1);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdClosed(Object o) {

                }
            });
        }
    }

    // Puts ad entries into the page at AD_FIRST_POSITION + AD_INTERVAL * n, relative to the page start
    private void insertAds(List<CommentInfo> comments) {
        try {
            // Runs only when received ad objects are still unplaced.
            if (AutographDetailsActivity.this.adObjects != null && AutographDetailsActivity.this.adPositions.size() < AutographDetailsActivity.this.adObjects.size()) {
                int allCount = 0;
                int nextPageStartIndex = 0;
                // On page 1, positions count from the page start. Otherwise they are counted
                // across the whole list and then shifted into the new page. For example, with 17
                // existing rows and a new page of 15, allCount is 32 and 4 ads are due. If 2 are
                // already placed, the new ones target 22 and 32, which become page indexes 5 and
                // 15.
                if (currentPage == 1) {
                    allCount = comments.size();
                } else {
                    nextPageStartIndex = commentAdapter.getItemCount();
                    allCount = nextPageStartIndex + comments.size();
                }
                if (allCount > 3) {
                    int adCount = ((allCount - AD_FIRST_POSITION) / AD_INTERVAL) + 1;
                    while (AutographDetailsActivity.this.adPositions.size() < adCount) {
                        int currentPos = AD_FIRST_POSITION + AD_INTERVAL * AutographDetailsActivity.this.adPositions.size();
                        AutographDetailsActivity.this.adPositions.put(AutographDetailsActivity.this.adObjects.get(AutographDetailsActivity.this.adPositions.size()), currentPos);
                        CommentInfo info = new CommentInfo();
                        info.setADData(true);
                        info.setAdObject(AutographDetailsActivity.this.adObjects.get(AutographDetailsActivity.this.adPositions.size() - 1));
                        if (currentPos >= nextPageStartIndex) {
                            currentPos -= nextPageStartIndex;
                        }
                        comments.add(currentPos, info);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Paging is turned off either way. The error footer with its retry tap appears only when no
     * rows are shown, and any earlier footer is cleared first so only one remains.
     */
    public void showLoadError() {
        loadMoreAdapter.setLoadMoreEnabled(false);
        if (commentAdapter.getItemCount() == 0) {
            if (headerAdapter.getFootersCount() > 0) {
                headerAdapter.clearFootViews();
            }
            final View errorView = getLayoutInflater().inflate(R.layout.include_load_error, null);
            errorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final TextView errorText = (TextView) errorView.findViewById(R.id.tvWifiOff);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("加载评论失败，点击刷新");
            errorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry restarts at page 1 and passes true where onLoadMore passes false.
                    // currentPage then moves on to 2 so the next load-more asks for the following
                    // page.
                    currentPage = 1;
                    presenter.loadComments(autographInfo.getAid(), currentPage, pageSize, true);
                    currentPage++;
                }
            });
            headerAdapter.addFootView(errorView);
        }
        loadMoreAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
    }

    /**
     * Adds a newly posted comment and raises the shown count by one in every case.
     */
    public void appendComment(CommentInfo comment) {
        if (headerAdapter.getFootersCount() > 0) {
            headerAdapter.clearFootViews();
        }
        // Ad rows are not comments, so they are left out of the count.
        if (commentAdapter.getItemCount() - adPositions.size() == autographInfo.getCommentNum()) {
            // The comment is appended locally only when every existing comment has already been
            // loaded. For example, with 3 comments loaded out of 3, the new one goes at index 3
            // and is announced at outer position 4.
            if (commentAdapter.getItemCount() < pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            commentAdapter.addComment(comment);
            loadMoreAdapter.notifyItemRangeInserted(commentAdapter.getItemCount(), 1);
        } else {
            // If nothing is loaded yet but comments exist, the list is reloaded from page 1
            // instead. In any other case, nothing is added locally and the comment arrives with a
            // later page.
            if (commentAdapter.getItemCount() == 0 && autographInfo.getCommentNum() > 0) {
                currentPage = 1;
                onLoadMore();
            }
        }
        autographInfo.setCommentNum(autographInfo.getCommentNum() + 1);
        binding.tvCommentNum.setText(autographInfo.getCommentNum() + "");
    }

    @Override
    public void submitComment(int receiverId, String content) {
        // There are four cases: whether this is a post comment or a reply, and whether receiverId
        // is positive (flag 1, that receiver) or not (flag -1, the post author or the replied-to
        // user).
        if (replyTarget == null) {
            if (receiverId > 0) {
                presenter.sendComment(autographInfo.getAid(), receiverId, null, content, 1);
            } else {
                presenter.sendComment(autographInfo.getAid(), autographInfo.getUid(), null, content, -1);
            }
        } else {
            if (receiverId > 0) {
                presenter.sendComment(replyTarget.getPostId(), receiverId, replyTarget.getpId(), content, 1);
            } else {
                presenter.sendComment(replyTarget.getPostId(), replyTarget.getReplyUserId(), replyTarget.getpId(), content, -1);
            }
        }
    }

    @Override
    public void onMentionRequested() {
        Intent intent = new Intent(context, AiTeActivity.class);
        // The request code 1004 is matched in onActivityResult.
        startActivityForResult(intent, 1004);
    }

    @Override
    public void onReply(String target, int postId, int replyUserId, Integer pid) {
        // Only the fields that submitComment reads are filled in; pid may be null.
        replyTarget = new CommentInfo();
        replyTarget.setPostId(postId);
        replyTarget.setReplyUserId(replyUserId);
        replyTarget.setpId(pid);
        replyDialog = showPostCommentDialog("回复 @" + target, this);
    }

    @Override
    public void onLoadMore() {
        // The page counter advances as soon as the request is made, whatever its outcome.
        presenter.loadComments(autographInfo.getAid(), currentPage, pageSize, false);
        currentPage++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. For 1004, the chosen user goes into the open
        // dialog, and a toast is shown if the dialog or the data is missing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1004:
                    if (data != null) {
                        UserFollow userFollow = data.getParcelableExtra("userFollow");
                        if (userFollow != null) {
                            if (replyDialog != null) {
                                replyDialog.mentionUser(userFollow);
                            } else {
                                ToastUtils.showToast(context, "对话框被回收");
                            }
                        } else {
                            ToastUtils.showToast(context, "获取用户信息失败");
                        }
                    } else {
                        ToastUtils.showToast(context, "获取用户信息失败");

                    }
                    break;

            }
        }
    }

    final class PictureJsInterface {
        @JavascriptInterface
        public void onClick() {
            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(autographInfo.getImgUrls().get(0));
            Intent intent = new Intent(context, PicsActivity.class);
            intent.putStringArrayListExtra("urls", imgUrls);
            intent.putExtra("position", 0);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }
}
