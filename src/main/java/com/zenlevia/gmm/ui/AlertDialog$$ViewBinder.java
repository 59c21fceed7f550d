/*
 * Fills and clears AlertDialog's annotated view fields through ButterKnife's Finder. bind looks up
 * each view id in the source, casts the view to the field's type and assigns it. A layout missing
 * any of the six ids fails at bind time, and the quoted field name appears in the error. unbind
 * sets the same six fields back to null.
 */
package com.zenlevia.gmm.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevia.gmm.R;

public class AlertDialog$$ViewBinder<T extends AlertDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.content, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
        target.messageView = finder.castView(view, R.id.message, "field 'messageView'");
        view = finder.findRequiredView(source, R.id.positive, "field 'positiveButton'");
        target.positiveButton = finder.castView(view, R.id.positive, "field 'positiveButton'");
        view = finder.findRequiredView(source, R.id.negative, "field 'negativeButton'");
        target.negativeButton = finder.castView(view, R.id.negative, "field 'negativeButton'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLinearLayout'");
        target.mLinearLayout = finder.castView(view, R.id.ll_bottom, "field 'mLinearLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this the dialog's getters return null, so no code may touch those views until bind
        // runs again.
        target.titleView = null;
        target.contentLayout = null;
        target.messageView = null;
        target.positiveButton = null;
        target.negativeButton = null;
        target.mLinearLayout = null;
    }
}
