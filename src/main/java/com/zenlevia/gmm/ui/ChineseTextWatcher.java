package com.zenlevia.gmm.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

/**
 * Keeps only Chinese characters (and the "·" of two-part names) in the field it watches, as a
 * real name is typed. Text the input method is still composing, e.g. pinyin, is left alone until
 * it is committed.
 */
public class ChineseTextWatcher implements TextWatcher {

    private final EditText editText;

    public ChineseTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (BaseInputConnection.getComposingSpanStart(s) != -1) {
            return;
        }
        String text = s.toString();
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= '\u4e00' && c <= '\u9fa5') || c == '\u00b7') {
                kept.append(c);
            }
        }
        if (kept.length() != text.length()) {
            // Setting the text calls this again, and then nothing is left to remove.
            editText.setText(kept.toString());
            editText.setSelection(kept.length());
        }
    }
}
