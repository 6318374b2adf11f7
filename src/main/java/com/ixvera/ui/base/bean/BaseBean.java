package com.ixvera.ui.base.bean;

import android.text.TextUtils;

import com.ixvera.base.utils.ToastUtils;
import com.ixvera.ui.base.app.BaseApplication;

/** The envelope of every API answer: {"code":1,"msg":"...","data":...}; code 1 is success. */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    /** Success; a failure's msg is toasted. */
    public boolean isSucc() {
        return isSucc(true);
    }

    /** Success; with showMsg a failure's msg is toasted. */
    public boolean isSucc(boolean showMsg) {
        if (code == 1) {
            return true;
        }
        if (showMsg && !TextUtils.isEmpty(msg) && BaseApplication.mContext != null) {
            ToastUtils.show(BaseApplication.mContext, msg);
        }
        return false;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
