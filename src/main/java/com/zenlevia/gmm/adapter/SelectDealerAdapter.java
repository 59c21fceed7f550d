/*
 * Shows a list of strings through two registered row delegates, one for letter rows and one for
 * dealer names, and passes the activity to the dealer delegate.
 */
package com.zenlevia.gmm.adapter;

import android.app.Activity;
import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SelectDealerAdapter extends MultiItemTypeAdapter<String> {
    public SelectDealerAdapter(Context context, List<String> datas, Activity activity) {
        super(context, datas);
        addItemViewDelegate(new LetterItemDelegate());
        addItemViewDelegate(new DealerNameItemDelegate(activity));
    }
}
