/*
 * A viewed goods as the footprint list holds it: its server fields are read through getters, plus
 * a selection flag that only the client sets for edit mode.
 */
package com.ixvera.bxz_groupbuying.mall_lib.bean;

/**
 * One viewed goods. aid is the footprint record's id, used to delete it.
 */
public class FootprintBean {
    private String aid;
    private String goods_id;
    private String goods_name;
    private String image;
    private String shop_price;
    /**
     * transient keeps this local flag out of Java serialization, and it starts false on each new
     * instance.
     */
    private transient boolean select;

    public String getAid() {
        return aid;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImage() {
        return image;
    }

    public String getShop_price() {
        return shop_price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
