package com.ixvera.base.pickercity.bean;

import java.util.List;

public class CityBean {
    public String id;
    public String name;
    public List<AreaBean> city;
}
