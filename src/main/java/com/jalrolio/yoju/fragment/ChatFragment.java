/*
 * Shows a swipeable list that combines chat items and invitations, both taken from ChatController.
 * The lists are first read in onCreate and read again on each UpdateChatEvent or refreshChats
 * call, and each time both lists are handed to ChatAdapter. While the view exists, the event also
 * toggles the "no messages" layout. Swiping a row shows buttons that call YojuApiWrapper and, on
 * success, YojuActionUtil.loadChatSummary; errors are only logged. Tapping a station or linkage
 * chat opens ChatListActivity for that sender.
 */
package com.jalrolio.yoju.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.station.ChatListActivity;
import com.jalrolio.yoju.adapter.ChatAdapter;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.databinding.FragmentChatBinding;
import com.jalrolio.yoju.entity.Chat;
import com.jalrolio.yoju.entity.ChatItem;
import com.jalrolio.yoju.entity.Invitation;
import com.jalrolio.yoju.event.UpdateChatEvent;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.ui.DividerGridItemDecoration;
import com.jalrolio.yoju.utils.ChatController;
import com.zenlevia.gmm.utils.DensityUtils;
import com.jalrolio.yoju.utils.YojuActionUtil;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatFragment extends BaseFragment<FragmentChatBinding> implements ChatAdapter.Callback {


    SwipeMenuRecyclerView chatListView;
    ChatAdapter adapter;
    Context context;
    List<ChatItem> chatItems = new ArrayList<>();
    private List<Invitation> invitations = new ArrayList<>();
    View messageNoneLayout;
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each button is 72 dp wide after conversion by DensityUtils and fills the full row
            // height.
            int width = DensityUtils.dp2px(getActivity(), 72);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // TYPE_CHAT gets two buttons, with index 0 for mark read and index 1 for delete.
            // TYPE_INVITATION gets delete only. menuItemClickListener depends on this button order.
            if (viewType == ChatAdapter.TYPE_CHAT) {
                {
                    SwipeMenuItem modifyItem = new SwipeMenuItem(getActivity())
                            .setBackgroundColor(Color.rgb(0xFF, 0x9D, 0x85))
                            .setText("标为已读")
                            .setTextColor(Color.WHITE)
                            .setWidth(width)
                            .setHeight(height);
                    swipeRightMenu.addMenuItem(modifyItem);
                }

                {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                            .setBackgroundColor(Color.RED)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(width)
                            .setHeight(height);
                    swipeRightMenu.addMenuItem(deleteItem);
                }
            } else if (viewType == ChatAdapter.TYPE_INVITATION) {
                {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                            .setBackgroundColor(Color.RED)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(width)
                            .setHeight(height);
                    swipeRightMenu.addMenuItem(deleteItem);
                }
            }
        }
    };
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The menu closes right away, before the request starts, whatever its outcome.
            closeable.smoothCloseMenu();
            // swipeMenuCreator only fills the right menu, so other directions never reach here.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // The row's item type selects the action. Invitation rows have a single button, so
                // menuPosition is not checked for them.
                if (adapter.getItem(adapterPosition) instanceof Invitation) {
                    YojuApiWrapper.getInstance()
                            .deleteInvitation(((Invitation) adapter.getItem(adapterPosition)).id)
                            .subscribe(normal -> YojuActionUtil.loadChatSummary(), throwable -> {
                                Log.e("AAA", "deleteInvitation: " + throwable.getMessage());
                            });
                } else if (adapter.getItem(adapterPosition) instanceof ChatItem) {
                    ChatItem chatItem = (ChatItem) adapter.getItem(adapterPosition);
                    if (menuPosition == 0) {
                        // Marks every message from this sender_id as read, not just one row.
                        YojuApiWrapper.getInstance().updateChatRead(chatItem.sender_id)
                                .subscribe(normal -> YojuActionUtil.loadChatSummary(), throwable -> {
                                    Log.e("AAA", "updateChatRead: " + throwable.getMessage());
                                });
                    } else if (menuPosition == 1) {
                        // Delete on a chat row clears the chats for the whole sender_id.
                        YojuApiWrapper.getInstance().clearChats(chatItem.sender_id)
                                .subscribe(normal -> YojuActionUtil.loadChatSummary(), throwable -> {
                                    Log.e("AAA", "clearChats: " + throwable.getMessage());
                                });
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the adapter can be built in onCreateView.
        context = getActivity();
        // The lists are loaded before any view exists, so onCreateView can hand them to the
        // adapter straight away.
        chatItems = ChatController.getInstance().getChatItems();
        invitations = ChatController.getInstance().getInvitationList();
    }

    @Subscribe
    public void onEvent(UpdateChatEvent event) {
        // This is delivered only between register in onCreateView and unregister in onDestroyView,
        // so messageNoneLayout is set.
        chatItems = ChatController.getInstance().getChatItems();
        invitations = ChatController.getInstance().getInvitationList();
        Log.w("AAA", "onHiddenChanged: chatItems:" + chatItems.size());
        // Visibility is updated before the adapter gets the new lists. With zero chats and zero
        // invitations, the empty layout is shown.
        refreshView();
        if (adapter != null) {
            adapter.setChatItem(chatItems);
            adapter.setInvitations(invitations);
        }

    }

    /**
     * Left empty because BaseFragment calls this inside super.onCreateView, before chatListView
     * and messageNoneLayout are looked up. The setup happens after that call instead.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onChatItemClicked(ChatItem chatItem) {
        // Station and linkage chats open the same screen. Any other type does nothing.
        if (chatItem.type == Chat.CONST_TYPE_STATION) {
            String sender_id = chatItem.sender_id;
            startChatListActivity(sender_id, chatItem.sender_alias);
        } else if (chatItem.type == Chat.CONST_TYPE_LINKAGE) {
            String sender_id = chatItem.sender_id;
            startChatListActivity(sender_id, chatItem.sender_alias);
        }
    }


    @Override
    public void onInvitation(Invitation invitation) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The super call inflates the bound layout and runs the hooks. Views are then fetched by
        // id from the returned root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        chatListView = rootView.findViewById(R.id.chat_listview);
        messageNoneLayout = rootView.findViewById(R.id.message_none_layout);
        // Registration comes after messageNoneLayout is found, so an event handler that calls
        // refreshView never meets a null view.
        EventBus.getDefault().register(this);
        refreshView();

        chatListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatListView.setHasFixedSize(true);
        chatListView.setItemAnimator(new DefaultItemAnimator());
        chatListView.addItemDecoration(new DividerGridItemDecoration(getActivity()));

        // The swipe creator and click listener are installed before the adapter, so every row gets
        // its menu.
        chatListView.setSwipeMenuCreator(swipeMenuCreator);
        chatListView.setSwipeMenuItemClickListener(menuItemClickListener);

        // This fragment is passed as the adapter's Callback, which receives row clicks in
        // onChatItemClicked.
        adapter = new ChatAdapter(context, this);
        adapter.setChatItem(chatItems);
        adapter.setInvitations(invitations);
        chatListView.setAdapter(adapter);
        return rootView;
    }


    /**
     * ChatListActivity reads the sender under the AppConstants.SENDER_ID and SENDER_NAME keys.
     */
    private void startChatListActivity(String sender_id, String sender_name) {
        Intent intent = new Intent(getActivity(), ChatListActivity.class);
        intent.putExtra(AppConstants.SENDER_ID, sender_id);
        intent.putExtra(AppConstants.SENDER_NAME, sender_name);
        startActivity(intent);
    }


    /**
     * Unlike onEvent, this does not call refreshView, so the empty layout keeps its current
     * visibility.
     */
    public void refreshChats() {
        chatItems = ChatController.getInstance().getChatItems();
        invitations = ChatController.getInstance().getInvitationList();
        // The adapter gets both lists, even when both are empty.
        if (adapter != null) {
            adapter.setChatItem(chatItems);
            adapter.setInvitations(invitations);
        }
    }

    /**
     * 根据联动列表和邀请列表是否为空，隐藏或者显示”无信息“布局。
     */
    private void refreshView() {
        // The non-short-circuit | evaluates both sizes but gives the same result as ||. For
        // example, 0 chats and 2 invitations hides the layout.
        if ((chatItems.size() > 0) | (invitations.size() > 0)) {
            messageNoneLayout.setVisibility(View.GONE);
        } else {
            messageNoneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView first unsubscribes the Rx subscriptions. Unregistering afterwards
        // stops UpdateChatEvent from reaching a fragment without a view.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
