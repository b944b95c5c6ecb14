/*
 * Sends the avatar list requests and the like and collect actions for one AvatarListFragment.
 * Every method writes its arguments into the params map from BasePresenter, takes a fresh service
 * from ServiceFactory, passes the reply through ResultTransformer, and subscribes a
 * LoadingObserver made with the stored context and false. The load calls reach the fragment only
 * through showAvatars and showEmpty, while addZam and toggleCollect just toast any failure
 * message.
 */
package com.teltevan.avatar.ui.myself.content.request;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.avatar.AvatarInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.myself.content.AvatarListFragment;

import java.util.List;

/**
 * Bound to one AvatarListFragment. Load results go to showAvatars, and load failures show a toast
 * and then call showEmpty.
 */
public class AvatarRequest extends BasePresenter {
    private AvatarListFragment listFragment;
    private UserManager userSession;

    public AvatarRequest(AvatarListFragment fragment) {
        // getContext is read once here, so the fragment should already be attached; before that it
        // returns null.
        super(fragment.getContext());
        this.listFragment = fragment;
        this.userSession = UserManager.getInstance(fragment.getContext());
    }

    public void loadCreatedAvatars(int creatorId, int page, int pageSize) {
        // userId goes into the map only for a logged-in viewer, while creatorId, page and pageSize
        // go in on every call.
        if (userSession.isLogin())
            params.put("userId", userSession.getUserId());
        params.put("creatorId", creatorId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getAvatarListByCreatorId(params)
                .compose(ResultTransformer.<PageModel<List<AvatarInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<AvatarInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<AvatarInfo>> listPageModel) {
                        // Only the result list of the PageModel is forwarded; showAvatars works
                        // out from its size whether more pages exist.
                        listFragment.showAvatars(listPageModel.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String error) {
                        ToastUtils.showToast(AvatarRequest.this.context, error);
                        // The error text is shown as a toast before showEmpty, so the user sees
                        // the reason even though the fragment gets no message.
                        listFragment.showEmpty();
                    }

                });
    }

    public void loadFavoriteAvatars(int userId, int page, int pageSize) {
        // The userId argument chooses whose favorites are returned, and it is sent without a login
        // check.
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getUserCollectAvatarList(params)
                .compose(ResultTransformer.<PageModel<List<AvatarInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<AvatarInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<AvatarInfo>> tempRes) {
                        listFragment.showAvatars(tempRes.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(AvatarRequest.this.context, message);
                        listFragment.showEmpty();
                    }
                });
    }

    public void addZam(final int avatarId, final int creatorId) {
        // getUserId is sent without a login check. The response string is discarded
        // and errors only toasted, so the fragment never hears the result.
        params.put("userId", userSession.getUserId());
        params.put("avatarId", avatarId);
        params.put("creatorId", creatorId);

        ServiceFactory.createService().addAvatarZam(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver(context, false) {
                    @Override
                    protected void onSuccess(Object response) {
                        // This observer is raw-typed, so the reply arrives as an Object and is
                        // cast to the String type set in the transformer.
                        onResult((String) response);
                    }

                    protected void onResult(String messageId) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    public void toggleCollect(final int avatarId) {
        // As in addZam, success is ignored and a failure toasted.
        params.put("userId", userSession.getUserId());
        params.put("avatarId", avatarId);

        ServiceFactory.createService().addAvatarCollect(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver(context, false) {
                    @Override
                    protected void onSuccess(Object response) {
                        // The same raw-typed cast as in addZam applies here.
                        onResult((String) response);
                    }

                    protected void onResult(String messageId) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }
}
