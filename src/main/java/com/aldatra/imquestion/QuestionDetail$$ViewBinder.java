package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class QuestionDetail$$ViewBinder<T extends com.aldatra.imquestion.QuestionDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_detail_switch, "field 'questionDetailSwitch' and method 'questionDetailSwitch'");
    target.questionDetailSwitch = view;
    view.setOnClickListener(new QuestionDetailSwitchClick(this, target));
    view = finder.findRequiredView(source, R.id.input_default, "field 'inputDefault' and method 'inputDefault'");
    target.inputDefault = finder.castView(view, R.id.input_default, "field 'inputDefault'");
    view.setOnClickListener(new InputDefaultClick(this, target));
    view = finder.findRequiredView(source, R.id.input_editor, "field 'inputEditor'");
    target.inputEditor = view;
    view = finder.findRequiredView(source, R.id.input_default_content, "field 'content' and method 'inputDefaultContent'");
    target.content = finder.castView(view, R.id.input_default_content, "field 'content'");
    view.setOnClickListener(new InputDefaultContentClick(this, target));
    view = finder.findRequiredView(source, R.id.input_default_send, "method 'inputDefaultSend'");
    view.setOnClickListener(new InputDefaultSendClick(this, target));
    view = finder.findRequiredView(source, R.id.record, "method 'record'");
    view.setOnClickListener(new RecordClick(this, target));
    view = finder.findRequiredView(source, R.id.emoji, "method 'emoji'");
    view.setOnClickListener(new EmojiClick(this, target));
    view = finder.findRequiredView(source, R.id.image, "method 'image'");
    view.setOnClickListener(new ImageClick(this, target));
    view = finder.findRequiredView(source, R.id.location, "field 'location' and method 'selectLocation'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view.setOnClickListener(new LocationClick(this, target));
    view = finder.findRequiredView(source, R.id.voice_bar, "field 'voiceBar'");
    target.voiceBar = view;
    view = finder.findRequiredView(source, R.id.recorder_button, "field 'recorderButton'");
    target.recorderButton = finder.castView(view, R.id.recorder_button, "field 'recorderButton'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keyboard'");
    target.keyboard = view;
    view = finder.findRequiredView(source, R.id.emoj_icons, "field 'emojicons'");
    target.emojicons = view;
    view = finder.findRequiredView(source, R.id.images, "field 'images'");
    target.images = view;
  }

  @Override public void unbind(T target) {
    target.questionDetailSwitch = null;
    target.inputDefault = null;
    target.inputEditor = null;
    target.content = null;
    target.location = null;
    target.voiceBar = null;
    target.recorderButton = null;
    target.keyboard = null;
    target.emojicons = null;
    target.images = null;
  }
}
