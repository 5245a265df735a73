/*
 * Runs a two-step order flow before handing off to the platform pay call. payPrepar cancels
 * pending requests in the pay group, remembers the currency and asks the server for its time. When
 * that reply arrives, a PayTask is posted to the main thread, where doPay checks the token, builds
 * an OrderRequest and sends it with FusionApi.requestPayData. A created order is passed field by
 * field to FusionSDK.a through invokeSdkPay. Each failure path calls FusionSDK.onPayResult with
 * CODE_PAY_FAIL, and server messages carry <1> or <2> to show which request failed.
 */
package com.galsavan.android.fusion.pay;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.galsavan.android.common.Numeric;
import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.common.network.NetworkListener;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.FusionToken;
import com.galsavan.android.fusion.network.FusionApi;
import com.galsavan.android.fusion.model.OrderInfo;
import com.galsavan.android.fusion.model.ServerTime;
import com.galsavan.android.fusion.order.OrderRequest;
import com.galsavan.android.fusion.open.consts.FusionCode;
import com.galsavan.android.fusion.open.helper.PurchaseHelper;
import com.galsavan.android.fusion.open.network.SequenceNumber;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;
import com.galsavan.android.utils.LazyDevice;

public class PayManager {

    private static final String logTag = "PayManager";
    /**
     * Written by payPrepar and read later by doPay after the server-time round trip; the value in
     * place when doPay runs is the one put into the order.
     */
    private String  currency                = "RMB";
    /**
     * Supplies the sign content for each order; it is read when doPay runs, not when payPrepar is
     * called.
     */
    private PurchaseHelper.IPurchaseHelperDelegate purchaseHelperDelegate = null;

    public void setPurchaseHelperDelegate(PurchaseHelper.IPurchaseHelperDelegate purchaseHelperDelegate) {
        this.purchaseHelperDelegate = purchaseHelperDelegate;
    }

    /**
     * Starts a payment by cancelling any requests still pending in the pay group, then fetching
     * server time. The caller's original context is captured for PayTask, and doPay later derives
     * the application context from it again. A null application context ends the attempt at once
     * with a failure result.
     */
    @KeepIt
    public void payPrepar(final Context context, String currency, final PaymentParameters paymentParams) {
        SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_PAY_REQUEST);
        this.currency = currency;

        final Context appContext = context.getApplicationContext();
        if (appContext == null) {
            FusionSDK.getInstance().onPayResult(FusionCode.CODE_PAY_FAIL, "Context获取错误");
            return;
        }

        // Server time is fetched first because doPay stamps it into the OrderRequest; the sequence
        // number taken here is released in both callbacks.
        FusionApi.getServerTime(appContext, SequenceNumber.getInstance().getSequenceNumber(), new NetworkListener<ServerTime>() {

            @Override
            public void onFinish(int sequenceNumber, ServerTime result, Bundle options) {
                onServerTimeReceived(sequenceNumber, result, options);
            }

            // doPay is not called here directly; it is wrapped in a PayTask and posted through
            // runOnMainThread, so the order is built on the main thread.
            public void onServerTimeReceived(int sequenceNumber, ServerTime serverTime, Bundle options) {
                SequenceNumber.getInstance().removeSequenceNumber(sequenceNumber);
                PayTask payTask = new PayTask(context, serverTime.getTime(), paymentParams);
                FusionSDK.getInstance().runOnMainThread(payTask);
            }

            // The <1> suffix marks a server-time failure, keeping it apart from the order-creation
            // failure tagged <2>.
            @Override
            public void onError(int sequenceNumber, int error, String message, Bundle options) {
                SequenceNumber.getInstance().removeSequenceNumber(sequenceNumber);
                Log.w(logTag, "#* WW: 下单失败(Code: 1): " + message + "(" + error + ")");
                FusionSDK.getInstance().onPayResult(FusionCode.CODE_PAY_FAIL, message + "<1>");
            }
        });
    }

    /**
     * Builds and sends the order. It rechecks the application context, then requires a FusionToken
     * that is non-null and reports success, because its user key goes into the request.
     */
    private void doPay(final Context context, long serverTime, final PaymentParameters paymentParams) {

        final Context appContext = context.getApplicationContext();

        if (appContext == null) {
            FusionSDK.getInstance().onPayResult(FusionCode.CODE_PAY_FAIL, "Context获取错误");
            return;
        }

        FusionToken fusionToken = FusionSDK.getInstance().getFusionToken();

        if ((fusionToken == null) || !fusionToken.isSuccess()) {
            Log.e(logTag, "## EE: 授权信息无效,不能进行支付");
            FusionSDK.getInstance().onPayResult(FusionCode.CODE_PAY_FAIL, "授权信息无效");
            return;
        }

        // The delegate turns the payment parameters into the sign content stored in
        // OrderRequest.sign.
        String signContent;
        if (purchaseHelperDelegate != null) {
            signContent = purchaseHelperDelegate.getSignContent(paymentParams);
        } else {
            FusionSDK.getInstance().onPayResult(FusionCode.CODE_PAY_FAIL, "签名内容错误");
            signContent = "";
        }

        OrderRequest orderRequest = new OrderRequest();
        // App id, channel id and server id are concatenated with an empty string to store their
        // text form.
        orderRequest.setAppId("" + FusionSDK.getInstance().getAppId());
        orderRequest.setAppKey(FusionSDK.getInstance().getAppKey());
        orderRequest.setChannelId("" + FusionSDK.getInstance().getChannelId());
        orderRequest.setServerTime(serverTime);
        orderRequest.setUserKey(fusionToken.getUKey());
        orderRequest.setCpOrderId(paymentParams.getCpOrderId());
        orderRequest.setCurrency(this.currency);
        orderRequest.setPrice(paymentParams.getPrice());
        orderRequest.setRoleId(paymentParams.getRoleId());
        orderRequest.setRoleName(paymentParams.getRoleName());
        orderRequest.setRoleLevel(paymentParams.getRoleLevel());
        orderRequest.setServerId("" + paymentParams.getServerId());
        orderRequest.setServerName(paymentParams.getServerName());
        orderRequest.setNotifyUrl(paymentParams.getNotifyUrl());
        orderRequest.setProductId(paymentParams.getProductId());
        orderRequest.setProductName(paymentParams.getProductName());
        orderRequest.setProductDesc(paymentParams.getProductDesc());
        orderRequest.setProductTitle(paymentParams.getProductName());
        orderRequest.setExtension(paymentParams.getExtension());
        orderRequest.setSign(signContent);
        orderRequest.setFixedPayments(paymentParams.isFixedPayments());

        final int versionCode = FusionSDK.versionCode();

        // Zone values are read from FusionSDK only at version 1013 or above; for example, version
        // 1012 sends zone id -1 and an empty zone description.
        if (versionCode >= 1013) {
            orderRequest.setZoneId(Numeric.convertToNumber("" + FusionSDK.getInstance().getZoneId(), -1));
            orderRequest.setZoneDesc(FusionSDK.getInstance().getZoneDesc());
        } else {
            orderRequest.setZoneId(-1);
            orderRequest.setZoneDesc("");
        }

        orderRequest.setVersionCode("" + versionCode);
        orderRequest.setAccessSdkVersion(FusionSDK.getInstance().getAccessSdkVersionCode());

        // Device metrics are read from LazyDevice each time an order is built.
        orderRequest.setScreenWidth(LazyDevice.getInstance().getWidthPixels());
        orderRequest.setScreenHeight(LazyDevice.getInstance().getHeightPixels());
        orderRequest.setDensity(LazyDevice.getInstance().getDensity());
        orderRequest.setDensityDpi(LazyDevice.getInstance().getDensityDpi());
        orderRequest.setScaledDensity(LazyDevice.getInstance().getScaledDensity());

        // A fresh sequence number is taken for this request and removed in both callbacks, keeping
        // SequenceNumber's bookkeeping balanced.
        FusionApi.requestPayData(appContext,
                                 SequenceNumber.getInstance().getSequenceNumber(),
                                 orderRequest,
                                 new NetworkListener<OrderInfo>() {

            @Override
            public void onFinish(int sequenceNumber, OrderInfo result, Bundle options) {
                onOrderCreated(sequenceNumber, result, options);
            }

            // Unpacks the server's OrderInfo into separate arguments for invokeSdkPay and passes
            // the caller's original PaymentParameters along with them.
            public void onOrderCreated(int sequenceNumber, OrderInfo orderInfo, Bundle options) {
                SequenceNumber.getInstance().removeSequenceNumber(sequenceNumber);
                Log.i(logTag, "#* II: GO");
                invokeSdkPay(context,
                             orderInfo.getOrderId(),
                             orderInfo.getCpOrderId(),
                             orderInfo.getUkey(),
                             orderInfo.getTm(),
                             orderInfo.getPayParams(),
                             orderInfo.getSignPara(),
                             orderInfo.getSign(),
                             orderInfo.getExt(),
                             paymentParams);
            }

            @Override
            public void onError(int sequenceNumber, int error, String message, Bundle options) {
                SequenceNumber.getInstance().removeSequenceNumber(sequenceNumber);
                Log.w(logTag, "#* WW: 下单失败(Code: 2): " + message + "(" + error + ")");
                FusionSDK.getInstance().onPayResult(FusionCode.CODE_PAY_FAIL, message + "<2>");
            }
        });
    }

    /**
     * Forwards all ten arguments to FusionSDK.a in the same order, without changing any of them.
     */
    private void invokeSdkPay(Context context, String orderId, String cpOrderId, String ukey, String tm, String payParams, String signPara, String sign, String ext, PaymentParameters paymentParams) {
        FusionSDK.a(context, orderId, cpOrderId, ukey, tm, payParams, signPara, sign, ext, paymentParams);
    }

    /**
     * Carries the context, server time and payment parameters from the network callback to doPay,
     * which it calls when the main thread runs it. As an inner class it uses the enclosing
     * PayManager's currency and delegate.
     */
    private class PayTask implements Runnable {

        PayTask(Context context, long serverTime, PaymentParameters paymentParams) {
            this.context = context;
            this.serverTime = serverTime;
            this.paymentParams = paymentParams;
        }

        @Override
        public void run() {
            doPay(context, serverTime, paymentParams);
        }

        private Context context = null;
        private long serverTime = 0;
        private PaymentParameters paymentParams = null;
    }
}
