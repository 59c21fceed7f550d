/*
 * Fills a ListView with setting rows, each showing an icon and a text taken from a SettingItem's
 * resource ids. setData swaps in the caller's list without notifying, so the caller refreshes the
 * list afterwards. getView reuses the SettingHolder kept in a row's tag and binds it to the item
 * at that position.
 */
package com.jalrolio.yoju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.entity.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class ListViewCommonAdapter extends BaseAdapter {
    Context context;
    public static final String TAG = "ListViewCommonAdapter";
    private List<SettingItem> mData;
    LayoutInflater mInflater;

    public ListViewCommonAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps a reference to the given list rather than copying it, so the caller's later changes to
     * that list show up on the next refresh. notifyDataSetChanged is not called here.
     */
    public void setData(List<SettingItem> data){
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingHolder holder;
        // A recycled view without a tag is inflated afresh as well, so only views built here,
        // which carry a SettingHolder tag, are reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mInflater.inflate(R.layout.layout_listview_common_item, null);
            holder = new SettingHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SettingHolder) convertView.getTag();
        }

        final SettingItem settingItem = mData.get(position);
        holder.setSettingItem(settingItem);
        return convertView;

    }

    class SettingHolder {
        TextView stationNameTextView;

        ImageView stationImageView;
        ImageView forwardImageView;

        public SettingHolder(View convertView) {
            stationImageView = convertView.findViewById(R.id.station_imageview);
            stationNameTextView = convertView.findViewById(R.id.station_textview);
            forwardImageView = convertView.findViewById(R.id.forward_imageview);
        }

        public void setSettingItem(SettingItem settingItem) {
            // Both values are resource ids resolved by setText and setImageResource. The forward
            // arrow is looked up but left as the layout defines it.
            stationNameTextView.setText(settingItem.strResId);
            stationImageView.setImageResource(settingItem.iconResId);
        }


    }
}
