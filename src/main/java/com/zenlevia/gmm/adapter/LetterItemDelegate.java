/*
 * Renders the one-character strings of a string list as letter headers, binding each into the
 * letter text view; DealerNameItemDelegate takes every other string by the opposite length test.
 */
package com.zenlevia.gmm.adapter;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zenlevia.gmm.R;

/**
 * adapter
 */

public class LetterItemDelegate implements ItemViewDelegate<String> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_rv_letter_layout;
    }

    @Override
    public boolean isForViewType(String o, int i) {
        // Single-character strings show as letter section headers; longer ones go to
        // DealerNameItemDelegate.
        return o.length() == 1;
    }

    @Override
    public void convert(ViewHolder holder, String s, int i) {
        holder.setText(R.id.tv_letter, s);
    }
}
