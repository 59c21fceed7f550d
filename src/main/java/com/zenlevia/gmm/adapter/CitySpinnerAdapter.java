/*
 * Supplies an array of city names to a spinner or list, one text row per entry, and lets callers
 * swap the array at runtime through setData, which refreshes the views. Rows are recycled with a
 * view-holder tag, so each row's text view is looked up only once, when the row is first inflated.
 */
package com.zenlevia.gmm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlevia.gmm.R;

/**
 * spinner城市
 */

public class CitySpinnerAdapter extends BaseAdapter {
    private String[] area;
    @Override
    public int getCount() {
        // A null array counts as zero rows, so the adapter can be built before any data arrives.
        return area == null ? 0 : area.length;
    }

    public CitySpinnerAdapter(String[] area) {
        this.area = area;

    }

    @Override
    public Object getItem(int i) {
        return area[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_city, viewGroup, false);
            TextView textView = view.findViewById(R.id.tv_city);
            CityTag cityTag = new CityTag(textView);
            view.setTag(cityTag);
        }
        // Recycled rows already carry their CityTag from the first inflation, so only the text
        // changes here.
        CityTag cityTag = (CityTag) view.getTag();
        cityTag.textView.setText(area[i]);
        return view;
    }

    /**
     * Replacing the array and notifying redraws every row with the new names; passing null empties
     * the spinner.
     */
    public void setData(String[] data) {
        area = data;
        notifyDataSetChanged();
    }

    public class CityTag {
        TextView textView;

        public CityTag(TextView textView) {
            this.textView = textView;
        }
    }
}
