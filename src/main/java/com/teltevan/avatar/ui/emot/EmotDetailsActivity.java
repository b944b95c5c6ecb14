/*
 * Shows one emot item as a header with the author, follow buttons and images, followed by a paged
 * comment list with native ads placed among the comments. The list nests CommentListAdapter inside
 * HeaderAdapter, which adds the header row, inside LoadMoreAdapter, which adds the paging footer,
 * so comment index i sits at adapter position i + 1. emotInfo comes from the launching intent and
 * is edited in place by the zan, collect, follow and comment actions. Both back paths then return
 * it with RESULT_OK. Loaded pages, failures and new comments enter through the public
 * showComments, showLoadError and addComment.
 */
package com.teltevan.avatar.ui.emot;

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
import com.luck.picture.lib.tools.ScreenUtils;
import com.teltevan.avatar.ad.AdListener;
import com.teltevan.avatar.ad.AdLoader;
import com.teltevan.avatar.adapter.CommentListAdapter;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.databinding.ActivityEmotDetailsBinding;
import com.teltevan.avatar.databinding.IncludeEmotDetailBinding;
import com.teltevan.avatar.dialog.PostCommentDialog;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.emot.EmotInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.emot.presenter.EmotDetailsPresenter;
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

public class EmotDetailsActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener, CommentListAdapter.OnReplyClickListener, PostCommentDialog.PostCommentListener {

    /**
     * Adapter index of the first ad. Later ads follow every AD_INTERVAL positions, so they land at
     * 2, 12, 22 and so on.
     */
    public static int PAGE_START = 2;
    public static int AD_INTERVAL = 10;

    private ActivityEmotDetailsBinding binding;
    private EmotInfo emotInfo;
    private UserManager userSession;
    private MyLinearLayoutManager layoutManager;
    private CommentListAdapter commentAdapter;
    private HeaderAdapter headerAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private IncludeEmotDetailBinding headerBinding;

    private EmotDetailsPresenter presenter;
    private CommentInfo replyTarget;
    private PostCommentDialog replyDialog;

    private List<CommentInfo> comments = new ArrayList<>();
    /**
     * This is the next page to request. onLoadMore advances it right after each request, so it
     * is already one ahead when that page's results arrive.
     */
    private int currentPage = 1;
    /**
     * A page with fewer items than this is taken as the last one and turns load-more off.
     */
    private int pageSize = 15;
    /**
     * Stays null until the ad callback fires. insertAds places nothing while it is null, and
     * loadAds only requests ads while it is null.
     */
    private List<Object> adObjects;
    /**
     * Maps each placed ad object to the index it was given. Its size is both the count of ads
     * placed so far and the index of the next unused entry in adObjects.
     */
    private HashMap<Object, Integer> adPositions = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_emot_details);

        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_activity_details, R.mipmap.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("emotInfo", emotInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

        // Must be read before onDataReady, which dereferences emotInfo throughout.
        emotInfo = getIntent().getParcelableExtra("emotInfo");
        userSession = UserManager.getInstance(context);

        onDataReady();
        loadData();
    }

    /**
     * The hardware back key returns the same RESULT_OK intent as the title bar's back button, so
     * the caller gets the edited emotInfo either way. Other keys fall through to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("emotInfo", emotInfo);
            setResult(RESULT_OK, intent);
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDataReady() {
        try {
            // A positive count shows the number; zero or less shows a label instead.
            if (emotInfo.getCommentNum() > 0) {
                binding.tvComment.setText(emotInfo.getCommentNum() + "");
            } else {
                binding.tvComment.setText("评论");
            }
            binding.checkCollect.setChecked(emotInfo.getIsCollect() > 0);
            binding.checkFlower.setChecked(emotInfo.getIsZam() > 0);
            binding.tvCollectNum.setText(emotInfo.getCollectNum() + "");
            binding.tvZanNum.setText(emotInfo.getZamNum() + "");

            // The wrapping order fixes the offsets used later. HeaderAdapter puts the header at
            // position 0, so a comment at index i is shown at position i + 1. The first slot after
            // the last comment is commentAdapter.getItemCount() + 1, which is where footers
            // appear.
            layoutManager = new MyLinearLayoutManager(context);
            binding.recyclerView.setLayoutManager(layoutManager);
            commentAdapter = new CommentListAdapter(context, comments, this);
            headerAdapter = new HeaderAdapter(commentAdapter);
            // Inflated with no parent, so the layout params are set by hand to fill the width.
            headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_emot_detail, null, false);
            headerBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            bindHeader();
            headerAdapter.addHeaderView(headerBinding.getRoot());
            loadMoreAdapter = new LoadMoreAdapter(headerAdapter);
            loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
            loadMoreAdapter.setOnLoadMoreListener(this);
            binding.recyclerView.setAdapter(loadMoreAdapter);
        } catch (Exception e) {

        }
    }

    @Override
    protected void loadData() {
        // Starts a new top-level comment. replyTarget is cleared so that a target left by an
        // earlier onReply is not reused. Nothing happens when the user is not logged in.
        binding.layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userSession.isLogin()) {
                    replyTarget = null;
                    replyDialog = showPostCommentDialog(null, EmotDetailsActivity.this);
                }
            }
        });

        // Sending a flower is one-way: once the box is checked, a tap only shows a toast.
        // Otherwise the flag, count, checkbox and label are updated first, and
        // presenter.collectEmot is called without waiting for its result.
        binding.layoutZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userSession.isLogin()) {
                    if(binding.checkFlower.isChecked()) {
                        ToastUtils.showToast(context, "你已经给作者送过小花了");
                    } else {
                        emotInfo.setIsZam(1);
                        emotInfo.setZamNum(emotInfo.getZamNum() + 1);
                        binding.checkFlower.setChecked(true);
                        binding.tvZanNum.setText(emotInfo.getZamNum() + "");
                        presenter.collectEmot(emotInfo.getEid(), emotInfo.getUid());
                    }
                }
            }
        });

        binding.layoutCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userSession.isLogin()) {
                    if(userSession.isSelf(emotInfo.getUid())) {
                        ToastUtils.showToast(context, "不能收藏自己的作品");
                    } else {
                        // These lines read the checkbox before it is flipped below, so their order
                        // matters. Example: an unchecked box with collectNum 5 gives isCollect 1,
                        // collectNum 6 and then a checked box. Flipping the box first would invert
                        // both values.
                        emotInfo.setIsCollect(!binding.checkCollect.isChecked()?1:0);
                        emotInfo.setCollectNum(!binding.checkCollect.isChecked()? emotInfo.getCollectNum() + 1 : emotInfo.getCollectNum() - 1);
                        binding.tvCollectNum.setText(emotInfo.getCollectNum() + "");
                        binding.checkCollect.setChecked(!binding.checkCollect.isChecked());
                        presenter.praiseEmot(emotInfo.getEid());
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new EmotDetailsPresenter(this);
    }

    private void bindHeader() {
        headerBinding.titleText.setText(emotInfo.getTitle());
        // The total score is converted through its string form into a float for
        // VipIconHelper.getVipIcon, whose result is passed to the loader together with the avatar
        // URL.
        ImageLoader.loadBitmapImage(context, headerBinding.headImage, emotInfo.getHeadUrl(), VipIconHelper.getVipIcon(Float.parseFloat(emotInfo.getTotalScore() + ""), context));
        headerBinding.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start(context, emotInfo.getUid(), emotInfo.getNickname(), emotInfo.getHeadUrl());
            }
        });
        headerBinding.nicknameText.setText(emotInfo.getNickname());
        headerBinding.timeText.setText(DateUtils.formatDate(emotInfo.getCreatetime(), "yyyy-MM-dd"));
        // On the author's own work both buttons are hidden, and on another author's work the
        // button matching isFollow is shown. A user who is not logged in sees the follow button,
        // and the followed button keeps whatever visibility the layout gives it.
        if(userSession.isLogin()) {
            if(userSession.getUserId() == emotInfo.getUid()) {
                headerBinding.followButton.setVisibility(View.GONE);
                headerBinding.followedButton.setVisibility(View.GONE);
            } else {
                if (emotInfo.getIsFollow() > 0) {
                    headerBinding.followButton.setVisibility(View.GONE);
                    headerBinding.followedButton.setVisibility(View.VISIBLE);
                } else {
                    headerBinding.followButton.setVisibility(View.VISIBLE);
                    headerBinding.followedButton.setVisibility(View.GONE);
                }
            }
        } else {
            headerBinding.followButton.setVisibility(View.VISIBLE);
        }

        // Both buttons call the same followUser; each sets the item's isFollow and swaps the buttons.
        headerBinding.followedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userSession.isLogin()) {
                    presenter.followUser(emotInfo.getUid());
                    emotInfo.setIsFollow(0);
                    headerBinding.followButton.setVisibility(View.VISIBLE);
                    headerBinding.followedButton.setVisibility(View.GONE);
                }
            }
        });
        headerBinding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userSession.isLogin()) {
                    presenter.followUser(emotInfo.getUid());
                    emotInfo.setIsFollow(1);
                    headerBinding.followButton.setVisibility(View.GONE);
                    headerBinding.followedButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Exactly one URL gets a sized single image; zero or several URLs go to the grid.
        final List<String> urls = emotInfo.getEmotUrls();
        if(urls.size() == 1) {
            headerBinding.singleImage.setVisibility(View.VISIBLE);
            headerBinding.imageGrid.setVisibility(View.GONE);


            int w = emotInfo.getWidth(); //图片大小
            int h = emotInfo.getHeight();
            // Scales the height so the aspect ratio holds at a width of screenWidth - 48 px.
            // Example: screenWidth 1080, w 500 and h 250 give a width of 1032, a ratio of 2.064
            // and a height of 516.
            float ratio = (float) (screenWidth-48)/w;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerBinding.singleImage.getLayoutParams();
            params.width = screenWidth-48;
            params.height = (int)(h * ratio);
            headerBinding.singleImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // GIFs are sized by shape. One wider than 1.2 times its height keeps the full width
            // set above, and one only slightly wider than tall gets a 200 dp width. Otherwise the
            // height is 200 dp and the width follows. Example: w 300 and h 400 give 150 dp by 200
            // dp, converted to pixels.
            if(ImageUtils.isGif(urls.get(0))) {
                if(w > h*1.2) {
                    params.width = screenWidth-48;
                    params.height = (int)(h * ratio);
                } else if(w > h) {
                    ratio = (float) ScreenUtils.dip2px(context, 200)/w;
                    params.width = ScreenUtils.dip2px(context, 200);
                    params.height = (int)(h * ratio);
                } else {
                    params.width = (int) ((float) ScreenUtils.dip2px(context, 200)/h * w);
                    params.height = ScreenUtils.dip2px(context, 200);
                }
                ImageLoader.loadImageWithFallbackSuffix(context, headerBinding.singleImage, urls.get(0));
            } else {
                // When ImageUtils.isTextureSizeLimited returns false for these dimensions, the
                // image goes into the ImageView. Otherwise it is shown in the WebView, whose page
                // can call back through the picturejs bridge to open the viewer.
                if(!ImageUtils.isTextureSizeLimited(w, h)) {
                    if(ImageUtils.isBigImage(urls.get(0))) {
                        ImageLoader.loadImageDefault(context, headerBinding.singleImage, urls.get(0));
                    } else {
                        ImageLoader.loadResizedImage(context, headerBinding.singleImage, urls.get(0));
                    }
                    headerBinding.singleImage.setVisibility(View.VISIBLE);
                    headerBinding.webView.setVisibility(View.GONE);
                } else {
                    headerBinding.singleImage.setVisibility(View.GONE);
                    headerBinding.webView.setVisibility(View.VISIBLE);
                    headerBinding.webView.setFocusable(false);
                    headerBinding.webView.addJavascriptInterface(new JsImageBridge(), "picturejs");
                    ImageUtils.loadWebPage(context, headerBinding.webView, urls.get(0));
                }
            }
            // Opens the full-screen viewer on a one-item list at position 0, with a fade-in.
            headerBinding.singleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> images = new ArrayList<>();
                    images.add(urls.get(0));
                    Intent intent = new Intent(context, PicsActivity.class);
                    intent.putStringArrayListExtra("urls", images);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, 0);
                }
            });
        } else {
            headerBinding.singleImage.setVisibility(View.GONE);
            headerBinding.imageGrid.setVisibility(View.VISIBLE);
            // The grid adapter is given the screen width plus the grid margin and padding
            // dimensions read from resources.
            ImageGridAdapter imageAdapter = new ImageGridAdapter(context, emotInfo.getEmotUrls(), this.screenWidth,
                    context.getResources().getDimensionPixelSize(R.dimen.gridview_margin),
                    context.getResources().getDimensionPixelSize(R.dimen.gridview_padding), 3, true);
            headerBinding.imageGrid.setAdapter(imageAdapter);
            headerBinding.imageGrid.requestFocus();
            headerBinding.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, PicsActivity.class);
                    // The viewer gets the whole URL list and opens at the tapped cell.
                    intent.putStringArrayListExtra("urls", emotInfo.getArrayEmotUrls());
                    intent.putExtra("position", position);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, 0);
                }
            });
        }
    }

    final class JsImageBridge {
        @JavascriptInterface
        public void onClick() {
            ArrayList<String> image = new ArrayList<>();
            image.add(emotInfo.getEmotUrls().get(0));
            Intent intent = new Intent(context, PicsActivity.class);
            intent.putStringArrayListExtra("urls", image);
            intent.putExtra("position", 0);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. The null checks cover a header that was never inflated
        // because onDataReady stopped before reaching it.
        if(headerBinding != null && headerBinding.webView != null) {
            headerBinding.webView.destroy();
        }
        super.onDestroy();
        if(adObjects != null) {
            // Ad objects are held as plain Object, so each one's public no-argument destroy method
            // is looked up and invoked by reflection. Any exception is printed and the loop moves
            // on to the next ad.
            for(Object obj : adObjects) {
                if (obj != null) {
                    try {
                        Method method = obj.getClass().getMethod("destroy");
                        method.invoke(obj);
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
     * An empty or null page means there are no more comments, so load-more is turned off. If no
     * comment is shown at all, a no-data footer is added, and the first footer is dropped when
     * more than one exists. The refreshed slot at getItemCount() + 1 is the one right after the
     * header and the comments.
     */
    public void showComments(final List<CommentInfo> comments) {
        if(comments == null || comments.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            if(commentAdapter.getItemCount() == 0) {
                View view = getLayoutInflater().inflate(R.layout.include_load_nodata, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView messageText = (TextView)view.findViewById(R.id.tvNoData);
                messageText.setText("暂无评论");
                headerAdapter.addFootView(view);
                if(headerAdapter.getFootersCount() > 1) {
                    headerAdapter.removeFootView(0);
                }
            }
            loadMoreAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
        } else {
            // A non-empty page clears any no-data or error footer. Load-more stays on only for a
            // full page, so 15 items keep paging and 14 end it.
            if(headerAdapter.getFootersCount() > 0) {
                headerAdapter.clearFootViews();
            }
            if(comments.size() < pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(false);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(true);
            }
            // insertAds adds ad rows to this same list before it is appended, so comments.size()
            // below counts them. Example: with 15 rows shown, a page of 15 gets one ad, 16 rows
            // are added and the count becomes 31. The insert then starts at 31 - 16 + 1 = 16, the
            // first new row after the header.
            insertAds(comments);
            commentAdapter.addComments(comments);
            loadMoreAdapter.notifyItemRangeInserted(commentAdapter.getItemCount() - comments.size() + 1, comments.size());
            loadAds();
        }
    }

    private void loadAds() {
        // Ads are requested only while adObjects is null; once it is set, later calls request
        // nothing.
        if(adObjects == null) {
            AdLoader.loadAd(context, "YOUR_AD_APP_ID", "YOUR_AD_POS_ID", 10, 268, new AdListener() {
                @Override
                public void onNativeAdLoaded(List<Object> objects) {
                    adObjects = objects;
                    try {
                        // The callback places ads among rows already shown, because the first page
                        // was added before any ad existed. The number of ads wanted is
                        // (getItemCount() - PAGE_START) / AD_INTERVAL + 1, fixed before the loop.
                        // With 15 rows that is 13 / 10 + 1 = 2 ads, at indexes 2 and 12. Each
                        // insert is notified at index + 1 because of the header row.
                        if(adObjects != null && adPositions.size() < adObjects.size()) {
                            if(commentAdapter.getItemCount() > 3) {
                                int total = (commentAdapter.getItemCount() - PAGE_START) / AD_INTERVAL + 1;
                                while (adPositions.size() < total) {
                                    int pos = PAGE_START + (AD_INTERVAL) * adPositions.size();
                                    // adObjects.get(adPositions.size()) is the next unused ad.
                                    // After it is put in the map, size() - 1 refers to that same
                                    // ad.
                                    adPositions.put(adObjects.get(adPositions.size()), pos);
                                    CommentInfo adInfo = new CommentInfo();
                                    adInfo.setADData(true);
                                    adInfo.setAdObject(adObjects.get(adPositions.size() - 1));
                                    commentAdapter.insertComment(pos, adInfo);
                                    loadMoreAdapter.notifyItemInserted(pos + 1);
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

    // Places one ad every AD_INTERVAL comments, starting at PAGE_START, into the incoming page
    private void insertAds(List<CommentInfo> list) {
        try {
            if (adObjects != null && adPositions.size() < adObjects.size()){
                int offset = 0;
                int total = 0;
                // With currentPage at 1, ad positions count from the start of the incoming list.
                // Otherwise offset is the number of rows already shown, total counts shown plus
                // incoming rows, and a position at or past offset is shifted into the incoming
                // list. Example: 15 rows shown, 15 incoming and 2 ads placed give a total of 30,
                // so (30 - 2) / 10 + 1 = 3 ads. The third ad goes at 2 + 10 * 2 = 22, which is
                // index 7 of the incoming list.
                if(currentPage == 1) {
                    total = list.size();
                } else {
                    offset = commentAdapter.getItemCount();
                    total = list.size() + offset;
                }
                // Three rows or fewer get no ad.
                if(total > 3) {
                    total = (total - PAGE_START) / AD_INTERVAL + 1;
                    while (adPositions.size() < total) {
                        int pos = PAGE_START + (AD_INTERVAL) * adPositions.size();
                        adPositions.put(adObjects.get(adPositions.size()), pos);
                        CommentInfo adInfo = new CommentInfo();
                        adInfo.setADData(true);
                        adInfo.setAdObject(adObjects.get(adPositions.size() - 1));
                        if(pos >= offset) {
                            pos -= offset;
                        }
                        list.add(pos, adInfo);
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Load-more is turned off on any failure. Only when no comment is shown does an error footer
     * replace the existing footers; tapping that footer reloads from page 1.
     */
    public void showLoadError() {
        loadMoreAdapter.setLoadMoreEnabled(false);
        if(commentAdapter.getItemCount() == 0) {
            if(headerAdapter.getFootersCount() > 0) {
                headerAdapter.clearFootViews();
            }
            View view = getLayoutInflater().inflate(R.layout.include_load_error, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView wifiOffView = (TextView)view.findViewById(R.id.tvWifiOff);
            wifiOffView.setVisibility(View.VISIBLE);
            wifiOffView.setText("加载评论失败，点击刷新");
            wifiOffView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as onLoadMore: request the page, then advance currentPage.
                    currentPage = 1;
                    presenter.loadComments(emotInfo.getEid(), currentPage, pageSize, true);
                    currentPage++;
                }
            });
            headerAdapter.addFootView(view);
        }
        // Refreshes the slot right after the header and comments, where the footer sits.
        loadMoreAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
    }

    /**
     * The new comment is appended only when every comment is already loaded, that is, when the
     * shown count equals commentNum. The new row then sits at index getItemCount() - 1, which is
     * position getItemCount() after the header. If nothing is shown but commentNum is positive,
     * page 1 is requested again instead. In any other case only the counter and label change.
     */
    public void addComment(CommentInfo comment) {
        if(headerAdapter.getFootersCount() > 0) {
            headerAdapter.clearFootViews();
        }
        if(commentAdapter.getItemCount() == emotInfo.getCommentNum()) {
            // Fewer rows than a page means there is nothing further to page in.
            if(commentAdapter.getItemCount() < pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            commentAdapter.addComment(comment);
            loadMoreAdapter.notifyItemRangeInserted(commentAdapter.getItemCount(), 1);
        } else if(commentAdapter.getItemCount() == 0 && emotInfo.getCommentNum() > 0) {
            currentPage = 1;
            onLoadMore();
        }
        // The count rises on every call, whichever branch ran above.
        emotInfo.setCommentNum(emotInfo.getCommentNum() + 1);
        binding.tvComment.setText(emotInfo.getCommentNum() + "");
    }

    // Without a reply target the comment goes to the emot itself, otherwise it replies to that comment
    @Override
    public void submitComment(int atUser, String body) {
        if(replyTarget == null) {
            // A mentioned user (atUser > 0) becomes the addressee, with 1 as the last argument.
            // Otherwise the emot's author, or in the reply branch the replied comment's user, is
            // the addressee, with -1.
            if(atUser > 0) {
                presenter.submitComment(emotInfo.getEid(), atUser, null, body, 1);
            } else {
                presenter.submitComment(emotInfo.getEid(), emotInfo.getUid(), null, body, -1);
            }
        } else {
            if(atUser > 0) {
                presenter.submitComment(replyTarget.getPostId(), atUser, replyTarget.getpId(), body, 1);
            } else {
                presenter.submitComment(replyTarget.getPostId(), replyTarget.getReplyUserId(), replyTarget.getpId(), body, -1);
            }
        }
    }

    @Override
    public void onMentionRequested() {
        // Request code 1004 is matched in onActivityResult, which hands the chosen user to
        // replyDialog.
        startActivityForResult(new Intent(context, AiTeActivity.class), 1004);
    }

    @Override
    public void onReply(String commenName, int postId, int commentUserId, Integer pid) {
        // Stores the target comment's post id, user and pid so that submitComment sends a reply.
        // The returned dialog is kept so a mentioned user can be added to it later.
        replyTarget = new CommentInfo();
        replyTarget.setPostId(postId);
        replyTarget.setReplyUserId(commentUserId);
        replyTarget.setpId(pid);
        replyDialog = showPostCommentDialog("回复 @" + commenName, this);
    }

    @Override
    public void onLoadMore() {
        // Runs when LoadMoreAdapter reaches its footer, since it is registered through
        // setOnLoadMoreListener, and also from addComment.
        presenter.loadComments(emotInfo.getEid(), currentPage, pageSize, false);
        currentPage++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a RESULT_OK from request 1004 is handled. A returned UserFollow is passed to the
        // open comment dialog, and a missing intent, user or dialog shows a toast instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1004:
                    if (intent != null) {
                        UserFollow user = intent.getParcelableExtra("userFollow");
                        if(user != null) {
                            if(replyDialog != null) {
                                replyDialog.mentionUser(user);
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
                default:
                    break;
            }
        }
    }
}
