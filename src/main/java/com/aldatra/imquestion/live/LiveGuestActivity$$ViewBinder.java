/*
 * ButterKnife-style binder for LiveGuestActivity. bind looks up each required view by resource id
 * and casts it into the matching target field. For four icons it also attaches a debounced
 * listener that forwards clicks to an activity method. unbind nulls every field that bind set.
 * bind must run after the activity's content view is set, because required lookups fail when an id
 * is absent.
 */
package com.aldatra.imquestion.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.ilivesdk.view.AVRootView;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.util.RefreshLayout;

public class LiveGuestActivity$$ViewBinder<T extends LiveGuestActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local view is reused for every lookup, so each setOnClickListener call must
        // come right after its own lookup and before the next one replaces view.
        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout. castView fails the same way when the found view does not match the field's type.
        view = finder.findRequiredView(source, R.id.av_root_view, "field 'av_root_view'");
        target.av_root_view = (AVRootView) finder.castView(view, R.id.av_root_view, "field 'av_root_view'");
        view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'");
        target.tv_live_time = (TextView) finder.castView(view, R.id.tv_live_time, "field 'tv_live_time'");
        view = finder.findRequiredView(source, R.id.tv_live_number, "field 'tv_live_number'");
        target.tv_live_number = (TextView) finder.castView(view, R.id.tv_live_number, "field 'tv_live_number'");
        view = finder.findRequiredView(source, R.id.iv_live_master_user_head, "field 'iv_live_master_user_head'");
        target.iv_live_master_user_head = (ImageView) finder.castView(view, R.id.iv_live_master_user_head, "field 'iv_live_master_user_head'");
        view = finder.findRequiredView(source, R.id.iv_live_guest_user_head, "field 'iv_live_guest_user_head'");
        target.iv_live_guest_user_head = (ImageView) finder.castView(view, R.id.iv_live_guest_user_head, "field 'iv_live_guest_user_head'");
        // For clickable views the description names both the field and the click method, so a
        // missing view reports both in its error.
        view = finder.findRequiredView(source, R.id.iv_live_close, "field 'iv_live_close' and method 'close'");
        target.iv_live_close = (ImageView) finder.castView(view, R.id.iv_live_close, "field 'iv_live_close'");
        view.setOnClickListener(new GuestCloseClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_live_interaction, "field 'iv_live_interaction' and method 'switchVideo'");
        target.iv_live_interaction = (ImageView) finder.castView(view, R.id.iv_live_interaction, "field 'iv_live_interaction'");
        view.setOnClickListener(new GuestSwitchVideoClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_live_shrink, "field 'iv_live_shrink' and method 'shrink'");
        target.iv_live_shrink = (ImageView) finder.castView(view, R.id.iv_live_shrink, "field 'iv_live_shrink'");
        view.setOnClickListener(new GuestShrinkClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_live_lamp, "field 'iv_live_lamp'");
        target.iv_live_lamp = (ImageView) finder.castView(view, R.id.iv_live_lamp, "field 'iv_live_lamp'");
        // The switch-video icon is wired to GuestSwitchCameraClickListener, which calls
        // switchVideos. The interaction icon above it maps to the listener that calls switchVideo.
        view = finder.findRequiredView(source, R.id.iv_live_switch_video, "field 'iv_live_switch_video' and method 'switchVideos'");
        target.iv_live_switch_video = (ImageView) finder.castView(view, R.id.iv_live_switch_video, "field 'iv_live_switch_video'");
        view.setOnClickListener(new GuestSwitchCameraClickListener(this, target));
        view = finder.findRequiredView(source, R.id.detail_listview, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.detail_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.rl_refresh, "field 'refreshLayout'");
        target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.rl_refresh, "field 'refreshLayout'");
    }

    /**
     * Clears the same twelve fields that bind assigned. The click listeners attached during bind
     * are not detached and stay on their views.
     */
    @Override 
    public void unbind(T target) {
      target.av_root_view = null;
      target.tv_live_time = null;
      target.tv_live_number = null;
      target.iv_live_master_user_head = null;
      target.iv_live_guest_user_head = null;
      target.iv_live_close = null;
      target.iv_live_interaction = null;
      target.iv_live_shrink = null;
      target.iv_live_lamp = null;
      target.iv_live_switch_video = null;
      target.listView = null;
      target.refreshLayout = null;
    }
}
