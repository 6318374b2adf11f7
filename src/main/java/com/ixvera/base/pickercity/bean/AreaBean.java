package com.ixvera.base.pickercity.bean;

public class AreaBean {
    public String id;
    public String name;
}
