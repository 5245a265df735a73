/*
 * Static page for the base fragment: it supplies a layout and a title string, both found by
 * resource name through ResUtil at run time, and create does no setup.
 */
package com.prilevio.plat.support.cs.fragment;

import android.os.Bundle;
import android.view.View;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.base.BaseFragment;

/**
 * 联系客服
 */
public class CsOnlineFragment extends BaseFragment {


    @Override
    protected void create(View mRootView, Bundle savedInstanceState) {

    }

    @Override
    protected int LayoutId() {
        return ResUtil.findLayoutIdByName(getActivity(), "efun_pd_cs_online");
    }

    @Override
    protected String initTitle() {
        return ResUtil.findStringByName(getActivity(), "cs_title_online_cs");
    }


}
