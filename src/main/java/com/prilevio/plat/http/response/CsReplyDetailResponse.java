/*
 * Parses a customer-service reply thread into ReplyDetailResult: code, message and hasScore from
 * the top level and one ReplyDetail per element of the result array.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.cs.bean.ReplyDetail;
import com.prilevio.plat.support.cs.bean.ReplyDetailResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CsReplyDetailResponse extends BaseResponse<ReplyDetailResult>{

    /**
     * Created with the response, so getData never returns null; a second setValues call overwrites
     * its fields.
     */
    private ReplyDetailResult mReplyDetailResult = new ReplyDetailResult();

    @Override
    public void setValues(Object object) {
        JSONObject jsonObject = (JSONObject)object;
        mReplyDetailResult.setCode(jsonObject.optString("code"));
        mReplyDetailResult.setMessage(jsonObject.optString("message"));
        mReplyDetailResult.setHasScore(jsonObject.optBoolean("hasScore"));
        JSONArray jsonArray = jsonObject.optJSONArray("result");
        ArrayList<ReplyDetail> details = new ArrayList<ReplyDetail>();
        // The null check inside the loop condition gives an empty list when result is missing or
        // not an array; the list is set either way.
        for(int i =0;jsonArray != null && i<jsonArray.length();i++){
            ReplyDetail detail = new ReplyDetail();
            // Each element must be a JSON object; otherwise item is null, the next call throws,
            // and pares records -1.
            JSONObject item = jsonArray.optJSONObject(i);
            detail.setContent(item.optString("content"));
            detail.setId(item.optString("id"));
            detail.setImg(item.optString("img"));
            detail.setReplyRole(item.optString("replyRole"));
            detail.setReplyTime(item.optString("replyTime"));
            // score is read as an int, 0 when absent; the other fields are strings, "" when
            // absent.
            detail.setScore(item.optInt("score"));
            detail.setIcon(item.optString("icon"));
            details.add(detail);
        }
        mReplyDetailResult.setmDetails(details);
    }

    @Override
    public ReplyDetailResult getData() {
        return mReplyDetailResult;
    }
}
