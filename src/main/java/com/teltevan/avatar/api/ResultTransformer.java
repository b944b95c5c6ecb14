package com.teltevan.avatar.api;

import com.teltevan.avatar.model.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the reply envelope: code 0 gives its data, any other code an ApiException carrying the
 * server's msg. The request runs on the io thread and the result arrives on the main thread.
 */
public class ResultTransformer {

    public static <T> ObservableTransformer<BaseModel<T>, T> resultTransformer() {
        return new ObservableTransformer<BaseModel<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseModel<T>> upstream) {
                return upstream.map(new Function<BaseModel<T>, T>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public T apply(BaseModel<T> model) {
                        if (model.getCode() != 0) {
                            throw new ApiException(model.getMsg());
                        }
                        // Rx can't emit null: a reply without data (fire-and-forget calls) gives "".
                        return model.getData() != null ? model.getData() : (T) "";
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** A failure reported by the server; the message is the server's, for the user. */
    public static class ApiException extends RuntimeException {
        public ApiException(String msg) {
            super(msg);
        }
    }
}
