/*
 * Routes one request to the RequestImpl method picked by the request bean's numeric type, and
 * returns the result wrapped in a ResponseProxy. request first lets the bean prepare itself
 * through executeExtraTask. It then reads getReqType and stores whatever the matched RequestImpl
 * call returns, using setBaseResponseBean. Each manager creates one RequestImpl and one
 * ResponseProxy and reuses them on every call, so all requests on the same manager write into, and
 * return, the same ResponseProxy instance.
 */
package com.prilevio.plat.http.dao;

import android.content.Context;

import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.PlatBaseRequest;

public class RequestManager implements RequestCallback {

	/**
	 * Built once from the constructor's Context, and every dispatched call goes through this
	 * instance.
	 */
	private RequestImpl mImpl;

	/**
	 * Shared result holder: each matched call overwrites its base response bean, so a caller that
	 * keeps the returned object sees it change on the next request.
	 */
	protected ResponseProxy responseProxy;

	public RequestManager(Context mContext) {
		this.mImpl = new RequestImpl(mContext);
		responseProxy = new ResponseProxy();
	}

	@Override
	public ResponseProxy request(RequestProxy requestProxy) {
		PlatBaseRequest mUrlBean = requestProxy.getRequestBean();
		// Runs before dispatch so a bean can rewrite its own fields first; for example,
		// PicUploadToServerRequest swaps its image URI for a hex string of the image here.
		mUrlBean.executeExtraTask();
		// The type is read from the same bean fetched above, after the extra task has run, and
		// only the cases listed below lead to a RequestImpl call.
		int mrequestUrlCase = requestProxy.getRequestBean().getReqType();
		switch (mrequestUrlCase) {
		case 61:
			responseProxy.setBaseResponseBean(mImpl.checkUnReadMsg(mUrlBean));
			break;
		case 62:
			responseProxy.setBaseResponseBean(mImpl.csNewReplyStatus(mUrlBean));
			break;
		case 22:
			responseProxy.setBaseResponseBean(mImpl.macBindEfun(mUrlBean));
			break;
		case 2:
			responseProxy.setBaseResponseBean(mImpl.MemberInfo(mUrlBean));
			break;
		case 21:
			responseProxy.setBaseResponseBean(mImpl.getPlatformPoint(mUrlBean));
			break;
		case 31:
			responseProxy.setBaseResponseBean(mImpl.upLoadHeadPic(mUrlBean));
			break;

		case 91:// 图片上传给服务器
			responseProxy.setBaseResponseBean(mImpl
					.upLoadPicToServer(mUrlBean));
			break;
		case 92:// 平台配置信息的文文本
			responseProxy.setBaseResponseBean(mImpl
					.getPlatformConfigInfosOfText(mUrlBean));
			break;
		case 93:// 手机区号的文本
			responseProxy.setBaseResponseBean(mImpl
					.getPhoneAreaCodeOfText(mUrlBean));
			break;
		case 94:// 玩家区域的文本
			responseProxy.setBaseResponseBean(mImpl
					.getPlayerAreaOfText(mUrlBean));
			break;
		case 51:// 在线客服提问（提交问题）
			responseProxy.setBaseResponseBean(mImpl.csAsk(mUrlBean));
			break;
		case 53:// 获取当前用户已回复的问答列表
			responseProxy.setBaseResponseBean(mImpl.newOrOldReplyList(mUrlBean));
			break;
		case 54:// 获取问题详情（包括问题和问题下的回复信息）
			responseProxy.setBaseResponseBean(mImpl.csQuestionDetail(mUrlBean));
			break;
		case 55:// 回复已回复过的问题 得追问
			responseProxy.setBaseResponseBean(mImpl.csReplyReAsk(mUrlBean));
			break;
		case 32:// 发送手机手机验证码
			responseProxy
					.setBaseResponseBean(mImpl.sendVcodeByPhone(mUrlBean));
			break;
		case 33:// 发送邮箱验证码
			responseProxy
					.setBaseResponseBean(mImpl.sendVcodeByEmail(mUrlBean));
			break;
		case 34:// 绑定手机
			responseProxy.setBaseResponseBean(mImpl.bindPhone(mUrlBean));
			break;
		case 35:// 查询是否有绑定奖励
			responseProxy.setBaseResponseBean(mImpl.getGiftAfterBind(mUrlBean));
			break;
		case 36:// 绑定邮箱
			responseProxy
					.setBaseResponseBean(mImpl.bindEmailByVcode(mUrlBean));
			break;
		case 56:// 玩家点赞
			responseProxy
					.setBaseResponseBean(mImpl.playerScoreCsReply(mUrlBean));
			break;
		case 63:// 检测是否有新礼包
			responseProxy.setBaseResponseBean(mImpl
					.giftSerialNewStatus(mUrlBean));
			break;
		case 45:// 获取单个游戏礼包
			responseProxy
					.setBaseResponseBean(mImpl.getGiftSingleItem(mUrlBean));
			break;
		case 46:// 分享礼包奖励
			responseProxy.setBaseResponseBean(mImpl.getShareReward(mUrlBean));
			break;
		case 43:// 检测是否有新礼包-APP
			responseProxy.setBaseResponseBean(mImpl.giftNewStatus(mUrlBean));
			break;
		case 42:// 查询一个礼包码
			responseProxy.setBaseResponseBean(mImpl.getGiftSerial(mUrlBean));
			break;
		case 44:// 游戏礼包-APP
			responseProxy.setBaseResponseBean(mImpl.giftSerialList(mUrlBean));
			break;
		case 50:// 在线客服游戏信息
			responseProxy.setBaseResponseBean(mImpl.csGameInfos(mUrlBean));
			break;
		case 41:// 获取礼包列表
			responseProxy.setBaseResponseBean(mImpl.getGiftList(mUrlBean));
			break;
		case 23:// 签到
			responseProxy.setBaseResponseBean(mImpl.getSigninReward(mUrlBean));
			break;
		case 9: // 悬浮按钮
			responseProxy.setBaseResponseBean(mImpl.floatControl(mUrlBean));
			break;
		case 95:
			responseProxy.setBaseResponseBean(mImpl.limitedActivity(mUrlBean));
			break;
		// An unknown type makes no call and leaves the response bean as the previous request set
		// it, and that bean is then returned unchanged.
		default:
			break;
		}
		return responseProxy;
	}
}
