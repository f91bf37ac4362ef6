/*
 * Relays the OK click of a picker dialog: when the positive button is pressed it reads the
 * picker's current value and passes it to the key-word listener.
 */
package au;

import android.content.DialogInterface;

import picker.OptionPicker;

class PickerConfirmListener implements DialogInterface.OnClickListener {
    final OptionPicker picker;
    final OptionPicker.OnKeyWordSelectListener listener;

    PickerConfirmListener(OptionPicker picker, OptionPicker.OnKeyWordSelectListener listener) {
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onKeyWordSelected(picker.getValue());
    }
}
