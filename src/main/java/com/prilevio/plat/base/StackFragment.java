/*
 * Container fragment that chooses its first child from the KEY_TO_FRAGMENT entry of the
 * KEY_COLLECTION argument map. It adds that child under the same string as its tag, which
 * BaseFragmentActivity later looks up. mStackLevel counts stack depth from 1, is saved and
 * restored across recreation, and goBack pops the child back stack and lowers the count.
 */
package com.prilevio.plat.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.support.common.WebCommonFragment;
import com.prilevio.plat.support.cs.fragment.CsFAQFragment;
import com.prilevio.plat.support.person.fragment.PersonFragment;
import com.prilevio.plat.utils.ProcessDatasUtils;

import java.util.HashMap;

public class StackFragment extends Fragment {
	/**
	 * This fragment's level in the backstack, 1 is the root.
	 */
	int mStackLevel = 1;
	/**
	 * Used when no argument map is given; the values checked below are u_info, faq and summary.
	 */
	String from = "u_info";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The child is added only on first creation; after recreation the framework restores it,
		// so only the level is read back.
		if (savedInstanceState == null) {
			if (getArguments() != null) {
				HashMap<String, Object> map = (HashMap<String, Object>) getArguments().getSerializable(
						"KEY_COLLECTION");
				if (map != null)
					from = (String) map.get("KEY_TO_FRAGMENT");
			}
			Fragment newFragment = null;
			if (from.equals("u_info")) {
				newFragment = new PersonFragment();
			} else if (from.equals("faq")) {
				newFragment = new CsFAQFragment();
			} else if (from.equals("summary")) {
				// With no summary entries, the web fragment gets an empty URL; otherwise it uses
				// the URL of the first entry.
				if (ProcessDatasUtils.getSummaryFunctions() == null
						|| ProcessDatasUtils.getSummaryFunctions().isEmpty()) {
					// 没有数据，传一个空的url
					newFragment = new WebCommonFragment(104, "");
				} else {
					newFragment = new WebCommonFragment(104, ((ConfigInfoBean) ProcessDatasUtils
							.getSummaryFunctions().get(0)).getUrl());
				}
			}
			// The child receives the same arguments, so it sees the same map.
			if (getArguments() != null)
				newFragment.setArguments(getArguments());
			// Add the fragment on initial activity setup

			getChildFragmentManager()
					.beginTransaction()
               		 .add(ResUtil.findViewIdByName(getActivity(), "child_fragment"), newFragment,from).commit();
			Log.e("platform","id2:"+ResUtil.findViewIdByName(getActivity(), "child_fragment"));
		} else {
			mStackLevel = savedInstanceState.getInt("level");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e("platform", "============onCreateView");
		// The layout must contain the view named child_fragment, which hosts the child added in
		// onCreate.
		return inflater.inflate(ResUtil.findLayoutIdByName(getActivity(), "efun_pd_fragment_stack"), container, false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("level", mStackLevel);
	}

	public void goBack() {
		// 按照栈的顺序出栈
		getChildFragmentManager().popBackStack();
		// The level is decremented only when above 1, so it stays at least 1 even if goBack is
		// called at the root.
		if (mStackLevel > 1) {
			mStackLevel--;

		}

	}
}
