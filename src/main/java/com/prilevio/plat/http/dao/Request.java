/*
 * Constants for request codes and picture-flow codes, plus one method per platform request. Each
 * method takes a PlatBaseRequest and returns a BaseResponse whose payload type is left open. The
 * constants are plain ints and are all distinct within this interface, so any of them can serve as
 * a switch key. The interface itself does not tie any constant to any method.
 */
package com.prilevio.plat.http.dao;

import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.response.BaseResponse;

public interface Request {
    /**
     * Codes are written in hex; for example, 0x15 is 21 and 0x1F is 31.
     */
    int REQ_MEMBER = 0x02;
    int REQ_PLATFORM_POINT = 0x15;
    int REQ_SIGNIN_GETREWARD = 0x17;
    int REQ_MAC_BIND_GAMA = 0x16;
    int REQ_PERSON_UPLOAD_USER_HEAD = 0x1F;

    // 现在暂时只用来控制浮动框的显示
    int REQ_FLOAT_CONTROL = 0x09;
    // 本地数据库请求
    int REQ_LOCAL_DATA = -0x01;
    /**
     * The phone and email verification codes and the binding codes take the consecutive values
     * 0x20 to 0x24, that is 32 to 36.
     */
    int REQ_SEND_PHONE_VCODE = 0x20;
    int REQ_SEND_EMAIL_VCODE = 0x21;
    int REQ_BIND_PHONE = 0x22;
    int REQ_GET_GIFT_AFTER_BIND_PHONE = 0x23;
    int REQ_BIND_EMAIL_BY_VCODE = 0x24;
    //礼包码列表
    int REQ_GIFT_LIST = 0x29;
    //限时抢礼包 激活序列号礼包
    int REQ_GET_GIFT_SERIAL = 0x2A;
    //更新新的礼包状态
    int REQ_NEW_GIFT_STATUS = 0x2B;
    //礼包码状态
    int REQ_GIFT_SERIAL_LIST = 0x2C;
    //单个礼包
    int REQ_GIFT_SINGLE = 0x2D;
    //分享礼包奖励
    int REQ_GIF_SHARE_REWARD = 0x2E;
    //游戏咨询玩家提交问题
    int REQ_CS_ASK = 0x33;
    //游戏游戏信息
    int REQ_GAME_INFO = 0x32;
    //游戏咨询 旧的信息展示
    int REQ_CS_NEW_OR_OLD_QS_LIST = 0x35;
    //游戏咨询回复详情页
    int REQ_CS_QUESTION_DETAIL = 0x36;
    //游戏咨询回复重新提交
    int REQ_CS_REPLY_ASK = 0x37;
    /**
     * 0x38 is 56, one above REQ_CS_REPLY_ASK.
     */
    int REQ_CS_PLAY_SCORE_CS_REPLY = 0x38;
    //礼包状态
    int REQ_GIFT_SERIAL_STATUS = 0x3F;
    //游戏咨询回复更新状态
    int REQ_NEW_REPLY_STATUS = 0x3E;
    //系统通知的系统消息状态
    int REQ_SYSTEM_UNREAD_MESSAGE = 0x3D;

    //路由上传图片
    int REQ_UPLOAD_PIC = 0x5B;

    //路由获取平台配置数据(Text)
    int REQ_TXT_PLATFORM_CONFIG_INFOS = 0x5C;
    //路由,获取手机区号(Text)
    int REQ_TXT_PHONE_AREA_CODE = 0x5D;
    //路由,获取玩家所在地区
    int REQ_TXT_PLAYER_AREA = 0x5E;
    //路由,限时活动
    int REQ_LIMITED_ACTIVITY = 0x5F;

    //上传玩家图片
    int REQ_PIC_ASK_FROM_PHONE = 0x2C7;
    //上传客服提问截图图片
    int REQ_PIC_ASK_FROM_THUMB = 0x2C8;
    //上传截图
    int REQ_PIC_ASK_CUT = 0x2C9;
    /**
     * The picture codes from 0x2C7 (711) to 0x2CE (718) are consecutive. All of them sit above the
     * other request codes, the largest of which is 0x5F (95).
     */
    int TAKE_A_PICTURE = 0x2CA;//直接拍照

    int SELECT_A_PICTURE = 0x2CB;//直接进入相册--4.4及以下
    /**
     * 0x2CC is 716, which falls between the two album-entry codes.
     */
    int SET_PICTURE = 0x2CC;
    int SET_ALBUM_PICTURE_KITKAT = 0x2CD;//直接进入相册--4.4及以上
    int SELECET_A_PICTURE_AFTER_KIKAT = 0x2CE;
    /**
     * The camera pair jumps to 0x2D3 (723) and 0x2D4 (724), leaving 719 to 722 unused in this
     * interface.
     */
    int REQ_PIC_TAKE_PHOTO_CAMERA = 0x2D3;//直接拍照
    int REQ_PIC_PHOTO_CAMERA_RETURN = 0x2D4;

    /**
     * Every method below takes the same PlatBaseRequest type, so request-specific fields travel
     * inside the bean rather than as separate parameters.
     */
    BaseResponse<?> floatControl(PlatBaseRequest bean);

    BaseResponse<?> macBindEfun(PlatBaseRequest bean);

    BaseResponse<?> MemberInfo(PlatBaseRequest bean);

    BaseResponse<?> getPlatformPoint(PlatBaseRequest bean);

    BaseResponse<?> getSigninReward(PlatBaseRequest bean);

    BaseResponse<?> upLoadHeadPic(PlatBaseRequest bean);

    BaseResponse<?> sendVcodeByPhone(PlatBaseRequest bean);

    BaseResponse<?> sendVcodeByEmail(PlatBaseRequest bean);

    BaseResponse<?> bindPhone(PlatBaseRequest bean);

    BaseResponse<?> getGiftAfterBind(PlatBaseRequest bean);

    BaseResponse<?> giftSerialNewStatus(PlatBaseRequest bean);

    BaseResponse<?> bindEmailByVcode(PlatBaseRequest bean);


    BaseResponse<?> getGiftList(PlatBaseRequest bean);

    BaseResponse<?> getGiftSerial(PlatBaseRequest bean);

    BaseResponse<?> csGameInfos(PlatBaseRequest bean);

    BaseResponse<?> giftNewStatus(PlatBaseRequest bean);

    BaseResponse<?> giftSerialList(PlatBaseRequest bean);

    BaseResponse<?> getGiftSingleItem(PlatBaseRequest bean);

    BaseResponse<?> getShareReward(PlatBaseRequest bean);

    BaseResponse<?> newOrOldReplyList(PlatBaseRequest bean);

    BaseResponse<?> csQuestionDetail(PlatBaseRequest bean);

    BaseResponse<?> csNewReplyStatus(PlatBaseRequest bean);

    BaseResponse<?> csAsk(PlatBaseRequest bean);

    BaseResponse<?> playerScoreCsReply(PlatBaseRequest bean);

    BaseResponse<?> csReplyReAsk(PlatBaseRequest bean);

    BaseResponse<?> checkUnReadMsg(PlatBaseRequest bean);

    BaseResponse<?> upLoadPicToServer(PlatBaseRequest bean);

    BaseResponse<?> getPlatformConfigInfosOfText(PlatBaseRequest bean);

    BaseResponse<?> getPhoneAreaCodeOfText(PlatBaseRequest bean);

    BaseResponse<?> getPlayerAreaOfText(PlatBaseRequest bean);

    BaseResponse<?> limitedActivity(PlatBaseRequest bean);
}
