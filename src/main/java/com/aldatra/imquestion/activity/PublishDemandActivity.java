package com.aldatra.imquestion.activity;

import android.content.Context;
import android.content.Intent;

import com.aldatra.imquestion.buyer.DemandDetailActivity;

/**
 * A demand just published that no provider has offered on yet: its detail screen, loaded by id and
 * marked as first shown.
 */
public class PublishDemandActivity {

    public static void actionLaunch(Context context, int questionId) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("questionId", String.valueOf(questionId));
        intent.putExtra("isFirst", true);
        context.startActivity(intent);
    }
}
