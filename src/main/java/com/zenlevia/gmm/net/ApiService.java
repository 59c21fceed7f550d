/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method maps to one
 * request whose path comes from an AppUrl constant or a literal, and whose parameter names mostly
 * come from HttpParam. ApiWrapper has Retrofit generate the implementation, and each call returns
 * an RxJava Observable that emits the server's HttpResult envelope around the typed payload.
 * Relative paths resolve against the Retrofit base URL, while a path with a leading slash or a
 * full URL replaces part or all of it. Several methods share one path and differ only in the form
 * fields they send.
 */
package com.zenlevia.gmm.net;

import com.zenlevia.gmm.model.AllStation;
import com.zenlevia.gmm.model.Banner;
import com.zenlevia.gmm.model.Example;
import com.zenlevia.gmm.model.HttpResult;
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    @FormUrlEncoded
    @POST(AppUrl.LOGIN)
    Observable<HttpResult<User>> login(@Field(HttpParam.PHONE_NUMBER) String phone_number, @Field(HttpParam.PASSWORD) String password , @Field("push_channel_id") String push_channel_id);

    @GET(AppUrl.GETADVERTISE)
    Observable<HttpResult<List<Banner>>> getBanner();

    /**
     * Same path as login; the request differs from login only by the extra sms_code field.
     */
    @FormUrlEncoded
    @POST(AppUrl.REGISTER)
    Observable<HttpResult<User>> register(@Field(HttpParam.PHONE_NUMBER) String phone_number, @Field(HttpParam.PASSWORD) String password, @Field(HttpParam.SMS_CODE) String sms_code,@Field("push_channel_id") String push_channel_id);

    /**
     * Requests an SMS code for the number; register, forgetPwd and resetPwd each send an sms_code
     * field.
     */
    @FormUrlEncoded
    @POST(AppUrl.SMS)
    Observable<HttpResult<Normal>> getSmsCode(@Field(HttpParam.PHONE_NUMBER) String phone_number);

    /**
     * Sends the same three wire names to the same path as resetPwd below: HttpParam.PHONE_NUMBER
     * and SMS_CODE resolve to phone_number and sms_code.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<HttpResult<User>> forgetPwd(@Field(HttpParam.PHONE_NUMBER) String phone_number, @Field("new_password") String new_password, @Field(HttpParam.SMS_CODE) String sms_code);


    /**
     * Same path as findNearByStation but sends no query parameters.
     */
    @GET(AppUrl.STATION_FIND)
    Observable<HttpResult<List<Station>>> find();

    /**
     * Appended as a query string. For example, ApiWrapper's call for page 2 sends longitude,
     * latitude, pageNumber=2 and pageSize=5, with the coordinates exactly as the caller formatted
     * them.
     */
    @GET(AppUrl.STATION_FIND)
    Observable<HttpResult<List<Station>>> findNearByStation(@Query(HttpParam.SOLAR_LONGITUDE) String solar_longitude, @Query(HttpParam.SOLAR_LATITUDE) String solar_latitude,@Query("pageNumber") int page, @Query("pageSize") int pageSize);

    /**
     * Java names differ from wire names: house_structure goes out as roof_structure, house_area as
     * roof_area, request_name as contact_name, request_phone_number as phone_number, power_month
     * as month_energy and content as remark.
     */
    @FormUrlEncoded
    @POST(AppUrl.ORDER_APPLY)
    Observable<HttpResult<Order>> apply(@Field(HttpParam.HOUSE_TYPE) int house_type, @Field(HttpParam.ROOF_STRUCTURE) int house_structure, @Field(HttpParam.ROOF_AREA) String house_area, @Field(HttpParam.CONTACT_NAME) String request_name, @Field(HttpParam.ADDRESS) String address, @Field(HttpParam.PHONE_NUMBER) String request_phone_number, @Field(HttpParam.MONTH_ENERGY) String power_month, @Field(HttpParam.REMARK) String content, @Field(HttpParam.PROVINCE) String province, @Field("city") String city, @Field("district") String district);

    @GET(AppUrl.EXAMPLE)
    Observable<HttpResult<List<Example>>> getExample();

    @FormUrlEncoded
    @POST(AppUrl.FEEDBACK)
    Observable<HttpResult<Normal>> feedBack(@Field(HttpParam.CONTENT) String content, @Field(HttpParam.PHONE_NUMBER) String phone_number);

    /**
     * Only image URLs are sent, so the three images must already be hosted before this call.
     */
    @FormUrlEncoded
    @POST("breakdownFeedbacks")
    Observable<HttpResult<List<WorkOrder>>> addWorkOrder(@Field("image_url_01") String imageurl_01, @Field("image_url_02") String imageurl_02, @Field("image_url_03") String imageurl_03, @Field(HttpParam.CONTENT) String content, @Field("capacity") String capacity, @Field(HttpParam.PHONE_NUMBER) String phone_number, @Field("station_id") String station_id);


    /**
     * The leading slash makes Retrofit resolve the path against the host root, dropping the base
     * URL's api/v1/ prefix. The part name embeds a filename, so the part's Content-Disposition
     * reads name "file" with filename station.png, whatever file the body came from.
     */
    @Multipart
    @POST("/uploadPicture")
    Observable<HttpResult<UploadFile>> uploadFile(@Part("file\"; filename=\"station.png\"") RequestBody fileRequestBody );


    @GET(AppUrl.GET_WARNING)
    Observable<HttpResult<List<Warning>>> getWarning(@Query(HttpParam.POSITION) int position);


    /**
     * flag is sent as date_flag; ID is sent under HttpParam.ID, which is id.
     */
    @GET(AppUrl.GET_REAL_TIME_DATAS)
    Observable<HttpResult<StationTimeDate>> getStationCharDatas(@Query(HttpParam.ID) String ID, @Query("date_flag") int flag, @Query("time_start") String time_start);


    @GET("station/total")
    Observable<HttpResult<TotalStationProfit>> getTotalStationProfit();


    /**
     * Binds a station. Coordinates are sent as floats in the form body.
     */
    @FormUrlEncoded
    @POST(AppUrl.SAVE_STATION)
    Observable<HttpResult<Normal>> bindStation(@Field("id") String id, @Field("capacity") String capacity, @Field("address")String address, @Field("subsidy_standard") String subsidy_standard, @Field("established_at") String established_at, @Field("checked_at") String checked_at, @Field("agent_id") String agent_id, @Field("province") String province, @Field("district") String district, @Field("city") String city, @Field("longitude") float longitude, @Field("latitude") float latitude, @Field("position") int position, @Field("user_real_name") String user_real_name, @Field("identity_card") String identity_card);


    /**
     * Updates a station's name, description and pictures; it posts to station/update.
     */
    @FormUrlEncoded
    @POST("station/update")
    Observable<HttpResult<Station>> upStation(@Field("id") String id, @Field("name") String name, @Field("description") String describe, @Field("picture_url1") String pictureUrl1, @Field("picture_url2") String pictureUrl2,@Field("picture_url3") String pictureUrl3);



    /**
     * Has no form or body parameters; Retrofit sends this POST with an empty body.
     */
    @POST(AppUrl.SIGNOUT)
    Observable<HttpResult<Normal>> signOut();


    @GET(AppUrl.AGENTLIST)
    Observable<HttpResult<List<User>>> getAgentList();

    @GET(AppUrl.USER)
    Observable<HttpResult<User>> show();

    /**
     * Location fields here are province, city and county, while apply and bindStation use
     * district.
     */
    @FormUrlEncoded
    @POST("common/profit")
    Observable<HttpResult<ProfitResult>> getProfit(@Field(HttpParam.PROVINCE) String province, @Field("city") String city, @Field("county") String county, @Field("power") String power, @Field("roof_structure") String roof_structure);

    /**
     * This and three later methods all post to user/update, and each sends only its own fields.
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<HttpResult<User>> updateUser(@Field("avatar_url") String avatar_url);

    /**
     * Only the new password is sent; the request carries no old password and no SMS code.
     */
    @FormUrlEncoded
    @POST("user/updatePassword")
    Observable<HttpResult<User>> updateUserPwd(@Field("password") String password);

    @FormUrlEncoded
    @POST("user/update")
    Observable<HttpResult<User>> updateUserName(@Field("name") String name);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<HttpResult<User>> resetPwd(@Field("phone_number") String phone_number, @Field("new_password") String new_password, @Field("sms_code") String sms_code);


    @GET("message/list")
    Observable<HttpResult<List<Message>>> getMessages();


    /**
     * The payload is a bare String rather than a model object.
     */
    @GET("station/idStatus")
    Observable<HttpResult<String>> checkingIdStatus(@Query(HttpParam.ID) String id);

    @GET("station/allStations")
    Observable<HttpResult<AllStation>> getAllStations();




    /**
     * A full URL in the annotation overrides the base URL. The returned bucket, token and domain
     * drive QiNiuUploadFileController.
     */
    @GET("https://app.solar.example/uploadInfo")
    Observable<HttpResult<QiNiuUploadInfo>> getQiNiuUploadInfo();


    /**
     * Sends four picture URLs plus the two bank fields in one request.
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<HttpResult<User>> updateUserBankInfoAndFourCards(@Field("picture_hukouben") String picture_hukouben,
                                                                @Field("picture_fangchanzheng") String picture_fangchanzheng,
                                                                @Field("picture_tudizheng") String picture_tudizheng,
                                                                @Field("picture_zhaijidi") String picture_zhaijidi,
                                                                @Field("bank_card_number") String bank_card_number,
                                                                @Field("bank_of_deposit") String bank_of_deposit);


    @FormUrlEncoded
    @POST("user/update")
    Observable<HttpResult<User>> updateAppVersion(@Field("app_version") String app_version);

}
