/*
 * Holds the platform's customer-service contacts: a WeChat id, a phone, two opening-hours texts
 * and a list of named service lines, each with its own phone. All of them are read-only through
 * getters.
 */
package com.ixvera.bxz_groupbuying.mall_lib.bean;

import java.util.List;

public class PlatformBean {
    private String service_wechat;
    private String service_phone;
    private String operating_hours1;
    private String operating_hours2;
    private List<ServiceBean> service_list;

    public String getService_wechat() {
        return service_wechat;
    }

    public String getService_phone() {
        return service_phone;
    }

    public String getOperating_hours1() {
        return operating_hours1;
    }

    public String getOperating_hours2() {
        return operating_hours2;
    }

    public List<ServiceBean> getService_list() {
        return service_list;
    }

    /**
     * One named service line with its own phone number, separate from the platform-wide
     * service_phone.
     */
    public static class ServiceBean {
        private String name;
        private String service_phone;

        public String getName() {
            return name;
        }

        public String getService_phone() {
            return service_phone;
        }
    }
}
