/*
 * Fragment that only inflates the efun_pd_person_sysinfo layout, looked up by resource name.
 */
package com.prilevio.plat.support.person.fragment;

import android.os.Bundle;
import android.view.View;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.base.BaseFragment;

public class SysInfoFragment extends BaseFragment {

    @Override
    protected int LayoutId() {
        return ResUtil.findLayoutIdByName(getActivity(), "efun_pd_person_sysinfo");
    }

    /**
     * No views are bound or filled after inflation.
     */
    @Override
    protected void create(View view, Bundle savedInstanceState) {

    }

}
