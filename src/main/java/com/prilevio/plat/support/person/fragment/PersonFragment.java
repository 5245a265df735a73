package com.prilevio.plat.support.person.fragment;

import android.os.Bundle;
import android.view.View;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.base.BaseFragment;

/**
 * The personal-centre tab "my info".
 */
public class PersonFragment extends BaseFragment {

    @Override
    protected int LayoutId() {
        return ResUtil.findLayoutIdByName(getActivity(), "efun_pd_person_info");
    }

    @Override
    protected void create(View view, Bundle bundle) {
    }
}
