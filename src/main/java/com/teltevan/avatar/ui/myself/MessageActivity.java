/*
 * Shows the user's messages in a paged list and sends replies to them. onCreate builds the adapter
 * chain (MessageAdapter inside HeaderAdapter inside LoadMoreAdapter), requests page 1 from
 * MessagePresenter and marks all messages read. showMessages and showLoadError are the public
 * entry points that handle a page's outcome. A reply starts in onReply, which stores the target in
 * commentInfo and feedPosition and opens one of two dialogs. The dialog's callbacks
 * (submitComment, submitWithMention, submitImages, onMentionRequested) read that stored state, so
 * onReply must run first. Picker and mention results come back through onActivityResult and go to
 * whichever dialog field is still set.
 */
package com.teltevan.avatar.ui.myself;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.recycler.adapter.base.wrapper.HeaderAdapter;
import com.recycler.adapter.base.wrapper.LoadMoreAdapter;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.common.MyLinearLayoutManager;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.ActivityMessageBinding;
import com.teltevan.avatar.dialog.PostCommentDialog;
import com.teltevan.avatar.dialog.PostCommentImageDialog;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.MessageInfo;
import com.teltevan.avatar.model.UserFollow;
import com.teltevan.avatar.ui.base.BaseActivity;
import com.teltevan.avatar.ui.myself.adapter.MessageAdapter;
import com.teltevan.avatar.ui.myself.social.MessagePresenter;
import com.teltevan.avatar.util.PictureSelectorHelper;
import com.teltevan.avatar.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's messages page by page and lets one be answered. Post type 6 replies go through
 * the image dialog (PostCommentImageDialog), and all other types go through the text-only
 * PostCommentDialog.
 */
public class MessageActivity extends BaseActivity implements LoadMoreAdapter.LoadMoreListener, PostCommentImageDialog.PostCommentImageListener, PostCommentDialog.PostCommentListener, MessageAdapter.OnReplyListener {

    private ActivityMessageBinding binding;
    private HeaderAdapter headerAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private MessageAdapter messageAdapter;
    private MessagePresenter presenter;
    /**
     * Backing list handed to MessageAdapter when it is built; new pages are added through
     * messageAdapter.appendMessages, not by adding to this list here.
     */
    private List<MessageInfo> messages = new ArrayList<>();
    /**
     * 1-based page number of the latest request. onLoadMore raises it before requesting, and
     * showLoadError lowers it when a later page fails. For example, after page 3 fails it is back
     * at 2, so the next load-more asks for page 3 again.
     */
    private int pageIndex = 1;
    /**
     * A page with at least this many results (15) turns load-more on; a shorter page means the end
     * was reached.
     */
    private int pageSize = 15;

    /**
     * feedPosition and commentInfo are set by onReply and read by the submit callbacks.
     * commentInfo stays null until the first onReply, so a submit before that would throw
     * NullPointerException.
     */
    private int feedPosition;
    private CommentInfo commentInfo;
    /**
     * After onReply exactly one of the two dialog fields is non-null, which is how
     * onActivityResult knows which dialog should get a mention.
     */
    private PostCommentImageDialog photoReplyDialog;//图片回复对话框
    private PostCommentDialog replyDialog;//纯文本回复对话框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_message);
        TitleBarHelper.with(this, binding.getRoot())
                .setTitle(R.string.title_activity_message);
        // Builds the adapters before the first request, so showMessages finds loadMoreAdapter and
        // messageAdapter already set. presenter must already have been created by initView, or the
        // load below throws NullPointerException.
        onDataReady();
        binding.loadingLayout.start();
        presenter.loadMessages(pageIndex, pageSize, false);
        presenter.markAllRead();
    }

    @Override
    protected void onDataReady() {
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        messageAdapter = new MessageAdapter(context, messages, this);
        // The wrapping order places header views (the empty and error views) in front of the
        // messages and the load-more footer after them. The RecyclerView therefore gets the
        // outermost wrapper.
        headerAdapter = new HeaderAdapter(messageAdapter);
        loadMoreAdapter = new LoadMoreAdapter(headerAdapter);
        loadMoreAdapter.setLoadMoreView(R.layout.recycleview_footer);
        loadMoreAdapter.setOnLoadMoreListener(this);
        // Load-more stays off until a full page arrives, so the footer can't call onLoadMore
        // before the first result.
        loadMoreAdapter.setLoadMoreEnabled(false);
        binding.recyclerView.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void initView() {
        presenter = new MessagePresenter(this);
    }

    public void showLoadError() {
        binding.loadingLayout.stop();
        // Only a failed first page shows the tappable error header. Later pages hide the loading
        // view and step the page number back so the same page is requested again.
        if (pageIndex == 1) {
            // The error view is made a header two thirds of the screen high (screenHeight / 1.5),
            // so it fills most of the list area.
            View empty = LayoutInflater.from(context).inflate(R.layout.include_load_error, null);
            TextView tvWifiOff = (TextView) empty.findViewById(R.id.tvWifiOff);
            tvWifiOff.setVisibility(View.VISIBLE);
            empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight / 1.5)));
            headerAdapter.addHeaderView(empty);
            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the error header before retrying, so a second failure does not stack
                    // another one. pageIndex is still 1 here, so the first page is requested
                    // again.
                    headerAdapter.clearHeaderViews();
                    loadMoreAdapter.notifyDataSetChanged();
                    presenter.loadMessages(pageIndex, pageSize, true);
                }
            });
            binding.recyclerView.setAdapter(loadMoreAdapter);
        } else {
            pageIndex -= 1;
        }
    }

    public void showMessages(List<MessageInfo> result) {
        binding.loadingLayout.stop();
        // An empty page ends paging. The no-data header, sized screenHeight / 1.2, appears only
        // when page 1 comes back empty; an empty later page just turns load-more off.
        if (result.size() == 0) {
            loadMoreAdapter.setLoadMoreEnabled(false);
            if (pageIndex == 1) {
                View empty = LayoutInflater.from(context).inflate(R.layout.include_load_nodata, null);
                TextView tvNoData = (TextView) empty.findViewById(R.id.tvNoData);
                tvNoData.setText("暂无消息");
                empty.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight / 1.2)));
                headerAdapter.addHeaderView(empty);
                loadMoreAdapter.notifyDataSetChanged();
            }
            loadMoreAdapter.notifyItemChanged(messageAdapter.getItemCount());
        } else {
            // For example, 15 results enable load-more, while 9 results disable it because less
            // than a full page came back.
            if (result.size() >= pageSize) {
                loadMoreAdapter.setLoadMoreEnabled(true);
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
            // Takes the count before appending so the insert notice covers exactly the new rows.
            // For example, 15 existing plus 15 new gives notifyItemRangeInserted(15, 15).
            int insertStart = messageAdapter.getItemCount();
            messageAdapter.appendMessages(result);
            loadMoreAdapter.notifyItemRangeInserted(insertStart, result.size());
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller on every back press, whatever happened on this screen.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request; showLoadError undoes this if that page
        // fails.
        pageIndex += 1;
        presenter.loadMessages(pageIndex, pageSize, false);
    }

    @Override
    public void onReply(int feedPosition, int postType, String nickname, int postId, int replyUserId, Integer pId) {
        // Captures the reply target for the later submit callbacks and replaces any earlier
        // target.
        this.feedPosition = feedPosition;
        commentInfo = new CommentInfo();
        commentInfo.setPostType(postType);
        commentInfo.setPostId(postId);
        commentInfo.setReplyUserId(replyUserId);
        commentInfo.setpId(pId);
        // Only type 6 uses the image dialog; any other type opens the text dialog, including
        // values outside 1 to 5. The unused dialog field is cleared so onActivityResult sends a
        // mention to the dialog that is open.
        if (postType != 6) {
            photoReplyDialog = null;
            replyDialog = showPostCommentDialog("回复 @" + nickname, this);
        } else {
            replyDialog = null;
            photoReplyDialog = showPostImageCommentDialog("回复 @" + nickname, this);
        }
    }

    //类型1-5的评论或者回复
    @Override
    public void submitComment(int toUserId, String content) {
        // Only types 1 to 5 send a request; any other type falls through the switch and nothing is
        // sent. In each case a positive toUserId becomes the recipient with flag 1. Zero or less
        // falls back to the replyUserId stored by onReply, with flag -1.
        switch (commentInfo.getPostType()) {
            case 1:
                if (toUserId > 0) {
                    presenter.replyToAvatar(commentInfo.getPostId(), toUserId, commentInfo.getpId(), content, 1);
                } else {
                    presenter.replyToAvatar(commentInfo.getPostId(), commentInfo.getReplyUserId(), commentInfo.getpId(), content, -1);
                }
                break;
            case 2:
                if (toUserId > 0) {
                    presenter.replyToAutograph(commentInfo.getPostId(), toUserId, commentInfo.getpId(), content, 1);
                } else {
                    presenter.replyToAutograph(commentInfo.getPostId(), commentInfo.getReplyUserId(), commentInfo.getpId(), content, -1);
                }
                break;
            case 3:
                if (toUserId > 0) {
                    presenter.replyToNickname(commentInfo.getPostId(), toUserId, commentInfo.getpId(), content, 1);
                } else {
                    presenter.replyToNickname(commentInfo.getPostId(), commentInfo.getReplyUserId(), commentInfo.getpId(), content, -1);
                }
                break;
            case 4:
                if (toUserId > 0) {
                    presenter.replyToEmot(commentInfo.getPostId(), toUserId, commentInfo.getpId(), content, 1);
                } else {
                    presenter.replyToEmot(commentInfo.getPostId(), commentInfo.getReplyUserId(), commentInfo.getpId(), content, -1);
                }
                break;
            case 5:
                if (toUserId > 0) {
                    presenter.replyToFunny(commentInfo.getPostId(), toUserId, commentInfo.getpId(), content, 1);
                } else {
                    presenter.replyToFunny(commentInfo.getPostId(), commentInfo.getReplyUserId(), commentInfo.getpId(), content, -1);
                }
                break;
        }
    }

    //带图片的评论或者回复
    @Override
    public void submitWithMention(int rootReplyUser, String content, List<LocalMedia> selectedList) {
        // Uses the same recipient rule as submitComment: a positive rootReplyUser is sent with
        // flag 1, otherwise the stored replyUserId with -1. The feedPosition captured by onReply
        // is passed along too.
        if (rootReplyUser > 0) {
            presenter.replyToPost(feedPosition, commentInfo.getPostId(), rootReplyUser, commentInfo.getpId(), content, selectedList, 1);
        } else {
            presenter.replyToPost(feedPosition, commentInfo.getPostId(), commentInfo.getReplyUserId(), commentInfo.getpId(), content, selectedList, -1);
        }
    }

    //图片选择器
    @Override
    public void submitImages(List<LocalMedia> selectedLiast) {
        // Passes the current selection and a limit of 4 to the picker helper.
        PictureSelectorHelper.openLimitedPicker(this, selectedLiast, 4);
    }

    @Override
    public void onMentionRequested() {
        // Request code 1004 connects the mention screen's result to the 1004 branch of
        // onActivityResult.
        startActivityForResult(new Intent(context, AiTeActivity.class), 1004);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are ignored without a message. Toasts appear only for OK results
        // that carry nothing usable or that arrive after the matching dialog field was cleared.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 381:
                    // Photos go only to the image dialog. If the last reply opened the text
                    // dialog, photoReplyDialog is null and a toast is shown instead.
                    List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                    if (photos != null && photos.size() > 0) {
                        if (photoReplyDialog != null) {
                            photoReplyDialog.setSelectedMedia(photos);
                        } else {
                            ToastUtils.showToast(context, "对话框被回收");
                        }
                    } else {
                        ToastUtils.showToast(context, "获取图片失败");
                    }
                    break;
                case 1004:
                    if (data != null) {
                        // The chosen user arrives as the parcelable extra "userFollow". The image
                        // dialog is tried first, then the text dialog, matching whichever one
                        // onReply left set.
                        UserFollow userFollow = data.getParcelableExtra("userFollow");
                        if (userFollow != null) {
                            if (photoReplyDialog != null) {
                                photoReplyDialog.mentionUser(userFollow);
                            } else if (replyDialog != null) {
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
}
