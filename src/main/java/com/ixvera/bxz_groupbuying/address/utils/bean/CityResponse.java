/*
 * Holds the parsed address asset: the fields of BaseResponse plus the province list in data.
 */
package com.ixvera.bxz_groupbuying.address.utils.bean;

import com.ixvera.base.pickercity.bean.ProvinceBean;
import com.ixvera.network.noHttp.bean.BaseResponse;

import java.util.List;

public class CityResponse extends BaseResponse {

    public List<ProvinceBean> data;
}
