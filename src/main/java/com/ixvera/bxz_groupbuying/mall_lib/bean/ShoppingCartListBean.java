/*
 * A cart row that can be passed between Android components as a Parcelable. writeToParcel writes
 * each field in a fixed order, and the protected constructor, which CREATOR calls, reads them back
 * in that same order. Most fields have a getter and a setter; id and stock have getters only.
 */
package com.ixvera.bxz_groupbuying.mall_lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvera.ui.base.bean.CommodityDetBean;

/** One cart row. select is local only; commodityDetBean is the goods detail fetched for the spec popup. */
public class ShoppingCartListBean implements Parcelable {
    private String id;
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private String shop_price;
    private String sku_id;
    private String sku_name;
    private int num;
    /**
     * Has no setter, so outside reflection only the Parcel constructor assigns it.
     */
    private int stock;
    private boolean select;
    private CommodityDetBean commodityDetBean;

    public ShoppingCartListBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on one side without the other shifts every later value.
     */
    protected ShoppingCartListBean(Parcel in) {
        id = in.readString();
        goods_id = in.readString();
        goods_name = in.readString();
        goods_thumb = in.readString();
        shop_price = in.readString();
        sku_id = in.readString();
        sku_name = in.readString();
        num = in.readInt();
        stock = in.readInt();
        // select travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        select = in.readByte() != 0;
        // The goods detail travels through Java serialization, so CommodityDetBean and everything
        // it holds must be Serializable; a null detail round-trips as null.
        commodityDetBean = (CommodityDetBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeString(goods_thumb);
        dest.writeString(shop_price);
        dest.writeString(sku_id);
        dest.writeString(sku_name);
        dest.writeInt(num);
        dest.writeInt(stock);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeSerializable(commodityDetBean);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild rows from a Parcel; newArray
     * sizes typed arrays when rows are parcelled as arrays.
     */
    public static final Creator<ShoppingCartListBean> CREATOR = new Creator<ShoppingCartListBean>() {
        @Override
        public ShoppingCartListBean createFromParcel(Parcel in) {
            return new ShoppingCartListBean(in);
        }

        @Override
        public ShoppingCartListBean[] newArray(int size) {
            return new ShoppingCartListBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStock() {
        return stock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public CommodityDetBean getCommodityDetBean() {
        return commodityDetBean;
    }

    public void setCommodityDetBean(CommodityDetBean commodityDetBean) {
        this.commodityDetBean = commodityDetBean;
    }
}
