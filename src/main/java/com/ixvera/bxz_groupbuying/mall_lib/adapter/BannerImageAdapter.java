package com.ixvera.bxz_groupbuying.mall_lib.adapter;

import java.util.List;

/** The banner library's image adapter under this package's name; callers bind each image. */
public abstract class BannerImageAdapter<T> extends com.youth.banner.adapter.BannerImageAdapter<T> {
    public BannerImageAdapter(List<T> data) {
        super(data);
    }
}
