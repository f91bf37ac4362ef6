/*
 * Binds LiveActivity's annotated view fields to the views of its layout and wires up the three
 * clickable controls. bind looks each id up as a required view and casts it into the matching
 * field. For close, camera switch and lamp, it attaches a listener built from this binder and the
 * target. unbind nulls every field so the activity no longer holds the views. Each description
 * string names the field, and for clickable views also the method, so a missing view reports which
 * binding failed.
 */
package com.aldatra.imquestion.live;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.av_root_view, "field 'av_root_view'");
		target.av_root_view = finder.castView(view, R.id.av_root_view, "field 'av_root_view'");
		view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'");
		target.tv_live_time = finder.castView(view, R.id.tv_live_time, "field 'tv_live_time'");
		view = finder.findRequiredView(source, R.id.tv_live_number, "field 'tv_live_number'");
		target.tv_live_number = finder.castView(view, R.id.tv_live_number, "field 'tv_live_number'");
		view = finder.findRequiredView(source, R.id.iv_live_master_user_head, "field 'iv_live_master_user_head'");
		target.iv_live_master_user_head = finder.castView(view, R.id.iv_live_master_user_head, "field 'iv_live_master_user_head'");
		view = finder.findRequiredView(source, R.id.iv_live_guest_user_head, "field 'iv_live_guest_user_head'");
		target.iv_live_guest_user_head = finder.castView(view, R.id.iv_live_guest_user_head, "field 'iv_live_guest_user_head'");
		// The view found here is reused for both the field and the listener, so the click listener
		// sits on the same object stored in iv_live_close.
		view = finder.findRequiredView(source, R.id.iv_live_close, "field 'iv_live_close' and method 'close'");
		target.iv_live_close = finder.castView(view, R.id.iv_live_close, "field 'iv_live_close'");
		view.setOnClickListener(
			new LiveCloseClickListener(this, target)
		);
		view = finder.findRequiredView(source, R.id.iv_live_interaction, "field 'iv_live_interaction'");
		target.iv_live_interaction = finder.castView(view, R.id.iv_live_interaction, "field 'iv_live_interaction'");
		view = finder.findRequiredView(source, R.id.iv_live_switch_video, "field 'iv_live_switch_video' and method 'switchVideo'");
		target.iv_live_switch_video = finder.castView(view, R.id.iv_live_switch_video, "field 'iv_live_switch_video'");
		view.setOnClickListener(
			new LiveSwitchVideoClickListener(this, target)
		);
		view = finder.findRequiredView(source, R.id.iv_live_lamp, "field 'iv_live_lamp' and method 'lamp'");
		target.iv_live_lamp = finder.castView(view, R.id.iv_live_lamp, "field 'iv_live_lamp'");
		view.setOnClickListener(
			new LiveLampClickListener(this, target)
		);
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; listeners attached during bind stay on the views.
		target.av_root_view = null;
		target.tv_live_time = null;
		target.tv_live_number = null;
		target.iv_live_master_user_head = null;
		target.iv_live_guest_user_head = null;
		target.iv_live_close = null;
		target.iv_live_interaction = null;
		target.iv_live_switch_video = null;
		target.iv_live_lamp = null;
	}
}
