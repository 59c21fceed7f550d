/*
 * Lists setting rows backed by CommonListItem entries, each with a left label, an optional right
 * text and a forward arrow. getView takes the CommonItemHolder from a recycled view's tag, or
 * inflates a new row and attaches one, then fills it from the item at that position. A tap on a
 * row passes its position to the ProfileSettingClick given at construction. The list starts empty
 * and setData replaces it as a whole.
 */
package com.zenlevia.gmm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.bean.CommonListItem;

import java.util.ArrayList;
import java.util.List;

public class ProfileSettingAdapter extends BaseAdapter {
    public static final String TAG = "ProfileSettingAdapter";

    Context context;
    LayoutInflater mInflater;
    List<CommonListItem> mData;
    private ProfileSettingClick mProfileSettingClick;

    public ProfileSettingAdapter(Context context, ProfileSettingClick profileSettingClick) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starting with an empty list lets getCount and getView work before setData is called.
        mData = new ArrayList<CommonListItem>();
        this.context = context;
        this.mProfileSettingClick = profileSettingClick;
    }

    public void setData(List<CommonListItem> data) {
        // Keeps the caller's list itself, so later changes to it show on the next getView.
        mData = data;
    }

    public List<CommonListItem> getData() {
        return mData;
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

    public interface ProfileSettingClick{
        void click(int position);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonItemHolder holder;
        // A view that has no holder tag is handled like no view at all and inflated afresh.
        if (convertView != null && convertView.getTag() != null) {
            holder = (CommonItemHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.layout_profile_setting_item, null);
            holder = new CommonItemHolder(convertView);
            convertView.setTag(holder);
        }

        final CommonListItem commonItem = mData.get(position);
        holder.setCommonItem(commonItem);

        // The listener is set again on every call, so a reused row reports its current position
        // rather than the one it was built for.
        holder.convertView.setOnClickListener(v -> {
            if ( mProfileSettingClick!= null){
                mProfileSettingClick.click(position);
            }
        });

        return convertView;
    }

    class CommonItemHolder {
        TextView leftTextView;
        TextView rightTextView;
        ImageView forwardImageView;
        private View convertView;

        public CommonItemHolder(View convertView) {
            this.convertView = convertView;
            leftTextView = convertView.findViewById(R.id.left_textview);
            rightTextView = convertView.findViewById(R.id.right_textview);
            forwardImageView = convertView.findViewById(R.id.forward_imageview);
        }

        public void setCommonItem(CommonListItem commonItem) {
            leftTextView.setText(commonItem.leftString);

            if (commonItem.rightString != null) {
                rightTextView.setText(commonItem.rightString);
                rightTextView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the right text's space, so rows with and without it keep the
                // same layout.
                rightTextView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
