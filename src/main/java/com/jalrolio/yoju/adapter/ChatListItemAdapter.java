/*
 * Draws one day's chats as a vertical timeline for the nested list in ChatListAdapter. Each row
 * gets a dot, a connector above and below, the formatted time, and either the text or, for linkage
 * chats, an image that opens FeedImageShowActivity on tap. isFirst is set by the parent before
 * binding and marks the day whose first row is drawn in the theme color.
 */
package com.jalrolio.yoju.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.FeedImageShowActivity;
import com.jalrolio.yoju.entity.Chat;
import com.jalrolio.yoju.ui.CircleView;
import com.jalrolio.yoju.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatListItemAdapter extends BaseAdapter {
    public static final String TAG = "ChatDetailAdapter";
    LayoutInflater mInflater;
    Context mContext;
    public ChatListItemAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        chats = new ArrayList<>();
    }
    /**
     * The chats the timeline shows. setData swaps the list without notifying, so the parent calls
     * notifyDataSetChanged after it.
     */
    List<Chat> chats;
    public void setData(List<Chat> data) {
        chats = data;
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatHolder holder;
        // Holders are kept in the view tag so recycled rows skip the view lookups.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ChatHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.layout_adapter_chat_item, parent, false);
            holder = new ChatHolder(convertView);
            convertView.setTag(holder);
        }
        holder.setChat(position);
        return convertView;
    }

    /**
     * True only for the first day in the parent list, and read only when row 0 is bound.
     */
    boolean isFirst;
    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * Holds one row's views; setChat checks the position against the adapter's chats and isFirst.
     */
    class ChatHolder {
        TextView chatTimeTextView;
        TextView chatContentTextView;
        CircleView dotCircleView;
        ImageView timelineHeadImageview, timelineFootImageview, imageShowView;

        public ChatHolder(View convertView) {
            chatTimeTextView = convertView.findViewById(R.id.chat_time_textview);
            chatContentTextView = convertView.findViewById(R.id.chat_content_textview);
            timelineHeadImageview = convertView.findViewById(R.id.timeline_head_view);
            timelineFootImageview = convertView.findViewById(R.id.timeline_foot_view);
            dotCircleView = convertView.findViewById(R.id.dot_circle_view);

            imageShowView = convertView.findViewById(R.id.image_show);
        }
        public void setChat(int position) {

            // Every branch sets all three colors, so a recycled row does not keep the theme color
            // from another position.
            if (position==0) {
                if(isFirst) {
                    chatTimeTextView.setTextColor(mContext.getResources().getColor(R.color.yoju_theme));
                    chatContentTextView.setTextColor(mContext.getResources().getColor(R.color.yoju_theme));
                    dotCircleView.setBorderColor(mContext.getResources().getColor(R.color.yoju_theme));
                } else {
                    chatTimeTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    chatContentTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    dotCircleView.setBorderColor(mContext.getResources().getColor(R.color.text_gray));
                }
                // Row 0 hides the connector above its dot, and the last row hides the one below.
                // With three chats, row 1 keeps both; a single chat hides both.
                timelineHeadImageview.setVisibility(View.INVISIBLE);
            } else {
                chatTimeTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                chatContentTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                dotCircleView.setBorderColor(mContext.getResources().getColor(R.color.text_gray));

                timelineHeadImageview.setVisibility(View.VISIBLE);
            }
            if (position==chats.size()-1) {
                timelineFootImageview.setVisibility(View.INVISIBLE);
            } else {
                timelineFootImageview.setVisibility(View.VISIBLE);
            }
            final Chat chat = chats.get(position);
            // created_at is parsed into a Date by TimeUtil and formatted back as a time string for
            // display.
            Date date = TimeUtil.StringToDate(chat.created_at);
            String time = TimeUtil.DateToTimeString(date);
            chatTimeTextView.setText(time);
            // For linkage chats the content serves as the image source: Glide loads it, and a tap
            // passes the same value as the imageurl extra.
            if (chat.type == Chat.CONST_TYPE_LINKAGE) {
                imageShowView.setVisibility(View.VISIBLE);
                chatContentTextView.setVisibility(View.GONE);
                Glide.with(mContext).load(chat.content).into(imageShowView);
                imageShowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(mContext, FeedImageShowActivity.class);
                        i.putExtra("imageurl", chat.content);
                        mContext.startActivity(i);
                    }
                });
            } else {
                imageShowView.setVisibility(View.GONE);
                // a recycled row may have hidden the text for an image chat
                chatContentTextView.setVisibility(View.VISIBLE);
                chatContentTextView.setText(chat.content);
            }
        }
    }
}
