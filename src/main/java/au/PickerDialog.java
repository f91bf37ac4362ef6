package au;

import android.app.Activity;
import android.app.AlertDialog;

import picker.OptionPicker;

/**
 * A dialog to pick one of a few texts; 确定 hands the picked index to the listener.
 */
public class PickerDialog {
    public static void show(Activity activity, String[] items, int selectedIndex,
                            OptionPicker.OnKeyWordSelectListener listener) {
        OptionPicker picker = new OptionPicker(activity, items, selectedIndex);
        new AlertDialog.Builder(activity)
                .setView(picker)
                .setPositiveButton("确定", new PickerConfirmListener(picker, listener))
                .setNegativeButton("取消", null)
                .show();
    }
}
