/*
 * Shows the message history with one sender, grouped in an expandable list, and lets the user
 * clear it. onCreate runs initVariables, initViews and loadData in that order. The first reads the
 * sender id from the intent, the second binds a MessageLogAdapter to an empty list, and the third
 * fetches the grouped history and marks the chat read. Server results reach the adapter through
 * setData. After a successful mark-read or clear, YojuActionUtil.loadChatSummary is called. Of the
 * three requests, only the history fetch is held in subscriptions, which onDestroy unsubscribes.
 */
package com.jalrolio.yoju.activity.station;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.adapter.ChatListAdapter;
import com.jalrolio.yoju.adapter.MessageLogAdapter;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.entity.DateChat;
import com.jalrolio.yoju.net.Normal;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.zenlevia.gmm.utils.LogUtils;
import com.jalrolio.yoju.utils.YojuActionUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ChatListActivity extends Activity{

    TextView clearChatTextView;
    ExpandableListView logGroupList;

    String sender_name;
    String sender_id;
    ChatListAdapter adapter;
    /**
     * The list handed to the adapter at creation; later data arrives through setData rather than
     * through this list.
     */
    List<DateChat> chats;

    private MessageLogAdapter messageLogAdapter;
    /**
     * In RxJava 1, once unsubscribe has run, any subscription added to this composite later is
     * unsubscribed at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initViews needs the chats list from initVariables, and loadData needs
        // both sender_id and messageLogAdapter to exist.
        initVariables();
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    protected void initVariables() {
        // This id is the key for the fetch, mark-read and clear requests.
        sender_id = getIntent().getStringExtra(AppConstants.SENDER_ID);
        sender_name = getIntent().getStringExtra(AppConstants.SENDER_NAME);
        chats = new ArrayList<>();
    }

    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_list);
        clearChatTextView = findViewById(R.id.clear_chat_textview);
        logGroupList = findViewById(R.id.log_group_list);

        messageLogAdapter = new MessageLogAdapter(chats,this);
        logGroupList.setAdapter(messageLogAdapter);
        clearChatTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearDataDialog();
            }
        });
    }

    protected void loadData() {
        // The two requests are started one after the other without waiting, so their results can
        // arrive in either order.
        loadChatLog();
        updateChatRead();
    }

    private void loadChatLog(){
        subscriptions.add(YojuApiWrapper
                .getInstance()
                .getChatsGroups(sender_id)
                .subscribe(messageLogs -> {
                    messageLogAdapter.setData(messageLogs);
                }, throwable -> LogUtils.logThrowable(throwable)));
    }

    private void updateChatRead(){
        // This request is not added to subscriptions, so onDestroy does not cancel it.
        YojuApiWrapper
                .getInstance()
                .updateChatRead(sender_id)
                .subscribe(normal -> {
                    YojuActionUtil.loadChatSummary();
                }, throwable -> {
                    // On failure the error is only logged and the chat summary is not reloaded.
                    Log.e("AAA","chatListAc:updateChatRead: " + throwable.getMessage());
                });
    }

    private void clearChat(){
        YojuApiWrapper
                .getInstance()
                .clearChats(sender_id)
                .subscribe(new Action1<Normal>() {
                    @Override
                    public void call(Normal normal) {
                        // Called only after the server confirms the clear; null is passed as the
                        // adapter's new data and the summary is then reloaded.
                        messageLogAdapter.setData(null);
                        YojuActionUtil.loadChatSummary();
                    }
                }, throwable -> {
                    LogUtils.logThrowable(throwable);
                });
    }

    private void showClearDataDialog () {
        // Clearing runs only from the confirm button; the cancel button has no listener and just
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.alert_tip))
                .setMessage(getString(R.string.delete_device_data))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearChat();
                    }
                })
                .setNegativeButton(getString(R.string.cancel),null)
                .show();
    }

}
