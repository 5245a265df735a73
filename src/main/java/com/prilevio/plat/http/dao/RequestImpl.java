/*
 * Sends each platform feature call to a remote endpoint and turns the reply into a typed response
 * object. Most methods follow the same steps: look up a method path in the app's string resources,
 * join it to a base URL fixed at construction, post the request's fields as a string map, then
 * hand the reply text to a new response object's pares method. The base URLs come from
 * PlatformManager's URL data and from resource strings. Two text lookups instead issue a GET
 * against the CDN base. The mMethod field is shared by all methods and is rewritten at the start
 * of each call that uses it.
 */
package com.prilevio.plat.http.dao;

import android.content.Context;

import com.core.base.http.HttpRequest;
import com.core.base.utils.ResUtil;
import com.core.base.utils.SStringUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.entrance.PlatformManager;
import com.prilevio.plat.http.request.BindEmailByVcodeRequest;
import com.prilevio.plat.http.request.BindPhoneRequest;
import com.prilevio.plat.http.request.CheckUnReadMsgRequest;
import com.prilevio.plat.http.request.CsAskRequest;
import com.prilevio.plat.http.request.CsNewOrOldReplyRequest;
import com.prilevio.plat.http.request.CsQuestionDetailRequest;
import com.prilevio.plat.http.request.CsReplyReAskRequest;
import com.prilevio.plat.http.request.CsReplyStatusRequest;
import com.prilevio.plat.http.request.GameInfosRequest;
import com.prilevio.plat.http.request.GetGiftAfterBindRequest;
import com.prilevio.plat.http.request.GetGiftSerialRequest;
import com.prilevio.plat.http.request.GetSigninRewardRequest;
import com.prilevio.plat.http.request.GifGetShareRewardRequest;
import com.prilevio.plat.http.request.GiftListRequest;
import com.prilevio.plat.http.request.GiftNewStatusRequest;
import com.prilevio.plat.http.request.GiftSerialListRequest;
import com.prilevio.plat.http.request.GiftSerialNewStatusRequest;
import com.prilevio.plat.http.request.GiftSingleRequest;
import com.prilevio.plat.http.request.LimitedActivityRequest;
import com.prilevio.plat.http.request.MacBindEfunRequest;
import com.prilevio.plat.http.request.PlaformPointRequest;
import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.request.PlayerScoreCsReplyRequest;
import com.prilevio.plat.http.request.SendVcodeByEmailRequest;
import com.prilevio.plat.http.request.SendVcodeByPhoneRequest;
import com.prilevio.plat.http.request.UpLoadPicRequest;
import com.prilevio.plat.http.response.BaseResponse;
import com.prilevio.plat.http.response.BindEmailResponse;
import com.prilevio.plat.http.response.BindPhoneResponse;
import com.prilevio.plat.http.response.CommonStatusResponse;
import com.prilevio.plat.http.response.CsReplyDetailResponse;
import com.prilevio.plat.http.response.CsReplyListResponse;
import com.prilevio.plat.http.response.CsReplyStatusResponse;
import com.prilevio.plat.http.response.FloatingResponse;
import com.prilevio.plat.http.response.GameInfosResponse;
import com.prilevio.plat.http.response.GetGiftRewardResponse;
import com.prilevio.plat.http.response.GetSigninRewardResponse;
import com.prilevio.plat.http.response.GetSpecialGiftRewardResponse;
import com.prilevio.plat.http.response.GiftListResponse;
import com.prilevio.plat.http.response.GiftNewStatusResponse;
import com.prilevio.plat.http.response.GiftSerialListResponse;
import com.prilevio.plat.http.response.GiftSerialNewStatusResponse;
import com.prilevio.plat.http.response.GiftSingleResponse;
import com.prilevio.plat.http.response.LimitedActivityResponse;
import com.prilevio.plat.http.response.MemberInfoResponse;
import com.prilevio.plat.http.response.PhoneAreaCodeResponse;
import com.prilevio.plat.http.response.PicUploadToServerResponse;
import com.prilevio.plat.http.response.PlatformConfigInfosResponse;
import com.prilevio.plat.http.response.PlatformPointResponse;
import com.prilevio.plat.http.response.SysInfoNewStatusResponse;
import com.prilevio.plat.utils.Lg;
import com.prilevio.plat.utils.UrlUtils;

import java.util.Map;

/**
 * Implements the Request contract one endpoint at a time. Each method blocks until HttpRequest
 * returns the reply body, and each returns a freshly built response rather than reusing one.
 */
class RequestImpl implements Request {
    /**
     * Held for resource lookups and passed to every response through setContext; it is only set at
     * the end of the constructor, so the constructor's own lookups use its parameter instead.
     */
    private Context mContext;
    /**
     * Main platform base URL, the one most methods post to; read once in the constructor, so later
     * changes to PlatformManager's URL data are not seen by an existing instance.
     */
    private String mUrl;
    /**
     * Scratch field for the path of the current call. Each method that uses it assigns it before
     * building the URL, so its value only describes the most recent call.
     */
    private String mMethod;
    private String mFbUrl;
    private String mPayUrl;
    private String mImgUpLoadUrl;
    private String mCDNUrl;
    private String mActivityUrl;
    private String mGameUrl;

    private String prefix;

    /**
     * Resolves all base URLs once, in a fixed order: read the platform and game URLs from
     * PlatformManager's singleton, pass each through UrlUtils.checkUrl, then load the pay and
     * activity bases from string resources. The CDN base is not cached here; the text lookups
     * fetch it per call.
     */
    public RequestImpl(Context context) {
        mUrl = PlatformManager.getInstance().getUrlData().getPlatUrl();
        mGameUrl = PlatformManager.getInstance().getUrlData().getGameUrl();
        // Every stored base is passed through UrlUtils.checkUrl before use, so endpoint URLs are
        // always built from the checked value rather than the raw configured one.
        mUrl = UrlUtils.checkUrl(mUrl);
        mGameUrl = UrlUtils.checkUrl(mGameUrl);
        // The pay and activity bases are looked up by resource name at runtime rather than by
        // generated ID, so a missing name is reported by ResUtil and not caught at compile time.
        mPayUrl = UrlUtils.checkUrl(ResUtil.findStringByName(context, "pd_url_pay_base"));
        mActivityUrl = UrlUtils.checkUrl(ResUtil.findStringByName(context, "pd_url_activity_base"));
        this.mContext = context;


    }


    /**
     * 悬浮窗
     */
    @Override
    public BaseResponse<?> floatControl(PlatBaseRequest request) {
        // Resource lookup by name: the string stored under this key is the endpoint path appended
        // to mUrl.
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_btn_control_url");
        // Unlike most methods here, the post body comes from fieldValueToMap on the request itself
        // rather than from buildPostParamsAfter6 with a request class.
        Map<String, String> params = request.fieldValueToMap();
        // The endpoint is plain concatenation of base and path. For a base "A/" and a path "b" the
        // post goes to "A/b", so any separator must already be in one of the two strings.
        String result = HttpRequest.post(mUrl + mMethod, params);
        FloatingResponse response = new FloatingResponse();
        // The context is set before pares runs, and the same request is passed to pares along with
        // the raw reply text, so the response can read both.
        response.setContext(mContext);
        // The reply string goes to pares unchecked; the false flag is what every POST endpoint
        // here passes, while the two CDN text reads pass true.
        response.pares(request, result, false);
        return response;
    }

    /**
     * 获取用户信息
     */
    @Override
    public BaseResponse<?> MemberInfo(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_user_info");
        checkMethod(mMethod);
        Map<String, String> params = request.fieldValueToMap();
        String result = HttpRequest.post(mUrl + mMethod, params);
        MemberInfoResponse response = new MemberInfoResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 上传头像
     */
    @Override
    public BaseResponse<?> upLoadHeadPic(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_user_header_with_url");
        checkMethod(mMethod);
        // Parameters are built against UpLoadPicRequest.class; each later method passes its own
        // request class the same way, so the class given decides which request type is used to
        // build the post body.
        Map<String, String> params = request.buildPostParamsAfter6(UpLoadPicRequest.class);

        String result = HttpRequest.post(mUrl + mMethod, params);

        CommonStatusResponse response = new CommonStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 上传图片至服务器
     */
    @Override
    public BaseResponse<?> upLoadPicToServer(PlatBaseRequest request) {
        // A request may carry its own full URL; only when that is empty does the method fall back
        // to the platform base plus a path from resources.
        String completeUrl = request.getCompleteUrl();
        // SStringUtil.isEmpty decides the branch. For example, a request with no complete URL
        // posts to mUrl plus the looked-up path, while one whose complete URL is set posts there
        // unchanged and never reads mMethod.
        if (SStringUtil.isEmpty(completeUrl)) {
            mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_upload_pic_to_server");
            checkMethod(mMethod);
            completeUrl = mUrl + mMethod;
        }

        // This endpoint posts fieldValueToMap output, the same way floatControl does, whichever
        // URL was chosen above.
        String result = HttpRequest.post(completeUrl, request.fieldValueToMap());

        PicUploadToServerResponse response = new PicUploadToServerResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 发送验证码到手机
     */
    @Override
    public BaseResponse<?> sendVcodeByPhone(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_phone_send_vcode");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(SendVcodeByPhoneRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        CommonStatusResponse response = new CommonStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 发送验证码到邮箱
     */
    @Override
    public BaseResponse<?> sendVcodeByEmail(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_send_vcode_to_email");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(SendVcodeByEmailRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        CommonStatusResponse response = new CommonStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 绑定手机
     */
    @Override
    public BaseResponse<?> bindPhone(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_bind_phone");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(BindPhoneRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        BindPhoneResponse response = new BindPhoneResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 获取绑定奖励
     */
    @Override
    public BaseResponse<?> getGiftAfterBind(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_get_bind_gift");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(GetGiftAfterBindRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        GetSpecialGiftRewardResponse response = new GetSpecialGiftRewardResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }


    /**
     * 绑定邮箱
     */
    @Override
    public BaseResponse<?> bindEmailByVcode(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_bind_email_by_vcode");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(BindEmailByVcodeRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        BindEmailResponse response = new BindEmailResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }


    /**
     * 获取平台币
     */
    @Override
    public BaseResponse<?> getPlatformPoint(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_person_point");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(PlaformPointRequest.class);

        // Platform points are the one call sent to the pay base, mPayUrl, instead of mUrl. A path
        // that lives on the platform host would therefore not resolve here.
        String result = HttpRequest.post(mPayUrl + mMethod, params);

        PlatformPointResponse response = new PlatformPointResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * MAC绑定账号
     */
    @Override
    public BaseResponse<?> macBindEfun(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_mac_bind_efun");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(MacBindEfunRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        CommonStatusResponse response = new CommonStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 签到奖励
     */
    @Override
    public BaseResponse<?> getSigninReward(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_get_signin_reward");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(GetSigninRewardRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        GetSigninRewardResponse response = new GetSigninRewardResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 礼包列表
     */
    @Override
    public BaseResponse<?> getGiftList(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_gift_list");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(GiftListRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        GiftListResponse response = new GiftListResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 获取礼包卡号
     */
    @Override
    public BaseResponse<?> getGiftSerial(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_get_gift_serial");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(GetGiftSerialRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        GetGiftRewardResponse response = new GetGiftRewardResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 获取礼包状态
     */
    @Override
    public BaseResponse<?> giftNewStatus(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_new_gift_status");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(GiftNewStatusRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        GiftNewStatusResponse response = new GiftNewStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 我的礼包列表
     */
    @Override
    public BaseResponse<?> giftSerialList(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_gift_self_list");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(GiftSerialListRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        GiftSerialListResponse response = new GiftSerialListResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }
    /**
     * 提交反馈
     */
    @Override
    public BaseResponse<?> csAsk(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_cs_ask");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(CsAskRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        CommonStatusResponse response = new CommonStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 新的和以前的回复
     */
    @Override
    public BaseResponse<?> newOrOldReplyList(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_cs_new_or_old_reply_qs_list");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(CsNewOrOldReplyRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        CsReplyListResponse response = new CsReplyListResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 详情回复
     */
    @Override
    public BaseResponse<?> csQuestionDetail(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_cs_question_detail");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(CsQuestionDetailRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        CsReplyDetailResponse response = new CsReplyDetailResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 客服追问
     */
    @Override
    public BaseResponse<?> csReplyReAsk(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_cs_reply_reask");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(CsReplyReAskRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        CommonStatusResponse response = new CommonStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 评分反馈
     */
    @Override
    public BaseResponse<?> playerScoreCsReply(PlatBaseRequest request) {
        // This path is read through the generated resource ID, not by name through ResUtil, so the
        // string must exist in this module's R at compile time.
        mMethod = mContext.getString(R.string.efun_pd_method_player_score_cs_reply);
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(PlayerScoreCsReplyRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        CommonStatusResponse response = new CommonStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 检查未读消息
     */
    @Override
    public BaseResponse<?> checkUnReadMsg(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_check_unread_msg");
        checkMethod(mMethod);

        Map<String, String> params = request.buildPostParamsAfter6(CheckUnReadMsgRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        SysInfoNewStatusResponse response = new SysInfoNewStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 获取游戏信息（走游戏域名）
     */
    @Override
    public BaseResponse<?> csGameInfos(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_cs_get_gameInfos");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(GameInfosRequest.class);
        // Game information goes to mGameUrl, the game domain from PlatformManager, not to the
        // platform base.
        String result = HttpRequest.post(mGameUrl + mMethod, params);

        GameInfosResponse response = new GameInfosResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 读取CDN平台配置
     */
    @Override
    public BaseResponse<?> getPlatformConfigInfosOfText(PlatBaseRequest request) {
        // The resource string is a format pattern filled with the current game code and then
        // appended to the CDN base. For a pattern "cfg/%s.txt" and game code "g1" the suffix
        // becomes "cfg/g1.txt".
        String url = UrlUtils.getCdnUrl(mContext) + String.format(mContext.getString(R.string.efun_pd_method_text_platform_config_infos),
                PlatformManager.getInstance().getPlatformData().getGameCode());
        Lg.d(url);
        // A GET with no parameters. Unlike the POST calls, the request's fields are not sent here;
        // the request object only reaches pares.
        String result = HttpRequest.get(url);
        PlatformConfigInfosResponse response = new PlatformConfigInfosResponse();
        response.setContext(mContext);
        // True is passed to pares for both CDN text reads, against false for every POST endpoint,
        // so the response parser can tell the two kinds of reply apart.
        response.pares(request, result, true);
        return response;
    }

    /**
     * 读取区号信息
     */
    @Override
    public BaseResponse<?> getPhoneAreaCodeOfText(PlatBaseRequest request) {
        // No formatting here: the area code file path is a fixed resource text appended as-is to
        // the CDN base.
        String url = UrlUtils.getCdnUrl(mContext) + mContext.getText(R.string.efun_pd_method_text_phone_area_code).toString();
        Lg.d(url);
        String result = HttpRequest.get(url);
        PhoneAreaCodeResponse response = new PhoneAreaCodeResponse();
        response.setContext(mContext);
        response.pares(request, result, true);
        return response;
    }

    /**
     * Makes no request and returns null, so a caller of this method must handle a null response
     * instead of a parsed one.
     */
    @Override
    public BaseResponse<?> getPlayerAreaOfText(PlatBaseRequest request) {
        return null;
    }


    /**
     * 限时活动
     */
    @Override
    public BaseResponse<?> limitedActivity(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_limited_activity");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(LimitedActivityRequest.class);
        // Limited activities are posted to mActivityUrl, the activity base loaded from resources
        // in the constructor.
        String result = HttpRequest.post(mActivityUrl + mMethod, params);

        LimitedActivityResponse response = new LimitedActivityResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 我的礼包状态
     */
    @Override
    public BaseResponse<?> giftSerialNewStatus(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_new_gift_serial_status");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(GiftSerialNewStatusRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        GiftSerialNewStatusResponse response = new GiftSerialNewStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 客服回复状态
     */
    @Override
    public BaseResponse<?> csNewReplyStatus(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_new_reply_status");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(CsReplyStatusRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        CsReplyStatusResponse response = new CsReplyStatusResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 获取礼包
     */
    @Override
    public BaseResponse<?> getGiftSingleItem(PlatBaseRequest request) {
        // The resource key here is spelled differently from the other keys, and it must match the
        // name in the string resources exactly for ResUtil to find it.
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_mothod_single_gift");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(GiftSingleRequest.class);
        String result = HttpRequest.post(mUrl + mMethod, params);

        GiftSingleResponse response = new GiftSingleResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * 分享礼包奖励
     */
    @Override
    public BaseResponse<?> getShareReward(PlatBaseRequest request) {
        mMethod = ResUtil.findStringByName(mContext, "efun_pd_method_share_reward");
        checkMethod(mMethod);
        Map<String, String> params = request.buildPostParamsAfter6(GifGetShareRewardRequest.class);
        // The share reward endpoint is parsed by GetGiftRewardResponse, the same response type
        // getGiftSerial uses, so both replies must fit that parser.
        String result = HttpRequest.post(mUrl + mMethod, params);

        GetGiftRewardResponse response = new GetGiftRewardResponse();
        response.setContext(mContext);
        response.pares(request, result, false);
        return response;
    }

    /**
     * Receives the looked-up path, but its body is empty, so the calls made to it leave mMethod,
     * the URL and the request unchanged.
     */
    private void checkMethod(String methodName) {
    }


}
