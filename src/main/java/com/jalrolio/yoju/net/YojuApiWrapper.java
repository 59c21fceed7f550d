/*
 * Single entry point for backend calls. A lazily created singleton calls RetrofitHelper.init with
 * YOJU_HOST and then builds the YojuApiService implementation from mRetrofit. Each public method
 * forwards to the matching service method and composes the result with applySchedulers. As the
 * return types show, that composition turns Observable<HttpResult<T>> into Observable<T>, so
 * callers receive the payload alone. Some methods fill in or reorder arguments on the way: login
 * adds the from_solar value, getFamilyMember reads the global user, and updateYojuStation swaps
 * name and id.
 */
package com.jalrolio.yoju.net;

import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.entity.Chat;
import com.jalrolio.yoju.entity.ChatItem;
import com.jalrolio.yoju.entity.DateChat;
import com.jalrolio.yoju.entity.Family;
import com.jalrolio.yoju.entity.Invitation;
import com.jalrolio.yoju.entity.SmartCenter;
import com.jalrolio.yoju.entity.Summary;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.entity.YojuUser;
import com.jalrolio.yoju.net.base.RetrofitHelper;

import java.util.List;

import rx.Observable;

/**
 * Api包装类
 */

public class YojuApiWrapper extends RetrofitHelper {

    /**
     * volatile makes the fully built instance visible to other threads in the double-checked
     * getInstance.
     */
    private static volatile YojuApiWrapper mInstance;
    private YojuApiService mService;

    /**
     * Private, so instances come only from getInstance; init is called before mService is created
     * from mRetrofit.
     */
    private YojuApiWrapper() {
        super.init(YojuAppUrl.YOJU_HOST, true);
        mService = mRetrofit.create(YojuApiService.class);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check keeps two racing threads from both constructing one.
     */
    public static YojuApiWrapper getInstance() {
        if (mInstance == null) {
            synchronized (YojuApiWrapper.class) {
                if (mInstance == null) {
                    mInstance = new YojuApiWrapper();
                }
            }
        }
        return mInstance;
    }

    public Observable<YojuUser> login(String phone, String pwd) {

        // Always sends "1" as from_solar, so callers supply only phone and password.
        return mService.login(phone, pwd, "1").compose(this.applySchedulers());
    }


    public Observable<List<YojuStation>> getStations() {

        return mService.getStations().compose(this.applySchedulers());
    }


    public Observable<List<Family>> getFamilies() {

        return mService.getFamilies().compose(this.applySchedulers());
    }

    public Observable<YojuUser> updateFamily(String last_family_id) {

        return mService.updateFamily(last_family_id).compose(this.applySchedulers());
    }


    public Observable<Family> createFamily(String name, String city, String longitude, String latitude, String address) {

        return mService.createFamily(name, city, longitude, latitude, address).compose(this.applySchedulers());
    }


    /**
     * Reads YojuApp.YojuUser when called, so a prior login must have set it, as
     * SmartHomeFragment.loadDatas does. last_family_id becomes a String by appending "".
     */
    public Observable<List<YojuUser>> getFamilyMember() {

        return mService.getFamilyMember(YojuApp.YojuUser.last_family_id + "").compose(this.applySchedulers());
    }

    public Observable<Normal> deleteFamilyUser(int user_id, int family_id) {

        return mService.deleteFamilyUser(user_id, family_id).compose(this.applySchedulers());
    }

    public Observable<Normal> deleteFamily(int family_id) {

        return mService.deleteFamily(family_id).compose(this.applySchedulers());
    }

    /**
     * Overload taking the family id plus the new name, address and background_url; the
     * single-String updateFamily above only sets last_family_id.
     */
    public Observable<Family> updateFamily(int family_id, String name, String address, String background_url) {
        return mService.updateFamily(family_id, name, address, background_url).compose(this.applySchedulers());
    }


    public Observable<Normal> invitation(String phone_number_from, String phone_number_to) {
        return mService.invitation(phone_number_from, phone_number_to).compose(this.applySchedulers());
    }


    public Observable<List<SmartCenter>> getSmartCenters(String family_id) {
        return mService.getSmartCenters(family_id).compose(this.applySchedulers());
    }


    public Observable<SmartCenter> bindSmartCenter(String family_id, String smartcenter_id) {
        return mService.bindSmartCenter(family_id, smartcenter_id).compose(this.applySchedulers());
    }


    public Observable<Normal> addYunTai(String station_id,
                                        String user_name,
                                        String password,
                                        String name) {
        return mService.addYunTai(station_id, user_name, password, name).compose(this.applySchedulers());
    }

    /**
     * Takes station_id first, but the service expects name first, so the arguments are swapped
     * here; keep both signatures in mind when changing either.
     */
    public Observable<YojuStation> updateYojuStation(String station_id, String name) {
        return mService.updateYojuStation(name, station_id).compose(this.applySchedulers());
    }

    public Observable<Normal> deleteYojuStation(String station_id) {
        return mService.deleteYojuStation(station_id).compose(this.applySchedulers());
    }

    public Observable<YojuStation> updateYunTaiPwd(String station_id, String password) {
        return mService.updateYunTaiPwd(station_id, password).compose(this.applySchedulers());
    }

    public Observable<List<Chat>> getChats(int page, int per_page, String sender_id) {
        return mService.getChats(page, per_page, sender_id).compose(this.applySchedulers());
    }

    public Observable<List<DateChat>> getChatsGroups(String sender_id) {
        return mService.getChatsGroup(sender_id).compose(this.applySchedulers());
    }

    public Observable<Normal> clearChats(String sender_id) {
        return mService.clearChats(sender_id).compose(this.applySchedulers());
    }

    /**
     * The sender_id argument is passed on as the station_id query value of showStations.
     */
    public Observable<YojuStation> getYojuStationsDetail(String sender_id) {
        return mService.showStations(sender_id).compose(this.applySchedulers());
    }

    public Observable<Normal> updateChatRead(String sender_id) {
        return mService.updateChatRead(sender_id).compose(this.applySchedulers());
    }


    public Observable<List<Invitation>> getInvitations() {
        return mService.getInvitations().compose(this.applySchedulers());
    }


    public Observable<List<ChatItem>> getChatSummary() {
        return mService.getChatSummary().compose(this.applySchedulers());
    }


    public Observable<Invitation> updateInvitation(int invitation_id, int status) {
        return mService.updateInvitation(invitation_id, status).compose(this.applySchedulers());
    }


    public Observable<YojuUser> reloadMe() {
        return mService.reloadMe().compose(this.applySchedulers());
    }

    /**
     * Forwards to postInvitationDelete under a shorter name.
     */
    public Observable<Normal> deleteInvitation(int invitation_id) {
        return mService.postInvitationDelete(invitation_id).compose(this.applySchedulers());
    }

    public Observable<Summary> getSummary() {
        return mService.getSummary().compose(this.applySchedulers());
    }
}
