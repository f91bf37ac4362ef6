package picker;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * A wheel over a list of texts; the value is the index of the shown text.
 */
public class OptionPicker extends NumberPicker {

    public interface OnKeyWordSelectListener {
        void onKeyWordSelected(int index);
    }

    public OptionPicker(Context context, String[] items, int selectedIndex) {
        super(context);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(selectedIndex);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }
}
