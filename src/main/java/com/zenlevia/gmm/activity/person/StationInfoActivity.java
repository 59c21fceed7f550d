/*
 * An editing screen for one solar station, received through the Intent, whose name, description
 * and up to three photos can be changed. Each photo slot maps by view to a URL: photoImg to
 * image1, photoImg1 to image2 and photoImg2 to image3. Choosing a photo runs crop, then
 * compression, then file upload, which only stores the returned URL on mStation. Confirming, or
 * deleting a photo, calls uploadStations(), which sends the whole station and swaps mStation for
 * the updated cached copy. The shared imageView field carries the chosen slot from a tap to the
 * asynchronous result, so it must be set before any picker or delete dialog opens.
 */
package com.zenlevia.gmm.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.ActivityInfoStationBinding;
import com.zenlevia.gmm.model.UploadFile;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.ui.AlertDialog;
import com.zenlevia.gmm.utils.picture.PhotoCropCallBack;
import com.zenlevia.gmm.utils.picture.SysPhotoCropper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Also acts as the date picker's callback, so onDateSet receives the day chosen in mDialogAll.
 */
public class StationInfoActivity extends BaseActivity<ActivityInfoStationBinding>
        implements OnDateSetListener {
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final String IMAGE_FILE_NAME = "head.png";
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Intent extra name under which the caller passes the Station as a Parcelable.
     */
    public static final String KEY = "station";
    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * Formats millis as a four-digit year, two-digit month and two-digit day, separated by
     * hyphens, using the default time zone.
     */
    SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts as the Intent copy. After a successful update it points at the matching object in
     * CacheManager's list, so later edits change that cached instance.
     */
    public Station mStation;
    /**
     * Worked out as 10 × 365 × 86,400,000 = 315,360,000,000 ms. It ignores leap days, so the
     * picker range ends a few days short of ten calendar years.
     */
    private final long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
    /**
     * Built lazily on the first selectDay() and reused after that.
     */
    TimePickerDialog mDialogAll;

    /**
     * Runs the gallery or camera crop flow. It needs activity results forwarded from
     * onActivityResult to report back.
     */
    private SysPhotoCropper sysPhotoCropper;

    @Override
    public void initViews() {
        // A crop failure only shows the message. A cropped Uri goes on to compression and upload.
        sysPhotoCropper = new SysPhotoCropper(this, new PhotoCropCallBack() {
            @Override
            public void onFailed(String errorMsg) {
                Toast.makeText(StationInfoActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoCropped(Uri uri) {
                confirmUpdateImage(uri);
            }
        });
        // initViews dereferences mStation right away, so the caller must supply this extra.
        mStation = getIntent().getParcelableExtra(KEY);
        mBind.setStation(mStation);
        mBind.stationFirm.setText(mStation.agent_name);
        mBind.setProfit(mStation.getmProfit());

        mBind.title.setOnClickListener(v -> finish());
        mBind.selectDay.setOnClickListener(v -> selectDay());
        mBind.photoImg.setOnClickListener(v -> selectPhoto(mBind.photoImg));
        mBind.photoImg1.setOnClickListener(v -> selectPhoto(mBind.photoImg1));
        mBind.photoImg2.setOnClickListener(v -> selectPhoto(mBind.photoImg2));

        mBind.photoImg.setOnLongClickListener(v -> {deletePhoto(mBind.photoImg);return true;});
        mBind.photoImg1.setOnLongClickListener(v -> {deletePhoto(mBind.photoImg1);return true;});
        mBind.photoImg2.setOnLongClickListener(v -> {deletePhoto(mBind.photoImg2);return true;});


        mBind.confirmBtn.setOnClickListener(v -> confirm());
        // The station is owned by the user whose id matches the cached user's. For anyone else the
        // text fields are locked, and each edit action below repeats the check and shows a
        // permission toast.
        if (!mStation.getUser_id().equals(CacheManager.getUser().getUser_id())){
            mBind.stationName.setEnabled(false);
            mBind.edDescribe.setEnabled(false);
        }
        loadPicture();
    }
    /**
     * Runs on a long press. A delete dialog opens only when the matching slot already has a URL,
     * so a long press on an empty slot does nothing.
     */
    private void deletePhoto(ImageView imageView) {
        if (!mStation.getUser_id().equals(CacheManager.getUser().getUser_id())){
            showToast("当前电站不是您的个人电站，权限不够");
        }else {
            // Remembers which of the three slots this action targets. uploadPhoto() and the delete
            // dialog read this field later to pick image1, image2 or image3.
            this.imageView = imageView;
            if (imageView == mBind.photoImg) {
                if (!TextUtils.isEmpty(mStation.getImage1())) {
                    showDialog(mBind.photoImg);
                }
            } else if (imageView == mBind.photoImg1) {
                if (!TextUtils.isEmpty(mStation.getImage2())) {
                    showDialog(mBind.photoImg1);
                }
            } else {
                if (!TextUtils.isEmpty(mStation.getImage3())) {
                    showDialog(mBind.photoImg2);
                }
            }
        }
    }

    /**
     * Confirming clears that slot's URL on mStation and then resends the whole station. Cancelling
     * leaves everything as it was.
     */
    private void showDialog(ImageView imageView) {
        View view = getLayoutInflater().inflate(R.layout.layout_alert_dialog_delete_pic, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setContentView(view)
            .setTitle("删除图片")
            .setPositiveButton("确认", (d, which) -> {
                if (imageView == mBind.photoImg) {
                            mStation.setImage1("");
                        } else if (imageView == mBind.photoImg1) {
                            mStation.setImage2("");
                        } else {
                            mStation.setImage3("");
                        }
                uploadStations();
            })
            .setNegativeButton("取消", null)
            .build();
        dialog.show();
    }

    /**
     * Each empty URL shows the take-photo placeholder, so a cleared slot looks the same as one
     * never filled.
     */
    private void loadPicture() {
        if (mStation != null) {
            if (TextUtils.isEmpty(mStation.getImage1())) {
                Glide.with(StationInfoActivity.this).load(R.mipmap.take_photo).into(mBind.photoImg);
            } else {
                Glide.with(StationInfoActivity.this).load(mStation.getImage1()).into(mBind.photoImg);
            }
            if (TextUtils.isEmpty(mStation.getImage2())) {
                Glide.with(StationInfoActivity.this).load(R.mipmap.take_photo).into(mBind.photoImg1);
            } else {
                Glide.with(StationInfoActivity.this).load(mStation.getImage2()).into(mBind.photoImg1);
            }
            if (TextUtils.isEmpty(mStation.getImage3())) {
                Glide.with(StationInfoActivity.this).load(R.mipmap.take_photo).into(mBind.photoImg2);
            } else {
                Glide.with(StationInfoActivity.this).load(mStation.getImage3()).into(mBind.photoImg2);
            }
        }
    }

    /**
     * Sends the current name and description as typed, untrimmed, together with all three image
     * URLs. It is the only path here that saves changes to the server.
     */
    public void uploadStations() {
        // A loading dialog stays up while the request runs. Either the matching-station branch or
        // the error handler dismisses it.
        BuildBean changeDialog = DialogUIUtils.showMdLoading(this,
                "正在修改", true, true, false, true);
        changeDialog.show();
        ApiWrapper.getInstance().upStation(mStation.getSolar_station_id(), mBind.stationName.getText().toString(),
                mBind.edDescribe.getText().toString(), mStation.getImage1(),mStation.getImage2(),mStation.getImage3())
                .subscribe(updatedStation -> {
                    // The response is matched to the cached station by solar_station_id. The
                    // cached object is updated in place, then rebound and its pictures reloaded.
                    List<Station> cacheStations = CacheManager.getStations();
                    for (Station station : cacheStations) {
                        if (station.getSolar_station_id().equals(updatedStation.getSolar_station_id())) {
                            station.update(updatedStation);
                            mStation = station;
                            mBind.setStation(mStation);
                            mBind.setProfit(mStation.getmProfit());
                            showToast("电站修改成功");
                            DialogUIUtils.dismiss(changeDialog);
                            loadPicture();
                        }
                    }
                }, throwable -> {
                    DialogUIUtils.dismiss(changeDialog);
                    handlerErrorMessage(throwable);
                });
    }

    /**
     * Receives the cropped image's Uri from sysPhotoCropper and reads it as a file path.
     */
    private void confirmUpdateImage(Uri uri) {
        // The cropped image is compressed before upload. Only onSuccess continues to
        // uploadPhoto(). Nothing is uploaded on error, which is toasted.
        Luban.with(this)
                .load(new File(uri.getPath()))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadPhoto(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(StationInfoActivity.this, "图片压缩失败，请重新添加", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    private void uploadPhoto(File file) {
        RequestBody body = RequestBody.create(
                MediaType.parse("image/*"),
                file
        );
        // Copying the field fixes the target slot now, so a later tap that changes imageView
        // cannot redirect this upload.
        ImageView slot = imageView;
        ApiWrapper.getInstance()
                .upLoadFile(body)
                .doOnNext(uploadFile -> {
                    // The slot is the view chosen when the upload started. photoImg maps to
                    // image1, photoImg1 to image2, and any other view to image3.
                    if (slot == mBind.photoImg) {
                        mStation.setImage1(uploadFile.loadUrl);
                    } else if (slot == mBind.photoImg1) {
                        mStation.setImage2(uploadFile.loadUrl);
                    } else {
                        mStation.setImage3(uploadFile.loadUrl);
                    }
                })
                .subscribe(uploadFile -> loadPicture(),
                        this::handlerErrorMessage);
    }

    /**
     * Owner only. The name and description are trimmed for this check, and all three values must
     * be non-empty before the update is sent.
     */
    private void confirm() {
        if (!mStation.getUser_id().equals(CacheManager.getUser().getUser_id())){
            showToast("当前电站不是您的个人电站，权限不够");
        }else {
            String station_name = mBind.stationName.getText().toString().trim();
            String station_id = mStation.getSolar_station_id();
            String describe = mBind.edDescribe.getText().toString().trim();
            if (TextUtils.isEmpty(station_name) || TextUtils.isEmpty(station_id) || TextUtils.isEmpty(describe)) {
                showToast("请把信息填写完整");
            } else {
                uploadStations();
            }
        }
    }

    /**
     * Index 0 opens the gallery and index 1 the camera, matching the switch in selectPhoto.
     */
    private String[] items = new String[]{"选择本地照片", "拍照"};
    private ImageView imageView;

    /**
     * Runs on a normal tap on any of the three slots, whether or not it already holds a photo, so
     * choosing a new image replaces the old URL.
     */
    private void selectPhoto(ImageView imageView) {
        if (!mStation.getUser_id().equals(CacheManager.getUser().getUser_id())){
            showToast("当前电站不是您的个人电站，权限不够");
        }else {
            // This must be set before the picker opens, because the cropped result arrives
            // asynchronously and uploadPhoto() uses this field to choose the slot.
            this.imageView = imageView;
            new android.app.AlertDialog.Builder(this)
                    .setTitle("上传图片")
                    .setItems(items, (dialog, which) -> {
                        // Indexes into items. Any other index does nothing.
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
    }

    /**
     * Every result goes to the cropper, which picks out its own request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        sysPhotoCropper.handlerOnActivtyResult(requestCode, resultCode, data);
    }


    /**
     * Owner only. Opens a year-month-day picker limited to about ten years either side of now.
     */
    private void selectDay() {
        if (!mStation.getUser_id().equals(CacheManager.getUser().getUser_id())){
            showToast("当前电站不是您的个人电站，权限不够");
        }else {
            // The min, max and current times are taken from the first call, so a dialog reused
            // later keeps that original range.
            if (mDialogAll == null) {
                mDialogAll = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("选择日期")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis() - tenYears)
                        .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.text_color))
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timepicker_line))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_dialog_bg))
                        .setWheelItemTextSize(12)
                        .build();
            }
            mDialogAll.show(getSupportFragmentManager(), "year_month_year");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_station;
    }

    /**
     * The chosen day only fills the selectDay text. It is not stored on mStation or sent by
     * uploadStations.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        mBind.selectDay.setText(text);
    }
    /**
     * Formats epoch millis through the shared sp pattern.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sp.format(d);
    }
}
