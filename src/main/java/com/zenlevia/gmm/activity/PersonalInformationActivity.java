/*
 * Shows the cached user's bank card details and four document photos, lets the user replace each
 * photo and submits the result. Tapping a frame layout opens the image selector with a request
 * code; onActivityResult passes the chosen file to compressPic, which previews it, compresses it
 * with Luban and hands it to uploadFile. uploadFile fetches a Qiniu token, uploads with wave and
 * percent progress, and on success stores the URL in one of four fields. Confirm sends those URLs
 * with the two bank fields, caches the returned user and closes the screen; isCancelUpload, set in
 * onDestroy, halts later uploads.
 */
package com.zenlevia.gmm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.john.waveview.WaveView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.socks.library.KLog;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.net.QiNiuUploadFileController;
import com.zenlevia.gmm.ui.SolarTitleView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalInformationActivity extends AppCompatActivity {
    @Bind(R.id.title)
    SolarTitleView title;

    /****************个人基本信息******************/
    @Bind(R.id.ed_bank_card_num)
    EditText edBankCardNum;
    @Bind(R.id.ed_bank_name)
    EditText edBankName;

    /*****************基本资料（图片）***************/
    @Bind(R.id.iv_residence_booklet)
    ImageView ivResidenceBooklet;
    /**
     * These image views are the previews: showPicAndBankCardInfo loads stored URLs into them, and
     * compressPic replaces one with a newly picked file.
     */
    @Bind(R.id.iv_house_property)
    ImageView ivHouseProperty;
    @Bind(R.id.iv_land_certificate)
    ImageView ivLandCertificate;
    @Bind(R.id.iv_homestead)
    ImageView ivHomestead;

    /**************进度条********************/
    @Bind(R.id.fl_residence_booklet)
    FrameLayout flResidenceBooklet;
    /**
     * The wave view and percent label of a slot are driven only by uploadFile, which shows them
     * during an upload and hides them on success.
     */
    @Bind(R.id.wave_view_residence_booklet)
    WaveView waveViewResidenceBooklet;
    @Bind(R.id.tv_percent_residence_booklet)
    TextView tvPercentResidenceBooklet;

    @Bind(R.id.fl_house_property)
    FrameLayout flHouseProperty;
    @Bind(R.id.wave_view_house_property)
    WaveView waveViewHouseProperty;
    @Bind(R.id.tv_percent_house_property)
    TextView tvPercentHouseProperty;

    @Bind(R.id.fl_land_certificate)
    FrameLayout flLandCertificate;
    @Bind(R.id.wave_view_land_certificate)
    WaveView waveViewLandCertificate;
    @Bind(R.id.tv_percent_land_certificate)
    TextView tvPercentLandCertificate;

    @Bind(R.id.fl_homestead)
    FrameLayout flHomestead;
    @Bind(R.id.wave_view_homestead)
    WaveView waveViewHomestead;
    @Bind(R.id.tv_percent_homestead)
    TextView tvPercentHomestead;

    /**
     * Built once in onCreate and shared by all four slots; only the request code differs between
     * launches.
     */
    private ImgSelConfig imgSelConfig;

    /**
     * These values serve both as the selector's request codes and as the picType that compressPic
     * and uploadFile switch on, so one number routes a slot from tap to stored URL: a tap on
     * fl_land_certificate launches with 2, onActivityResult receives 2, and a successful upload
     * writes tdzUrl.
     */
    private static final int PIC_HU_KOU_BEN = 0;
    private static final int PIC_FANG_CHAN_ZHENG = 1;
    private static final int PIC_TU_DI_ZHENG = 2;
    private static final int PIC_ZHAI_JI_DI_ZHENG = 3;

    /**
     * Set to true in onDestroy and never reset; read by the compression success callback and by
     * the upload cancellation check.
     */
    private boolean isCancelUpload = false;
    /**
     * Each stays null until that slot's photo uploads successfully while this screen is open, and
     * confirm sends them as they stand.
     */
    String hkbUrl, fczUrl, tdzUrl, zjdzUrl;//四个图片url


    /**
     * 创建的时候就显示图片与银行卡信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // Must come before showPicAndBankCardInfo, which writes into the bound views.
        ButterKnife.bind(this);

        initImageSelector();

        showPicAndBankCardInfo();
    }

    /**
     * With no cached user every view keeps its layout default; otherwise each null field skips
     * only its own view, and each picture value is handed to Glide as a load source.
     */
    private void showPicAndBankCardInfo() {
        User user = CacheManager.getUser();
        if (user != null) {
            String picture_hukouben = user.getPicture_hukouben();
            String picture_fangchanzheng = user.getPicture_fangchanzheng();
            String picture_tudizheng = user.getPicture_tudizheng();
            String picture_zhaijidi = user.getPicture_zhaijidi();

            String bankCardNum = user.getBank_card_number();
            String bankOfDeposit = user.getBank_of_deposit();

            if (bankCardNum != null) {
                edBankCardNum.setText(bankCardNum);
            }
            if (bankOfDeposit != null) {
                edBankName.setText(bankOfDeposit);
            }

            if (picture_hukouben != null) {
                Glide.with(this).load(picture_hukouben).into(ivResidenceBooklet);
            }
            if (picture_fangchanzheng != null) {
                Glide.with(this).load(picture_fangchanzheng).into(ivHouseProperty);
            }
            if (picture_tudizheng != null) {
                Glide.with(this).load(picture_tudizheng).into(ivLandCertificate);
            }
            if (picture_zhaijidi != null) {
                Glide.with(this).load(picture_zhaijidi).into(ivHomestead);
            }
        }
    }

    private void initImageSelector() {
        // The selector draws its images through this loader, i.e. through Glide like the previews.
        ImageLoader imageLoader = ((context, path, imageView) -> Glide.with(context).load(path).into(imageView));
        // Single selection without remembered choices means each launch starts fresh, and
        // onActivityResult reads only the first returned path.
        ImgSelConfig.Builder builder = new ImgSelConfig.Builder(this, imageLoader)
                .multiSelect(false)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#57ace6"))
                .backResId(R.mipmap.back)
                .title("选择图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#57ace6"))
                .needCamera(true);
        imgSelConfig = builder.build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        // Set after unbinding, so a compression that finishes later returns before touching the
        // now-null views, and any running upload sees the flag through its cancellation check.
        isCancelUpload = true;
    }

    /**
     * One handler for all five click targets, dispatched by view id; the four photo slots only
     * launch the selector, and their result arrives later in onActivityResult under the same code.
     */
    @OnClick({R.id.fl_residence_booklet, R.id.fl_house_property, R.id.fl_land_certificate, R.id.fl_homestead, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_residence_booklet:
                //户口本
                ImgSelActivity.startActivity(this, imgSelConfig, PIC_HU_KOU_BEN);
                break;
            case R.id.fl_house_property:
                //房产证
                ImgSelActivity.startActivity(this, imgSelConfig, PIC_FANG_CHAN_ZHENG);
                break;
            case R.id.fl_land_certificate:
                //土地权证
                ImgSelActivity.startActivity(this, imgSelConfig, PIC_TU_DI_ZHENG);
                break;
            case R.id.fl_homestead:
                //宅基地证
                ImgSelActivity.startActivity(this, imgSelConfig, PIC_ZHAI_JI_DI_ZHENG);
                break;
            case R.id.btn_confirm:
                // The loading dialog is dismissed on success, right before the screen closes, and
                // on a failure, which is toasted.
                BuildBean buildBean = DialogUIUtils.showMdLoading(this, "正在提交", true, true, false, true);
                buildBean.show();

                // The bank fields are read at tap time, so edits made on this screen are what gets
                // submitted.
                String bankNum = edBankCardNum.getText().toString();
                String bankName = edBankName.getText().toString();
                // A photo whose upload is still running is not included, because its URL field is
                // set only once the upload succeeds.
                ApiWrapper.getInstance().updateUserBankInfoAndFourCards(hkbUrl, fczUrl, tdzUrl, zjdzUrl, bankNum, bankName)
                        .subscribe(user -> {
                                    // Replacing the cached user means the next
                                    // showPicAndBankCardInfo displays the updated details and
                                    // photos.
                                    CacheManager.putUser(user);


                                    KLog.d(user.getBank_card_number());
                                    KLog.d(user.getBank_of_deposit());
                                    KLog.d("户口本:" + user.getPicture_hukouben());
                                    KLog.d("房产证:" + user.getPicture_fangchanzheng());
                                    KLog.d("土地证:" + user.getPicture_tudizheng());
                                    KLog.d("宅基地证:" + user.getPicture_zhaijidi());


                                    Toast.makeText(this, "更新成功", Toast.LENGTH_SHORT).show();
                                    DialogUIUtils.dismiss(buildBean);
                                    finish();
                                },
                                throwable -> {
                                    // On failure the screen stays open with the edits intact, so
                                    // confirm can be tapped again.
                                    KLog.e(throwable);
                                    DialogUIUtils.dismiss(buildBean);
                                    Toast.makeText(this, "更新失败", Toast.LENGTH_SHORT).show();
                                });
                break;
        }
    }

    /**
     * Shows the original file at once, then compresses it asynchronously. The compressed file is
     * uploaded with the progress views chosen by picType. The preview goes to the image view the
     * caller passes.
     */
    private void compressPic(File file, ImageView imageView, int picType) {
        Glide.with(this).load(file).into(imageView);
        // The callbacks decide what follows: onStart does nothing, onSuccess uploads, and onError
        // asks for a new pick while the preview keeps showing the original.
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Once the screen is gone (its views unbound) nothing is uploaded. A
                        // picType outside the four constants uploads nothing either.
                        if (isCancelUpload) {
                            return;
                        }
                        // picType picks the progress views the upload drives; PIC_TU_DI_ZHENG, for
                        // example, uploads with waveViewLandCertificate and
                        // tvPercentLandCertificate.
                        switch (picType) {
                            case PIC_HU_KOU_BEN:
                                uploadFile(PIC_HU_KOU_BEN, waveViewResidenceBooklet, tvPercentResidenceBooklet, file);
                                break;
                            case PIC_FANG_CHAN_ZHENG:
                                uploadFile(PIC_FANG_CHAN_ZHENG, waveViewHouseProperty, tvPercentHouseProperty, file);
                                break;
                            case PIC_TU_DI_ZHENG:
                                uploadFile(PIC_TU_DI_ZHENG, waveViewLandCertificate, tvPercentLandCertificate, file);
                                break;
                            case PIC_ZHAI_JI_DI_ZHENG:
                                uploadFile(PIC_ZHAI_JI_DI_ZHENG, waveViewHomestead, tvPercentHomestead, file);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is uploaded here, so the slot's URL field keeps its earlier
                        // value despite the new preview.
                        KLog.e(e);
                        Toast.makeText(PersonalInformationActivity.this, "图片压缩失败，请重新添加", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    /**
     * Runs in two steps: it asks the server for an upload token and domain, then puts the file
     * into Qiniu storage; the URL is recorded only in the success branch of the completion
     * handler.
     */
    private void uploadFile(int picType, WaveView waveView, TextView tvPercent, File file) {
        // The views appear as soon as the upload is requested, before any progress arrives.
        waveView.setVisibility(View.VISIBLE);
        tvPercent.setVisibility(View.VISIBLE);

        //上传七牛云
        UploadManager uploadManager = QiNiuUploadFileController.getInstance().getQiniuUploadManager();
        ApiWrapper.getInstance().getQiNiuUploadInfo()
                .subscribe(qiNiuUploadInfo -> {
                            // The file name serves as the storage key and later builds the URL, so
                            // key and URL match; the final UploadOptions argument hands
                            // isCancelUpload to the uploader as its cancellation check.
                            uploadManager.put(file, file.getName(), qiNiuUploadInfo.token, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            if (info.isOK()) {

                                                // Joins the domain returned with the token and the
                                                // key used for the put.
                                                String url = QiNiuUploadFileController.getInstance().getQiniuUrlByDomain(qiNiuUploadInfo.domain, file.getName());

                                                // Hiding the views and resetting them to 0 lets the
                                                // slot's next upload start from an empty bar.
                                                waveView.setVisibility(View.GONE);
                                                tvPercent.setVisibility(View.GONE);

                                                tvPercent.setText("0%");
                                                waveView.setProgress(0);

                                                switch (picType) {
                                                    case PIC_HU_KOU_BEN:
                                                        Toast.makeText(PersonalInformationActivity.this, "户口本上传成功", Toast.LENGTH_SHORT).show();
                                                        hkbUrl = url;
                                                        break;
                                                    case PIC_FANG_CHAN_ZHENG:
                                                        Toast.makeText(PersonalInformationActivity.this, "房产证上传成功", Toast.LENGTH_SHORT).show();
                                                        fczUrl = url;
                                                        break;
                                                    case PIC_TU_DI_ZHENG:
                                                        Toast.makeText(PersonalInformationActivity.this, "土地证上传成功", Toast.LENGTH_SHORT).show();
                                                        tdzUrl = url;
                                                        break;
                                                    case PIC_ZHAI_JI_DI_ZHENG:
                                                        Toast.makeText(PersonalInformationActivity.this, "宅基地证上传成功", Toast.LENGTH_SHORT).show();
                                                        zjdzUrl = url;
                                                        break;
                                                }

                                                KLog.d(url);
                                            } else {
                                                // On a failed response the progress views stay
                                                // visible with the failure text, and the slot's URL
                                                // keeps its previous value.
                                                tvPercent.setText("上传失败");
                                            }
                                        }
                                    }, new UploadOptions(null, null, false,
                                            (key, percent) -> {
                                                // percent is a fraction from 0 to 1, so 0.37 becomes
                                                // 37 for the wave and "37%" for the label; the cast
                                                // truncates, so 0.999 shows 99%.
                                                waveView.setProgress((int) (percent * 100));
                                                tvPercent.setText((int) (percent * 100) + "%");
                                            },
                                            () -> isCancelUpload)
                            );
                        },
                        throwable -> {
                            // Without a token nothing is uploaded; the progress views say so.
                            KLog.e(throwable);
                            tvPercent.setText("上传失败");
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the picker returns no intent, nothing changes.
        if (data != null) {
            // The chosen paths come back under the "result" extra, and with single selection only
            // index 0 is used.
            ArrayList<String> pathList = data.getStringArrayListExtra("result");

            String imgPath = pathList.get(0);
            // A path that no longer exists on disk only shows a toast, leaving the old preview and
            // URL in place.
            File file = new File(imgPath);
            // Request codes other than the four slot constants match no case and are ignored.
            switch (requestCode) {
                case PIC_HU_KOU_BEN:
                    if (file.exists()) {
                        //压缩图片
                        compressPic(file, ivResidenceBooklet, requestCode);
                    } else {
                        Toast.makeText(this, "图片获取失败,请重新选择图片", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case PIC_FANG_CHAN_ZHENG:
                    if (file.exists()) {
                        //压缩图片
                        compressPic(file, ivHouseProperty, requestCode);
                    } else {
                        Toast.makeText(this, "图片获取失败,请重新选择图片", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case PIC_TU_DI_ZHENG:
                    if (file.exists()) {
                        //压缩图片
                        compressPic(file, ivLandCertificate, requestCode);
                    } else {
                        Toast.makeText(this, "图片获取失败,请重新选择图片", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case PIC_ZHAI_JI_DI_ZHENG:
                    if (file.exists()) {
                        //压缩图片
                        compressPic(file, ivHomestead, requestCode);
                    } else {
                        Toast.makeText(this, "图片获取失败,请重新选择图片", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
