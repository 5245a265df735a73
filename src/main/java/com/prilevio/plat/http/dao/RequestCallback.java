/*
 * Package-private contract that turns a RequestProxy into a ResponseProxy.
 */
package com.prilevio.plat.http.dao;

import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;

interface RequestCallback {
    ResponseProxy request(RequestProxy requestProxy);
}
