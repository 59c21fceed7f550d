package com.dou361.dialogui.listener;

/**
 * Stand-in for the DialogUI library's alert listener, which no registry serves: hears which
 * button of an alert from {@link com.dou361.dialogui.DialogUIUtils#showMdAlert} was pressed.
 */
public interface DialogUIListener {

    void onPositive();

    void onNegative();
}
