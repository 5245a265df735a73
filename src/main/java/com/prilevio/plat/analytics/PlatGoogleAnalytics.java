/*
 * Holds fixed category and action labels for analytics events and offers one forwarding method per
 * app section. Each section method passes its own category constant, plus the caller's action
 * string, to the two-argument googleTrackerEvent. Instances keep the Context given at
 * construction.
 */
package com.prilevio.plat.analytics;

import android.content.Context;

public class PlatGoogleAnalytics {

    private static  final String EVENT="平台内嵌V3";
    /**
     * Constants without a suffix, such as SHOP, are the categories the section methods below pass.
     * Suffixed constants such as SHOP_REDEEM are plain strings that callers may pass as the
     * action.
     */
    public static  final String SHOP="商城";
    public static  final String SHOP_LIMITEDTIMEEXCHANGE="限時兌換";
    public static  final String SHOP_REDEEM="優惠兌換";

    public static  final String SUMMARY="資訊與活動";
    public static  final String GIT_CENTER="禮包中心";
    public static  final String GIT_CENTER_RECEIVE="領取";
    public static  final String SERIALNUMBER_CENTER="序列中心";
    public static  final String SERIALNUMBER_CENTER_COPY="複製";
    public static  final String ME_ACTION="我";
    public static  final String ME_ACTION_BINDPHONE="綁定手機";
    public static  final String ME_ACTION_BINDEMAIL="綁定郵箱";
    public static  final String ME_ACTION_CHECKIN="簽到";
    public static  final String COMMON_PROBLEM="常見問題";
    public static  final String COMMON_PROBLEM_GAMESTRATEGY="遊戲策略";
    public static  final String COMMON_PROBLEM_ACCOUNTRELATE="賬號相關";
    public static  final String COMMON_PROBLEM_PAYRELATE="儲值相關";
    public static  final String ASK_QUESTION="我要提問";
    public static  final String ASK_QUESTION_PHONE_CONTACT="電話聯繫客服";
    public static  final String REPLY_LIST="回復列表";
    public static  final String REPLY_LIST_OLD="歷史問題";
    public static  final String REPLY_LIST_NEW="最新回復";

    private Context context;
    private String  trackerId;
    public PlatGoogleAnalytics(Context context,String trackerId) {
        this.context=context;
    }




    /**
     * BaseFragment builds its instance through this constructor, passing the application context.
     */
    public PlatGoogleAnalytics(Context context) {
        this.context=context;
    }


    /**
     * Example: googleTrackerEvent_ME(ME_ACTION_CHECKIN) becomes googleTrackerEvent(ME_ACTION,
     * ME_ACTION_CHECKIN). Every other section method follows the same pattern with its own
     * category.
     */
    public void googleTrackerEvent_ME(String action){
       googleTrackerEvent(ME_ACTION,action);
    }
    public void googleTrackerEvent_GIT_CENTER(String action){
        googleTrackerEvent(GIT_CENTER,action);
    }
    public void googleTrackerEvent_SERIALNUMBER_CENTER(String action){
        googleTrackerEvent(SERIALNUMBER_CENTER,action);
    }

    public void googleTrackerEvent_SHOP(String action){
        googleTrackerEvent(SHOP,action);
    }

    public void googleTrackerEvent_COMMON_PROBLEM(String action){
        googleTrackerEvent(COMMON_PROBLEM,action);
    }

    public void googleTrackerEvent_ASK_QUESTION(String action){
        googleTrackerEvent(ASK_QUESTION,action);
    }

    public void googleTrackerEvent_REPLY_LIST(String action){
        googleTrackerEvent(REPLY_LIST,action);
    }

    public void googleTrackerEvent_SUMMARY(String action){
        googleTrackerEvent(SUMMARY,action);
    }
    /**
     * Every section method above ends here, with category set to one of the constants and action
     * passed through unchanged.
     */
    public void googleTrackerEvent(String category,String action){
    }

    public void googleTrackerEvent(String category,String action,String label){
    }




}
