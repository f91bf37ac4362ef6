package com.aldatra.imquestion.home;

import com.zalvotia.utils.StringUtils;

import picker.OptionPicker;

/**
 * Shows the picked unit label and stores the picked index in status.
 */
class AddKeyWordPickListener implements OptionPicker.OnKeyWordSelectListener {
    final AddKeyWordClickListener holder;

    AddKeyWordPickListener(AddKeyWordClickListener holder){
        this.holder=holder;
    }

    @Override
    public void onKeyWordSelected(int i) {
        // i must be a valid index into StringUtils.units.
        holder.dialog.et_key_word_price_number.setText(StringUtils.units[i]);
        holder.dialog.status=i;
    }
}
