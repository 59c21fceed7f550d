/*
 * Lists chat messages in a RecyclerView, with the first row in the theme colour and the rest in
 * gray. When the list given to setData is empty, getItemCount still reports one row, which setChat
 * fills with an empty-message tip; a null list shows no rows.
 */
package com.jalrolio.yoju.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.entity.Chat;
import com.jalrolio.yoju.utils.TimeUtil;

import java.util.Date;
import java.util.List;

public class StationDetailChatsAdapter extends RecyclerView.Adapter<StationDetailChatsAdapter.ChatHolder> {
    public static final String TAG = "StationDetailChatsAdapter";

    LayoutInflater mInflater;
    List<Chat> chats;
    Context mContext;

    public StationDetailChatsAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up on the next bind.
     */
    public void setData(List<Chat> data) {
        chats = data;
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_station_detail_chat, null));
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        holder.setChat(position);
    }


    /**
     * Uses the row position as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Null gives 0 rows, an empty list gives 1 placeholder row, and otherwise there is one row
        // per chat; for example 3 chats give 3 rows.
        return chats == null ? 0 : chats.size() == 0 ? 1 : chats.size();
    }

    class ChatHolder extends RecyclerView.ViewHolder {
        TextView textViewReportTime, textviewReportMessage;

        public ChatHolder(View convertView) {
            super(convertView);
            textViewReportTime = convertView.findViewById(R.id.chat_time_textview);
            textviewReportMessage = convertView.findViewById(R.id.chat_content_textview);
        }

        public void setChat(int position) {
            // Colours are set on every bind because holders are reused, so a recycled row that was
            // once first has to be turned back to gray.
            if (position == 0) {
                textViewReportTime.setTextColor(mContext.getResources().getColor(R.color.yoju_theme));
                textviewReportMessage.setTextColor(mContext.getResources().getColor(R.color.yoju_theme));
                //判断是否为空
                if (chats.isEmpty()) {
                    textViewReportTime.setText(R.string.message_empty_tip);
                    textviewReportMessage.setText("");
                    return;
                }
            } else {
                textViewReportTime.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                textviewReportMessage.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }
            // Parses created_at into a Date and formats it back into display text through
            // TimeUtil.
            Chat chat = chats.get(position);
            Date date = TimeUtil.StringToDate(chat.created_at);
            String time = TimeUtil.DateToTimeString(date);
            textViewReportTime.setText(time);
            textviewReportMessage.setText(chat.content);
        }
    }
}
