/*
 * Shows system messages as rows of message text and creation time, inflating item_message and
 * binding its views through ButterKnife annotations on the holder. Data arrives through setDatas.
 */
package com.zenlevia.gmm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.Message;

import java.util.List;

/**
 * 系统消息
 */

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageAdapterHolder> {

    private List<Message> mMessage;

    @Override
    public MessageAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageAdapterHolder holder, int position) {
        holder.tvMessage.setText(mMessage.get(position).getMessage());
        holder.tvMsgUpdatetime.setText(mMessage.get(position).getCreated_at());
    }

    /**
     * Ids are just positions, so they identify row slots rather than particular messages.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mMessage == null ? 0 : mMessage.size();
    }

    /**
     * Only stores the list and makes no notify call, so callers must refresh the adapter after
     * setting data.
     */
    public void setDatas(List<Message> datas) {
        mMessage = datas;
    }

    class MessageAdapterHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_msg_updatetime)
        TextView tvMsgUpdatetime;
        @Bind(R.id.tv_message)
        TextView tvMessage;

        public MessageAdapterHolder(View itemView) {

            super(itemView);
            // Binding happens once per holder in the constructor, so the annotated fields are
            // filled before any onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
