package com.prilevio.plat.support.callback;

import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.response.BaseResponse;

/**
 * 请求结果返回
 */
public interface ExecuteResult {

    /**
     * 数据返回错误情况
     * @param status
     * @param request
     */
    void onFailure(int status, PlatBaseRequest request);

    /**
     * 网络无法访问
     * @param status
     * @param request
     */
    void unConnected(int status, PlatBaseRequest request);

    /**
     * 网络连接超时
     * @param status
     * @param request
     */
    void onTimeout(int status, PlatBaseRequest request);

    /**
     * 返回内容为空
     * @param status
     * @param request
     */
    void onNoData(int status, PlatBaseRequest request);

    /**
     * 数据返回正确
     * @param status
     * @param response
     */
    void onSuccess(int status, BaseResponse<?> response);

}
