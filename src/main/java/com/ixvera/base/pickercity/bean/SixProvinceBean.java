package com.ixvera.base.pickercity.bean;

import java.util.List;

/**
 * One node of the label/value area tree: province, city or area.
 */
public class SixProvinceBean {
    private String value;
    private String label;
    private List<SixProvinceBean> children;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public List<SixProvinceBean> getChildren() {
        return children;
    }
}
