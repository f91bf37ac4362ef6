package com.aldatra.imquestion.view.dragexpandgrid.view;

import aa.af_2;

import android.view.View;
import android.view.ViewGroup;

class HeightUpdateListener implements af_2.b_2 {

    final CustomGridView gridView;
    final View view;

    HeightUpdateListener(CustomGridView gridView, View view) {
        this.gridView = gridView;
        this.view = view;
    }

    // applies the animated value as the view's height
    @Override
    public void a(af_2 animation) {
        int value = (Integer) animation.u();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = value;
        view.setLayoutParams(params);
    }
}
