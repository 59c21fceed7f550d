/*
 * Item delegate for a multi-type list of strings that renders dealer names. When a name is tapped,
 * it hands that name back to the hosting activity as the activity's result and closes the
 * activity.
 */
package com.zenlevia.gmm.adapter;

import android.app.Activity;
import android.content.Intent;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zenlevia.gmm.R;

/**
 * adapter
 */

public class DealerNameItemDelegate implements ItemViewDelegate<String> {
    private Activity activity;

    public DealerNameItemDelegate(Activity activity) {

        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_rv_dealer_name_layout;
    }

    @Override
    public boolean isForViewType(String o, int i) {
        // Strings whose length is not one are dealer names; single-character strings go to
        // LetterItemDelegate, so the two delegates split every item.
        return o.length() != 1;
    }

    @Override
    public void convert(ViewHolder holder, String name, int i) {
        holder.setText(R.id.tv_dealer_name, name);
        // The tap returns RESULT_OK with the name under the "dealerName" extra, so the screen that
        // started this activity for a result reads it from there.
        holder.setOnClickListener(R.id.ll_dealer_name, v -> {
            Intent intent = new Intent();
            intent.putExtra("dealerName", name);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });

    }
}
