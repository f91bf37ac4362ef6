package com.aldatra.imquestion.home;

import com.zalvotia.utils.StringUtils;

import picker.OptionPicker;

/**
 * Shows the picked unit label and stores the picked index in pendingCount.
 */
class DistanceSelectionListener implements OptionPicker.OnKeyWordSelectListener {
    final AddKeyWordClickListener holder;

    DistanceSelectionListener(AddKeyWordClickListener holder){
        this.holder=holder;
    }

    @Override
    public void onKeyWordSelected(int i) {
        // i must be a valid index into StringUtils.units.
        holder.dialog.unitText.setText(StringUtils.units[i]);
        holder.dialog.pendingCount=i;
    }
}
