/*
 * Drives an expandable list of chat messages grouped by day. Each DateChat is a group header
 * showing its date and weekday, and its chats are the children, drawn as a vertical timeline.
 * Group and child views are reused through holders stored in their tags. Each child bind receives
 * the whole chat list of its group, so it can tell whether it is the first or the last entry. The
 * two-argument constructor supplies the context and inflater that view building and color lookups
 * use, and setData only replaces the groups and refreshes.
 */
package com.jalrolio.yoju.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.FeedImageShowActivity;
import com.jalrolio.yoju.entity.Chat;
import com.jalrolio.yoju.entity.DateChat;
import com.jalrolio.yoju.ui.CircleView;
import com.jalrolio.yoju.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageLogAdapter extends BaseExpandableListAdapter {

    private List<DateChat> mData;
    private List<Chat> chats;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Static formatters shared by all instances, both in the China locale. weekSDF gives the short
     * weekday name, and dateSDF gives a four-digit year, month and day separated by dots.
     */
    private static SimpleDateFormat weekSDF = new SimpleDateFormat("EEE", Locale.CHINA);
    private static SimpleDateFormat dateSDF = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    /**
     * Replaces the groups and redraws. A null list gives zero groups because the count methods
     * check for null.
     */
    public void setData(List<DateChat> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    public MessageLogAdapter() {

    }
    public MessageLogAdapter(List<DateChat> data, Context context) {
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Checks for null at two levels: no data, or a group whose chats is null, gives zero
        // children. A group holding three chats gives 3.
        return mData == null ? 0 : mData.get(groupPosition).chats == null ? 0 : mData.get(groupPosition).chats.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).chats.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which fits with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LogGroupHolder logGroupHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_adapter_chat_item_head, parent, false); // 注意第三个参数，不填就调用不到LalyoutParamas相关数据了
            logGroupHolder = new LogGroupHolder(convertView);
            convertView.setTag(logGroupHolder);
        } else {
            logGroupHolder = (LogGroupHolder) convertView.getTag();
        }

        DateChat dateChat = mData.get(groupPosition);
        chats = dateChat.chats;

        logGroupHolder.dateTextView.setText(dateSDF.format(dateChat.getDate()));
        logGroupHolder.weekdayTextView.setText(weekSDF.format(dateChat.getDate()));
        // Expanded groups show camera_down and collapsed groups show camera_up, so the arrow
        // follows the state on every rebind.
        if (isExpanded) {
            logGroupHolder.collapseView.setImageResource(R.mipmap.camera_down);
        } else {
            logGroupHolder.collapseView.setImageResource(R.mipmap.camera_up);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LogChildHolder logChildHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_adapter_chat_item, parent, false); // 注意第三个参数，不填就调用不到LalyoutParamas相关数据了
            logChildHolder = new LogChildHolder(convertView);
            convertView.setTag(logChildHolder);
        } else {
            logChildHolder = (LogChildHolder) convertView.getTag();

        }
        // Passes the group's full chat list rather than one chat, so setChat can compare the child
        // index with both ends of the list.
        logChildHolder.setChat(childPosition, mData.get(groupPosition).chats);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    class LogGroupHolder { //组标题布局
        TextView dateTextView; // 年/月/日 内容
        TextView weekdayTextView;// 星期
        ImageView collapseView; // 展开/折叠按钮

        public LogGroupHolder(View convertView) {
            dateTextView = convertView.findViewById(R.id.date_textview);
            weekdayTextView = convertView.findViewById(R.id.weekday);
            collapseView = convertView.findViewById(R.id.collapseActionView);
        }
    }

    class LogChildHolder { // Chat 表示 LogItem 布局 时间轴左半， 消息展示空间
        View timelineHeadImageview; // 时间轴头部
        CircleView dotCircleView; // 时间轴中间点
        View timelineFootImageview; // 时间轴尾部
        TextView chatTimeTextView; // chat 时间
        TextView chatContentTextView; // chat 内容

        ImageView imageShowView;

        LogChildHolder(View convertView) {
            timelineHeadImageview = convertView.findViewById(R.id.timeline_head_view);
            dotCircleView = convertView.findViewById(R.id.dot_circle_view);
            timelineFootImageview = convertView.findViewById(R.id.timeline_foot_view);
            chatTimeTextView = convertView.findViewById(R.id.chat_time_textview);
            chatContentTextView = convertView.findViewById(R.id.chat_content_textview);
            imageShowView = convertView.findViewById(R.id.image_show);
        }

        public void setChat(final int position, final List<Chat> chats) {
            // The first chat of a day is drawn in the theme color and hides the timeline piece
            // above its dot, so the line begins at that dot. Later chats are gray and show that
            // piece. INVISIBLE keeps the space, so all dots stay in one column.
            if (position == 0) {
                chatTimeTextView.setTextColor(mContext.getResources().getColor(R.color.yoju_theme));
                chatContentTextView.setTextColor(mContext.getResources().getColor(R.color.yoju_theme));
                dotCircleView.setBorderColor(mContext.getResources().getColor(R.color.yoju_theme));

                timelineHeadImageview.setVisibility(View.INVISIBLE);
            } else {
                chatTimeTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                chatContentTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                dotCircleView.setBorderColor(mContext.getResources().getColor(R.color.text_gray));
                timelineHeadImageview.setVisibility(View.VISIBLE);
            }

            // The last chat hides the piece below its dot. For a day with one chat, index 0 is
            // also size minus 1, so both pieces are hidden and only the dot remains.
            if (position == chats.size() - 1) {
                timelineFootImageview.setVisibility(View.INVISIBLE);
            } else {
                timelineFootImageview.setVisibility(View.VISIBLE);
            }

            final Chat chat = chats.get(position);
            // created_at is parsed to a Date and formatted back by TimeUtil for the time column;
            // the group header already shows the date.
            Date date = TimeUtil.StringToDate(chat.created_at);
            String time = TimeUtil.DateToTimeString(date);

            chatTimeTextView.setText(time);
            // For linkage chats the content is loaded by Glide as an image source and the text
            // view is removed. Every other chat type shows content as text.
            if (chat.type == Chat.CONST_TYPE_LINKAGE) {
                imageShowView.setVisibility(View.VISIBLE);
                chatContentTextView.setVisibility(View.GONE);
                Glide.with(mContext).load(chat.content).into(imageShowView);

                // Set on every bind and replaces the previous listener, so a reused view opens the
                // current chat's image. The same content is passed to FeedImageShowActivity under
                // the "imageurl" extra.
                imageShowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(mContext, FeedImageShowActivity.class);
                        i.putExtra("imageurl", chat.content);
                        mContext.startActivity(i);

                    }
                });
            } else {
                // Hides the image view so a reused row that last showed an image does not keep
                // showing it for a text chat.
                imageShowView.setVisibility(View.GONE);
                chatContentTextView.setVisibility(View.VISIBLE);
                chatContentTextView.setText(chat.content);
            }
        }
    }
}
