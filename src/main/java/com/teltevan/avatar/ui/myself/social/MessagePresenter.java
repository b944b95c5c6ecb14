/*
 * Drives the message screen: it pages the session user's comment messages, marks them all read,
 * and posts replies to comments on avatars, autographs, nicknames, emots, funny items and posts.
 * Every method writes its fields into the params map inherited from BasePresenter, which keeps its
 * keys between calls. It then sends the map through a ServiceFactory call composed with
 * ResultTransformer and reports back through MessageActivity. The five simple replies share one
 * shape and close the comment dialog on success. The post reply may first upload images with
 * ImageUploader, then sends its text and image list as JSON.
 */
package com.teltevan.avatar.ui.myself.social;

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
import com.teltevan.avatar.model.MessageInfo;
import com.teltevan.avatar.model.QnPathData;
import com.teltevan.avatar.model.bar.ImageInfo;
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.myself.MessageActivity;
import com.teltevan.avatar.util.ImageUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表Presenter
 *
 */
public class MessagePresenter extends BasePresenter {

    MessageActivity activity;
    UserManager session;

    public MessagePresenter(MessageActivity activity) {
        super(activity);
        this.activity = activity;
        session = UserManager.getInstance(context);
    }

    //加载消息
    public void loadMessages(int page, int pageSize, boolean use) {
        // The caller's use flag goes straight to LoadingObserver as its second argument, so the
        // activity chooses it per load instead of the fixed false used by other calls here.
        params.put("userId", session.getUserId());
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getUserComment(params).compose(ResultTransformer.<PageModel<List<MessageInfo>>>resultTransformer()).subscribe(new LoadingObserver<PageModel<List<MessageInfo>>>(activity, use) {
            @Override
            protected void onSuccess(PageModel<List<MessageInfo>> data) {
                activity.showMessages(data.getResult());
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
                activity.showLoadError();
            }
        });
    }

    //将所有消息标志为已读
    public void markAllRead() {
        params.put("userId", session.getUserId());
        // Success goes to an empty local hook and onErrorMessage is empty, so neither outcome
        // changes the screen or shows a toast, and the caller gets no signal either way.
        ServiceFactory.createService().updateMsgState(params).compose(ResultTransformer.<String>resultTransformer()).subscribe(new LoadingObserver<String>(activity, false) {
            @Override
            protected void onSuccess(String data) {
                onMarkReadSuccess(data);
            }

            protected void onMarkReadSuccess(String data) {

            }

            @Override
            protected void onErrorMessage(String msg) {
            }
        });
    }

    //回复头像评论
    public void replyToAvatar(int avatarId, int replyUserId, Integer parentId, String content, int isAiTe) {
        params.put("userId", session.getUserId());
        params.put("avatarId", avatarId);
        params.put("replyUserId", replyUserId);
        // parentId is nullable: a value is sent as the comment being replied to, and null removes
        // the key so a parentId left in params by an earlier reply is not sent with this one.
        if (parentId != null) {
            params.put("parentId", parentId);
        } else {
            params.remove("parentId");
        }
        params.put("content", content);
        params.put("isAiTe", isAiTe);

        // This observer gets a string resource rather than a boolean, unlike the list loads. On
        // success the toast and dismissPostCommentDialog end the reply. On failure the message is
        // toasted and the dialog stays open.
        ServiceFactory.createService().addAvatarComment(params).compose(ResultTransformer.<CommentInfo>resultTransformer()).subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
            @Override
            protected void onSuccess(CommentInfo data) {
                ToastUtils.showToast(context, "回复成功");
                activity.dismissPostCommentDialog();
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    //回复签名评论
    public void replyToAutograph(int autographId, int replyUserId, Integer parentId, String content, int isAiTe) {
        // Same steps as replyToAvatar, with autographId as the target key and the
        // addAutographComment call.
        params.put("userId", session.getUserId());
        params.put("autographId", autographId);
        params.put("replyUserId", replyUserId);
        if (parentId != null) {
            params.put("parentId", parentId);
        } else {
            params.remove("parentId");
        }
        params.put("content", content);
        params.put("isAiTe", isAiTe);
        ServiceFactory.createService().addAutographComment(params).compose(ResultTransformer.<CommentInfo>resultTransformer()).subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
            @Override
            protected void onSuccess(CommentInfo data) {
                ToastUtils.showToast(context, "回复成功");
                activity.dismissPostCommentDialog();
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    //回复昵称评论
    public void replyToNickname(int nicknameId, int replyUserId, Integer parentId, String content, int isAiTe) {
        // Same steps as replyToAvatar, targeting nicknameId through addNicknameComment.
        params.put("userId", session.getUserId());
        params.put("nicknameId", nicknameId);
        params.put("replyUserId", replyUserId);
        if (parentId != null) {
            params.put("parentId", parentId);
        } else {
            params.remove("parentId");
        }
        params.put("content", content);
        params.put("isAiTe", isAiTe);
        ServiceFactory.createService().addNicknameComment(params).compose(ResultTransformer.<CommentInfo>resultTransformer()).subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
            @Override
            protected void onSuccess(CommentInfo data) {
                ToastUtils.showToast(context, "回复成功");
                activity.dismissPostCommentDialog();
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    //回复表情评论
    public void replyToEmot(int emotId, int replyUserId, Integer parentId, String content, int isAiTe) {
        // Same steps again, targeting emotId through addEmotComment.
        params.put("userId", session.getUserId());
        params.put("emotId", emotId);
        params.put("replyUserId", replyUserId);
        if (parentId != null) {
            params.put("parentId", parentId);
        } else {
            params.remove("parentId");
        }
        params.put("content", content);
        params.put("isAiTe", isAiTe);
        ServiceFactory.createService().addEmotComment(params).compose(ResultTransformer.<CommentInfo>resultTransformer()).subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
            @Override
            protected void onSuccess(CommentInfo data) {
                ToastUtils.showToast(context, "回复成功");
                activity.dismissPostCommentDialog();
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    //回复段子评论
    public void replyToFunny(int funnyId, int replyUserId, Integer parentId, String content, int isAiTe) {
        // Same steps again, targeting funnyId through addFunnyComment.
        params.put("userId", session.getUserId());
        params.put("funnyId", funnyId);
        params.put("replyUserId", replyUserId);
        if (parentId != null) {
            params.put("parentId", parentId);
        } else {
            params.remove("parentId");
        }
        params.put("content", content);
        params.put("isAiTe", isAiTe);
        ServiceFactory.createService().addFunnyComment(params).compose(ResultTransformer.<CommentInfo>resultTransformer()).subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
            @Override
            protected void onSuccess(CommentInfo data) {
                ToastUtils.showToast(context, "回复成功");
                activity.dismissPostCommentDialog();
            }

            @Override
            protected void onErrorMessage(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    //回复帖子评论
    public void replyToPost(int barId, int postId, int replyUserId, Integer parentId, String content, List<LocalMedia> selectList, int isAiTe) {
        // selectList picks the path: any selected media are uploaded first and the comment is sent
        // from the upload callback, while an empty list sends a text-only comment at once. The
        // list is read for its size, so a text-only caller passes an empty list.
        if (selectList.size() > 0) {
            // COMPRESS_PATH is the upload mode here, where the head photo in PersonalPresenter
            // uses CUT_PATH; the callback receives a MaterialDialog and the list of uploaded
            // paths.
            ImageUploader.getInstance(activity).upload(selectList, ImageUploader.UploadMode.COMPRESS_PATH, new ImageUploader.UploadCallback() {
                @Override
                public void onUploaded(MaterialDialog dialog, List<QnPathData> pathDataList) {
                    //主内容
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    // Each uploaded path becomes an ImageInfo whose url is the image host joined
                    // to the path, with the width and height the upload reports; for example, host
                    // H and path p/1.jpg give url H + p/1.jpg.
                    for (QnPathData pathData : pathDataList) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setUrl(ServiceFactory.getImageHost() + pathData.getPath());
                        imageInfo.setWidth(pathData.getWidth());
                        imageInfo.setHeight(pathData.getHeight());
                        imageInfoList.add(imageInfo);
                    }
                    PostContent postContent = new PostContent();
                    postContent.setContent(content);
                    postContent.setImageInfoList(imageInfoList);

                    // params is filled inside the callback, so it is written only once the upload
                    // has finished, not when replyToPost is called.
                    params.put("barId", barId);
                    params.put("userId", session.getUserId());
                    params.put("postId", postId);
                    params.put("replyUserId", replyUserId);
                    if (parentId != null) {
                        params.put("parentId", parentId);
                    } else {
                        params.remove("parentId");
                    }
                    params.put("isAiTe", isAiTe);
                    // For posts, content is not plain text: it is the JSON of a PostContent
                    // holding the text and the image list.
                    params.put("content", JsonHelper.toJson(postContent));

                    // This observer takes false instead of the submit string resource, and both
                    // outcomes dismiss the dialog handed over by the upload callback, so it closes
                    // after success or error.
                    ServiceFactory.createService().addPostComment(params).compose(ResultTransformer.<CommentInfo>resultTransformer()).subscribe(new LoadingObserver<CommentInfo>(context, false) {
                        @Override
                        protected void onSuccess(CommentInfo data) {
                            ToastUtils.showToast(context, "回复成功");
                            dialog.dismiss();
                            // Image replies close a different dialog,
                            // dismissPostImageCommentDialog, from the one the other reply methods
                            // close.
                            activity.dismissPostImageCommentDialog();
                        }

                        @Override
                        protected void onErrorMessage(String msg) {
                            dialog.dismiss();
                            ToastUtils.showToast(context, msg);
                        }
                    });
                }
            });
        } else {
            // Text-only branch: the PostContent gets no image list, and the same keys as the image
            // branch are written before the call.
            PostContent postContent = new PostContent();
            postContent.setContent(content);
            params.put("barId", barId);
            params.put("userId", session.getUserId());
            params.put("postId", postId);
            params.put("replyUserId", replyUserId);
            if (parentId != null) {
                params.put("parentId", parentId);
            } else {
                params.remove("parentId");
            }
            params.put("isAiTe", isAiTe);
            params.put("content", JsonHelper.toJson(postContent));
            // With no upload dialog to close, this branch passes the submit string resource to its
            // observer and on error only toasts.
            ServiceFactory.createService().addPostComment(params).compose(ResultTransformer.<CommentInfo>resultTransformer()).subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
                @Override
                protected void onSuccess(CommentInfo data) {
                    ToastUtils.showToast(context, "回复成功");
                    activity.dismissPostImageCommentDialog();
                }

                @Override
                protected void onErrorMessage(String msg) {
                    ToastUtils.showToast(context, msg);
                }
            });
        }
    }
}
