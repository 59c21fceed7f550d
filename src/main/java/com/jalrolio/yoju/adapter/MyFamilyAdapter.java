/*
 * Lists the user's families by name in a ListView. The family whose id equals the current user's
 * last_family_id is marked with a visible selection view. setFamilies only swaps the list
 * reference, so the caller refreshes the list itself. getView inflates a row once and then reuses
 * the ViewHolder kept in its tag.
 */
package com.jalrolio.yoju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.entity.Family;

import java.util.List;

/**
 * 我的家庭适配器
 */

public class MyFamilyAdapter extends BaseAdapter {

    private List<Family> families;
    private Context mContext;

    public MyFamilyAdapter(Context mContext, List<Family> families){
        this.families = families;
        this.mContext = mContext;
    }

    public void setFamilies(List<Family> families){
        this.families = families;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any families are loaded.
        return families == null ? 0 : families.size();
    }

    @Override
    public Object getItem(int position) {
        return families.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_family, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mFamilyName = convertView.findViewById(R.id.tv_name);
            viewHolder.mLvSelect = convertView.findViewById(R.id.rl_select);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.mFamilyName.setText(families.get(position).name);

        // With no current user, the selection view is left as the layout or the previous bind set
        // it. Otherwise only the family matching last_family_id shows it, and the rest hide it
        // with INVISIBLE, which keeps row widths equal.
        if (YojuApp.YojuUser != null) {
            if (YojuApp.YojuUser.last_family_id == families.get(position).id) {
                viewHolder.mLvSelect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLvSelect.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView mFamilyName;
        RelativeLayout mLvSelect;
    }
}
