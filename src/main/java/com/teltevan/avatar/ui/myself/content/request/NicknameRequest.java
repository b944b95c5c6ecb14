/*
 * Makes the network calls for one NicknameListFragment: loading created or favorite nicknames and
 * sending likes and collects. Each method writes its arguments into the params map from
 * BasePresenter, calls the endpoint on a service from ServiceFactory, unwraps the reply with
 * ResultTransformer, and subscribes a LoadingObserver made with the stored context and false. Load
 * results go to showNicknames, and load failures toast the message and call showError, which lets
 * the fragment roll back its page counter or offer a retry. Like and collect replies are not
 * passed on.
 */
package com.teltevan.avatar.ui.myself.content.request;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.myself.content.NicknameListFragment;

import java.util.List;

public class NicknameRequest extends BasePresenter {
    private NicknameListFragment listFragment;
    private UserManager userSession;

    public NicknameRequest(NicknameListFragment fragment) {
        // The fragment's context is captured here, so the fragment should be attached when the
        // request is built; getContext returns null before that.
        super(fragment.getContext());
        this.listFragment = fragment;
        this.userSession = UserManager.getInstance(fragment.getContext());
    }

    public void loadCreatedNicknames(int creatorId, int page, int pageSize) {
        // userId is sent only for a logged-in viewer; creatorId, page and pageSize are sent on
        // every call, so page 3 with pageSize 15 covers items 31 to 45.
        if (userSession.isLogin())
            params.put("userId", userSession.getUserId());
        params.put("creatorId", creatorId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getNicknameListByCreatorId(params)
                .compose(ResultTransformer.<PageModel<List<NicknameInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<NicknameInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<NicknameInfo>> tempRes) {
                        // Only the result list reaches showNicknames, which compares its size with
                        // pageSize to decide whether paging continues.
                        listFragment.showNicknames(tempRes.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(NicknameRequest.this.context, message);
                        // showError, not an empty list, is reported here, so the fragment can show
                        // its retry view on page 1 or undo the page increment on a later page.
                        listFragment.showError();
                    }
                });
    }

    public void loadFavoriteNicknames(int userId, int page, int pageSize) {
        // The userId argument chooses whose favorites are loaded; the fragment passes its
        // creatorId here.
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getUserCollectNicknameList(params)
                .compose(ResultTransformer.<PageModel<List<NicknameInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<NicknameInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<NicknameInfo>> tempRes) {
                        listFragment.showNicknames(tempRes.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(NicknameRequest.this.context, message);
                        // As for created nicknames, a failure lets the fragment restore its page
                        // counter instead of treating the list as finished.
                        listFragment.showError();
                    }
                });
    }

    public void addZam(final int nicknameId, final int creatorId) {
        // getUserId is sent without a login check. The response string is discarded and
        // an error only toasted, so the fragment is never told the outcome.
        params.put("userId", userSession.getUserId());
        params.put("nicknameId", nicknameId);
        params.put("creatorId", creatorId);

        ServiceFactory.createService().addNicknameZam(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver(context, false) {
                    @Override
                    protected void onSuccess(Object tempRes) {
                        // The observer is raw-typed, so the reply is an Object, and this cast
                        // depends on the String type given to the transformer.
                        onResult((String) tempRes);
                    }

                    protected void onResult(String messageId) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    public void toggleCollect(final int nicknameId) {
        // As in addZam, success is ignored and a failure toasted.
        params.put("userId", userSession.getUserId());
        params.put("nicknameId", nicknameId);

        ServiceFactory.createService().addNicknameCollect(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver(context, false) {
                    @Override
                    protected void onSuccess(Object tempRes) {
                        // The same raw-typed cast as in addZam applies here.
                        onResult((String) tempRes);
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
