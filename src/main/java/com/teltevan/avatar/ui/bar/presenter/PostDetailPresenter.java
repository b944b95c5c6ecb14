/*
 * Sends the network requests behind the post details screen and reports results back to
 * PostDetailsActivity: loading a post and its pages of comments, following, favoriting, liking and
 * deleting comments, pinning and deleting the post, and posting comments. Every request fills the
 * inherited params map, builds a service through ServiceFactory, unwraps the reply with
 * ResultTransformer and handles it in a LoadingObserver whose onSuccess or onErrorMessage calls
 * back into the activity or shows a toast. params is shared by all of these methods and never
 * cleared here, so each call only overwrites or removes its own keys, and keys left by earlier
 * calls can still be present. Comments with pictures are sent only after ImageUploader has
 * returned the uploaded files.
 */
package com.teltevan.avatar.ui.bar.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.JsonHelper;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.CommentInfo;
import com.teltevan.avatar.model.QnPathData;
import com.teltevan.avatar.model.bar.ImageInfo;
import com.teltevan.avatar.model.bar.PostCommentResult;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.model.bar.PostInfo;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.bar.PostDetailsActivity;
import com.teltevan.avatar.util.ImageUploader;

import java.util.ArrayList;
import java.util.List;

public class PostDetailPresenter extends BasePresenter {

    /**
     * The screen passed to the constructor, kept with its concrete type so the callbacks can call
     * screen methods such as showPostInfo, showComments and finish.
     */
    private PostDetailsActivity activity;
    /**
     * Fetched once in the constructor from the base class's context and read on each call for
     * login state and the user id.
     */
    private UserManager session;

    public PostDetailPresenter(PostDetailsActivity context) {
        super(context);
        activity = context;
        session = UserManager.getInstance(this.context);
    }

    /**
     * Requests one post. A logged-in viewer's userId goes with it; otherwise the key is removed,
     * so a userId left in params by an earlier call is not sent. On success the PostInfo goes to
     * showPostInfo; on error a toast is shown and onPostLoadFailed is called.
     */
    public void loadPost(int postId) {
        params.put("postId", postId);
        if (session.isLogin()) {
            params.put("userId", session.getUserId());
        } else {
            params.remove("userId");
        }
        ServiceFactory.createService().getPostInfo(params)
                .compose(ResultTransformer.<PostInfo>resultTransformer())
                .subscribe(new LoadingObserver<PostInfo>(context, false) {
                    @Override
                    protected void onSuccess(PostInfo postInfo) {
                        activity.showPostInfo(postInfo);
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                        activity.onPostLoadFailed();
                    }
                });
    }

    /**
     * Sends a follow for the current session user. Only an error is shown to the user, as a
     * toast; nothing is passed to the activity.
     */
    public void followUser(int followUserId) {
        params.put("userId", session.getUserId());
        params.put("followUserId", followUserId);
        ServiceFactory.createService().addFollow(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * Favorites the post for the current session user. As with followUser, only an error is
     * shown.
     */
    public void favoritePost(int creatorId, int barId, int postId) {
        params.put("userId", session.getUserId());
        params.put("barId", barId);
        params.put("postId", postId);
        params.put("creatorId", creatorId);

        ServiceFactory.createService().addPostZam(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * Requests one page of comments, with page and pageSize passed through as given and
     * loadingDialog handed straight to the LoadingObserver. userId follows the same login rule as
     * loadPost. Results go to showComments, and a failure shows a toast and calls
     * onCommentsLoadFailed.
     */
    public void loadComments(int postId, int page, int pageSize, boolean loadingDialog) {
        if (session.isLogin()) {
            params.put("userId", session.getUserId());
        } else {
            params.remove("userId");
        }
        params.put("postId", postId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getPostCommentList(params)
                .compose(ResultTransformer.<PostCommentResult>resultTransformer())
                .subscribe(new LoadingObserver<PostCommentResult>(activity, loadingDialog) {
                    @Override
                    protected void onSuccess(PostCommentResult postCommentResult) {
                        activity.showComments(postCommentResult);
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                        activity.onCommentsLoadFailed();
                    }
                });
    }

    /**
     * Posts a comment with or without pictures; pictures must not be null, and an empty list takes
     * the direct path. Both paths send the same keys, with userId taken from the session, and put
     * the text into a PostContent that is serialized to JSON as the content value. On success the
     * activity gets onCommentSubmitted first and then the new CommentInfo through addComment.
     */
    public void submitComment(final int barId, final int postId, final int replyUserId, final Integer parentId, final String content, List<LocalMedia> pictures, final int isAiTe) {
        if (pictures.size() <= 0) {
            final PostContent postContent = new PostContent();
            postContent.setContent(content);
            params.put("barId", barId);
            params.put("userId", session.getUserId());
            params.put("postId", postId);
            params.put("replyUserId", replyUserId);
            // A null parentId removes the key, so a parentId from an earlier call is not sent with
            // this comment.
            if (parentId != null) {
                params.put("parentId", parentId);
            } else {
                params.remove("parentId");
            }
            params.put("isAiTe", isAiTe);
            // content carries the JSON form of PostContent, not the raw text; on this path only
            // the text is set and the image list is left at PostContent's default.
            params.put("content", JsonHelper.toJson(postContent));
            ServiceFactory.createService().addPostComment(params)
                    .compose(ResultTransformer.<CommentInfo>resultTransformer())
                    .subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
                        @Override
                        protected void onSuccess(CommentInfo commentInfo) {
                            ToastUtils.showToast(context, "评论成功");
                            activity.onCommentSubmitted();
                            activity.addComment(commentInfo);
                        }

                        @Override
                        protected void onErrorMessage(String message) {
                            ToastUtils.showToast(context, message);
                        }
                    });
        } else {
            // 上传图片后发表评论
            ImageUploader.getInstance(activity)
                    .upload(pictures, ImageUploader.UploadMode.COMPRESS_PATH, new ImageUploader.UploadCallback() {
                        // Runs with the uploader's dialog and the upload results; the dialog is
                        // kept open through the comment request and dismissed on both outcomes, on
                        // success before the activity is told.
                        @Override
                        public void onUploaded(final MaterialDialog dialog, List<QnPathData> qnPathDataList) {
                            // This makes one ImageInfo per uploaded file, in the order the
                            // uploader returns them. Each URL is the image host followed by
                            // the returned path, and width and height are copied unchanged.
                            List<ImageInfo> images = new ArrayList<>();
                            for (QnPathData qnPathData : qnPathDataList) {
                                ImageInfo imageInfo = new ImageInfo();
                                // For an image host H and a returned path p the URL is H
                                // immediately followed by p, with no separator added between them.
                                imageInfo.setUrl(ServiceFactory.getImageHost() + qnPathData.getPath());
                                imageInfo.setWidth(qnPathData.getWidth());
                                imageInfo.setHeight(qnPathData.getHeight());
                                images.add(imageInfo);
                            }
                            PostContent postContent = new PostContent();
                            postContent.setContent(content);
                            postContent.setImageInfoList(images);

                            params.put("barId", barId);
                            params.put("userId", session.getUserId());
                            params.put("postId", postId);
                            params.put("replyUserId", replyUserId);
                            // Same rule as the direct path: a null parentId drops the key instead
                            // of sending one left from an earlier reply.
                            if (parentId != null) {
                                params.put("parentId", parentId);
                            } else {
                                params.remove("parentId");
                            }
                            params.put("isAiTe", isAiTe);
                            params.put("content", JsonHelper.toJson(postContent));

                            ServiceFactory.createService().addPostComment(params)
                                    .compose(ResultTransformer.<CommentInfo>resultTransformer())
                                    .subscribe(new LoadingObserver<CommentInfo>(context, false) {
                                        @Override
                                        protected void onSuccess(CommentInfo commentInfo) {
                                            ToastUtils.showToast(context, "评论成功");
                                            dialog.dismiss();
                                            activity.onCommentSubmitted();
                                            activity.addComment(commentInfo);
                                        }

                                        @Override
                                        protected void onErrorMessage(String message) {
                                            dialog.dismiss();
                                            ToastUtils.showToast(context, message);
                                        }
                                    });
                        }
                    });

        }
    }


    /**
     * Likes or unlikes a comment for the session user. The row has already flipped its own
     * display, so only a failure is shown.
     */
    public void likeComment(int commentId) {
        params.put("userId", session.getUserId());
        params.put("commentId", commentId);
        ServiceFactory.createService().addPostCommentZam(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * Deletes as the userId given, which is not read from the session. Only an error is reported back,
     * as a toast.
     */
    public void deleteComment(int userId, final int barId, int commentId) {
        params.put("userId", userId);
        params.put("barId", barId);
        params.put("commentId", commentId);
        ServiceFactory.createService().deleteComment(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(activity, false) {
                    @Override
                    protected void onSuccess(final String o) {
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * Pins the post when isTop is non-zero and unpins it when isTop is 0. Only the toast reflects
     * the change: isTop 1 shows the pinned message, 0 the unpinned one, and any other value such
     * as 2 also gets the pinned message, while the screen itself is not updated.
     */
    public void setPostTop(final int barId, int postId, final int isTop) {
        params.put("postId", postId);
        params.put("barId", barId);
        params.put("isTop", isTop);
        ServiceFactory.createService().setPostTop(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(activity, R.string.dialog_message_submit) {
                    @Override
                    protected void onSuccess(final String o) {
                        String result = isTop == 0 ? "取消置顶成功，页面刷新后生效" : "置顶成功，页面刷新后生效";
                        ToastUtils.showToast(context, result);
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * Deletes the post as the given userId, which is not read from the session. On success a toast
     * is shown and the activity is finished, closing the details screen; on error only a toast is
     * shown and the screen stays open.
     */
    public void deletePost(int userId, final int barId, int postId) {
        params.put("postId", postId);
        params.put("barId", barId);
        params.put("userId", userId);
        ServiceFactory.createService().deletePost(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(activity, R.string.dialog_message_delete) {
                    @Override
                    protected void onSuccess(String s) {
                        ToastUtils.showToast(context, "删除成功，页面刷新后生效");
                        activity.finish();
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }
}
