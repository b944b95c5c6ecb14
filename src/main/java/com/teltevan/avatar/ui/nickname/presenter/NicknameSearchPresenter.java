/*
 * Runs paged nickname searches for NicknameSearchActivity and sends two per-item requests. All
 * requests share the params map inherited from BasePresenter, so the search clears the keys the
 * other two methods leave behind and sets userId only for a logged-in user. Results go to
 * showResults; a failed search is toasted and followed by showError.
 */
package com.teltevan.avatar.ui.nickname.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.model.nickname.NicknameInfo;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.nickname.NicknameSearchActivity;

import java.util.List;

public class NicknameSearchPresenter extends BasePresenter {

    private UserManager userManager;
    private NicknameSearchActivity activity;

    public NicknameSearchPresenter(NicknameSearchActivity activity) {
        super(activity);
        this.activity = activity;
        userManager = UserManager.getInstance(activity);
    }

    /**
     * userId is put or removed according to login state so a guest search carries no stale id.
     */
    public void searchNicknames(String searchStr, int page, int pageSize) {
        if (userManager.isLogin()) {
            params.put("userId", userManager.getUserId());
        } else {
            params.remove("userId");
        }
        // nicknameId and creatorId are set by reportNickname and deleteNickname on this same map
        // and are removed so they are not sent with the search.
        params.remove("nicknameId");
        params.remove("creatorId");

        params.put("searchStr", searchStr);
        params.put("page", page);
        params.put("pageSize", pageSize);

        // Only the first page shows a loading dialog
        ServiceFactory.createService().searchNicknameList(params)
                .compose(ResultTransformer.<PageModel<List<NicknameInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<NicknameInfo>>>(context, page == 1) {
                    @Override
                    protected void onSuccess(PageModel<List<NicknameInfo>> data) {
                        // Only the page model's result list reaches the activity; paging is driven
                        // by the page argument the caller passes.
                        activity.showResults(data.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                        activity.showError();
                    }
                });
    }

    /**
     * userId is sent unconditionally. Only a failure gives feedback.
     */
    public void reportNickname(int nid, int creator) {
        // The request goes to the addNicknameZam service call with nicknameId and creatorId; the
        // next search removes both keys again.
        params.put("userId", userManager.getUserId());
        params.put("nicknameId", nid);
        params.put("creatorId", creator);

        ServiceFactory.createService().addNicknameZam(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {
                        onResult(data);
                    }

                    protected void onResult(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

    /**
     * The results list is not changed here. Only a failure gives feedback.
     */
    public void deleteNickname(int nid) {
        // The request goes to the addNicknameCollect service call with nicknameId, which the next
        // search removes.
        params.put("userId", userManager.getUserId());
        params.put("nicknameId", nid);

        ServiceFactory.createService().addNicknameCollect(params)
                .compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(String data) {
                        onResult(data);
                    }

                    protected void onResult(String data) {

                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                    }
                });
    }

}
