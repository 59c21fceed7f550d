/*
 * Lets the user file a work order for the station passed in the launching intent: a contact phone,
 * a description and up to three photos, sent together with the station id. Tapping a photo slot
 * records that slot and opens a gallery-or-camera chooser. SysPhotoCropper gets the picker result
 * through onActivityResult and hands the cropped image to its callback. The callback uploads the
 * file, stores the returned URL in the matching field of the shared WorkOrder and redraws all
 * three slots. Photo selection and submit are both refused when the first cached station belongs
 * to another user.
 */
package com.zenlevia.gmm.activity.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.socks.library.KLog;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.ActivityWorkOrderBinding;
import com.zenlevia.gmm.model.WorkOrder;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.utils.CheckUtils;
import com.zenlevia.gmm.utils.picture.PhotoCropCallBack;
import com.zenlevia.gmm.utils.picture.SysPhotoCropper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

/**
 * 提单页面
 */
public class WorkOrderActivity extends BaseActivity<ActivityWorkOrderBinding> {
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int RESULT_REQUEST_CODE = 2;
    public Station mStation;


    @Override
    public void initViews() {
        // The intent must carry a Station under the key "station", because it is dereferenced
        // right away when the WorkOrder is built.
        mStation = getIntent().getParcelableExtra("station");
        mBind.confirmBtn.setOnClickListener(v -> {
            submit();
        });
        // Built once per screen and shared by the upload callbacks, which fill its image URLs, and
        // by submit, which reads them along with power.
        mWorkOrder = new WorkOrder(mStation.getSolar_station_id(), CacheManager.getUser().getUser_phone_number(), mStation.getCapacity());

        // Must exist before any slot is tapped, since both selectPhoto and onActivityResult call
        // it.
        sysPhotoCropper = new SysPhotoCropper(this, new PhotoCropCallBack() {

            @Override
            public void onFailed(String message) {
                Toast.makeText(WorkOrderActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoCropped(android.net.Uri uri) {
                confirmUpdateImage(uri);
            }
        });

        mBind.photoImg.setOnClickListener(v -> selectPhoto(mBind.photoImg));
        mBind.photoImg1.setOnClickListener(v -> selectPhoto(mBind.photoImg1));
        mBind.photoImg2.setOnClickListener(v -> selectPhoto(mBind.photoImg2));

        // Only the first cached station's owner is compared with the logged-in user. A null or
        // empty station cache leaves the fields editable.
        if (CacheManager.getStations() != null && CacheManager.getStations().size() != 0) {
            if (!CacheManager.getStations().get(0).getUser_id().equals(CacheManager.getUser().getUser_id())) {
                mBind.edPhone.setEnabled(false);
                mBind.edDescribe.setEnabled(false);
            }
        }


    }

    /**
     * Item order fixes the indexes used by the chooser's switch: 0 opens the gallery and 1 opens
     * the camera.
     */
    private String[] items = new String[]{"选择本地照片", "拍照"};
    private ImageView imageView;
    private SysPhotoCropper sysPhotoCropper;

    /**
     * 上传图片
     */
    private void confirmUpdateImage(Uri uri) {
        // The file is read from uri.getPath(), so the cropper must return a URI that maps to a
        // local file path.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), new File(uri.getPath()));
        ImageView slot = imageView;
        Subscription subscribe = ApiWrapper.getInstance()
                .upLoadFile(requestFile)
                .doOnNext(uploadFile -> {
                    // Any slot other than the first two goes to image_url_03. This includes a null
                    // slot when no slot was tapped before the crop finished.
                    if (slot == mBind.photoImg) {
                        mWorkOrder.image_url_01 = uploadFile.loadUrl;
                    } else if (slot == mBind.photoImg1) {
                        mWorkOrder.image_url_02 = uploadFile.loadUrl;
                    } else {
                        mWorkOrder.image_url_03 = uploadFile.loadUrl;
                    }
                })
                .subscribe(uploadFile -> loadPicture(), throwable -> handlerErrorMessage(throwable));
        addSubscription(subscribe);
    }

    private void selectPhoto(ImageView imageView) {
        if (CacheManager.getStations() != null && CacheManager.getStations().size() != 0
                && !CacheManager.getStations().get(0).getUser_id().equals(CacheManager.getUser().getUser_id())) {
            showToast("当前电站不是您的个人电站，权限不够");
            return;
        }
        // Remembers which of the three slots was tapped; the upload result goes to the slot this
        // field held when the upload started.
        this.imageView = imageView;
        new AlertDialog.Builder(this)
                .setTitle("上传图片")
                .setItems(items, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            sysPhotoCropper.cropForGallery();
                            break;
                        case 1:
                            sysPhotoCropper.cropForCamera();
                            break;
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();

    }

    /**
     * 加载图片
     */
    private void loadPicture() {
        // Redraws all three slots on every upload. A null or empty URL shows the take_photo
        // placeholder, so a slot whose upload failed stays blank.
        if (mWorkOrder != null) {
            if (TextUtils.isEmpty(mWorkOrder.image_url_01)) {
                Glide.with(this).load(R.mipmap.take_photo).into(mBind.photoImg);
            } else {
                Glide.with(this).load(mWorkOrder.image_url_01).into(mBind.photoImg);
            }

            if (TextUtils.isEmpty(mWorkOrder.image_url_02)) {
                Glide.with(this).load(R.mipmap.take_photo).into(mBind.photoImg1);
            } else {
                Glide.with(this).load(mWorkOrder.image_url_02).into(mBind.photoImg1);
            }

            if (TextUtils.isEmpty(mWorkOrder.image_url_03)) {
                Glide.with(this).load(R.mipmap.take_photo).into(mBind.photoImg2);
            } else {
                Glide.with(this).load(mWorkOrder.image_url_03).into(mBind.photoImg2);
            }
        }
    }

    /**
     * 进行手机相册选择和拍照所得图片的裁剪
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code and result is forwarded, unfiltered, to the cropper.
        sysPhotoCropper.handlerOnActivtyResult(requestCode, resultCode, data);
    }

    private void submit() {
        if (CacheManager.getStations() != null && CacheManager.getStations().size() != 0
                && !CacheManager.getStations().get(0).getUser_id().equals(CacheManager.getUser().getUser_id())) {
            showToast("当前电站不是您的个人电站，权限不够");
            return;
        }
        //开始提交
        String phone = mBind.edPhone.getText().toString();
        String describe = mBind.edDescribe.getText().toString();
        // Empty fields are checked first. For example, an empty description with a valid phone
        // stops here and never reaches the phone-format check.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(describe)) {
            showToast("请填写相关信息");
            return;
        }

        if (!CheckUtils.checkPhoneNumber(phone)) {
            showToast("请输入正确手机号");
            return;
        }

        // The loading dialog is dismissed on both the success and the error path, before finishing
        // or before reporting the error.
        BuildBean showDialog = DialogUIUtils.showMdLoading(this, "正在提交", true, true, false, true);
        showDialog.show();
        // Slots that were never filled send null image URLs. The phone sent is the edited field
        // value, not the user phone given to the WorkOrder constructor.
        Subscription subscribe = ApiWrapper.getInstance().addWorkOrder(mWorkOrder.image_url_01, mWorkOrder.image_url_02, mWorkOrder.image_url_03, describe, mWorkOrder.power, phone, mStation.getSolar_station_id())
                .subscribe(workOrder -> {
                    showToast("提交成功");
                    DialogUIUtils.dismiss(showDialog);
                    finish();
                }, throwable -> {
                    DialogUIUtils.dismiss(showDialog);
                    KLog.e(throwable);
                    handlerErrorMessage(throwable);
                });
        addSubscription(subscribe);

    }

    /**
     * Declared here but assigned in initViews, so it is null only before initViews runs.
     */
    private WorkOrder mWorkOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order;
    }
}
