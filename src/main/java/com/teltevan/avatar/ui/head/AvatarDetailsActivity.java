/*
 * Shows one avatar post above its paged comments, with its title, author, labels and image grid as
 * a list header, plus like, collect, follow and comment actions. The post arrives as the
 * avatarInfo extra and is changed locally as the user acts. It is handed back as the result when
 * the user leaves by the back key or the title button. AvatarDetailsPresenter does the requests
 * and calls back showComments, showCommentsError and addComment. Comments sit in a
 * CommentListAdapter wrapped by a HeaderAdapter and then a LoadMoreAdapter, and native ad entries
 * are mixed into the same comment list.
 */
package com.teltevan.avatar.ui.head;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.ad.AdListener;
import com.teltevan.avatar.ad.AdLoader;
import com.teltevan.avatar.adapter.CommentListAdapter;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.VipIconHelper;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.AvatarDetailsActivityBinding;
import com.teltevan.avatar.databinding.IncludeAvatarDetailBinding;
import com.teltevan.avatar.dialog.PostCommentDialog;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.head.adapter.ImageGridAdapter;
import com.teltevan.avatar.ui.head.presenter.AvatarDetailsPresenter;
import com.teltevan.avatar.ui.myself.AiTeActivity;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.ui.photoview.PicsActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.TitleBarHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AvatarDetailsActivity extends BaseActivity
    implements LoadMoreAdapter.LoadMoreListener, CommentListAdapter.OnReplyClickListener,
    PostCommentDialog.PostCommentListener {

  /**
   * 显示广告时，前面的item的数量
   */
  public static int adOffset = 2;
  /**
   * 每隔多少条数据加一个广告
   */
  public static int adInterval = 10;
  private AvatarDetailsActivityBinding binding;
  private IncludeAvatarDetailBinding includeBinding;
  private MyLinearLayoutManager layoutManager;

  private AvatarDetailsPresenter presenter;
  private CommentListAdapter commentAdapter;
  private LoadMoreAdapter loadMoreAdapter;
  /**
   * Sits between the comment adapter and the load-more wrapper and holds the detail header plus
   * any no-data or error footer.
   */
  private HeaderAdapter headerFooterAdapter;
  /**
   * Set only from the intent extra; the click handlers edit this same object, so the result sent
   * back carries the new counts and flags.
   */
  private AvatarInfo avatarInfo;
  private List<CommentInfo> commentList = new ArrayList<>();

  /**
   * Next page to request; onLoadMore sends it and then steps it, and addComment and the error
   * retry reset it to 1.
   */
  private int page = 1;
  /**
   * A page with fewer comments than this is taken as the last one and turns load-more off.
   */
  private int pageSize = 15;
  private UserManager userManager;
  /**
   * Kept so that a user chosen on the mention screen can be passed to the open dialog.
   */
  private PostCommentDialog replyDialog;
  /**
   * Null means the next submission is a top-level comment; onReply fills it with the reply target.
   */
  private CommentInfo replyComment;

  /**
   * 加载的广告数据
   */
  private List<Object> adList;
  /**
   * 插入广告后广告对象所在的位置
   */
  private HashMap<Object, Integer> adPositions = new HashMap<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_avatar_details);
    TitleBarHelper.with(this, binding.getRoot())
        .setTitle(R.string.title_activity_details, R.mipmap.icon_back, new View.OnClickListener() {
          @Override public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("avatarInfo", avatarInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
          }
        });
    // Read before onDataReady, which uses it throughout.
    avatarInfo = getIntent().getParcelableExtra("avatarInfo");
    userManager = UserManager.getInstance(context);
    onDataReady();
    loadData();
  }

  /**
   * Mirrors the title back button, so a hardware back press also returns the updated avatarInfo as
   * the result.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean b;
    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
      Intent intent = new Intent();
      intent.putExtra("avatarInfo", avatarInfo);
      setResult(Activity.RESULT_OK, intent);
      finish();
      b = true;
    } else {
      b = super.onKeyDown(keyCode, event);
    }
    return b;
  }

  @Override protected void onDataReady() {
    // All setup sits in one try; if any step throws, for example because avatarInfo is missing,
    // the rest is skipped without notice.
    try {
      if (avatarInfo.getCommentNum() > 0) {
        binding.tvComment.setText(avatarInfo.getCommentNum() + "");
      } else {
        binding.tvComment.setText("评论");
      }
      binding.checkCollect.setChecked(avatarInfo.getIsCollect() > 0);
      binding.checkFlower.setChecked(avatarInfo.getIsZam() > 0);
      binding.tvCollectNum.setText(avatarInfo.getCollectNum() + "");
      binding.tvZamNum.setText(avatarInfo.getZamNum() + "");
      layoutManager = new MyLinearLayoutManager(context);
      binding.recyclerView.setLayoutManager(layoutManager);
      commentAdapter = new CommentListAdapter(context, commentList, this);
      // The wrapping order fixes adapter positions: the header is at 0, comment i is at i + 1, and
      // footers come after the comments.
      headerFooterAdapter = new HeaderAdapter(commentAdapter);
      includeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_avatar_detail, null, false);
      includeBinding.getRoot()
          .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      // bindDetails fills the header before it is added to the list.
      bindDetails();
      headerFooterAdapter.addHeaderView(includeBinding.getRoot());

      loadMoreAdapter = new LoadMoreAdapter(headerFooterAdapter);
      loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
      loadMoreAdapter.setOnLoadMoreListener(this);
      binding.recyclerView.setAdapter(loadMoreAdapter);
    } catch (Exception e) {
    }
  }

  @Override protected void loadData() {
    binding.layoutComment.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // checkLogin gates every action here; clearing replyComment makes the dialog post a
        // top-level comment.
        if (userManager.checkLogin()) {
          replyComment = null;
          replyDialog = showPostCommentDialog(null, AvatarDetailsActivity.this);
        }
      }
    });
    binding.layoutZan.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (userManager.checkLogin()) {
          // A flower can be given only once: the count is raised locally before the request, and a
          // checked box only shows a toast, so this path never lowers the count.
          if (binding.checkFlower.isChecked()) {
            ToastUtils.showToast(context, "你已经给作者送过小花了");
          } else {
            avatarInfo.setIsZam(1);
            avatarInfo.setZamNum(avatarInfo.getZamNum() + 1);
            binding.checkFlower.setChecked(true);
            binding.tvZamNum.setText(avatarInfo.getZamNum() + "");
            presenter.addFavorite(avatarInfo.getAid(), avatarInfo.getUid());
          }
        }
      }
    });

    binding.layoutCollect.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (userManager.checkLogin()) {
          if (userManager.isSelf(avatarInfo.getUid())) {
            ToastUtils.showToast(context, "不能收藏自己的作品");
          } else {
            // Both values are read from the box before it is flipped. For example, an unchecked
            // box with count 5 gives isCollect 1, count 6 and then a checked box. The same
            // removeFavorite call is sent in both directions.
            avatarInfo.setIsCollect(!binding.checkCollect.isChecked() ? 1 : 0);
            int collectNum = !binding.checkCollect.isChecked() ? avatarInfo.getCollectNum() + 1
                : avatarInfo.getCollectNum() - 1;
            avatarInfo.setCollectNum(collectNum);
            binding.tvCollectNum.setText(avatarInfo.getCollectNum() + "");
            binding.checkCollect.setChecked(!binding.checkCollect.isChecked());
            presenter.removeFavorite(avatarInfo.getAid());
          }
        }
      }
    });
  }

  @Override protected void initView() {
    presenter = new AvatarDetailsPresenter(this);
  }

  /**
   * 绑定头像基本信息，包括标题、头像发布者信息、标签列表、头像大图
   */
  private void bindDetails() {
    includeBinding.titleText.setText(avatarInfo.getTitle());
    // 加载头像发布者头像
    ImageLoader.loadBitmapImage(context, includeBinding.avatarImage, avatarInfo.getHeadUrl(),
        VipIconHelper.getVipIcon(Float.parseFloat(avatarInfo.getTotalScore() + ""), context));
    includeBinding.avatarImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        UserHomepageActivity.start(context, avatarInfo.getUid(), avatarInfo.getNickname(),
            avatarInfo.getHeadUrl());
      }
    });
    includeBinding.nicknameText.setText(avatarInfo.getNickname());
    includeBinding.dateText.setText(DateUtils.formatDate(avatarInfo.getCreatetime(), "yyyy-MM-dd"));
    // When not logged in, the follow button is shown, and a tap on it goes through checkLogin. On
    // the user's own post both buttons are hidden. Otherwise the isFollow flag picks which of the
    // two shows.
    if (!userManager.isLogin()) {
      includeBinding.followButton.setVisibility(View.VISIBLE);
    } else if (userManager.getUserId() == avatarInfo.getUid()) {
      includeBinding.followButton.setVisibility(View.GONE);
      includeBinding.followedButton.setVisibility(View.GONE);
    } else {
      if (avatarInfo.getIsFollow() > 0) {
        includeBinding.followButton.setVisibility(View.GONE);
        includeBinding.followedButton.setVisibility(View.VISIBLE);
      } else {
        includeBinding.followButton.setVisibility(View.VISIBLE);
        includeBinding.followedButton.setVisibility(View.GONE);
      }
    }

    // Both follow buttons send the same followUser call and differ in the isFollow they set and
    // the button they reveal afterwards.
    includeBinding.followedButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (userManager.checkLogin()) {
          presenter.followUser(avatarInfo.getUid());
          avatarInfo.setIsFollow(0);
          includeBinding.followButton.setVisibility(View.VISIBLE);
          includeBinding.followedButton.setVisibility(View.GONE);
        }
      }
    });

    includeBinding.followButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (userManager.checkLogin()) {
          presenter.followUser(avatarInfo.getUid());
          avatarInfo.setIsFollow(1);
          includeBinding.followButton.setVisibility(View.GONE);
          includeBinding.followedButton.setVisibility(View.VISIBLE);
        }
      }
    });

    // 显示标签列表
    List<String> labels = avatarInfo.getLabelNames();
    // Only the first three labels are shown, in label1 to label3, and the loop ignores the rest.
    // Each one opens the search screen for its own text, with CLEAR_TOP.
    if (labels.size() > 0) {
      includeBinding.labelsLayout.setVisibility(View.VISIBLE);
      for (int i = 0; i < labels.size(); i++) {
        if (i < 3) {
          if (i == 0) {
            includeBinding.label1.setText(labels.get(i));
            includeBinding.label1.setVisibility(View.VISIBLE);
            includeBinding.label1.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                Intent intent = new Intent(context, AvatarSearchActivity.class);
                intent.putExtra("label", includeBinding.label1.getText());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
              }
            });
          }

          if (i == 1) {
            includeBinding.label2.setText(labels.get(i));
            includeBinding.label2.setVisibility(View.VISIBLE);
            includeBinding.label2.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                Intent intent = new Intent(context, AvatarSearchActivity.class);
                intent.putExtra("label", includeBinding.label2.getText());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
              }
            });
          }

          if (i == 2) {
            includeBinding.label3.setText(labels.get(i));
            includeBinding.label3.setVisibility(View.VISIBLE);
            includeBinding.label3.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                Intent intent = new Intent(context, AvatarSearchActivity.class);
                intent.putExtra("label", includeBinding.label3.getText());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
              }
            });
          }
        }
      }
    } else {
      includeBinding.labelsLayout.setVisibility(View.GONE);
    }

    // 显示头像大图
    ImageGridAdapter imageAdapter = new ImageGridAdapter(context, avatarInfo.getAvatarUrls(),
        screenWidth, context.getResources().getDimensionPixelSize(R.dimen.gridview_margin),
        context.getResources().getDimensionPixelSize(R.dimen.gridview_padding), 3, false);
    // The grid shows every URL of the avatar. A tap opens PicsActivity with the full URL list,
    // starts it at the tapped position and fades it in.
    includeBinding.imageGrid.setAdapter(imageAdapter);
    includeBinding.imageGrid.requestFocus();
    includeBinding.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, PicsActivity.class);
        intent.putStringArrayListExtra("urls", avatarInfo.getArrayAvatarUrls());
        intent.putExtra("position", position);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, 0);
      }
    });
  }

  /**
   * Handles each loaded page. An empty or null page stops paging and shows the no-data footer, but
   * only when the list holds nothing.
   */
  public void showComments(List<CommentInfo> comments) {
    if (comments == null || comments.size() == 0) {
      loadMoreAdapter.setLoadMoreEnabled(false);
      // 没有数据
      if (commentAdapter.getItemCount() == 0) {
        View footerView = getLayoutInflater().inflate(R.layout.include_load_nodata, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tv = (TextView) footerView.findViewById(R.id.tvNoData);
        tv.setText("暂无评论");
        headerFooterAdapter.addFootView(footerView);
        // Keeps a single footer: if an older one was there, the first is removed so only the new
        // no-data view remains.
        if (headerFooterAdapter.getFootersCount() > 1) {
          headerFooterAdapter.removeFootView(0);
        }
      }
      // Refreshes the slot just after the header and the comments, where the footer sits.
      loadMoreAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
    } else {
      if (headerFooterAdapter.getFootersCount() > 0) {
        headerFooterAdapter.clearFootViews();
      }

      if (comments.size() < pageSize) {
        loadMoreAdapter.setLoadMoreEnabled(false);
      } else {
        loadMoreAdapter.setLoadMoreEnabled(true);
      }

      // Ads go into the page list before it is appended, so the inserted range covers them.
      // Example: with 17 items already, a page of 15 gets 2 ads and becomes 17 items. The range
      // then starts at 34 - 17 + 1 = 18, which is past the header and the 17 earlier items.
      insertAds(comments);
      commentAdapter.addComments(comments);
      loadMoreAdapter.notifyItemRangeInserted(
          commentAdapter.getItemCount() - comments.size() + 1, comments.size());
      // Called after the page is in the adapter, so the ad callback can place ads straight into
      // the list.
      loadAds();
    }
  }

  /**
   * 加载广告
   */
  private void loadAds() {
    // adList stays null until the callback arrives, so each showComments call before that sends a
    // fresh ad request.
    if (adList == null) {
      AdLoader.loadAd(context, "YOUR_AD_APP_ID", "YOUR_AD_POSITION_ID", 10, 268,
          new AdListener() {
            @Override public void onNativeAdLoaded(final List<Object> list) {
              adList = list;
              try {
                // Unlike insertAds, this places ads at absolute list positions and notifies each
                // one at position + 1 to allow for the header. Example: 15 comments give (15 - 2)
                // / 10 + 1 = 2 ads, placed at 2 and 12 and notified at 3 and 13.
                if (adList != null && adPositions.size() < adList.size()) {
                  if (commentAdapter.getItemCount() > 3) {
                    int len = (commentAdapter.getItemCount() - AvatarDetailsActivity.adOffset) / AvatarDetailsActivity.adInterval
                        + 1;
                    while (adPositions.size() < len) {
                      int position = AvatarDetailsActivity.adOffset
                          + AvatarDetailsActivity.adInterval * adPositions.size();
                      // The map's size is both the number of ads placed and the index of the next
                      // ad to take, so after the put the same ad sits at size - 1.
                      adPositions.put(adList.get(adPositions.size()), position);
                      CommentInfo commentInfo = new CommentInfo();
                      commentInfo.setADData(true);
                      commentInfo.setAdObject(adList.get(adPositions.size() - 1));
                      commentAdapter.insertComment(position, commentInfo);
                      loadMoreAdapter.notifyItemInserted(position + 1);
                    }
                  }
                }
              } catch (Exception e) {
              }
            }

            @Override public void onAdClosed(Object object) {

            }
          });
    }
  }

  /**
   * 评论列表中插入广告！
   * 在插入广告的评论列表中insert所有第一个位置从第三项目开始，每隔10个插入一条广告的position
   */
  private void insertAds(List<CommentInfo> comments) {
    // Any exception is swallowed, such as needing more ads than adList holds, and the ads already
    // added stay in place.
    try {
      /**
       * 显示广告的条件：
       * 1.广告列表不为空
       * 2.还有广告没有插入到评论列表中
       */
      if (adList != null && adPositions.size() < adList.size()) {
        // len is the total count the list will have once this page is appended, which decides how
        // many ad slots exist.
        int len = 0;
        if (page == 1) {
          // 第一页时，总数的就是当前页的数量
          len = comments.size();
        } else {// 否则总数等于已插入的评论数量和当前页插入的评论数量的总和
          len = commentAdapter.getItemCount();
          len += comments.size();
        }

        if (len > 3) {
          // One ad goes at adOffset and one every adInterval after it, so the slots are 2, 12, 22
          // and so on, up to len.
          int length = (len - AvatarDetailsActivity.adOffset) / AvatarDetailsActivity.adInterval + 1;
          while (adPositions.size() < length) {
            int position = AvatarDetailsActivity.adOffset
                + AvatarDetailsActivity.adInterval * adPositions.size();
            adPositions.put(adList.get(adPositions.size()), position);
            CommentInfo commentInfo = new CommentInfo();
            commentInfo.setADData(true);
            commentInfo.setAdObject(adList.get(adPositions.size() - 1));
            // Slots are absolute list positions, and those past the existing items are shifted so
            // they count from the start of this page. Example: page 2 with 17 items already and 15
            // new gives len 32 and four slots. The two new ads, at 22 and 32, land at 5 and 15 in
            // the page list.
            if (position >= len - comments.size()) {
              position -= len - comments.size();
            }
            comments.add(position, commentInfo);
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Ad objects are held as plain Object, so each one is released by calling its public no-argument
   * destroy method via reflection. Any failure is printed and the loop goes on.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    // 资源回收
    if (adList != null) {
      for (Object obj : adList) {
        if (obj != null) {
          try {
            obj.getClass().getMethod("destroy").invoke(obj);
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
   * Paging stops on any error, but the error footer with its retry appears only when the list is
   * empty. A failure on a later page leaves the loaded comments as they are.
   */
  public void showCommentsError() {
    loadMoreAdapter.setLoadMoreEnabled(false);
    // 只有在列表中没有任何评论时，才显示网络错误，本页评为0或网络错误
    if (commentAdapter.getItemCount() == 0) {
      if (headerFooterAdapter.getFootersCount() > 0) {
        headerFooterAdapter.clearFootViews();
      }
      View footerView = getLayoutInflater().inflate(R.layout.include_load_error, null);
      footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      TextView textView = (TextView) footerView.findViewById(R.id.tvWifiOff);
      textView.setVisibility(View.VISIBLE);
      textView.setText("加载评论失败，点击刷新");
      textView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Retry restarts at page 1, then advances page as onLoadMore does.
          page = 1;
          presenter.loadComments(avatarInfo.getAid(), page, pageSize, true);
          page++;
        }
      });
      headerFooterAdapter.addFootView(footerView);
    }
    loadMoreAdapter.notifyItemRangeChanged(commentAdapter.getItemCount() + 1, 1);
  }

  /**
   * 添加一条最新的评论
   */
  public void addComment(CommentInfo newComment) {
    // Any no-data or error footer is removed once a comment exists.
    if (headerFooterAdapter.getFootersCount() > 0) {
      headerFooterAdapter.clearFootViews();
    }
    // 如果当前最后一页的评论评数与头部的总评论数不等，则不添加新的评论
    if (commentAdapter.getItemCount() == avatarInfo.getCommentNum()) {
      // A list shorter than a page is complete, so load-more stays off.
      if (commentAdapter.getItemCount() < pageSize) {
        loadMoreAdapter.setLoadMoreEnabled(false);
      }
      commentAdapter.addComment(newComment);
      // After adding, the count equals the new comment's adapter position, because the header
      // takes 0: 3 comments become 4, and the new one sits at 4.
      loadMoreAdapter.notifyItemRangeInserted(commentAdapter.getItemCount(), 1);
    } else if (commentAdapter.getItemCount() == 0 && avatarInfo.getCommentNum() > 0) {// 评论数为0时，提交评论，再次加载评论
      page = 1;
      onLoadMore();
    }

    // The header count grows in every case, including when the new comment is not appended.
    avatarInfo.setCommentNum(avatarInfo.getCommentNum() + 1);
    binding.tvComment.setText(avatarInfo.getCommentNum() + "");
  }

  /**
   * 提交评论对话框点击提交时触发，无论是回复评论还是直接评论，都调用同一个接口
   */
  @Override public void submitComment(int mentionId, String content) {
    // A null replyComment means a top-level comment on the post; otherwise the comment is a reply
    // under replyComment's pId. The target user is the mentioned one when mentionId is positive,
    // and otherwise the post author or the replied user. The last argument is 1 with a mention and
    // -1 without.
    if (replyComment == null) {
      if (mentionId > 0) {// @了一个人
        presenter.submitComment(avatarInfo.getAid(), mentionId, null, content, 1);
      } else {
        presenter.submitComment(avatarInfo.getAid(), avatarInfo.getUid(), null, content, -1);
      }
    } else {
      if (mentionId > 0) {
        presenter.submitComment(replyComment.getPostId(), mentionId, replyComment.getpId(),
            content, 1);
      } else {
        presenter.submitComment(replyComment.getPostId(), replyComment.getReplyUserId(),
            replyComment.getpId(), content, -1);
      }
    }
  }

  @Override public void onMentionRequested() {
    // Request code 1004 is matched in onActivityResult, which passes the chosen user to the open
    // dialog.
    startActivityForResult(new Intent(context, AiTeActivity.class), 1004);
  }

  @Override public void onReply(String nickname, int postId, int userId, Integer pId) {
    // Stores the target for submitComment, which reads postId, replyUserId and pId from it.
    replyComment = new CommentInfo();
    replyComment.setPostId(postId);
    replyComment.setReplyUserId(userId);
    replyComment.setpId(pId);
    replyDialog = showPostCommentDialog("回复 @" + nickname, this);
  }

  @Override public void onLoadMore() {
    // page is stepped after the request, so it always names the next page to fetch.
    presenter.loadComments(avatarInfo.getAid(), page, pageSize, false);
    page++;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1004:// 选择@人返回
          if (data == null) {
            ToastUtils.showToast(context, "获取用户信息失败");
            return;
          }
          UserFollow userFollow = data.getParcelableExtra("userFollow");
          if (userFollow == null) {
            ToastUtils.showToast(context, "获取用户信息失败");
            return;
          }
          // With no dialog recorded, the chosen user cannot be passed on, and only a toast shows.
          if (replyDialog != null) {
            replyDialog.mentionUser(userFollow);
          } else {
            ToastUtils.showToast(context, "对话框被回收");
          }
          break;
        default:
          break;
      }
    }
  }
}
