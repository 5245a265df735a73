/*
 * Host activity whose back key either pops the child stack of the fragment tagged "stack" or
 * closes the activity. The manager field is set in onCreate, so back handling and
 * getCurrentStackFragment require onCreate to have run and a StackFragment to have been added
 * under the tag "stack".
 */
package com.prilevio.plat.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class BaseFragmentActivity extends FragmentActivity {

	private boolean isCanOnBack=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = getSupportFragmentManager();
	}
	 
	@Override
	public void onBackPressed() {
		// After setCanOnBack(false), the back key does nothing.
		if(!isCanOnBack)
			return;
		// isVisible is true when the tagged child exists but is not shown, because another
		// fragment sits on top of it; back then pops one level instead of finishing.
		if(isVisible("summary")||isVisible("u_info")){
			getCurrentStackFragment().goBack();
		}else{
			this.finish();
		}
	}

	public boolean isCanOnBack() {
		return isCanOnBack;
	}

	public void setCanOnBack(boolean canOnBack) {
		isCanOnBack = canOnBack;
	}
	private boolean isVisible(String tag){

		return ((StackFragment)manager.findFragmentByTag("stack")).getChildFragmentManager().findFragmentByTag(tag)
		!=null
		&&!((StackFragment)manager.findFragmentByTag("stack")).getChildFragmentManager().findFragmentByTag(tag).isVisible();
				
	}

	public StackFragment getCurrentStackFragment(){

		return (StackFragment)manager.findFragmentByTag("stack");

	}

	private FragmentManager manager;

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}
	
		
}
