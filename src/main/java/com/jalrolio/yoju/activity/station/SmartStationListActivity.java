/*
 * Lists three add-device entries (smart center, purchased device and video device). Each tap
 * either opens that entry's add screen or shows a dialog asking the user to first add a missing
 * family or smart center. Nothing is set up without a current family or a positive last family id;
 * in that case only a toast appears. The family's smart centers are fetched once in the background
 * into mSmartCenter, which the click handler reads to gate the purchased-device entry. Positions
 * in the handler depend on the order built in initPurchaseData.
 */
package com.jalrolio.yoju.activity.station;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.activity.family.MyFamilyActivity;
import com.jalrolio.yoju.adapter.ListViewCommonAdapter;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.databinding.ActivitySmartStationListBinding;
import com.jalrolio.yoju.entity.SettingItem;
import com.jalrolio.yoju.entity.SmartCenter;
import com.jalrolio.yoju.net.YojuApiWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class SmartStationListActivity extends BaseActivity<ActivitySmartStationListBinding> {

    ListViewCommonAdapter purchaseAdapter;
    List<SettingItem> purchaseDataList;
    private List<SmartCenter> mSmartCenter;


    @Override
    public void initViews() {
        // A current family or a last family id above zero is required. Otherwise the list gets no
        // adapter and the back button gets no listener.
        if(YojuApp.currentFamily == null && (YojuApp.YojuUser == null || YojuApp.YojuUser.last_family_id <= 0)){
            showToast("请先创建家庭");
        }else{
            // The current family's id, else the user's last family, is sent as a string.
            // mSmartCenter stays null until the request delivers, and while it is null, position 1
            // asks for a smart center first.
            Subscription subscription = YojuApiWrapper.getInstance().getSmartCenters((YojuApp.currentFamily != null
                    ? YojuApp.currentFamily.id : YojuApp.YojuUser.last_family_id) + "")
                    .subscribe(smartCenters -> mSmartCenter = smartCenters,
                            throwable -> handlerErrorMessage(throwable));
            addSubscription(subscription);
            initPurchaseData();
            purchaseAdapter = new ListViewCommonAdapter(this);
            purchaseAdapter.setData(purchaseDataList);
            mBind.stationCategoryListview.setAdapter(purchaseAdapter);
            mBind.stationCategoryListview.setOnItemClickListener((adapterView, view, position, id) -> {
                // The checks run in order and the first match wins. Positions 0 and 2 need a
                // current family, and position 1 needs a current family and then at least one
                // smart center. A last family id alone lets initViews run, but these dialogs still
                // appear.
                if (position == 0 && YojuApp.currentFamily == null) {
                    showAddSmartCenterDialog();
                }else if (position == 1 && YojuApp.currentFamily == null){
                    showAddFamilyDialog("无法添加设备，请先创建家庭", 1);
                }  else if (position == 1 && (mSmartCenter == null || mSmartCenter.size() == 0)){
                    showAddFamilyDialog("无法添加设备，请先添加智慧中心", 0);
                }else if (position == 2 && YojuApp.currentFamily == null) {
                    showAddFamilyDialog("无法添加设备,请先创建家庭", 1);
                } else {
                    // Reached only when the tapped position's precondition holds. Position 2
                    // reuses AddSmartCenterActivity with the video extra set to true.
                    if (position == 0) {
                        Intent intent = new Intent(this, AddSmartCenterActivity.class);
                        startActivity(intent);
                    }
                    if (position == 1) {
                        Intent intent = new Intent(this, AddDeviceManualActivity.class);
                        intent.putExtra(AddDeviceManualActivity.STATION_PURCHASED,true);
                        startActivity(intent);
                    }
                    if (position == 2) {
                        Intent intent = new Intent(this, AddSmartCenterActivity.class);
                        intent.putExtra("video",true);
                        startActivity(intent);
                    }
                }
            });

            mBind.back.setOnClickListener(v -> finish());
        }

    }

    /**
     * Shown for position 0 when there is no current family. Its confirm button opens
     * MyFamilyActivity, and the cancel button only closes the dialog.
     */
    public void showAddSmartCenterDialog() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.tips)).setMessage(getString(R.string.can_not_add_smart))
                .setPositiveButton(getString(R.string.now_go), (dialog, which) -> {
                    Intent intent = new Intent(this, MyFamilyActivity.class);
                    startActivity(intent);
                }).setNegativeButton(getString(R.string.later_on), null).show();
    }

    /**
     * 弹出提示dialog，确认后跳转到添加智慧中心(0)或家庭(1)页面
     */
    public void showAddFamilyDialog(String title, int position) {
        // The title argument is shown as the dialog's message, while the fixed tips string is the
        // dialog title.
        new AlertDialog.Builder(this).setTitle(getString(R.string.tips)).setMessage(title)
                .setPositiveButton(getString(R.string.now_go), (dialog, which) -> {
                    Intent intent = null;
                    switch (position) {
                        case 0:
                            intent = new Intent(SmartStationListActivity.this, AddSmartCenterActivity.class);
                            break;
                        case 1:
                            intent = new Intent(SmartStationListActivity.this, MyFamilyActivity.class);
                            break;
                    }
                    startActivity(intent);
                }).setNegativeButton(getString(R.string.later_on), null).show();
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_station_list;
    }

    /**
     * The order matters: the click handler maps position 0 to the smart center, 1 to purchased
     * devices and 2 to the video device entry.
     */
    private void initPurchaseData() {
        purchaseDataList = new ArrayList<>();
        SettingItem smartCenterItem = new SettingItem(R.mipmap.station_sc_small, R.string.menu_add_smartcenter, null);
        SettingItem purchasedDeviceItem = new SettingItem(R.mipmap.station_all, R.string.add_purchase_device, null);
        SettingItem yuntaiItem = new SettingItem(R.mipmap.station_yuntai, R.string.add_yuntai_device, null);
        purchaseDataList.add(smartCenterItem);
        purchaseDataList.add(purchasedDeviceItem);
        purchaseDataList.add(yuntaiItem);
    }


}
