/*
 * Shows chats grouped by day, with each day row holding its own nested ListView of that day's
 * chats under a date header. getView reuses a DayChatsHolder through the view tag and binds it
 * with the day's DateChat and whether it is the first row. Tapping the header flips the DateChat's
 * hidden flag and either fills or empties the nested ChatListItemAdapter. Because the flag lives
 * on the data and not on the view, a day keeps its collapsed state when rows are recycled. The
 * first day is always shown expanded.
 */
package com.jalrolio.yoju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.entity.DateChat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatListAdapter extends BaseAdapter {
    public static final String TAG = ChatListAdapter.class.getSimpleName();
    LayoutInflater mInflater;
    Context mContext;
    /**
     * Shared formatters: the weekday name in the Chinese locale, and the date as four-digit year,
     * month and day joined by dots.
     */
    static SimpleDateFormat weekSDF = new SimpleDateFormat("EEE", Locale.CHINA);
    static SimpleDateFormat dateSDF = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    public ChatListAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = new ArrayList<>();
        mContext = context;
    }


    List<DateChat> mData;

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller refreshes the view
     * afterwards.
     */
    public void setData(List<DateChat> data) {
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
        DayChatsHolder holder;
        // A convert view without a holder tag is inflated afresh rather than cast.
        if (convertView != null && convertView.getTag() != null) {
            holder = (DayChatsHolder) convertView.getTag();
        } else {

            convertView = mInflater.inflate(R.layout.layout_adapter_chat_list, parent, false);
            holder = new DayChatsHolder(convertView);
            convertView.setTag(holder);
        }

        // Only position 0 counts as first, which keeps it expanded and highlights its first chat.
        holder.setDayChats(mData.get(position), position==0);

        return convertView;
    }

    class DayChatsHolder {
        TextView dateTextView;
        TextView weekdayTextView;
        ListView dayChatsListView;
        ChatListItemAdapter adapter;
        DateChat dateChat;

        public DayChatsHolder(View convertView) {
            dayChatsListView = convertView.findViewById(R.id.day_chats_listview);
            // The header is added before setAdapter, as ListView requires on older platform
            // versions, and it carries the expand/collapse listener.
            View listHeader = mInflater.inflate(R.layout.layout_adapter_chat_item_head, dayChatsListView, false);
            listHeader.setOnClickListener(listener);
            dateTextView = listHeader.findViewById(R.id.date_textview);
            collapseView = listHeader.findViewById(R.id.collapseActionView);
            weekdayTextView = listHeader.findViewById(R.id.weekday);
            dayChatsListView.addHeaderView(listHeader);
            adapter = new ChatListItemAdapter(mContext);
            dayChatsListView.setAdapter(adapter);
            dayChatsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
        }
        ImageView collapseView;
        /**
         * Like onClickListener in ChatAdapter, this field initializer runs before the constructor
         * body, so the listener already exists when the header gets it. It reads dateChat at click
         * time, so it acts on the day bound now.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateChat.isHidden() == true) {
                    dateChat.setHidden(false);
                    show();
                } else {
                    dateChat.setHidden(true);
                    hide();
                }

            }
        };

        /**
         * Fills the nested list only when it is empty, so repeated calls do not reload data
         * already shown; the arrow points up either way.
         */
        private void show() {
            if(adapter.getCount()==0){
                adapter.setData(dateChat.chats);
                adapter.notifyDataSetChanged();
            }
            collapseView.setImageResource(R.mipmap.camera_up);
        }

        /**
         * Empties the nested list, so the next show finds it empty and refills it, and turns the
         * arrow down.
         */
        private void hide() {
            adapter.setData(new ArrayList<>());
            adapter.notifyDataSetChanged();
            collapseView.setImageResource(R.mipmap.camera_down);
        }

        /**
         * Loads the day's chats first and then settles expansion: the first day or a visible day
         * stays filled, while any other hidden day is emptied at once. For a hidden second day,
         * setData fills the list and hide clears it again, leaving only the header.
         */
        public void setDayChats(DateChat entry, boolean isFirst) {

            dateChat = entry;
            dateTextView.setText(dateSDF.format(entry.getDate()));
            weekdayTextView.setText(weekSDF.format(entry.getDate()));
            adapter.setIsFirst(isFirst);
            adapter.setData(entry.chats);
            adapter.notifyDataSetChanged();

            if (isFirst || entry.isHidden() == false) {
                show();
            } else {
                if (dateChat.isHidden())
                    hide();
            }

        }
    }

}
