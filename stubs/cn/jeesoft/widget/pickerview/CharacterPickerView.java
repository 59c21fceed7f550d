package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Stand-in for the jeesoft pickerview library's CharacterPickerView, which no registry serves:
 * a wheel over a list of strings, on a NumberPicker.
 */
public class CharacterPickerView extends FrameLayout {

    private final NumberPicker wheel;
    private int count;

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The strings the wheel offers, in order; the first is selected. */
    public void setPicker(ArrayList<String> options) {
        count = options.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, options.size() - 1));
        wheel.setDisplayedValues(options.isEmpty() ? null : options.toArray(new String[0]));
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    void setSelectOption(int option) {
        wheel.setValue(option);
    }

    /** The selected option's index, or -1 when there is none to select. */
    int getSelectedOption() {
        return count == 0 ? -1 : wheel.getValue();
    }
}
