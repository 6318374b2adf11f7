/*
 * One delivery address as the server sends it, with fields named after its keys. It is
 * Serializable so AddressActivity can return it in an Intent extra under "Bean". There are no
 * setters, so nothing here changes an address once it is built.
 */
package com.ixvera.bxz_groupbuying.address.bean;

import java.io.Serializable;

public class AddressListBean implements Serializable {
    private int address_id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String district;
    /**
     * Holds the street part only; AddressActivity appends it after province, city and district.
     */
    private String address;

    public int getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
