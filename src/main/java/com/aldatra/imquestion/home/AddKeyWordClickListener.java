package com.aldatra.imquestion.home;

import android.view.View;

import au.PickerDialog;

import com.zalvotia.utils.StringUtils;

class AddKeyWordClickListener implements View.OnClickListener {
  final AddKeyWordDialog dialog;

  AddKeyWordClickListener(AddKeyWordDialog addKeyWordDialog) {
    this.dialog = addKeyWordDialog;
  }

  @Override
  public void onClick(View v) {
    // Opens a picker over StringUtils.units with the dialog's status. The choice is
    // handled by AddKeyWordPickListener.
    PickerDialog.show(this.dialog, StringUtils.units, this.dialog.status, new AddKeyWordPickListener(this));
  }
}
