package com.galsavan.android.stat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.galsavan.android.common.network.NetworkListener;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.network.FusionApi;
import com.galsavan.android.fusion.order.PayResult;
import com.galsavan.android.fusion.order.StatParams;
import com.galsavan.android.fusion.open.network.SequenceNumber;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;

/**
 * 统计上报服务
 *
 */

public class StatReporter {

    private static final String LOG_TAG = "a";

    // 禁止创建
    private StatReporter() {

    }

    /**
     * 统计启动
     *
     * @param type 启动类型
     */
    public static void start(Activity activity, int type) {
        Log.i(LOG_TAG, "# >>> [F] stat: start type: " + type);

        try {
            int sequenceNumber = SequenceNumber.getInstance().getSequenceNumber();
            // one pending start request per type: drop the old one, track the new one
            switch (type) {
                case 0:
                    SequenceNumber.getInstance().cancelRequest(256);
                    SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, 256);
                    break;
                case 1:
                    SequenceNumber.getInstance().cancelRequest(257);
                    SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, 257);
                    break;
            }

            final StatParams params = new StatParams(
                    "" + FusionSDK.getInstance().getAppId(),
                    FusionSDK.getInstance().getAppKey(),
                    "" + FusionSDK.getInstance().getChannelId(),
                    type,
                    "" + FusionSDK.versionCode(),
                    FusionSDK.getInstance().getAccessSdkVersionCode());

            FusionApi.reportStart(activity, sequenceNumber, params, new NetworkListener<Void>() {
                public void onSuccess(int sequenceNumber, Void data, Bundle extra) {
                    // remove sn
                    SequenceNumber.getInstance().removeSequenceNumber(sequenceNumber);
                    Log.i(LOG_TAG, "# >>> [F] stat: start finished <" + params.describe() + ">");
                }

                @Override
                public void onError(int sequenceNumber, int errorCode, String errorDesc, Bundle extra) {
                    // remove sn
                    SequenceNumber.getInstance().removeSequenceNumber(sequenceNumber);
                    Log.e(LOG_TAG, "##F EE: stat: start failed <" + params.describe() + "> " + errorDesc);
                }

                @Override
                public void onFinish(int sequenceNumber, Void data, Bundle extra) {
                    onSuccess(sequenceNumber, data, extra);
                }
            });


        } catch (Exception e) {

        }

    }

    public static void submitRoleInfo(String payTime, ExtraParameters extraParameter) {
        final PayResult params = new PayResult(
                "" + FusionSDK.versionCode(),
                FusionSDK.getInstance().getAccessSdkVersionCode());
        params.setOrderId("" + FusionSDK.getInstance().getAppId());
        params.setChannelOrderId(FusionSDK.getInstance().getAppKey());
        params.setPayMessage("" + FusionSDK.getInstance().getChannelId());

        params.setPayTime(payTime);
        params.setResultCode(extraParameter.getDataType());
        params.setPayType(extraParameter.getServerId());
        params.setProductCode(extraParameter.getServerName());
        params.setSignature(extraParameter.getRoleId());
        params.setTimestamp(extraParameter.getRoleName());
        params.setPayUrl(extraParameter.getRoleLevel());
        params.setErrorMessage(extraParameter.getRoleSociaty());
        params.setRequestTime(extraParameter.getRoleCreateTime());
        params.setResponseTime(extraParameter.getRoleLevelUpTime());

        final int sn = SequenceNumber.getInstance().getSequenceNumber();
        SequenceNumber.getInstance().addSequenceNumber(sn, 258);

        FusionApi.reportGameData(FusionSDK.getInstance().getContext(), sn, params, new NetworkListener<Void>() {
            public void onSuccess(int sequenceNumber, Void data, Bundle extras) {
                // remove the sn
                SequenceNumber.getInstance().removeSequenceNumber(sequenceNumber);
                Log.i(LOG_TAG, "# >>> [F] SRES");

            }

            @Override
            public void onError(int sequenceNumber, int errorCode, String errorMessage, Bundle extras) {
                // remove the sn
                SequenceNumber.getInstance().removeSequenceNumber(sequenceNumber);
                Log.e(LOG_TAG, "##F EE: SREF: " + errorMessage + "(" + errorCode + ")");

            }

            @Override
            public void onFinish(int sequenceNumber, Void data, Bundle extras) {
                onSuccess(sequenceNumber, data, extras);
            }
        });
    }
}
