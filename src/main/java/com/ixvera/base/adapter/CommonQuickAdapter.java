package com.ixvera.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A single-layout BaseQuickAdapter with whole-list replace and clear. */
public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** Replaces the list with data (a copy; null empties it). */
    public void addNewData(List<T> data) {
        setList(data == null ? new ArrayList<>() : new ArrayList<>(data));
    }

    public void clearData() {
        setList(new ArrayList<>());
    }
}
