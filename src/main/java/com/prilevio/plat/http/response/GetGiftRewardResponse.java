/*
 * Parses a gift-reward reply into GetGiftRewardResult, copying each top-level key onto the result.
 * getData stays null until setValues runs.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.person.bean.GetGiftRewardResult;

import org.json.JSONObject;

public class GetGiftRewardResponse extends BaseResponse<GetGiftRewardResult> {

    private GetGiftRewardResult mResponse;

    @Override
    public GetGiftRewardResult getData() {
        return mResponse;
    }

    @Override
    public void setValues(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        mResponse = new GetGiftRewardResult();
        mResponse.setCode(jsonObject.optString("code"));
        mResponse.setMessage(jsonObject.optString("message"));
        // Missing number keys read as 0, hasGotGift as false and strings as ""; isSerial is kept
        // as text.
        mResponse.setAddExp(jsonObject.optInt("addExp"));
        mResponse.setAddGold(jsonObject.optInt("addGold"));
        mResponse.setAwardDesc(jsonObject.optString("awardDesc"));
        mResponse.setChangeGold(jsonObject.optInt("changeGold"));
        mResponse.setGoldValue(jsonObject.optInt("goldValue"));
        mResponse.setHasGotGift(jsonObject.optBoolean("hasGotGift"));
        mResponse.setIsSerial(jsonObject.optString("isSerial"));
        mResponse.setLastCount(jsonObject.optInt("lastCount"));
        mResponse.setNeedGold(jsonObject.optInt("needGold"));
        mResponse.setSerial(jsonObject.optString("serial"));
    }
}
