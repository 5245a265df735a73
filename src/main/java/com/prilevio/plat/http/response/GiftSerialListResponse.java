/*
 * Parses a paged list of gift serials from a JSONObject. It reads totalPage and maps each element
 * of the serials array to a GiftSerialItemBean holding a serial, a goods name and an award
 * description. The beans are collected in a GiftSerialList that getData returns, and each
 * setValues call replaces the previous one.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.person.bean.GiftSerialItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftSerialListResponse extends BaseResponse<GiftSerialListResponse.GiftSerialList> {
    private GiftSerialList serialList;

    @Override
    public GiftSerialList getData() {
        return serialList;
    }

    @Override
    public void setValues(Object object) {
        JSONObject json = (JSONObject) object;
        serialList = new GiftSerialList();
        serialList.totalPage = json.optInt("totalPage");
        // A missing serials array leaves the list empty. Each element that is present must be a
        // JSON object, and absent string keys become "".
        JSONArray serials = json.optJSONArray("serials");
        for (int i = 0; serials != null && i < serials.length(); i++) {
            JSONObject serial = serials.optJSONObject(i);
            GiftSerialItemBean bean = new GiftSerialItemBean();
            bean.setSerial(serial.optString("serial"));
            bean.setGoodsName(serial.optString("goodsName"));
            bean.setAwardDesc(serial.optString("awardDesc"));
            serialList.giftSerialItemBeans.add(bean);
        }
    }

    public static class GiftSerialList {
        /**
         * The final list is filled in place by setValues, and the getter returns it without
         * copying.
         */
        private final ArrayList<GiftSerialItemBean> giftSerialItemBeans = new ArrayList<GiftSerialItemBean>();
        private int totalPage;

        public ArrayList<GiftSerialItemBean> getGiftSerialItemBeans() {
            return giftSerialItemBeans;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
