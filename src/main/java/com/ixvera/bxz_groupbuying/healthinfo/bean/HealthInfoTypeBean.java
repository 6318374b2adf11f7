/*
 * Mutable category entry. HealthInfoTypeAdapter reads isSelect to pick the text colour.
 */
package com.ixvera.bxz_groupbuying.healthinfo.bean;

public class HealthInfoTypeBean {
    public String name;
    public boolean isSelect;
}
