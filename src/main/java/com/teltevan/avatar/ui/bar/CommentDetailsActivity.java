package com.teltevan.avatar.ui.bar;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.candyparty.tgpd.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.teltevan.avatar.adapter.ReplyAdapter;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.databinding.ActivityCommentDetailsBinding;
import com.teltevan.avatar.databinding.IncludePostCommentDetailsHeaderBinding;
import com.teltevan.avatar.dialog.PostCommentImageDialog;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.model.bar.ImageInfo;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.ui.bar.presenter.CommentPresenter;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.myself.AiTeActivity;
import com.teltevan.avatar.util.DateUtils;
import com.teltevan.avatar.util.ImageLoader;
import com.teltevan.avatar.util.PictureSelectorHelper;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情: one post comment, its replies page by page, and replying to it.
 */
public class CommentDetailsActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener,
        ReplyAdapter.LikeListener, PostCommentImageDialog.PostCommentImageListener {

    private ActivityCommentDetailsBinding binding;
    private IncludePostCommentDetailsHeaderBinding headerBinding;
    private CommentPresenter presenter;
    private ReplyAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private CommentInfo comment;
    private int barId;
    private List<CommentInfo> replies = new ArrayList<>();
    private int page = 1;
    private int pageSize = 15;
    private PostCommentImageDialog replyDialog;

    public static void start(Context context, CommentInfo comment, int barId) {
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        intent.putExtra("commentInfo", comment);
        intent.putExtra("barId", barId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_details);
        comment = getIntent().getParcelableExtra("commentInfo");
        barId = getIntent().getIntExtra("barId", -1);
        TitleBarHelper.with(this, binding.getRoot()).setTitle("评论详情");
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new ReplyAdapter(context, replies, this);
        HeaderAdapter headerAdapter = new HeaderAdapter(adapter);
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.include_post_comment_details_header, null, false);
        headerBinding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        showHeader();
        headerAdapter.addHeaderView(headerBinding.getRoot());
        loadMoreAdapter = new LoadMoreAdapter(headerAdapter);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        loadMoreAdapter.setLoadMoreEnabled(false);
        binding.recyclerView.setAdapter(loadMoreAdapter);
        binding.layoutReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance(context).checkLogin()) {
                    replyDialog = showPostImageCommentDialog("回复 @" + comment.getcNickname(), CommentDetailsActivity.this);
                }
            }
        });
        presenter.loadComments(comment.getcId(), page, pageSize, true);
    }

    @Override
    protected void initView() {
        presenter = new CommentPresenter(this);
    }

    private void showHeader() {
        ImageLoader.loadImage(context, headerBinding.headImage, comment.getcHeadUrl());
        headerBinding.nickNameText.setText(comment.getcNickname());
        PostContent content = new JsonHelper<PostContent>() {
        }.fromJson(comment.getContent());
        headerBinding.commentText.setText(content.getContent());
        if (content.getImageInfoList() != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = ScreenUtils.dip2px(context, 8);
            for (ImageInfo imageInfo : content.getImageInfoList()) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                headerBinding.imageContentLayout.addView(imageView);
                ImageLoader.loadImageInfo(context, imageView, imageInfo, screenWidth);
            }
        }
        try {
            headerBinding.createTimeText.setText(DateUtils.formatDate(Long.parseLong(comment.getCreatetime()), "yyyy-MM-dd"));
        } catch (Exception e) {
        }
    }

    public void showComments(List<CommentInfo> result) {
        loadMoreAdapter.setLoadMoreEnabled(result.size() >= pageSize);
        adapter.addComments(result);
        loadMoreAdapter.notifyDataSetChanged();
    }

    public void showError() {
        loadMoreAdapter.setLoadMoreEnabled(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadComments(comment.getcId(), page, pageSize, false);
    }

    public void clearInput() {
        dismissPostImageCommentDialog();
        replyDialog = null;
    }

    public void addComment(CommentInfo reply) {
        adapter.addComment(reply);
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLike(CommentInfo reply) {
        // The row has flipped its views; the reply keeps the same state for later binds.
        boolean zam = !reply.getIsZam();
        reply.setIsZam(zam ? 1 : 0);
        reply.setZamNum(reply.getZamNum() + (zam ? 1 : -1));
        presenter.likeComment(reply.getcId());
    }

    @Override
    public void submitWithMention(int uid, String text, List<LocalMedia> selectedImages) {
        if (uid > 0) {
            presenter.submitComment(barId, comment.getPostId(), uid, comment.getcId(), text, selectedImages, 1);
        } else {
            presenter.submitComment(barId, comment.getPostId(), comment.getcUid(), comment.getcId(), text, selectedImages, -1);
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
        if (resultCode != RESULT_OK || replyDialog == null) return;
        if (requestCode == 381) {
            List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
            if (photos != null && photos.size() > 0) {
                replyDialog.setSelectedMedia(photos);
            } else {
                ToastUtils.showToast(context, "获取图片失败");
            }
        } else if (requestCode == 1004 && data != null) {
            UserFollow userFollow = data.getParcelableExtra("userFollow");
            if (userFollow != null) {
                replyDialog.mentionUser(userFollow);
            } else {
                ToastUtils.showToast(context, "获取用户信息失败");
            }
        }
    }
}
