/*
 * Merges a user's chat threads and invitations into one swipeable RecyclerView list, newest first.
 * setChatItem and setInvitations each store their list and rebuild the combined items list, which
 * is sorted and then fully redrawn. The view type of each row depends only on whether its entry is
 * an Invitation. Invitation rows let the user accept or reject through YojuApiWrapper, then reload
 * the cached current user and tell the Callback. Chat rows report taps through the same Callback.
 * The count, type and bind methods all read the same items list, which invalidateItems rebuilds.
 */
package com.jalrolio.yoju.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalrolio.yoju.R;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.controller.StationController;
import com.jalrolio.yoju.entity.Chat;
import com.jalrolio.yoju.entity.ChatItem;
import com.jalrolio.yoju.entity.Invitation;
import com.jalrolio.yoju.entity.StationCategory;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.entity.YojuUser;
import com.jalrolio.yoju.event.UpdateMeEvent;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ChatAdapter extends SwipeMenuAdapter<ChatAdapter.ItemHolder> {
    public static final String TAG = ChatAdapter.class.getSimpleName();

    /**
     * Last lists handed in by the setters; either may be null until set, and invalidateItems skips
     * a null one.
     */
    List<ChatItem> chatItems;
    List<Invitation> invitations;
    /**
     * Combined, sorted list that every position-based method reads; the constructor replaces this
     * initial list with another empty one.
     */
    List<Object> items = new ArrayList<>();

    /**
     * View types returned by getItemViewType and checked when creating content views and holders.
     */
    public static final int TYPE_CHAT = 0;
    public static final int TYPE_INVITATION = 1;

    /**
     * Receives each invitation after the server accepts its new status, and each tap on a chat
     * row.
     */
    final Callback callback;
    Context context;
    LayoutInflater mInflater;

    public ChatAdapter(Context context, Callback callback) {
        this.callback = callback;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<>();
    }

    /**
     * Replaces the chat threads and rebuilds the merged list at once, so invitations set earlier
     * stay in it.
     */
    public void setChatItem(List<ChatItem> data) {
        chatItems = data;
        invalidateItems();
    }

    /**
     * Same rebuild as setChatItem, keeping the chat threads set earlier.
     */
    public void setInvitations(List<Invitation> data) {
        invitations = data;
        invalidateItems();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Returns the content view for the given type; onCompatCreateViewHolder then receives that
        // view and builds the matching holder.
        return viewType == TYPE_CHAT ? LayoutInflater.from(context)
                .inflate(R.layout.layout_chat, parent, false) :
                LayoutInflater.from(context).inflate(R.layout.layout_invitation, parent, false);
    }

    @Override
    public ItemHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return viewType == TYPE_CHAT ? new ChatItemHolder(realContentView) : new InvitationHolder(realContentView);
    }

    public interface Callback {
        void onInvitation(Invitation invitation);

        void onChatItemClicked(ChatItem chatItem);
    }

    /**
     * Position lookup into the merged list; entries are either ChatItem or Invitation, so callers
     * check the type before casting.
     */
    public Object getItem(int adapterPosition) {
        return items.get(adapterPosition);
    }


    /**
     * Rebuilds items from both lists and redraws every row; the previous order is discarded on
     * each call.
     */
    private void invalidateItems() {
        items.clear();
        if (chatItems != null)
            items.addAll(chatItems);
        if (invitations != null)
            items.addAll(invitations);

        // Sorts newest first: timestamps are compared as strings with the right one first, so of
        // stamps "10:05" and "10:07" the "10:07" entry comes first. Chats and invitations
        // interleave by time.
        Collections.sort(items, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                String lTimeStamp = getTimeStamp(lhs);
                String rTimeStamp = getTimeStamp(rhs);

                return rTimeStamp.compareTo(lTimeStamp);
            }

            // An invitation is dated by its last update and a chat thread by created_at of
            // chats.get(0), so each thread is expected to hold at least one chat.
            private String getTimeStamp(Object lhs) {
                String timeStamp = null;
                if (lhs instanceof Invitation) {
                    timeStamp = ((Invitation) lhs).updated_at;
                } else if (lhs instanceof ChatItem) {
                    timeStamp = ((ChatItem) lhs).chats.get(0).created_at;
                }
                return timeStamp;
            }
        });
        this.notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so after a re-sort an id follows the slot rather than the entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Each holder was created for the same getItemViewType value, so the cast matches the holder
     * whose overriding setter fills the row.
     */
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CHAT:
                holder.setChatItem((ChatItem) items.get(position));
                break;
            case TYPE_INVITATION:
                holder.setInvitation((Invitation) items.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an Invitation is treated as a chat thread.
        return items.get(position) instanceof Invitation ? TYPE_INVITATION : TYPE_CHAT;
    }


    /**
     * Row for an invitation: sender avatar, a summary with the sender name, and either
     * accept/reject buttons or a status label.
     */
    class InvitationHolder extends ItemHolder {
        View itemView;
        TextView summaryTextView;
        View actionsContainer;
        TextView statusView;
        ImageView imageView;
        public InvitationHolder(View convertView) {
            super(convertView);

            itemView = convertView;
            imageView = itemView.findViewById(R.id.image);
            summaryTextView = itemView.findViewById(R.id.invitation_summary);
            actionsContainer = itemView.findViewById(R.id.actions_container);
            statusView = itemView.findViewById(R.id.status);

            // onClickListener is a field initializer, and Java runs those before this constructor
            // body, so it is already set here although declared further down.
            itemView.findViewById(R.id.btn_accept).setOnClickListener(onClickListener);
            itemView.findViewById(R.id.btn_reject).setOnClickListener(onClickListener);

        }
        /**
         * The invitation bound last; the click listener reads it at click time, so a recycled
         * holder acts on the row it shows now.
         */
        Invitation invitation;
        public void setInvitation(final Invitation invitation) {
            this.invitation = invitation;
            // An empty or null avatar URL falls back to the bundled user avatar, so a recycled row
            // does not keep another sender's picture.
            if (!TextUtils.isEmpty(invitation.sender_avatar)) {
                Glide.with(itemView.getContext())
                        .load(invitation.sender_avatar).into(imageView);
            } else {
                Glide.with(itemView.getContext())
                        .load(R.mipmap.user_avatar).into(imageView);
            }

            summaryTextView.setText(itemView.getResources()
                    .getString(R.string.invitation_summary, invitation.sender_name));

            // Status 0 means unanswered and shows the buttons; 1, 2 and 3 each get a fixed label.
            // The click handler sends 1 for accept and 2 for reject.
            if (invitation.status == 0) {
                actionsContainer.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                actionsContainer.setVisibility(View.GONE);
                switch (invitation.status) {
                    case 1:
                        statusView.setText("已接受");
                        break;
                    case 2:
                        statusView.setText("已拒绝");
                        break;
                    case 3:
                        statusView.setText("已过期");
                        break;
                }
            }
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the accept and reject buttons use this listener, so any id other than
                // accept maps to reject.
                int newStatus = view.getId() == R.id.btn_accept ? 1 : 2;
                YojuApiWrapper.getInstance()
                        .updateInvitation(invitation.id, newStatus)
                        .subscribe(updatedInvitation -> {
                            // The status is taken from the server reply rather than newStatus. The
                            // current user is then reloaded, the callback told, and all rows
                            // redrawn so this row swaps its buttons for a label.
                            invitation.status = updatedInvitation.status;
                            reloadMe();
                            callback.onInvitation(invitation);
                            notifyDataSetChanged();
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the local status is left as it was, so the buttons
                                // stay for another try.
                                Log.e("AAA", "updateInvitation: " + throwable.getMessage() );
                                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        };
    }

    /**
     * Row for a chat thread: sender alias, category icon, unread badge, and the newest message as
     * text or image.
     */
    class ChatItemHolder extends ItemHolder {

        ChatItem chatItem;

        View itemView;
        View chatContentView;
        ImageView chatItemImageView;
        TextView chatItemNameTextView;
        TextView lastMessageTextView;
        ImageView lastMessageImageView;
        TextView lastMessageTimeTextView;
        View chatItemCountLayout;
        TextView chatCountTextView;

        public ChatItemHolder(View convertView) {
            super(convertView);
            itemView = convertView;

            chatContentView = convertView.findViewById(R.id.chat_content);
            chatItemImageView = convertView.findViewById(R.id.chatItem_imageview);
            chatItemNameTextView = convertView.findViewById(R.id.chatItem_name_textview);
            lastMessageTextView = convertView.findViewById(R.id.chatItem_last_message_textview);
            lastMessageTimeTextView = convertView.findViewById(R.id.chatItem_last_message_time);
            lastMessageImageView = convertView.findViewById(R.id.chatItem_last_message_imageview);

            chatItemCountLayout = convertView.findViewById(R.id.chatItem_count_layout);
            chatCountTextView = convertView.findViewById(R.id.chatItem_count_textview);
        }

        @Override
        public void setChatItem(final ChatItem chatItem) {
            this.chatItem = chatItem;
            // The badge shows only for a positive unread count and is hidden otherwise, so a
            // recycled row does not keep an old number.
            if (chatItem.getUnreadChatNum() > 0) {
                final String chatCount = "" + chatItem.getUnreadChatNum();
                Log.w("AAA", "chatCount: " + chatCount);
                chatCountTextView.setText(chatCount);
                chatItemCountLayout.setVisibility(View.VISIBLE);
            } else {
                chatItemCountLayout.setVisibility(View.GONE);
            }

            chatItemNameTextView.setText(chatItem.sender_alias);
            // Every row takes its sender's category icon (the default one for a sender that
            // StationController does not know). Linkage threads show their last snapshot, the
            // others the first chat as the last message; both show its time.
            YojuStation station = StationController.getInstance().getStation(chatItem.sender_id);
            chatItemImageView.setImageResource(station != null
                    ? StationCategory.getImageResourceIdByCategoryId(station.category_id) : R.mipmap.station_sc);
            if (chatItem.type != Chat.CONST_TYPE_LINKAGE) {
                lastMessageTextView.setVisibility(View.VISIBLE);
                lastMessageImageView.setVisibility(View.GONE);
                if (chatItem.chats.get(0) != null){
                    lastMessageTextView.setText(chatItem.chats.get(0).content);
                    lastMessageTimeTextView.setText(chatItem.getLastMessageTime());
                }
            } else {
                lastMessageTextView.setVisibility(View.GONE);
                lastMessageImageView.setVisibility(View.VISIBLE);
                // For linkage threads the chat content is handed to Glide as the image source.
                Glide.with(itemView.getContext()).load(chatItem.chats.get(0).content).into(lastMessageImageView);
                lastMessageTimeTextView.setText(chatItem.getLastMessageTime());
            }
            // A fresh listener is set on each bind, so a tap reports the thread bound now and not
            // one from an earlier use of this holder.
            chatContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onChatItemClicked(chatItem);
                }
            });
        }
    }

    /**
     * Base holder whose setters only store the item; ChatItemHolder and InvitationHolder override
     * them to fill their views.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        public ChatItem chatItem;
        public Invitation invitation;
        public ItemHolder(View itemView) {
            super(itemView);
        }

        public void setInvitation(final Invitation invitation) {
            this.invitation = invitation;
        }

        public void setChatItem(final ChatItem chatItem) {
            this.chatItem = chatItem;
        }
    }

    /**
     * Fetches the current user again and posts UpdateMeEvent(true) when last_family_id differs
     * from the cached YojuApp.YojuUser, or UpdateMeEvent(false) when it matches.
     */
    final void reloadMe() {

        YojuApiWrapper.getInstance().reloadMe().subscribe(new Action1<YojuUser>() {
            @Override
            public void call(YojuUser yojuUser) {
                if (yojuUser != null) {
                    // The comparison reads the cached user, so one must already be set. It has to
                    // run before the cached user is replaced below.
                    if(yojuUser.last_family_id!=YojuApp.YojuUser.last_family_id)
                        EventBus.getDefault().post(new UpdateMeEvent(true));
                    else
                        EventBus.getDefault().post(new UpdateMeEvent(false));
                    YojuApp.YojuUser = yojuUser;
                }

            }
        }, throwable -> {
            // Failures are only logged: no event is posted and the cached user is kept.
            Log.e("AAA", "reloadMe: " + throwable.getMessage());
        });

    }


}
