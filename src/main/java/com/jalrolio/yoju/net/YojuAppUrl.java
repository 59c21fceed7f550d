/*
 * Holds the base host and the relative endpoint paths that YojuApiService puts in its Retrofit
 * annotations.
 */
package com.jalrolio.yoju.net;

/**
 *  与App相关的接口
 */

public class YojuAppUrl {

    /**
     * YOJU_HOST already ends with this segment, so the paths below do not repeat it.
     */
    public static final String VERSION = "api/v1/";

    /**
     * Base URL passed to RetrofitHelper.init. It ends with a slash, so Retrofit appends each
     * relative path to it; STATION_LIST, for example, becomes this host followed by station/list.
     */
    public static final String YOJU_HOST = "https://api.vendor.example/api/v1/";

    /**
     * Login endpoint used by YojuApiService.login together with the from_solar field.
     */
    public static final String LOGIN = "user/signBySolar";

    //用户列表
    public static final String FAMILY_LIST = "user/families";
    /**
     * Sets the user's last family; FAMILY_LIST and this path both sit under user/.
     */
    public static final String UPDATEFAMILY = "user/updateLastFamilyId";

    //用户FAMILY
    public static final String GET_FAMILY = "family/users";
    public static final String DISSOLVED_FAMILY = "family/dissolved";

    public static final String CREATE_HOME = "family/store";
    /**
     * Removes one user from a family; dissolving a whole family uses DISSOLVED_FAMILY.
     */
    public static final String DELETE_FAMILY = "family/deleteUser";

    public static final String UPDATE_FAMILY = "family/update";

    public static final String INVITATION = "invitation/store";

    public static final String INVITATION_LIST = "invitation/list";

    public static final String INVITATION_DELETE = "invitation/destroy";

    public static final String INVITATION_UPDATE = "invitation/update";


    public static final String GET_SMART_CENTER = "family/smartcenters";
    public static final String BIND_SMART_CENTER = "family/bindSmartCenter";

    public static final String ADD_YUNTAI = "station/addYuntai";
    public static final String STATION_UPDATE = "station/update";
    public static final String STATION_DESTROY = "station/destroy";
    public static final String UPDATE_YUNTAI_PASSWORD = "station/updateYuntaiPassword";

    public static final String CHATS = "chat/list";
    public static final String LIST_CHATS_GROUPS = "chat/listGroupByDay";

    /**
     * Single-station lookup used by showStations.
     */
    public static final String SHOW_STATIONS = "station/show";

    public static final String STATION_LIST = "station/list";

    public static final String CLEAR_READ = "chat/read";
    public static final String CLEAR_CHATS = "chat/clear";



}
