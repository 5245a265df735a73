/*
 * Parses a paged gift list from a JSONObject. It reads totalPage and turns each element of the
 * gifts array into a GiftItemBean, collecting them in a nested GiftList that getData returns.
 * getData returns null until setValues has run, and each setValues call replaces the previous
 * GiftList.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.person.bean.GiftItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftListResponse extends BaseResponse<GiftListResponse.GiftList> {
    private GiftList giftList;

    @Override
    public GiftList getData() {
        return giftList;
    }

    @Override
    public void setValues(Object object) {
        // The argument must be a JSONObject; any other type fails the cast with a
        // ClassCastException.
        JSONObject json = (JSONObject) object;
        giftList = new GiftList();
        // optInt yields 0 when the key is missing or not numeric.
        giftList.totalPage = json.optInt("totalPage");
        JSONArray gifts = json.optJSONArray("gifts");
        // A missing gifts array skips the loop and leaves an empty list. Every element that is
        // present must be a JSON object.
        for (int i = 0; gifts != null && i < gifts.length(); i++) {
            JSONObject gift = gifts.optJSONObject(i);
            GiftItemBean bean = new GiftItemBean();
            // Absent keys become "" for strings, 0 for ints and false for booleans, never null.
            bean.setCategory(gift.optString("category"));
            bean.setGoodsType(gift.optString("goodsType"));
            bean.setGoodsGame(gift.optString("goodsGame"));
            bean.setGoodsTypeName(gift.optString("goodsTypeName"));
            bean.setAwardDesc(gift.optString("awardDesc"));
            bean.setRemainGifts(gift.optInt("remainGifts"));
            bean.setTotal(gift.optInt("total"));
            bean.setUserHasGot(gift.optBoolean("userHasGot"));
            giftList.giftItemBeans.add(bean);
        }
    }

    public static class GiftList {
        /**
         * Created once per GiftList, and the getter returns this live list rather than a copy.
         */
        private final ArrayList<GiftItemBean> giftItemBeans = new ArrayList<GiftItemBean>();
        private int totalPage;

        public ArrayList<GiftItemBean> getGiftItemBeans() {
            return giftItemBeans;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
