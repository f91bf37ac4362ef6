/*
 * Login callback for the home screen whose success handler ignores the returned data and takes no
 * action.
 */
package com.aldatra.imquestion;

import com.aldatra.imquestion.util.LoginActions.LoginCallback;

class HomeNoopResultCallback implements LoginCallback {
    final HomeActivity homeActivity;

    HomeNoopResultCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onSuccess(String data) {
    }
}
