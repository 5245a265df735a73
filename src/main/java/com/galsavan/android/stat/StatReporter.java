/*
 * Reports statistics to the server: a launch event with a type, and a snapshot of game role data.
 * Each report takes a sequence number from the SequenceNumber singleton and registers it under a
 * request group. It then builds a parameter object from the SDK singleton's app id, key, channel
 * and version values and sends it through FusionApi. Each listener removes its sequence number
 * whether the call succeeds, fails or finishes. Outcomes are only logged, so callers receive no
 * result.
 */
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

    private static final String LOG_TAG = "StatReporter";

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

        // An Exception thrown while preparing or sending the launch report is swallowed, so a
        // statistics failure does not reach the calling activity.
        try {
            int sequenceNumber = SequenceNumber.getInstance().getSequenceNumber();
            // one pending start request per type: drop the old one, track the new one
            switch (type) {
                case 0:
                    SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_STATISTICS_START_TYPE_0_REQUEST);
                    SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, SequenceNumber.GROUP_STATISTICS_START_TYPE_0_REQUEST);
                    break;
                case 1:
                    SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_STATISTICS_START_TYPE_1_REQUEST);
                    SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, SequenceNumber.GROUP_STATISTICS_START_TYPE_1_REQUEST);
                    break;
            }

            // Types other than 0 and 1 fall through the switch: they are still sent, but no
            // earlier request is cancelled and the number joins no group.
            final StatParams params = new StatParams(
                    "" + FusionSDK.getInstance().getAppId(),
                    FusionSDK.getInstance().getAppKey(),
                    "" + FusionSDK.getInstance().getChannelId(),
                    type,
                    "" + FusionSDK.versionCode(),
                    FusionSDK.getInstance().getAccessSdkVersionCode());

            // Each callback gets a sequence number as a parameter, which shadows the local one,
            // and removes that number from the tracker.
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
                    // Finish is handled exactly like success: the number is removed and completion
                    // is logged.
                    onSuccess(sequenceNumber, data, extra);
                }
            });


        } catch (Exception e) {

        }

    }

    /**
     * Copies the data type, server and role fields together with the SDK identity values into a
     * PayResult, tracks the request under the role-extra group and sends it with the SDK's stored
     * context. Unlike start, it cancels nothing first, so several role reports can be pending at
     * once. Nothing here catches exceptions, so a null extraParameter throws to the caller.
     */
    public static void submitRoleInfo(String ukey, ExtraParameters extraParameter) {
        final PayResult params = new PayResult(
                "" + FusionSDK.versionCode(),
                FusionSDK.getInstance().getAccessSdkVersionCode());
        params.setAppId("" + FusionSDK.getInstance().getAppId());
        params.setAppKey(FusionSDK.getInstance().getAppKey());
        params.setChannelId("" + FusionSDK.getInstance().getChannelId());

        params.setUkey(ukey);
        params.setDataType(extraParameter.getDataType());
        params.setServerId(extraParameter.getServerId());
        params.setServerName(extraParameter.getServerName());
        params.setRoleId(extraParameter.getRoleId());
        params.setRoleName(extraParameter.getRoleName());
        params.setRoleLevel(extraParameter.getRoleLevel());
        params.setRoleSociety(extraParameter.getRoleSociaty());
        params.setRoleCreateTime(extraParameter.getRoleCreateTime());
        params.setRoleLevelUpTime(extraParameter.getRoleLevelUpTime());

        // The number is registered before the call is made, so it is already tracked when a
        // callback removes it.
        final int sn = SequenceNumber.getInstance().getSequenceNumber();
        SequenceNumber.getInstance().addSequenceNumber(sn, SequenceNumber.GROUP_STATISTICS_ROLE_EXTRA_REQUEST);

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
                // As in start, finish is routed to the success path.
                onSuccess(sequenceNumber, data, extras);
            }
        });
    }
}
