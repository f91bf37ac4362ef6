/*
 * Opens one of two account screens from the withdraw view when clicked, choosing between them by
 * whether the user's stored account string is empty.
 */
package com.aldatra.imquestion.view;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.me.BindAlipayActivity;
import com.aldatra.imquestion.me.BindListActivity;

class BindAlipayClickListener implements View.OnClickListener{
    final WithdrawAlipayView view;

    BindAlipayClickListener(WithdrawAlipayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // 绑定或绑定修改
        if (view.user.getAlipayAccount().equals("")) {
            // An empty account string opens the list screen; any other value opens the bind screen
            // instead.
            Intent intent = new Intent(view.getContext(), BindListActivity.class);
            view.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), BindAlipayActivity.class);
            view.getContext().startActivity(intent);
        }
    }
}
