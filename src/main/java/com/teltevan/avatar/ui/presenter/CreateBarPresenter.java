/*
 * Asks the server through isCreateBar whether the user can create a bar, showing a loading dialog
 * with the auth message while the request runs. On success it opens CreateBarActivity. On failure
 * it shows the server's error text as a toast.
 */
package com.teltevan.avatar.ui.presenter;

import android.content.Context;
import android.content.Intent;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.api.LoadingObserver;
import com.teltevan.avatar.api.ResultTransformer;
import com.teltevan.avatar.api.ServiceFactory;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.ui.base.BasePresenter;
import com.teltevan.avatar.ui.bar.CreateBarActivity;

public class CreateBarPresenter extends BasePresenter {

    public CreateBarPresenter(Context context) {
        super(context);
    }

    /**
     * 创建
     */
    public void createBar(int userId) {
        // params is inherited from BasePresenter; userId is sent with the isCreateBar request.
        params.put("userId", userId);
        ServiceFactory.createService().isCreateBar(params).compose(ResultTransformer.<String>resultTransformer())
                .subscribe(new LoadingObserver<String>(context, R.string.dialog_message_auth) {
                    @Override
                    protected void onSuccess(String authToken) {
                        // Reached only when ResultTransformer lets the response through as a
                        // success, so the activity opens after the server answers, never before.
                        openCreateBar(authToken);
                    }

                    protected void openCreateBar(String callback) {
                        Intent intent = new Intent(context, CreateBarActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    protected void onErrorMessage(String msg) {
                        // The message comes from LoadingObserver's error handling, so the user
                        // sees the reported text rather than a fixed resource string.
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

}
