package com.teltevan.avatar.model.base;

/**
 * One page of a list. A page shorter than the requested pageSize is the last one.
 */
public class PageModel<T> {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
