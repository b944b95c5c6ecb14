/*
 * Runs the comment detail screen: it loads a page of replies to a comment, posts a reply with
 * optional images, and likes or deletes comments. All requests share the inherited params map,
 * which this class fills key by key and does not clear. Posting with images takes two steps. The
 * uploader sends the files and calls back with their stored paths, then the reply is posted with a
 * JSON content body that lists each image's URL and size.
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
import com.teltevan.avatar.model.bar.PostContent;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.bar.CommentDetailsActivity;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.util.ImageUploader;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends BasePresenter {

    private CommentDetailsActivity view;
    private UserManager session;

    public CommentPresenter(CommentDetailsActivity view) {
        super(view);
        this.view = view;
        // The session is taken once from the base context and supplies login state and the user id
        // for loading, posting and liking.
        session = UserManager.getInstance(context);
    }

    /**
     * userId is sent only when signed in. isShowLoading goes to the observer as its second
     * argument, where the other loads in this package pass a fixed false.
     */
    public void loadComments(int commentId,int page,int pageSize,boolean isShowLoading) {
        if(session.isLogin()){
            params.put("userId",session.getUserId());
        }
        params.put("commentId",commentId);
        params.put("page",page);
        params.put("pageSize",pageSize);
        ServiceFactory.createService().getCommentReplyList(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<CommentInfo>>>(view,isShowLoading) {
                    @Override
                    protected void onSuccess(PageModel<List<CommentInfo>> result) {
                        view.showComments(result.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context,message);
                        view.showError();
                    }
                });
    }

    /**
     * content is never sent as plain text. It is wrapped in a PostContent and sent as JSON under
     * "content". parentId may be null, and barId, postId, replyUserId and isAiTe are sent as
     * given.
     */
    public void submitComment(int barId, int postId, int replyUserId,
                              Integer parentId, String content, List<LocalMedia> images,
                              int isAiTe) {

        // With images attached, upload them first and post the comment with their URLs
        if(images.size() > 0){
            // The uploader is called in COMPRESS_PATH mode and passes its dialog to onUploaded,
            // which both request callbacks below dismiss.
            ImageUploader.getInstance(view).upload(images, ImageUploader.UploadMode.COMPRESS_PATH, new ImageUploader.UploadCallback() {
                @Override
                public void onUploaded(final MaterialDialog dialog, List<QnPathData> qnPathDataList) {
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    // Builds one ImageInfo per uploaded path, in the order the uploader returns
                    // them. For example, two paths give a list of two entries, each holding the
                    // host-prefixed URL with that upload's width and height.
                    for(QnPathData qnPathData : qnPathDataList ) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setUrl(ServiceFactory.getImageHost() + qnPathData.getPath());

                        imageInfo.setWidth(qnPathData.getWidth());
                        imageInfo.setHeight(qnPathData.getHeight());
                        imageInfoList.add(imageInfo);
                    }

                    PostContent postContent = new PostContent();
                    postContent.setContent(content);
                    postContent.setImageInfoList(imageInfoList);

                    params.put("barId",barId);
                    params.put("userId",session.getUserId());
                    params.put("postId",postId);
                    params.put("replyUserId",replyUserId);
                    // params is not cleared between calls, so a null parentId removes the key
                    // outright. Otherwise a parent id from an earlier reply on this presenter
                    // would be sent with this one.
                    if(parentId != null){
                        params.put("parentId",parentId);
                    } else {
                        params.remove("parentId");
                    }
                    params.put("isAiTe",isAiTe);
                    // JsonHelper turns the PostContent into a string, so the text and the image
                    // list travel together in one parameter.
                    params.put("content", JsonHelper.toJson(postContent));

                    ServiceFactory.createService().addPostComment(params).compose(ResultTransformer.resultTransformer())
                            .subscribe(new LoadingObserver<CommentInfo>(context, false) {
                                @Override
                                protected void onSuccess(CommentInfo result) {
                                    ToastUtils.showToast(context, "评论成功");
                                    dialog.dismiss();
                                    // The input is cleared and the comment returned by the server
                                    // is added to the screen directly; no list reload is made
                                    // here.
                                    view.clearInput();
                                    view.addComment(result);
                                }

                                @Override
                                protected void onErrorMessage(String message) {
                                    dialog.dismiss();
                                    ToastUtils.showToast(context,message);
                                }
                            });
                }
            });
        }else {
            // Without images, the content JSON holds only the text, and no image list is set on
            // the PostContent.
            PostContent postContent = new PostContent();
            postContent.setContent(content);

            params.put("barId",barId);
            params.put("userId",session.getUserId());
            params.put("postId",postId);
            params.put("replyUserId",replyUserId);
            if(parentId != null){
                params.put("parentId",parentId);
            } else {
                params.remove("parentId");
            }
            params.put("isAiTe",isAiTe);
            params.put("content", JsonHelper.toJson(postContent));

            ServiceFactory.createService().addPostComment(params).compose(ResultTransformer.resultTransformer())
                    .subscribe(new LoadingObserver<CommentInfo>(context, R.string.dialog_message_submit) {
                        @Override
                        protected void onSuccess(CommentInfo result) {
                            ToastUtils.showToast(context, "评论成功");
                            view.clearInput();
                            view.addComment(result);
                        }

                        @Override
                        protected void onErrorMessage(String message) {
                            ToastUtils.showToast(context,message);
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
        // The explicit String type argument lets onSuccess receive a String directly, where the
        // other calls in this class use a raw observer and cast.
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
     * userId comes from the caller, not from the session as in submitComment and likeComment.
     */
    public void deleteComment(int userId, int barId, int commentId){
        params.put("userId",userId);
        params.put("barId",barId);
        params.put("commentId",commentId);
        ServiceFactory.createService().deleteComment(params).compose(ResultTransformer.resultTransformer())
                .subscribe(new LoadingObserver(view,false) {
                    @Override
                    protected void onSuccess(Object result) {
                        // Success only casts the text and passes it to an empty handler, so the
                        // comment is not removed from the screen here; failures toast.
                        onSuccessMessage((String) result);
                    }

                    protected void onSuccessMessage(String message) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }
}
