/*
 * Observable holder for a request's BaseResponse and an integer status. Setting the status
 * notifies every registered observer, so the response should be attached before the status is set.
 */
package com.prilevio.plat.http;

import com.prilevio.plat.http.response.BaseResponse;

import java.util.Observable;

/**
 * 自定义Observable,处理请求回来的结果
 */
public class ResponseProxy extends Observable {

    private BaseResponse mBaseResponseBean;

    /**
     * Stays -1 until setStatus is first called.
     */
    private int status = -1;

    public BaseResponse getBaseResponseBean() {
        return mBaseResponseBean;
    }

    public ResponseProxy setBaseResponseBean(BaseResponse baseResponse) {
        mBaseResponseBean = baseResponse;
        return this;
    }

    public void setStatus(int status) {
        this.status = status;
        // Without setChanged, Observable.notifyObservers would skip the observers.
        setChanged();
        notifyObservers();
    }

    public int getStatus() {
        return status;
    }

    public ResponseProxy getResponse() {
        return this;
    }

}
