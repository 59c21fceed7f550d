package cn.jeesoft.widget.pickerview;

/**
 * Stand-in for the jeesoft pickerview library's listener, which no registry serves: hears the
 * options chosen in a {@link CharacterPickerWindow}, one index for each column (a one-column
 * picker gives 0 for the second and third).
 */
public interface OnOptionChangedListener {

    void onOptionChanged(int option1, int option2, int option3);
}
