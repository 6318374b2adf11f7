package com.ixvera.network.noHttp.core;

/**
 * Answer of a request, on the main thread. T (the type argument of the implementing class) is what
 * the JSON answer is parsed into; a transport error, an HTTP error or an answer that is not JSON
 * goes to onFail.
 */
public interface ICallback<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}
