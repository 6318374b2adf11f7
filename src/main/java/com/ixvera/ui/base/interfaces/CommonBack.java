package com.ixvera.ui.base.interfaces;

/**
 * One answer of an asynchronous job: getSucc with its result, or getError with a code and message.
 */
public interface CommonBack<T> {
    void getSucc(T t);

    void getError(int code, String message);
}
