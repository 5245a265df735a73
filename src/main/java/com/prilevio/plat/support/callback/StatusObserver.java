/*
 * Observer whose update method ignores every notification it receives, leaving observable state
 * untouched.
 */
package com.prilevio.plat.support.callback;

import java.util.Observable;
import java.util.Observer;

public class StatusObserver implements Observer {
	
	@Override
	public void update(Observable observable, Object data) {

	}

}
