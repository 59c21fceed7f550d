package com.dou361.dialogui.bean;

import android.app.Dialog;

/**
 * Stand-in for the DialogUI library's BuildBean, which no registry serves: a dialog built by
 * {@link com.dou361.dialogui.DialogUIUtils}, not yet shown. {@link #show()} shows it and
 * {@code DialogUIUtils.dismiss(bean)} closes it.
 */
public class BuildBean {

    final Dialog dialog;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /** Closes the dialog if it is showing. */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
