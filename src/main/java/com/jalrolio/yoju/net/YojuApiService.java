/*
 * Declares the backend REST endpoints as a Retrofit interface, from which YojuApiWrapper builds
 * the implementation. Every method returns an RxJava Observable of HttpResult wrapping the payload
 * type. POST methods send form-encoded Field values and GET methods send Query parameters. Paths
 * come from YojuAppUrl constants, except three literal strings. All of them are relative and
 * resolve against the host the wrapper passes to init.
 */
package com.jalrolio.yoju.net;

import com.jalrolio.yoju.entity.Chat;
import com.jalrolio.yoju.entity.ChatItem;
import com.jalrolio.yoju.entity.DateChat;
import com.jalrolio.yoju.entity.Family;
import com.jalrolio.yoju.entity.Invitation;
import com.jalrolio.yoju.entity.SmartCenter;
import com.jalrolio.yoju.entity.Summary;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.entity.YojuUser;
import com.zenlevia.gmm.model.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户相关接口
 */
public interface YojuApiService {
    /**
     * from_solar is sent as a third form field; YojuApiWrapper.login always passes "1" for it.
     */
    @FormUrlEncoded
    @POST(YojuAppUrl.LOGIN)
    Observable<HttpResult<YojuUser>> login(
            @Field("phone_number") String mobile,
            @Field("password") String pwd,
            @Field("from_solar") String from_solar);


    @GET(YojuAppUrl.STATION_LIST)
    Observable<HttpResult<List<YojuStation>>> getStations();


    @GET(YojuAppUrl.FAMILY_LIST)
    Observable<HttpResult<List<Family>>> getFamilies();

    /**
     * Overload that only changes the user's last_family_id and returns the updated user; the
     * four-argument updateFamily below posts to a different path.
     */
    @FormUrlEncoded
    @POST(YojuAppUrl.UPDATEFAMILY)
    Observable<HttpResult<YojuUser>> updateFamily(@Field("last_family_id") String last_family_id);


    /**
     * family_id travels as a String query value; the wrapper fills it from the current user's
     * last_family_id.
     */
    @GET(YojuAppUrl.GET_FAMILY)
    Observable<HttpResult<List<YojuUser>>> getFamilyMember(@Query("family_id") String family_id);


    @FormUrlEncoded
    @POST(YojuAppUrl.CREATE_HOME)
    Observable<HttpResult<Family>> createFamily(@Field("name") String name,
                                                @Field("city") String city,
                                                @Field("longitude") String longitude,
                                                @Field("latitude") String latitude,
                                                @Field("address") String address);


    /**
     * Sends both ids to DELETE_FAMILY (family/deleteUser); deleteFamily below posts only a family
     * id to DISSOLVED_FAMILY instead.
     */
    @FormUrlEncoded
    @POST(YojuAppUrl.DELETE_FAMILY)
    Observable<HttpResult<Normal>> deleteFamilyUser(@Field("user_id") int user_id, @Field("family_id") int family_id);

    @FormUrlEncoded
    @POST(YojuAppUrl.DISSOLVED_FAMILY)
    Observable<HttpResult<Normal>> deleteFamily(@Field("family_id") int family_id);

    //更新family名称
    @FormUrlEncoded
    @POST(YojuAppUrl.UPDATE_FAMILY)
    Observable<HttpResult<Family>> updateFamily(@Field("family_id") int family_id, @Field("name") String name, @Field("address") String address, @Field("background_url") String background_url);


    /**
     * Both phone numbers go as form fields; Normal has no fields, so nothing from the reply body
     * is mapped.
     */
    @FormUrlEncoded
    @POST(YojuAppUrl.INVITATION)
    Observable<HttpResult<Normal>> invitation(@Field("phone_number_from") String phone_number_from,
                                              @Field("phone_number_to") String phone_number_to);


    @GET(YojuAppUrl.GET_SMART_CENTER)
    Observable<HttpResult<List<SmartCenter>>> getSmartCenters(@Query("family_id") String family_id);

    @FormUrlEncoded
    @POST(YojuAppUrl.BIND_SMART_CENTER)
    Observable<HttpResult<SmartCenter>> bindSmartCenter(@Field("family_id") String family_id, @Field("smart_center_id") String smart_center_id);


    @FormUrlEncoded
    @POST(YojuAppUrl.ADD_YUNTAI)
    Observable<HttpResult<Normal>> addYunTai(@Field("station_id") String station_id,
                                             @Field("user_name") String user_name,
                                             @Field("password") String password,
                                             @Field("name") String name);


    /**
     * Parameter order is name, then station_id; YojuApiWrapper.updateYojuStation takes them the
     * other way round and swaps them when calling this.
     */
    @FormUrlEncoded
    @POST(YojuAppUrl.STATION_UPDATE)
    Observable<HttpResult<YojuStation>> updateYojuStation(@Field("name") String name,
                                                          @Field("station_id") String station_id);


    @FormUrlEncoded
    @POST(YojuAppUrl.STATION_DESTROY)
    Observable<HttpResult<Normal>> deleteYojuStation(@Field("station_id") String station_id);


    @FormUrlEncoded
    @POST(YojuAppUrl.UPDATE_YUNTAI_PASSWORD)
    Observable<HttpResult<YojuStation>> updateYunTaiPwd(@Field("station_id") String station_id,
                                                        @Field("password") String password);

    /**
     * page and per_page page through the chat list of one sender_id.
     */
    @GET(YojuAppUrl.CHATS)
    Observable<HttpResult<List<Chat>>> getChats(@Query("page") int page, @Query("per_page") int per_page, @Query("sender_id") String sender_id);


    @GET(YojuAppUrl.LIST_CHATS_GROUPS)
    Observable<HttpResult<List<DateChat>>> getChatsGroup(@Query("sender_id") String sender_id);

    @FormUrlEncoded
    @POST(YojuAppUrl.CLEAR_CHATS)
    Observable<HttpResult<Normal>> clearChats(@Field("sender_id") String sender_id);


    /**
     * Returns one YojuStation, looked up by the station_id query value.
     */
    @GET(YojuAppUrl.SHOW_STATIONS)
    Observable<HttpResult<YojuStation>> showStations(@Query("station_id") String station_id);


    @FormUrlEncoded
    @POST(YojuAppUrl.CLEAR_READ)
    Observable<HttpResult<Normal>> updateChatRead(@Field("sender_id") String sender_id);


    @GET(YojuAppUrl.INVITATION_LIST)
    Observable<HttpResult<List<Invitation>>> getInvitations();

    @FormUrlEncoded
    @POST(YojuAppUrl.INVITATION_UPDATE)
    Observable<HttpResult<Invitation>> updateInvitation(@Field("invitation_id") int invitation_id, @Field("status") int status);

    //设备，规则摘要
    @GET("chat/summary")
    Observable<HttpResult<List<ChatItem>>> getChatSummary();

    //刷新用户信息
    @GET("user/show")
    Observable<HttpResult<YojuUser>> reloadMe();

    /**
     * Like chat/summary and user/show above, this path is a literal, so editing YojuAppUrl does
     * not move these three endpoints.
     */
    @GET("summary")
    Observable<HttpResult<Summary>> getSummary();

    /**
     * Posts to INVITATION_DELETE; the wrapper exposes it as deleteInvitation.
     */
    @FormUrlEncoded
    @POST(YojuAppUrl.INVITATION_DELETE)
    Observable<HttpResult<Normal>> postInvitationDelete(@Field("invitation_id") int invitation_id);


}
