/*
 * Parses a paged customer-service question list into CsReplyListResult: page numbers and totals
 * from the top level and one CsReplyItemBean per element of result. getData stays null until
 * setValues runs.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.cs.bean.CsReplyItemBean;
import com.prilevio.plat.support.cs.bean.CsReplyListResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CsReplyListResponse extends BaseResponse<CsReplyListResult> {

    private CsReplyListResult mResponse;

    @Override
    public CsReplyListResult getData() {
        return mResponse;
    }

    @Override
    public void setValues(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        mResponse = new CsReplyListResult();
        // Missing paging keys read as 0.
        mResponse.setPageIndex(jsonObject.optInt("pageIndex"));
        mResponse.setPageSize(jsonObject.optInt("pageSize"));
        mResponse.setTotal(jsonObject.optInt("total"));
        mResponse.setTotalPage(jsonObject.optInt("totalPage"));
        // Without a result key the item list is never set on CsReplyListResult.
        if (jsonObject.has("result")){
            // If result exists but is not an array this is null, the length call throws, and pares
            // records -1.
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            ArrayList<CsReplyItemBean> ittems = new ArrayList<CsReplyItemBean>();
            for(int i = 0; i< jsonArray.length();i++){
                JSONObject replyJson = jsonArray.optJSONObject(i);
                CsReplyItemBean ittem = new CsReplyItemBean();
                ittem.setCreateTime(replyJson.optString("createTime"));
                ittem.setGameCode(replyJson.optString("gameCode"));
                ittem.setGameName(replyJson.optString("gameName"));
                ittem.setHasNew(replyJson.optString("hasNew"));
                ittem.setModifiedTime(replyJson.optString("modifiedTime"));
                ittem.setQuestionsTitle(replyJson.optString("questionsTitle"));
                ittem.setReplyStatus(replyJson.optString("replyStatus"));
                ittem.setScore(replyJson.optString("score"));
                // The reply's aqId is stored through setTgppid.
                ittem.setTgppid(replyJson.optString("aqId"));
                ittem.setTheQuestions(replyJson.optString("theQuestions"));
                ittems.add(ittem);
            }
            mResponse.setCsReplyItemBeans(ittems);
        }
    }
}
