/*
 * Wires the two text views of a message row to the holder's fields by view id, and clears both
 * fields again on unbind so the holder stops referencing the views.
 */
package com.zenlevia.gmm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevia.gmm.R;

public class MessageAdapter$MessageAdapterHolder$$ViewBinder<T extends MessageAdapter.MessageAdapterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the row
    // layout.
    view = finder.findRequiredView(source, R.id.tv_msg_updatetime, "field 'tvMsgUpdatetime'");
    target.tvMsgUpdatetime = finder.castView(view, R.id.tv_msg_updatetime, "field 'tvMsgUpdatetime'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
  }

  @Override public void unbind(T target) {
    target.tvMsgUpdatetime = null;
    target.tvMessage = null;
  }
}
