/*
 * Parses an update-check reply into an UpgradeInfo. Code 1 means an update exists and the data
 * object is read; code 0 means the request worked but there is no update data. Both reach
 * notifyDataChanged. Any other code goes to notifyErrorHappened with the server msg.
 */
package com.galsavan.android.fusion.response;

import android.os.Bundle;

import com.galsavan.android.common.okhttp.listener.DisposeDataHandle;
import com.galsavan.android.common.okhttp.response.CommonCallback;
import com.galsavan.android.fusion.model.UpgradeInfo;

import org.json.JSONObject;

public class UpgradeCallback extends CommonCallback<UpgradeInfo> {

    public UpgradeCallback(int requestCode, Bundle requestParams, DisposeDataHandle dataHandle) {
        super(requestCode, requestParams, dataHandle);
    }

    @Override
    protected void parseJson(int requestCode, String response) throws Exception {
        JSONObject jsonObject = new JSONObject(response);

        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");
        // Code 0 is treated as success here, unlike the other callbacks, so listeners get an
        // UpgradeInfo whose isSuccessCode is false.
        boolean success = code == 1 || code == 0;

        if (success) {
            UpgradeInfo upgradeInfo = new UpgradeInfo();
            upgradeInfo.setSuccess(success);
            upgradeInfo.setCode(code);
            upgradeInfo.setMsg(msg);


            // 仅code为1时返回更新数据
            if (code == 1) {
                // Every key read below is required; a code-1 reply missing any of the nine throws,
                // and nothing is delivered.
                JSONObject data = jsonObject.getJSONObject("data");
                // Read as an int, so a value outside the int range fails even though the field is
                // long.
                upgradeInfo.setUpgradeType(data.getInt("upgradetype"));
                upgradeInfo.setDownUrl(data.getString("downurl"));
                upgradeInfo.setSize(data.getLong("size"));
                upgradeInfo.setHash(data.getString("hash"));
                upgradeInfo.setVersionCode(data.getLong("versioncode"));
                upgradeInfo.setVersion(data.getString("version"));
                upgradeInfo.setFooterHash(data.getString("footer4khash"));
                upgradeInfo.setHeaderHash(data.getString("header4khash"));
                upgradeInfo.setDescription(data.getString("description"));
            }
            notifyDataChanged(upgradeInfo);
        } else {
            notifyErrorHappened(code, msg);
        }
    }
}
