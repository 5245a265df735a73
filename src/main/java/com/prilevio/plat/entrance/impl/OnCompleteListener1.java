/*
 * Callback contract whose obeyed method receives a flag, the user data and a list of float item
 * beans.
 */
package com.prilevio.plat.entrance.impl;

import com.prilevio.floatview.window.bean.FloatItemBean;
import com.prilevio.plat.bean.UserData;

import java.util.ArrayList;

public interface OnCompleteListener1 {

    public void obeyed(boolean hasStuff, UserData userData, ArrayList<FloatItemBean> itemBeans);
}
