/*
 * Reads a province, city and area tree from an app asset and keeps it in one shared CityUtil, from
 * which getCityList returns it. getCityData parses an asset already shaped as ProvinceBean lists.
 * getSixCityData parses a value/label/children tree and converts each level into ProvinceBean,
 * CityBean and AreaBean. One of the two loaders has to run first, because getCityList returns null
 * until a loader assigns mData. Both loaders swallow every exception, so a failed load leaves the
 * earlier data in place.
 */
package com.ixvera.bxz_groupbuying.address.utils;

import android.app.Activity;

import com.ixvera.base.pickercity.bean.AreaBean;
import com.ixvera.base.pickercity.bean.CityBean;
import com.ixvera.base.pickercity.bean.ProvinceBean;
import com.ixvera.base.pickercity.bean.SixProvinceBean;
import com.ixvera.base.utils.JSONUtils;
import com.ixvera.bxz_groupbuying.address.utils.bean.CityResponse;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityUtil {
    private List<ProvinceBean> mData;
    private static CityUtil instance;

    /**
     * Builds the instance on the first call. The check repeated under the class lock stops a
     * thread that was waiting for the lock from building a second one.
     */
    public static CityUtil getInstance() {
        if (instance == null) {
            synchronized (CityUtil.class) {
                if (instance == null) {
                    instance = new CityUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 从本地获取省市区数据
     *
     * @param activity 上下文
     */
    public void getCityData(final Activity activity) {
        StringBuilder builder = new StringBuilder();
        // No charset is passed, so Android's default, UTF-8, decodes the asset. The reader is
        // closed even when parsing throws.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(activity.getAssets().open("address_city.json")))) {
            String jsonStr;
            while ((jsonStr = reader.readLine()) != null) {
                builder.append(jsonStr);
            }
            CityResponse responseObject =
                    JSONUtils.parseObject(builder.toString(), CityResponse.class);
            // If the parse returns null, reading data throws, and the catch leaves mData
            // unchanged.
            mData = responseObject.data;
        } catch (Exception e) {
        }
    }

    /**
     * 获取六部分市区数据
     */

    public void getSixCityData(final Activity activity) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("六部省市区地址areadata.js")))) {
            String jsonStr;
            while ((jsonStr = reader.readLine()) != null) {
                builder.append(jsonStr);
            }
            // The TypeToken keeps the List element type that erasure would lose, so the nested
            // children also parse as SixProvinceBean.
            List<SixProvinceBean> mProBeans = JSONUtils.parseBean(builder.toString(), new TypeToken<List<SixProvinceBean>>() {
            }.getType());
            List<CityBean> mCityBeans;
            List<AreaBean> mAreaBeans;
            // mData is replaced once the whole tree is converted. A failure part way through leaves
            // it as it was.
            List<ProvinceBean> data = new ArrayList<>();
            for (SixProvinceBean bean : mProBeans) {
                ProvinceBean provinceBean = new ProvinceBean();
                // Each level maps value to id and label to name. A province's children become its
                // cities, and a city's children become its areas.
                provinceBean.id = bean.getValue();
                provinceBean.name = bean.getLabel();
                mCityBeans = new ArrayList<>();
                for (SixProvinceBean city : bean.getChildren()) {
                    CityBean cityBean = new CityBean();
                    cityBean.id = city.getValue();
                    cityBean.name = city.getLabel();
                    mAreaBeans = new ArrayList<>();
                    for (SixProvinceBean area : city.getChildren()) {
                        AreaBean areaBean = new AreaBean();
                        areaBean.id = area.getValue();
                        areaBean.name = area.getLabel();
                        mAreaBeans.add(areaBean);
                    }
                    cityBean.city = mAreaBeans;
                    mCityBeans.add(cityBean);
                }
                provinceBean.city = mCityBeans;
                data.add(provinceBean);
            }
            mData = data;
        } catch (Exception e) {

        }

    }

    public List<ProvinceBean> getCityList() {
        return mData;
    }
}
