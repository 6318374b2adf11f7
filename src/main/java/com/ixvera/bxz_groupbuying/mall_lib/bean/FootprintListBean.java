package com.ixvera.bxz_groupbuying.mall_lib.bean;

import java.util.List;

/**
 * The footprints of one day. The day counts as selected when all of its footprints are.
 */
public class FootprintListBean {
    private String time;
    private List<FootprintBean> item;

    public String getTime() {
        return time;
    }

    public List<FootprintBean> getItem() {
        return item;
    }

    public boolean isSelectAll() {
        for (FootprintBean bean : item) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return !item.isEmpty();
    }

    public void setSelectAll(boolean selectAll) {
        for (FootprintBean bean : item) {
            bean.setSelect(selectAll);
        }
    }
}
