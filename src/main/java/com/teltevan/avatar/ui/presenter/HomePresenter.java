/*
 * Sends the requests behind the user's own page: a paged list of dynamics, the logged-in user's
 * info, and like or unlike calls for avatars, autographs, emoticons and nicknames. Every method
 * fills the params inherited from BasePresenter and sends them through ServiceFactory with
 * ResultTransformer. Each reports back through a LoadingObserver that toasts errors, except
 * loadUserInfo, which ignores them. Results go to the MyselfFragment passed to the constructor,
 * which also supplies the context for the UserManager session. The methods here only put keys,
 * apart from loadDynamics removing userId, so a key set by one call is not cleared by these
 * methods.
 */
package com.teltevan.avatar.ui.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.DynamicInfo;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.mainpage.MyselfFragment;

import java.util.List;

/**
 * @desc 动态
 */

public class HomePresenter extends BasePresenter {
    /**
     * The fragment that receives loaded dynamics, user info and load errors. It is set once in the
     * constructor.
     */
    private MyselfFragment view;
    /**
     * Source of the login state and user id. It is read on each call, so a login or logout after
     * construction is seen by the next request.
     */
    private UserManager session;

    public void loadDynamics(int page, int pageSize, boolean showLoading) {
        // When logged out, userId is removed rather than left over from an earlier logged-in call,
        // so the list is requested without a user.
        if (session.isLogin()) {
            params.put("userId", session.getUserId());
        } else {
            params.remove("userId");
        }
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getDynamicList(params).compose(ResultTransformer.<PageModel<List<DynamicInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<DynamicInfo>>>(context, showLoading) {
                    @Override
                    protected void onSuccess(PageModel<List<DynamicInfo>> pageModel) {
                        // Only the page's result list reaches the fragment; the other PageModel
                        // fields are not passed on.
                        view.onDynamicsLoaded(pageModel.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                        // A list failure uses both the toast and the fragment's error view, unlike
                        // loadUserInfo, whose failure shows nothing.
                        view.showLoadError();
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // Uses the session id without checking isLogin, unlike loadDynamics. Passing false in the
        // slot where loadDynamics passes showLoading keeps this request free of a loading
        // indicator. Errors are ignored, so the fragment keeps whatever info it already had.
        params.put("userId", session.getUserId());
        ServiceFactory.createService().getMyInfo(params).compose(ResultTransformer.<UserInfo>resultTransformer())
                .subscribe(new LoadingObserver<UserInfo>(context, false) {
                    @Override
                    protected void onSuccess(UserInfo userInfo) {
                        view.setUserInfo(userInfo);
                    }

                    @Override
                    protected void onErrorMessage(String msg) {

                    }
                });
    }

    /**
     * 点赞形象
     */
    public void likeAvatar(int avatarId, int creatorId) {
        // The liker's id, the avatar and its creatorId are all sent. likeAutograph, likeEmot and
        // likeNickname use the same three-key shape, each with its own item id key.
        params.put("userId", session.getUserId());
        params.put("avatarId", avatarId);
        params.put("creatorId", creatorId);
        ServiceFactory.createService().addAvatarZam(params).compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                        // onResult has no body in this observer, so a successful like changes
                        // nothing on screen, and the caller must update any like state itself.
                        onResult(s);
                    }

                    protected void onResult(String s) {

                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    /**
     * 取消喜欢
     */
    public void unlikeAvatar(int avatarId) {
        // Unlike likeAvatar, this puts no creatorId. The request goes through addAvatarCollect
        // with userId and avatarId.
        params.put("userId", session.getUserId());
        params.put("avatarId", avatarId);
        ServiceFactory.createService().addAvatarCollect(params).compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                        onResult(s);
                    }

                    protected void onResult(String s) {

                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }


    /**
     * 点赞签名
     */
    public void likeAutograph(int autographId, int creatorId) {
        // Same flow as likeAvatar, keyed by autographId and sent through addAutographZam. Failures
        // toast, and success does nothing visible.
        params.put("userId", session.getUserId());
        params.put("autographId", autographId);
        params.put("creatorId", creatorId);
        ServiceFactory.createService().addAutographZam(params).compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                        onResult(s);
                    }

                    protected void onResult(String s) {

                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    /**
     * 取消喜欢
     */
    public void unlikeAutograph(int autographId) {
        // Mirrors unlikeAvatar for autographs, putting only userId and autographId before calling
        // addAutographCollect.
        params.put("userId", session.getUserId());
        params.put("autographId", autographId);
        ServiceFactory.createService().addAutographCollect(params).compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                        onResult(s);
                    }

                    protected void onResult(String s) {

                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }


    /**
     * 点赞表情
     */
    public void likeEmot(int emotId, int creatorId) {
        // The same three-key like request for emoticons, with emotId as the item key.
        params.put("userId", session.getUserId());
        params.put("emotId", emotId);
        params.put("creatorId", creatorId);
        ServiceFactory.createService().addEmotZam(params).compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                        onResult(s);
                    }

                    protected void onResult(String s) {

                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    /**
     * 取消喜欢
     */
    public void unlikeEmot(int emotId) {
        // The emoticon counterpart of the unlike calls, with no creatorId.
        params.put("userId", session.getUserId());
        params.put("emotId", emotId);
        ServiceFactory.createService().addEmotCollect(params).compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                        onResult(s);
                    }

                    protected void onResult(String s) {

                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }


    /**
     * 点赞昵称
     */
    public void likeNickname(int nicknameId, int creatorId) {
        // The nickname like, keyed by nicknameId with creatorId included.
        params.put("userId", session.getUserId());
        params.put("nicknameId", nicknameId);
        params.put("creatorId", creatorId);
        ServiceFactory.createService().addNicknameZam(params).compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                        onResult(s);
                    }

                    protected void onResult(String s) {

                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    /**
     * 取消喜欢
     */
    public void unlikeNickname(int nicknameId) {
        // The nickname counterpart of the unlike calls, putting userId and nicknameId.
        params.put("userId", session.getUserId());
        params.put("nicknameId", nicknameId);
        ServiceFactory.createService().addNicknameCollect(params).compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String s) {
                        onResult(s);
                    }

                    protected void onResult(String s) {

                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    /**
     * The fragment's context becomes the presenter's context, and the session is looked up from
     * it, so the fragment should be attached when this runs.
     */
    public HomePresenter(MyselfFragment view) {
        super(view.getContext());
        this.view = view;
        session = UserManager.getInstance(context);
    }
}
