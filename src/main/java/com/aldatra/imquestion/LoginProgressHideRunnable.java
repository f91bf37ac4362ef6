/*
 * Dismisses the progress dialog held by the DialogManager singleton each time it is run.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.DialogManager;

class LoginProgressHideRunnable implements Runnable {
	final Login login;

	LoginProgressHideRunnable(Login login) {
		this.login = login;
	}

	@Override
	public void run() {
		DialogManager.getInstance().dismissProgressDialog();
	}
}
