package com.ixvera.ui.base.http;

/** An API answer handed on by presenters: the code and the typed data. */
public class MyBaseResponse<T> {
    public int code;
    public T data;

    public boolean isSucc() {
        return code == 1;
    }
}
