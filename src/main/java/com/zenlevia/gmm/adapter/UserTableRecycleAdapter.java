/*
 * Shows UserTable entries in a RecyclerView, each an icon and a name from the user_table layout.
 * Binding reads the entry at that position, and a tap on the icon passes the position to the
 * HomeHeadViewClick set through setHomeHeadViewClick; until one is set, taps do nothing. The list
 * is kept as given, and a null list shows no items.
 */
package com.zenlevia.gmm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.UserTable;

import java.util.List;

public class UserTableRecycleAdapter  extends RecyclerView.Adapter {
    Context mContext;
    List<UserTable> mTables;
    HomeHeadViewClick mHomeHeadViewClick;

    public UserTableRecycleAdapter(Context context,List<UserTable> tables){
        mContext = context;
        this.mTables = tables;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the mContext given to the constructor, not the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_table,parent,false);
        return new UserTableHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserTableHolder tableHolder  = (UserTableHolder)holder;
        UserTable table = mTables.get(position);
        // A null entry leaves an empty slot
        if (table == null) {
            tableHolder.tv_name.setVisibility(View.GONE);
            tableHolder.iv_avater.setVisibility(View.GONE);
        } else {
            // Both views are made visible again because a holder last used for a null entry
            // arrives with them GONE.
            tableHolder.tv_name.setVisibility(View.VISIBLE);
            tableHolder.iv_avater.setVisibility(View.VISIBLE);
            tableHolder.tv_name.setText(mTables.get(position).getTableName());
            // getResourceId is used as a drawable resource id for the icon's background.
            tableHolder.iv_avater.setBackgroundResource(mTables.get(position).getResourceId());
            // The click goes only on the icon, not on the whole row.
            tableHolder.iv_avater.setOnClickListener(v -> {
                if (mHomeHeadViewClick != null){
                    mHomeHeadViewClick.clickPosition(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return mTables ==null?0:mTables.size();
    }

    private class  UserTableHolder extends RecyclerView.ViewHolder{
            public ImageView iv_avater;
            public TextView tv_name;
        public UserTableHolder(View view) {
            super(view);
            iv_avater = view.findViewById(R.id.iv_icon);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

    public void setHomeHeadViewClick(HomeHeadViewClick homeHeadViewClick) {
        this.mHomeHeadViewClick = homeHeadViewClick;
    }

    public interface HomeHeadViewClick{
        void clickPosition(int position);
    }
}
