package com.teltevan.avatar.ui.autograph.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.autograph.AutographInfo;
import com.teltevan.avatar.model.base.BaseModel;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.autograph.AutographListFragment;
import com.teltevan.avatar.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Loads paged autograph lists for the list fragment and sends the flower and collect requests.
 */
public class AutographPresenter extends BasePresenter {

    private UserManager userManager;
    private AutographListFragment fragment;

    public AutographPresenter(AutographListFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
        userManager = UserManager.getInstance(fragment.getContext());
    }

    /**
     * userId is sent only when logged in, so the list can load for guests.
     */
    public void loadAutographs(int typeId, int page, int pageSize) {
        params = new HashMap<>();
        if (userManager.isLogin()) {
            params.put("userId", userManager.getUserId());
        }
        params.put("typeId", typeId);
        params.put("page", page);
        params.put("pageSize", pageSize);

        ServiceFactory.createService().getAutographList(params)
                .compose(ResultTransformer.<PageModel<List<AutographInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<AutographInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<AutographInfo>> data) {
                        fragment.showAutographs(data.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                        ToastUtils.showToast(context, message);
                        fragment.showLoadError();
                    }
                });
    }

    /**
     * The one-way flower. The result is not reported to the user.
     */
    public void likeAutograph(int aid, int uid) {
        params = new HashMap<>();
        params.put("userId", userManager.getUserId());
        params.put("autographId", aid);
        params.put("creatorId", uid);
        send(ServiceFactory.createService().addAutographZam(params));
    }

    /**
     * Collect is a toggle on the server. The result is not reported to the user.
     */
    public void collectAutograph(int aid) {
        params = new HashMap<>();
        params.put("userId", userManager.getUserId());
        params.put("autographId", aid);
        send(ServiceFactory.createService().addAutographCollect(params));
    }

    /**
     * Sends a request whose answer nobody reads; success and failure give no feedback.
     */
    static void send(Observable<BaseModel<String>> call) {
        call.compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(null, false) {
                    @Override
                    protected void onSuccess(String data) {
                    }

                    @Override
                    protected void onErrorMessage(String message) {
                    }
                });
    }
}
