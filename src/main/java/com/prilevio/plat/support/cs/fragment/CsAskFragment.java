package com.prilevio.plat.support.cs.fragment;

import android.os.Bundle;
import android.view.View;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.base.BaseFragment;

/**
 * The customer-service tab "ask a question".
 */
public class CsAskFragment extends BaseFragment {

    @Override
    protected int LayoutId() {
        return ResUtil.findLayoutIdByName(getActivity(), "efun_pd_cs_ask");
    }

    @Override
    protected void create(View view, Bundle bundle) {
    }
}
