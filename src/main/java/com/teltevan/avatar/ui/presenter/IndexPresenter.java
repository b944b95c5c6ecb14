/*
 * Loads the home page data and further pages of recommended avatars, each filtered by a type
 * derived from the logged-in user's sex. Both methods put type, page and pageSize into the
 * inherited params and send them through ServiceFactory. Results and errors go back to the
 * IndexFragment given at construction.
 */
package com.teltevan.avatar.ui.presenter;

import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.common.user.UserManager;
import com.teltevan.avatar.model.IndexData;
import com.teltevan.avatar.model.UserInfo;
import com.teltevan.avatar.model.avatar.AvatarRecommendInfo;
import com.teltevan.avatar.model.base.PageModel;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.mainpage.IndexFragment;

import java.util.List;

/**
 * @desc 首页数据
 */

public class IndexPresenter extends BasePresenter {
    private IndexFragment view;
    /**
     * Read once in the constructor, so a login, logout or profile change afterwards is not seen
     * here, and type keeps the value from that moment.
     */
    private UserInfo user;

    public IndexPresenter(IndexFragment view) {
        super(view.getContext());
        this.view = view;
        user = UserManager.getInstance(context).getUserInfo();
    }

    public void loadIndexData(int page, int pageSize, boolean showLoading) {
        // Sex 1 maps to type 1 and sex 2 to type 2. Any other value, or no user at all, gives type
        // 0; for example, sex 3 gives type 0.
        if (user != null) {
            if (user.getSex() == 1) {
                params.put("type", 1);
            } else if (user.getSex() == 2) {
                params.put("type", 2);
            } else {
                params.put("type", 0);
            }
        } else {
            params.put("type", 0);
        }
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getIndex(params).compose(ResultTransformer.<IndexData>resultTransformer())
                .subscribe(new LoadingObserver<IndexData>(context, showLoading) {

                    @Override
                    protected void onSuccess(IndexData indexData) {
                        // The whole IndexData object goes to the fragment, which decides how to
                        // show it.
                        view.showIndexData(indexData);
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                        view.showLoadError();
                    }
                });
    }

    /**
     * 获取推荐形象
     */
    public void loadRecommendedAvatars(int page, int pageSize) {
        // The same sex-to-type mapping as loadIndexData, repeated so this request carries the
        // right type even when it is the first one sent.
        if (user != null) {
            if (user.getSex() == 1) {
                params.put("type", 1);
            } else if (user.getSex() == 2) {
                params.put("type", 2);
            } else {
                params.put("type", 0);
            }
        } else {
            params.put("type", 0);
        }
        params.put("page", page);
        params.put("pageSize", pageSize);
        ServiceFactory.createService().getRecommendList(params).compose(ResultTransformer.<PageModel<List<AvatarRecommendInfo>>>resultTransformer())
                .subscribe(new LoadingObserver<PageModel<List<AvatarRecommendInfo>>>(context, false) {
                    @Override
                    protected void onSuccess(PageModel<List<AvatarRecommendInfo>> pageModel) {
                        // The observer gets false rather than a showLoading flag, so paging in
                        // more avatars runs without a loading indicator. Only the page's result
                        // list is appended to the fragment's grid.
                        view.appendAvatars(pageModel.getResult());
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        ToastUtils.showToast(context, msg);
                        view.showLoadError();
                    }
                });
    }


}
