/*
 * Gives the rest of the app every ApiService endpoint as an Observable of the bare payload. A
 * lazily created singleton calls the inherited RetrofitHelper.init once with the API host, then
 * creates the ApiService proxy from the resulting mRetrofit. Each endpoint method forwards its
 * arguments to the matching service call and composes it with the inherited applySchedulers()
 * transformer. By the declared types, that transformer turns an Observable<HttpResult<T>> into an
 * Observable<T>. Apart from findNearByStation, which fixes the page size and drops province, the
 * arguments pass through unchanged.
 */
package com.zenlevia.gmm.net;

import com.zenlevia.gmm.model.AllStation;
import com.zenlevia.gmm.model.Banner;
import com.zenlevia.gmm.model.Example;
import com.zenlevia.gmm.model.Message;
import com.zenlevia.gmm.model.Normal;
import com.zenlevia.gmm.model.Order;
import com.zenlevia.gmm.model.QiNiuUploadInfo;
import com.zenlevia.gmm.model.TotalStationProfit;
import com.zenlevia.gmm.model.UploadFile;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.model.Warning;
import com.zenlevia.gmm.model.WorkOrder;
import com.zenlevia.gmm.model.station.ProfitResult;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.model.station.StationTimeDate;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 链式注解方式，方便响应式编程
 */
public class ApiWrapper extends RetrofitHelper {

    /**
     * Retrofit-generated ApiService implementation; assigned once in the constructor and never
     * reassigned.
     */
    private ApiService mService;
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ApiWrapper mInstance;

    private ApiWrapper() {
        // init has to run first, because the next line reads mRetrofit, which comes from
        // RetrofitHelper.
        super.init(AppUrl.API_HOST, false);
        mService = mRetrofit.create(ApiService.class);
    }


    /**
     * 单例
     *
     * @return
     */
    public static ApiWrapper getInstance() {
        // The unlocked check keeps later calls cheap. The second check inside the lock stops two
        // threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (ApiWrapper.class) {
                if (mInstance == null)
                    mInstance = new ApiWrapper();
            }
        }
        return mInstance;
    }

    /**
     * 获取广告
     *
     * @return
     */
    public Observable<List<Banner>> getBanners() {
        // Composing with applySchedulers() means callers receive List<Banner> itself rather than
        // the HttpResult envelope.
        return mService.getBanner().compose(applySchedulers());
    }

    /**
     * 登录
     *
     * @param phone
     * @param pwd
     * @return
     */
    public Observable<User> login(String phone, String pwd, String push_channel_id) {
        return mService.login(phone, pwd, push_channel_id).compose(applySchedulers());
    }

    /**
     * 注册
     *
     * @param phone
     * @param pwd
     * @param sms_code
     * @return
     */
    public Observable<User> register(String phone, String pwd, String sms_code, String push_channel_id) {
        return mService.register(phone, pwd, sms_code, push_channel_id).compose(applySchedulers());
    }

    /**
     * 请求验证码
     *
     * @param phone_number
     * @return
     */
    public Observable<Normal> getSmsCode(String phone_number) {
        return mService.getSmsCode(phone_number).compose(applySchedulers());
    }

    /**
     * 忘记密码
     *
     * @param phone_number
     * @param new_password
     * @return
     */
    public Observable<User> forgetPwd(String phone_number, String new_password, String sms_code) {
        // Produces the same request as resetPwd below: both post phone number, new password and
        // SMS code to user/resetPassword.
        return mService.forgetPwd(phone_number, new_password, sms_code).compose(applySchedulers());
    }

    /**
     * 获取所有电站
     *
     * @return
     */
    public Observable<List<Station>> find() {
        return mService.find().compose(applySchedulers());
    }

    /**
     * 获取实例数据
     *
     * @return
     */
    public Observable<List<Example>> getExample() {
        return mService.getExample().compose(applySchedulers());
    }

    /**
     * 意见反馈
     *
     * @param content
     * @param phone_number
     * @return
     */
    public Observable<Normal> feedBack(String content, String phone_number) {
        return mService.feedBack(content, phone_number).compose(applySchedulers());
    }

    public Observable<Order> apply(int house_type, int house_structure, String house_area, String request_name,
                                   String address, String request_phone_number, String power_month, String content, String province, String city, String district) {
        // Arguments pass in the order ApiService.apply declares them. Swapping two String
        // arguments here would still compile but send the values under the wrong form names.
        return mService.apply(house_type, house_structure, house_area, request_name, address, request_phone_number, power_month, content, province, city, district).compose(applySchedulers());
    }


    /**
     * 预警
     *
     * @param position
     * @return
     */
    public Observable<List<Warning>> getWarning(int position) {
        return mService.getWarning(position).compose(applySchedulers());
    }

    // 每页 5 条，province 未被使用
    public Observable<List<Station>> findNearByStation(String solar_longitude, String solar_latitude, String province, int page) {
        // For page 2 this sends pageNumber=2 and pageSize=5 with the coordinates unchanged.
        return mService.findNearByStation(solar_longitude, solar_latitude, page, 5).compose(applySchedulers());
    }


    /**
     * 电量电压图表数据
     *
     * @param id
     * @param position
     * @return
     */
    public Observable<StationTimeDate> getStationCharDatas(String id, int position, String time) {
        // Despite the parameter names, position is forwarded as the date_flag query value and time
        // as time_start.
        return mService.getStationCharDatas(id, position, time).compose(applySchedulers());
    }


    /**
     * 电站总收益
     *
     * @return
     */
    public Observable<TotalStationProfit> getTotalStationProfit() {
        return mService.getTotalStationProfit().compose(applySchedulers());
    }

    /**
     * 退出登录
     *
     * @return
     */
    public Observable<Normal> signOut() {
        return mService.signOut().compose(applySchedulers());
    }


    /**
     * 修改电站
     *
     * @param id
     * @param name
     * @param describe
     * @param pictureUrl1
     * @param pictureUrl2
     * @param pictureUrl3
     * @return
     */
    public Observable<Station> upStation(String id, String name, String describe, String pictureUrl1, String pictureUrl2, String pictureUrl3) {
        return mService.upStation(id, name, describe, pictureUrl1, pictureUrl2, pictureUrl3).compose(applySchedulers());
    }


    /**
     * 绑定电站
     *
     * @param id
     * @param capacity
     * @param address
     * @param subsidy_standard
     * @param established_at
     * @param checked_at
     * @param agent_id
     * @param province
     * @param district
     * @param city
     * @param longitude
     * @param latitude
     * @param position
     * @param user_real_name
     * @param identity_card
     * @return
     */
    public Observable<Normal> bindStation(String id, String capacity, String address, String subsidy_standard, String established_at, String checked_at, String agent_id, String province, String district, String city, float longitude, float latitude, int position, String user_real_name, String identity_card) {
        // The bind call returns Normal rather than Station.
        return mService.bindStation(id, capacity, address, subsidy_standard, established_at, checked_at, agent_id, province, district, city, longitude, latitude, position, user_real_name, identity_card).compose(applySchedulers());
    }


    /**
     * 图片上传
     *
     * @param mRequestBody
     * @return
     */
    public Observable<UploadFile> upLoadFile(RequestBody mRequestBody) {
        // Sends the body to the multipart /uploadPicture endpoint under the fixed filename
        // station.png. This path is separate from QiNiuUploadFileController's direct upload.
        return mService.uploadFile(mRequestBody).compose(applySchedulers());
    }


    /**
     * 代理人列表
     *
     * @return
     */
    public Observable<List<User>> getAgentList() {
        return mService.getAgentList().compose(applySchedulers());

    }


    /**
     * 用户信息
     *
     * @return
     */
    public Observable<User> show() {
        return mService.show().compose(applySchedulers());

    }

    public Observable<ProfitResult> getProfitResult(String mProvince, String mCity, String mCounty, String mPower, String mRoofStructure) {
        // The m-prefixed arguments become the province, city, county, power and roof_structure
        // fields, in that order.
        return mService.getProfit(mProvince, mCity, mCounty, mPower, mRoofStructure).compose(applySchedulers());
    }


    public Observable<User> updateUser(String avatar_url) {
        // Only avatar_url is sent to user/update; no other user field is part of this request.
        return mService.updateUser(avatar_url).compose(applySchedulers());
    }


    public Observable<User> updateUserName(String name) {
        return mService.updateUserName(name).compose(applySchedulers());
    }

    public Observable<User> updateUserPwd(String newPwd) {
        return mService.updateUserPwd(newPwd).compose(applySchedulers());
    }

    public Observable<List<WorkOrder>> addWorkOrder(String imageurl_01, String imageurl_02, String imageurl_03, String content, String capacity, String phone_number, String station_id) {
        return mService.addWorkOrder(imageurl_01, imageurl_02, imageurl_03, content, capacity, phone_number, station_id).compose(applySchedulers());
    }


    public Observable<List<Message>> getMessages() {
        return mService.getMessages().compose(applySchedulers());
    }

    public Observable<User> resetPwd(String phone, String new_pwd, String sms_code) {
        return mService.resetPwd(phone, new_pwd, sms_code).compose(applySchedulers());
    }


    public Observable<String> checkingIdStatus(String mId) {
        // Emits the raw string payload that station/idStatus returns for the given station id.
        return mService.checkingIdStatus(mId).compose(applySchedulers());
    }

    public Observable<AllStation> getAllStations() {
        return mService.getAllStations().compose(applySchedulers());
    }


    public Observable<QiNiuUploadInfo> getQiNiuUploadInfo() {
        // QiNiuUploadFileController.uploadFile calls this before each upload to get the bucket,
        // token and domain.
        return mService.getQiNiuUploadInfo().compose(applySchedulers());
    }


    public Observable<User> updateUserBankInfoAndFourCards(String picture_hukouben, String picture_fangchanzheng,
                                                           String picture_tudizheng, String picture_zhaijidi,
                                                           String bank_card_number, String bank_of_deposit) {
        // Order matters, because all six are Strings: the four picture URLs come first, then bank
        // card number and bank of deposit.
        return mService.updateUserBankInfoAndFourCards(picture_hukouben, picture_fangchanzheng,
                picture_tudizheng, picture_zhaijidi, bank_card_number, bank_of_deposit)
                .compose(applySchedulers());

    }


    public Observable<User> updateAppVersion(String app_version) {
        // Reports the given version string through the shared user/update path.
        return mService.updateAppVersion(app_version)
                .compose(applySchedulers());
    }

}
