/*
 * Shows the user's families in a list loaded from the API, and keeps the app-wide
 * YojuApp.currentFamily matched to the user's last_family_id. Tapping a row either asks the server
 * to switch the user's family or, if that family is already current, opens the member screen. The
 * action bar opens a dialog that creates a family, after which the list is loaded again through
 * initViews. An UpdateFamilyListEvent on the EventBus also reloads the list. The fragment
 * registers for events in onStart and unregisters in onDestroy.
 */
package com.jalrolio.yoju.fragment;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.adapter.MyFamilyAdapter;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.databinding.FragmentFamilyListBinding;
import com.jalrolio.yoju.entity.Family;
import com.jalrolio.yoju.entity.YojuUser;
import com.jalrolio.yoju.event.UpdateFamilyListEvent;
import com.jalrolio.yoju.event.UpdateMeEvent;
import com.jalrolio.yoju.net.YojuApiWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class FamilyListFragment extends BaseFragment<FragmentFamilyListBinding> {
    private MyFamilyAdapter mFamilyAdapter;
    /**
     * Set by the subscriber in initViews; the item click listener reads it by position, so rows
     * are assumed to match this list's order.
     */
    private List<Family> familyList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_list;
    }

    @Override
    public void initViews() {
        // initViews also runs after a family is created and on each UpdateFamilyListEvent, so
        // every reload adds a new subscription and sets the listeners again.
        Subscription subscribe = YojuApiWrapper.getInstance().getFamilies()
                .doOnNext(families -> {
                    // If no family matches, currentFamily stays null. If several match, the last
                    // one wins.
                    YojuApp.currentFamily = null;
                    for (Family family : families) {
                        if (family.id == YojuApp.YojuUser.last_family_id) {
                            YojuApp.currentFamily = family;
                        }
                    }
                })
                .subscribe(families -> {
                    familyList = families;
                    mFamilyAdapter = new MyFamilyAdapter(getBottomContext(), families);
                    mBind.llFamyilies.setAdapter(mFamilyAdapter);
                }, throwable -> handlerErrorMessage(throwable));
        addSubscription(subscribe);

        mBind.layoutActionbar.setOnClickListener(view -> loadDialog());
        mBind.back.setOnClickListener(view -> {
            finish();
        });
        mBind.llFamyilies.setOnItemClickListener((parent, view, position, id) -> {
            // For example, if last_family_id is 7, tapping the family with id 3 calls
            // switchFamily(3), while tapping the family with id 7 opens FamilyMemberFragment.
            if (familyList.get(position).id != YojuApp.YojuUser.last_family_id) {
                switchFamily(familyList.get(position).id);
            } else {
                start(new FamilyMemberFragment());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run more than once while the fragment lives, and EventBus throws if the same
        // subscriber is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void loadDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_alert_dialog_add_home, null);
        final EditText editText = view.findViewById(R.id.edittext_view);
        new AlertDialog.Builder(getBottomContext())
                .setTitle("创建家庭")
                .setView(view)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // An empty name is ignored and the dialog just closes; TextUtils.isEmpty only
                    // checks for zero length, so a name made of spaces is still sent.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        createHome(editText.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void createHome(String homeName) {
        // The longitude and latitude from YojuConfig are turned into strings by adding "" to them.
        Subscription subscribe = YojuApiWrapper.getInstance().createFamily(homeName,
                YojuApp.getInstance().getYojuConfig().getCity(),
                YojuApp.getInstance().getYojuConfig().getLongitude() + "",
                YojuApp.getInstance().getYojuConfig().getLatitude() + "",
                YojuApp.getInstance().getYojuConfig().getAddress())
                .subscribe(family -> {
                    // The returned family is not inserted into the list; the whole list is fetched
                    // and the adapter is rebuilt instead.
                    initViews();
                }, throwable -> handlerErrorMessage(throwable))
                ;
        addSubscription(subscribe);
    }

    private void switchFamily(int familyId) {
        // The order of the chain matters: the user returned by the server is stored before
        // getFamilies runs, so the loop below compares each family against the new last_family_id.
        Subscription subscribe = YojuApiWrapper.getInstance().updateFamily(familyId + "")
                .doOnNext(new Action1<YojuUser>() {
                    @Override
                    public void call(YojuUser user) {
                        YojuApp.YojuUser = user;
                    }
                })
                .flatMap(new Func1<YojuUser, Observable<List<Family>>>() {
                    @Override
                    public Observable<List<Family>> call(YojuUser user) {
                        return YojuApiWrapper.getInstance().getFamilies();
                    }
                })
                .doOnNext(families -> {
                    YojuApp.currentFamily = null;
                    for (Family family : families) {
                        if (family.id == YojuApp.YojuUser.last_family_id) {
                            YojuApp.currentFamily = family;
                        }
                    }
                })
                .doOnNext(families -> {
                    // The adapter is rebuilt from the freshly fetched list, so the new current
                    // family shows up in the rows.
                    mFamilyAdapter = new MyFamilyAdapter(getBottomContext(), families);
                    mBind.llFamyilies.setAdapter(mFamilyAdapter);
                })
                .subscribe(new Action1<List<Family>>() {
                    @Override
                    public void call(List<Family> families) {
                        // This event is posted only after the update, the reload and the adapter
                        // swap have all succeeded.
                        EventBus.getDefault().post(new UpdateMeEvent(true));
                    }
                }, throwable -> handlerErrorMessage(throwable));
        addSubscription(subscribe);
    }

    @Override
    public void initDatas() {

    }

    @Subscribe
    public void onEvent(UpdateFamilyListEvent event) {
        // Reloads the list whenever another screen posts this event.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onStart.
        EventBus.getDefault().unregister(this);
    }
}
