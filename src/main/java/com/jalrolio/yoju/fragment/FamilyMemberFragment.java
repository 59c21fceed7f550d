/*
 * Shows the members of the current family in a swipeable list and lets the viewer rename or
 * dissolve the family, invite members, remove a member or leave. initViews reads the shared
 * YojuApp.currentFamily and YojuApp.YojuUser, decides admin status, wires the list and its swipe
 * menu, then calls loadUsers, which orders the members and hands them to the adapter. Tapping the
 * action bar opens an EditPopup whose clickFirst, clickSecond and clickLast callbacks rename,
 * dissolve or close. After each successful server call the fragment posts EventBus events so other
 * screens refresh, and each Rx subscription is passed to addSubscription.
 */
package com.jalrolio.yoju.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.family.InviteFamilyActivity;
import com.jalrolio.yoju.adapter.FamilyMemberAdapter;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.databinding.FragmentFamilyMemberBinding;
import com.jalrolio.yoju.entity.Family;
import com.jalrolio.yoju.entity.YojuUser;
import com.jalrolio.yoju.event.UpdateFamilyListEvent;
import com.jalrolio.yoju.event.UpdateMeEvent;
import com.jalrolio.yoju.net.Normal;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.ui.editview.EditPopup;
import com.jalrolio.yoju.ui.editview.OnClick;
import com.zenlevia.gmm.utils.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;

public class FamilyMemberFragment extends BaseFragment<FragmentFamilyMemberBinding>
        implements FamilyMemberAdapter.Callback, OnClick{

    ImageView alpha_layer;

    TextView title;

    SwipeMenuRecyclerView ll_member;

    Family curFamily;

    YojuUser me;

    /**
     * Set only in initViews, so it reflects who was admin when the views were built; it picks the
     * delete message and is passed to the adapter.
     */
    boolean isAdmin = false;

    private FamilyMemberAdapter memberAdapter;

    /**
     * Created lazily on the first showPopWindow call and reused after that.
     */
    private EditPopup popup;

    @Override
    public void initViews() {
        curFamily = YojuApp.currentFamily;

        me = YojuApp.YojuUser;
        // The viewer is admin when their id equals the family's admin_id; otherwise isAdmin keeps
        // its false default.
        if (curFamily.admin_id == me.id) {
            isAdmin = true;
        }

        ll_member = mBind.llMember;

        memberAdapter = new FamilyMemberAdapter(this, isAdmin);
        ll_member.setLayoutManager(new LinearLayoutManager(getBottomContext()));// 布局管理器。
        ll_member.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        ll_member.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        ll_member.setSwipeMenuCreator(swipeMenuCreator);
        ll_member.setSwipeMenuItemClickListener(menuItemClickListener);
        ll_member.setAdapter(memberAdapter);

        mBind.title.setText(curFamily.name);

        // Tapping the action bar opens the rename/dissolve popup.
        mBind.layoutActionbar.setOnClickListener((View v)->{showPopWindow();});

        mBind.back.setOnClickListener((View v)->{pop();});

        loadNetDatas();
    }

    /**
     * Reuses one popup and shows the dimming layer while it is open; the dismiss listener hides
     * that layer again, and a popup that is already showing is left as it is.
     */
    private void showPopWindow(){
        if (popup == null) {
            popup = new EditPopup(getBottomContext(), this);
        }

        if (!popup.isShowing()) {
            mBind.alphaLayer.setVisibility(View.VISIBLE);

            popup.setOnDismissListener(()->{
                mBind.alphaLayer.setVisibility(View.INVISIBLE);
            });

            // The popup is placed at the bottom centre of the screen with no offset.
            popup.showAtLocation(new TextView(getBottomContext()), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void loadNetDatas() {
        loadUsers();
    }

    /**
     * Moves the admin to index 0 and the viewer to index 1 before giving the list to the adapter,
     * e.g. [A, B(me), C(admin)] becomes [A, B] after the first loop, [A] after the second, then
     * [C, A] and finally [C, B, A].
     */
    final void loadUsers(){
        Subscription subscribe = YojuApiWrapper.getInstance().getFamilyMember().subscribe((List<YojuUser> yojuUsers) -> {
            YojuUser admin = null;
            YojuUser currentUser = null;

            for (YojuUser user: yojuUsers) {
                if (user.id == curFamily.admin_id){
                    admin = user;
                    // Breaking right after the remove ends the for-each, so the iterator is never
                    // advanced over the changed list.
                    yojuUsers.remove(user);
                    break;
                }
            }

            for (YojuUser user: yojuUsers) {
                // When the viewer is the admin, this skip leaves currentUser null, so only one
                // entry is moved to the front.
                if ( user.id == curFamily.admin_id ){
                    continue;
                }
                if ( user.id == me.id ){
                    currentUser = user;
                    yojuUsers.remove(user);
                    break;
                }
            }

            if ( admin != null ){
                yojuUsers.add(0,admin);
            }
            if ( currentUser != null){
                yojuUsers.add(1,currentUser);
            }

            memberAdapter.setUsers(yojuUsers);

        }, throwable -> handlerErrorMessage(throwable));

        // Runs again after each member deletion to rebuild the ordered list.
        addSubscription(subscribe);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_member;
    }

    @Override
    public void initDatas() {

    }

    /**
     * Adapter callback for the invite entry; opens the invite screen.
     */
    @Override
    public void onInviteFamilyMember() {
        startActivity(new Intent(getBottomContext(), InviteFamilyActivity.class));
    }

    @Override
    public void onDestroy() {
        // Dismisses a popup that is still showing so its window does not outlive the fragment.
        if(popup != null && popup.isShowing()){
            popup.dismiss();
        }
        super.onDestroy();
    }


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int
                viewType) {
            // Each delete button is 72dp wide, converted to pixels for this device, and as tall as
            // its row.
            int width = DensityUtils.dp2px(getBottomContext(), 72.0F);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // FIRST rows get no swipe menu at all. Only USER and ADMIN rows get the
            // right-hand delete item.
            if ( viewType == FamilyMemberAdapter.FIRST ){
                return ;
            }

            // Any other view type gets an empty menu and cannot be swiped open.
            if ( viewType == FamilyMemberAdapter.USER || viewType == FamilyMemberAdapter.ADMIN){
                SwipeMenuItem deleteItem = new SwipeMenuItem(getBottomContext())
                        .setBackgroundColor(Color.RED)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);
            }

        }
    };


    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int
                direction) {
            // The row is closed before the confirm dialog appears, so it slides back whatever the
            // user chooses.
            closeable.smoothCloseMenu();

            // Only the right-hand menu has an item, so only right-side clicks lead to a delete.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                YojuUser user = memberAdapter.getDeleteUser(adapterPosition);

                onDeleteFamilyMember(user);
            }
        }
    };

    /**
     * Confirms and then removes one member; a non-admin sees the leave-family text, an admin sees
     * delete_member_tip.
     */
    public void onDeleteFamilyMember(YojuUser user){

        String message = "确认要退出该家庭么";
        if ( isAdmin ){
            message = getString(R.string.delete_member_tip);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getBottomContext());
        builder.setTitle(getString(R.string.alert_tip))
                .setMessage(message)
                .setPositiveButton("确认", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The family id sent is the global user's last_family_id, not
                        // curFamily.id.
                        Subscription subscribe = YojuApiWrapper.getInstance().deleteFamilyUser(user.id, YojuApp.YojuUser.last_family_id)
                                .subscribe(new Action1<Normal>(){

                                    @Override
                                    public void call(Normal normal) {
                                        // Leaving yourself clears the user's last family, reloads
                                        // the family list and the device page and closes, as
                                        // dissolving does.
                                        if ( user.id == me.id){
                                            me.last_family_id=0;
                                            EventBus.getDefault().post(new UpdateFamilyListEvent());
                                            EventBus.getDefault().post(new UpdateMeEvent(true));
                                            finish();
                                        }else{
                                            // Removing someone else only reloads the list; this
                                            // screen stays open.
                                            loadUsers();
                                        }
                                    }
                                }, (Throwable throwable)->{handlerErrorMessage(throwable);});

                        addSubscription(subscribe);
                    }
                }).setNegativeButton("取消", null )
                .show();

    }

    /**
     * Rename flow; for non-admins it shows a permission toast and stops there.
     */
    @Override
    public void clickFirst() {
        if ( !isAdmin){
            showToast("权限不足");
            return ;
        }

        // Inflates the dialog layout that holds the name field.
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_alert_dialog_edit_text, null);
        EditText editText = view.findViewById(R.id.edittext_view);

        AlertDialog.Builder builder = new AlertDialog.Builder(getBottomContext());
        builder.setTitle(getString(R.string.alert_edit_member_family)).setView(view)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The new name is sent with curFamily's other fields. curFamily and the
                        // title take it only after the server answers.
                        String name = editText.getText().toString();
                        // The typed text is sent as it is; an empty name is not blocked here.
                        Subscription subscribe = YojuApiWrapper.getInstance().updateFamily(curFamily.id, name, curFamily.address, curFamily.background_url)
                                .subscribe((Family family) -> {
                                    curFamily.name = name;
                                    mBind.title.setText(curFamily.name);
                                    EventBus.getDefault().post(new UpdateFamilyListEvent());
                                }, (Throwable throwable) -> {handlerErrorMessage(throwable);});
                        addSubscription(subscribe);
                    }
                }).setNegativeButton(getString(R.string.cancel), null).show();

    }

    @Override
    public void clickSecond() {
        // Checks the admin against the global user at call time rather than reading isAdmin.
        if ( curFamily.admin_id != YojuApp.YojuUser.id ){
            showToast("权限不足");
            return ;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getBottomContext());
        builder.setTitle("解散家庭").setMessage("确定要解散家庭么")
                .setPositiveButton(getString(R.string.confirm), (DialogInterface dialog, int which)->{
                        // Asks the server to delete the whole family by curFamily.id.
                        Subscription subscribe = YojuApiWrapper.getInstance().deleteFamily(curFamily.id)
                                .subscribe(new Action1<Normal>() {

                                    @Override
                                    public void call(Normal normal) {
                                        // The family list and the device page are refreshed
                                        // before this screen closes.
                                        EventBus.getDefault().post(new UpdateFamilyListEvent());
                                        EventBus.getDefault().post(new UpdateMeEvent(true));
                                        finish();
                                    }
                                }, (Throwable throwable) -> {handlerErrorMessage(throwable);});
                        addSubscription(subscribe);
                }).setNegativeButton(getString(R.string.cancel), null).show();
    }

    /**
     * Closes the popup; its dismiss listener then hides the dimming layer.
     */
    @Override
    public void clickLast() {
        popup.dismiss();
    }
}
