package com.teltevan.avatar.api;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.Log;

import com.candyparty.tgpd.R;
import com.teltevan.avatar.ui.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request. While it runs, a BaseActivity shows its loading dialog when asked
 * (true, or the dialog's text). A server failure's msg, or a note about the network, reaches
 * onErrorMessage.
 */
public abstract class LoadingObserver<T> implements Observer<T> {
    private final Context context;
    private final int messageId;

    public LoadingObserver(Context context, boolean showLoading) {
        this(context, showLoading ? R.string.dialog_message_loading : 0);
    }

    public LoadingObserver(Context context, @StringRes int messageId) {
        this.context = context;
        this.messageId = messageId;
    }

    protected abstract void onSuccess(T data);

    protected abstract void onErrorMessage(String msg);

    @Override
    public void onSubscribe(Disposable d) {
        if (messageId != 0 && context instanceof BaseActivity) {
            ((BaseActivity) context).showLoadingDialog(messageId);
        }
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        if (e instanceof ResultTransformer.ApiException) {
            onErrorMessage(e.getMessage());
        } else {
            Log.w("LoadingObserver", e);
            onErrorMessage("网络连接失败，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (messageId != 0 && context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoadingDialog();
        }
    }
}
