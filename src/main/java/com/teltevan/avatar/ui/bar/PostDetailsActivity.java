package com.teltevan.avatar.ui.bar;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.adapter.PostCommentAdapter;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.IncludePostDetailBinding;
import com.teltevan.avatar.databinding.PostDetailsBinding;
import com.teltevan.avatar.dialog.PostCommentImageDialog;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.bar.ImageInfo;
import com.teltevan.avatar.model.bar.PostCommentResult;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.ui.bar.presenter.PostDetailPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.myself.AiTeActivity;
import com.teltevan.avatar.ui.myself.UserHomepageActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.PictureSelectorHelper;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情: the post, its hot and new comments, commenting with pictures and @, likes, follow,
 * and pin / delete for the poster or the bar's owner. Returns "position" and "commentNum".
 */
public class PostDetailsActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener,
        PostCommentAdapter.CommentActionListener, PostCommentImageDialog.PostCommentImageListener {

    private PostDetailsBinding binding;
    private IncludePostDetailBinding headerBinding;
    private PostDetailPresenter presenter;
    private PostCommentAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private UserManager userManager;
    private PostInfo post;
    private List<CommentInfo> comments = new ArrayList<>();
    private int postId;
    private int barUserId;
    private int position;
    private int commentNum;
    private int page = 1;
    private int pageSize = 15;
    /**
     * Who the open dialog answers: the poster with no parent, or a comment's author.
     */
    private int replyUserId;
    private Integer parentId;
    private PostCommentImageDialog commentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_details);
        postId = getIntent().getIntExtra("postId", -1);
        barUserId = getIntent().getIntExtra("barUserId", -1);
        position = getIntent().getIntExtra("position", -1);
        userManager = UserManager.getInstance(context);
        TitleBarHelper.with(this, binding.getRoot()).setTitle("帖子详情");
        onDataReady();
        loadData();
        binding.loadingView.start();
        presenter.loadPost(postId);
    }

    @Override
    protected void initView() {
        presenter = new PostDetailPresenter(this);
    }

    @Override
    protected void onDataReady() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new PostCommentAdapter(context, comments, this);
        HeaderAdapter headerAdapter = new HeaderAdapter(adapter);
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_post_detail, null, false);
        headerBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headerAdapter.addHeaderView(headerBinding.getRoot());
        loadMoreAdapter = new LoadMoreAdapter(headerAdapter);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        loadMoreAdapter.setLoadMoreEnabled(false);
        binding.recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void loadData() {
        binding.layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post != null && userManager.checkLogin()) {
                    replyUserId = post.getUid();
                    parentId = null;
                    commentDialog = showPostImageCommentDialog(null, PostDetailsActivity.this);
                }
            }
        });
        headerBinding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post != null && userManager.checkLogin()) {
                    // addFollow toggles; the reply is not read.
                    post.setIsFollow(post.getIsFollow() > 0 ? 0 : 1);
                    showFollowState();
                    presenter.followUser(post.getUid());
                }
            }
        });
        headerBinding.zamText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post != null && userManager.checkLogin()) {
                    if (post.getIsZam() > 0) {
                        ToastUtils.showToast(context, "你已经赞过了");
                    } else {
                        post.setIsZam(1);
                        post.setZamNum(post.getZamNum() + 1);
                        showZamState();
                        presenter.favoritePost(post.getUid(), post.getBarId(), post.getId());
                    }
                }
            }
        });
        headerBinding.topText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post.setIsTop(!post.isIsTop());
                headerBinding.topText.setText(post.isIsTop() ? "取消置顶" : "置顶");
                presenter.setPostTop(post.getBarId(), post.getId(), post.isIsTop() ? 1 : 0);
            }
        });
        headerBinding.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deletePost(userManager.getUserId(), post.getBarId(), post.getId());
            }
        });
    }

    public void showPostInfo(final PostInfo postInfo) {
        post = postInfo;
        commentNum = postInfo.getPostCommentNum();
        PostContent content = new JsonHelper<PostContent>() {
        }.fromJson(postInfo.getContent());
        postInfo.setPostContent(content);
        adapter.setPosterUid(postInfo.getUid());

        ImageLoader.loadImage(context, headerBinding.headImage, postInfo.getHeadUrl());
        headerBinding.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start(context, postInfo.getUid(), postInfo.getNickname(), postInfo.getHeadUrl());
            }
        });
        headerBinding.nickNameText.setText(postInfo.getNickname());
        headerBinding.createTimeText.setText(DateUtils.formatDate(Long.parseLong(postInfo.getCreatetime()), "yyyy-MM-dd HH:mm"));
        headerBinding.barNameText.setText(postInfo.getBarName() == null ? "官方吧" : postInfo.getBarName());
        headerBinding.postTitleText.setText(postInfo.getTitle());
        headerBinding.contentLayout.removeAllViews();
        if (content.getContent() != null && !content.getContent().isEmpty()) {
            TextView textView = new TextView(context);
            textView.setText(content.getContent());
            headerBinding.contentLayout.addView(textView);
        }
        if (content.getImageInfoList() != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = ScreenUtils.dip2px(context, 8);
            for (ImageInfo imageInfo : content.getImageInfoList()) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                headerBinding.contentLayout.addView(imageView);
                ImageLoader.loadImageInfo(context, imageView, imageInfo, screenWidth);
            }
        }
        boolean self = userManager.isLogin() && userManager.isSelf(postInfo.getUid());
        headerBinding.followButton.setVisibility(self ? View.GONE : View.VISIBLE);
        showFollowState();
        showZamState();
        // The poster and the bar's owner may pin and delete the post.
        boolean manage = self || (userManager.isLogin() && barUserId > 0 && userManager.isSelf(barUserId));
        headerBinding.topText.setVisibility(manage ? View.VISIBLE : View.GONE);
        headerBinding.deleteText.setVisibility(manage ? View.VISIBLE : View.GONE);
        headerBinding.topText.setText(postInfo.isIsTop() ? "取消置顶" : "置顶");

        page = 1;
        presenter.loadComments(postId, page, pageSize, false);
    }

    private void showFollowState() {
        headerBinding.followButton.setText(post.getIsFollow() > 0 ? "已关注" : "+ 关注");
    }

    private void showZamState() {
        headerBinding.zamText.setText((post.getIsZam() > 0 ? "已赞 " : "赞 ") + post.getZamNum());
    }

    public void onPostLoadFailed() {
        binding.loadingView.stop();
    }

    public void showComments(PostCommentResult result) {
        binding.loadingView.stop();
        List<CommentInfo> list = new ArrayList<>();
        if (page == 1) {
            comments.clear();
            adapter.setHotCommentNum(result.getHotCommentNum());
            adapter.setCommentNum(result.getCommentNum());
            if (result.getHotCommentList() != null) {
                for (CommentInfo comment : result.getHotCommentList()) {
                    comment.setIsHot(1);
                    list.add(comment);
                }
            }
        }
        List<CommentInfo> normal = result.getCommentList() != null ? result.getCommentList() : new ArrayList<CommentInfo>();
        for (CommentInfo comment : normal) {
            comment.setIsHot(0);
            list.add(comment);
        }
        for (CommentInfo comment : list) {
            comment.setPostContent(new JsonHelper<PostContent>() {
            }.fromJson(comment.getContent()));
        }
        adapter.addComments(list);
        loadMoreAdapter.setLoadMoreEnabled(normal.size() >= pageSize);
        loadMoreAdapter.notifyDataSetChanged();
    }

    public void onCommentsLoadFailed() {
        binding.loadingView.stop();
        loadMoreAdapter.setLoadMoreEnabled(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadComments(postId, page, pageSize, false);
    }

    public void onCommentSubmitted() {
        commentNum++;
        dismissPostImageCommentDialog();
        commentDialog = null;
    }

    public void addComment(CommentInfo comment) {
        comment.setIsHot(0);
        comment.setPostContent(new JsonHelper<PostContent>() {
        }.fromJson(comment.getContent()));
        if (comment.getpId() > 0) {
            // A reply goes under its parent comment as the server lists it: the count grows, and
            // the first two replies show.
            for (CommentInfo parent : adapter.getComments()) {
                if (!parent.isADData() && parent.getcId() == comment.getpId()) {
                    if (parent.getChildList() == null) {
                        parent.setChildList(new ArrayList<CommentInfo>());
                    }
                    if (parent.getChildList().size() < 2) {
                        parent.getChildList().add(comment);
                    }
                    parent.setChildNum(parent.getChildNum() + 1);
                }
            }
        } else {
            adapter.addComment(comment);
        }
        adapter.setCommentNum(commentNum);
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReply(String nickName, int postId, int uid, Integer commentId) {
        replyUserId = uid;
        parentId = commentId;
        commentDialog = showPostImageCommentDialog("回复 @" + nickName, this);
    }

    @Override
    public void onLike(CommentInfo comment) {
        // The row has flipped its views; the comment keeps the same state for later binds.
        boolean zam = !comment.getIsZam();
        comment.setIsZam(zam ? 1 : 0);
        comment.setZamNum(comment.getZamNum() + (zam ? 1 : -1));
        presenter.likeComment(comment.getcId());
    }

    @Override
    public void onInsert(int position, CommentInfo comment) {
        CommentDetailsActivity.start(context, comment, post.getBarId());
    }

    @Override
    public void submitWithMention(int uid, String text, List<LocalMedia> selectedImages) {
        if (uid > 0) {
            presenter.submitComment(post.getBarId(), postId, uid, parentId, text, selectedImages, 1);
        } else {
            presenter.submitComment(post.getBarId(), postId, replyUserId, parentId, text, selectedImages, -1);
        }
    }

    @Override
    public void submitImages(List<LocalMedia> selectedImages) {
        PictureSelectorHelper.openLimitedPicker(this, selectedImages, 4);
    }

    @Override
    public void onMentionRequested() {
        startActivityForResult(new Intent(context, AiTeActivity.class), 1004);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || commentDialog == null) return;
        if (requestCode == 381) {
            List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
            if (photos != null && photos.size() > 0) {
                commentDialog.setSelectedMedia(photos);
            } else {
                ToastUtils.showToast(context, "获取图片失败");
            }
        } else if (requestCode == 1004 && data != null) {
            UserFollow userFollow = data.getParcelableExtra("userFollow");
            if (userFollow != null) {
                commentDialog.mentionUser(userFollow);
            } else {
                ToastUtils.showToast(context, "获取用户信息失败");
            }
        }
    }

    @Override
    public void finish() {
        // The list that opened this post updates the row's comment count.
        if (post != null) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("commentNum", commentNum);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
