/*
 * Hands the config JSON array to HttpReponseDataParser and exposes the resulting ConfigInfoBean
 * list through getData.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.utils.HttpReponseDataParser;

import java.util.ArrayList;

import org.json.JSONArray;

public class PlatformConfigInfosResponse extends BaseResponse<ArrayList<ConfigInfoBean>> {
    private ArrayList<ConfigInfoBean> configInfos;

    @Override
    public ArrayList<ConfigInfoBean> getData() {
        return configInfos;
    }

    @Override
    public void setValues(Object object) {
        // The argument must be a JSONArray, and each call replaces the previous list with the
        // parser's result.
        configInfos = HttpReponseDataParser.parserPlatformConfigData((JSONArray) object);
    }
}
