/*
 * Shows a dialog built from a fixed layout with a title, a body that is either a text message or a
 * caller-supplied view, and up to two action buttons. The nested Builder collects the settings,
 * and build() hands the Builder to the private constructor, which inflates the layout, binds the
 * view fields through ButterKnife and applies the settings once. Later changes to the Builder do
 * not affect a dialog already built. The exception is the two click listeners, which are read from
 * the Builder on each click.
 */
package com.zenlevia.gmm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenlevia.gmm.R;

public class AlertDialog extends Dialog {

    @Bind(R.id.title)
    TextView titleView;

    @Bind(R.id.content)
    FrameLayout contentLayout;

    @Bind(R.id.message)
    TextView messageView;

    @Bind(R.id.positive)
    TextView positiveButton;

    @Bind(R.id.negative)
    TextView negativeButton;

    @Bind(R.id.ll_bottom)
    LinearLayout mLinearLayout;
    public TextView getTitleView() {
        return titleView;
    }
    public LinearLayout getmLinearLayout(){
        return mLinearLayout;
    }
    private AlertDialog(final Builder builder) {
        super(builder.context);
        setContentView(R.layout.dialog_alert);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated, and every field used below depends on it.
        ButterKnife.bind(this);
        titleView.setText(builder.title);
        // A custom view wins over the message: the message TextView is removed, and any text set
        // with setMessage is never shown.
        if (builder.contentView != null) {
            contentLayout.removeView(messageView);
            contentLayout.addView(builder.contentView);
        } else {
            messageView.setText(builder.message);
        }

        // A null or empty label hides the button entirely, so a dialog with neither label has no
        // buttons.
        if (!TextUtils.isEmpty(builder.negativeButtonText)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(builder.negativeButtonText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional, and the dialog dismisses after the click whether
                    // or not one was given.
                    if (builder.negativeListner != null) {
                        builder.negativeListner.onClick(AlertDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dismiss();
                }
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.positiveButtonText)) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(builder.positiveButtonText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.positiveListner != null) {
                        builder.positiveListner.onClick(AlertDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    dismiss();
                }
            });
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        setCancelable(builder.cancelable);
        setOnCancelListener(builder.onCancelListner);

        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext()
                .getResources().getColor(android.R.color.transparent)));

    }

    public static final class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveListner;
        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeListner;
        /**
         * Defaults to true, so the dialog stays cancellable unless the caller turns this off.
         */
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener onCancelListner;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(String label, DialogInterface.OnClickListener listener) {
            positiveButtonText = label;
            positiveListner = listener;
            return this;
        }

        public Builder setNegativeButton(String label, DialogInterface.OnClickListener listener) {
            negativeButtonText = label;
            negativeListner = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener listner) {
            this.onCancelListner = listner;
            return this;
        }

        /**
         * Each call creates a new dialog from the Builder's current settings.
         */
        public AlertDialog build() {
            return new AlertDialog(this);
        }
    }

}
