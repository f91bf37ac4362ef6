package com.aldatra.imquestion.view.dragexpandgrid.view;

class AnimationFlagListener extends aa.c_2 {

    final CustomBehindView behindView;

    AnimationFlagListener(CustomBehindView view) {
        this.behindView = view;
    }

    // animation start
    @Override
    public void a(aa.a_2 animation) {
        behindView.interactive = false;
    }

    // animation end
    @Override
    public void b(aa.a_2 animation) {
        behindView.interactive = true;
    }
}
