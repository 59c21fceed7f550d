/*
 * Holds all state in in-memory lists that the constructor fills from a bundled JSON resource, then
 * maps each API path to a handler. Most handlers first find the caller by token through me(), then
 * check that the caller belongs to the family (memberFamily) or runs it (adminFamily), change the
 * lists and return the object for the reply. Chats are stored as one copy per receiving member,
 * and replies get fresh copies with the device's current name. A user removed from a family by
 * someone else is marked dirty; summary reports the mark, and user/show or signing in clears it.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the smart-home server of the com.jalrolio.yoju module: NOT the real server (which
 * can't be had), a small working replacement on 127.0.0.1, in memory only, started from
 * home-data.json. It keeps users and their tokens, families with an admin and members,
 * invitations, smart centers, devices ("stations") and each user's copy of the devices' chats,
 * and answers every call of YojuApiService (paths under "api/v1/").
 *
 * Rules it keeps: a solar user (from_solar=1) signs in by phone and is created on first use,
 * without a family; every other call needs the header "token" (missing: 1003, unknown: 1004).
 * Devices, chats and the summary are those of the caller's current family (last_family_id).
 * Error codes: 1001 bad parameter, 1002 not found, 1005 already done, 1006 not allowed
 * ("权限不足"), 1007 not possible in this state. Times are "yyyy-MM-dd HH:mm:ss".
 */
class HomeServer extends StandIn {

    // The shapes the module reads (field names = JSON names); transient fields stay out of replies.
    static class User {
        int id;
        String name;
        String phone_number;
        String avatar_url = "";
        int last_family_id;
        String access_token;
        String device_id;
        String app_version;
        int os_type;
        int notifiable = 1;
        transient String password;
        transient boolean dirty; // changed by someone else since the user last read themselves
    }

    static class Family {
        int id;
        String name;
        String address = "";
        String city = "";
        int admin_id;
        int mode;
        float temperature;
        float humidity;
        float light;
        float pm25;
        String background_url = "";
        transient List<Integer> members = new ArrayList<>();
    }

    static class SmartCenter {
        String id;
        int family_id;
        String ip_address;
        String port;
        int status;
        String ssid;
        String version;
        String name;
        String color;
        int color_switch;
    }

    static class Station {
        String id;
        int category_id;
        String family_id;
        String smart_center_id;
        String name;
        String current_value;
        int is_available;
        int status;
        float voltage;
        String username;
        String password;
    }

    /** One user's copy of a device event: status 0 unread, 1 read, for receiver_id only. */
    static class Chat {
        int id;
        int chat_id;
        int type;
        String sender_id;
        String sender_alias;
        String receiver_id;
        String content;
        int status;
        String created_at;
        String updated_at;
    }

    static class ChatItem {
        String sender_id;
        String sender_alias;
        int type;
        List<Chat> chats;
    }

    static class DateChat {
        String date;
        List<Chat> chats;
        String sender_id;
    }

    static class Invitation {
        int id;
        String phone_number_from;
        String phone_number_to;
        int family_id;
        String sender_name;
        String sender_avatar;
        int status; // 0 pending, 1 accepted, 2 rejected, 3 expired (family dissolved)
        String created_at;
        String updated_at;
    }

    static class Summary {
        long user_id;
        long user_dirty;
        List<String> station_ids = new ArrayList<>();
        List<String> smart_center_ids = new ArrayList<>();
        long chat_count;
        String app_version = "1.0.0";
        String smart_center_version = "2.1.0";
    }

    /** The picture a camera "linkage" chat points at (a plain 64x48 PNG). */
    private static final byte[] SNAPSHOT = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAEAAAAAwCAIAAAAuKetIAAAAQ0lEQVR42u3PQQkAAAgEsEtnJuMY1Qp+hcEKLNXzWgQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQErhYRuWjxkgR4LgAAAABJRU5ErkJggg==");

    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private final List<User> users = new ArrayList<>();
    private final List<Family> families = new ArrayList<>();
    private final List<SmartCenter> centers = new ArrayList<>();
    private final List<Station> stations = new ArrayList<>();
    private final List<Chat> chats = new ArrayList<>();
    private final List<Invitation> invitations = new ArrayList<>();
    private int nextUserId = 1;
    private int nextFamilyId = 1;
    private int nextChatId = 1;
    private int nextInvitationId = 1;

    HomeServer() {
        super("/yoju/");
        loadData(load("/standin/home-data.json"));
        String v = "api/v1/";
        route(v + "user/signBySolar", this::signBySolar);
        route(v + "user/show", r -> readMe(me(r)));
        route(v + "user/families", this::userFamilies);
        route(v + "user/updateLastFamilyId", this::updateLastFamilyId);
        route(v + "family/users", this::familyUsers);
        route(v + "family/store", this::storeFamily);
        route(v + "family/update", this::updateFamily);
        route(v + "family/dissolved", this::dissolveFamily);
        route(v + "family/deleteUser", this::deleteFamilyUser);
        route(v + "family/smartcenters", this::smartCenters);
        route(v + "family/bindSmartCenter", this::bindSmartCenter);
        route(v + "invitation/store", this::storeInvitation);
        route(v + "invitation/list", this::listInvitations);
        route(v + "invitation/update", this::updateInvitation);
        route(v + "invitation/destroy", this::destroyInvitation);
        route(v + "station/list", r -> stationsOf(me(r).last_family_id));
        route(v + "station/show", r -> station(me(r), r.required("station_id")));
        route(v + "station/update", this::updateStation);
        route(v + "station/destroy", this::destroyStation);
        route(v + "station/addYuntai", this::addYuntai);
        route(v + "station/updateYuntaiPassword", this::updateYuntaiPassword);
        route(v + "chat/list", this::listChats);
        route(v + "chat/listGroupByDay", this::listChatsByDay);
        route(v + "chat/read", this::readChats);
        route(v + "chat/clear", this::clearChats);
        route(v + "chat/summary", this::chatSummary);
        route(v + "summary", this::summary);
    }

    /** Camera snapshots, fetched by image loaders without a token. */
    @Override
    Route fallback(Request request) {
        if (request.path.startsWith("media/") && request.path.endsWith(".png")) {
            return r -> new Raw(200, "image/png", SNAPSHOT);
        }
        return null;
    }

    // ---- users

    private Object signBySolar(Request r) throws ApiError {
        String phone = r.required("phone_number").trim();
        String password = r.param("password");
        boolean fromSolar = "1".equals(r.param("from_solar"));
        User user = userByPhone(phone);
        if (user == null) {
            if (!fromSolar) {
                throw new ApiError(1002, "用户不存在");
            }
            // A solar user never registered here: the first sign-in creates them, with no family.
            user = new User();
            user.id = nextUserId++;
            user.phone_number = phone;
            user.name = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
            user.password = password;
            users.add(user);
        } else if (!fromSolar && (password == null || !password.equals(user.password))) {
            throw new ApiError(1002, "手机号或密码错误");
        }
        if (user.access_token == null) {
            // One token per user, kept across sign-ins, so calls already on their way stay valid.
            user.access_token = UUID.randomUUID().toString().replace("-", "");
        }
        return readMe(user);
    }

    private User readMe(User me) {
        me.dirty = false;
        return me;
    }

    private Object userFamilies(Request r) throws ApiError {
        User me = me(r);
        List<Family> mine = new ArrayList<>();
        for (Family family : families) {
            if (family.members.contains(me.id)) {
                mine.add(withClimate(family));
            }
        }
        return mine;
    }

    private Object updateLastFamilyId(Request r) throws ApiError {
        User me = me(r);
        int familyId = intParam(r, "last_family_id");
        if (familyId != 0) {
            memberFamily(me, familyId);
        }
        me.last_family_id = familyId;
        return me;
    }

    // ---- families

    private Object familyUsers(Request r) throws ApiError {
        Family family = memberFamily(me(r), intParam(r, "family_id"));
        List<User> members = new ArrayList<>();
        members.add(others(user(family.admin_id))); // always present, and first
        for (int id : family.members) {
            if (id != family.admin_id) {
                members.add(others(user(id)));
            }
        }
        return members;
    }

    /** A user as others see them: a copy without the token. */
    private static User others(User user) {
        User copy = GSON.fromJson(GSON.toJsonTree(user), User.class);
        copy.access_token = null;
        return copy;
    }

    private Object storeFamily(Request r) throws ApiError {
        User me = me(r);
        Family family = new Family();
        family.id = nextFamilyId++;
        family.name = r.required("name").trim();
        family.city = orEmpty(r.param("city"));
        family.address = orEmpty(r.param("address"));
        family.admin_id = me.id;
        family.mode = 1;
        family.members.add(me.id);
        families.add(family);
        if (me.last_family_id == 0) {
            me.last_family_id = family.id; // the first family becomes the current one
        }
        return family;
    }

    private Object updateFamily(Request r) throws ApiError {
        Family family = adminFamily(me(r), intParam(r, "family_id"));
        // Retrofit leaves out null fields: what is not sent keeps its value.
        String name = r.param("name");
        if (name != null) {
            if (name.trim().isEmpty()) {
                throw new ApiError(1001, "家庭名称不能为空");
            }
            family.name = name.trim();
        }
        if (r.param("address") != null) {
            family.address = r.param("address");
        }
        if (r.param("background_url") != null) {
            family.background_url = r.param("background_url");
        }
        return withClimate(family);
    }

    private Object dissolveFamily(Request r) throws ApiError {
        User me = me(r);
        Family family = adminFamily(me, intParam(r, "family_id"));
        for (int id : family.members) {
            leave(user(id), family, id != me.id);
        }
        families.remove(family);
        String familyId = String.valueOf(family.id);
        for (Station station : new ArrayList<>(stations)) {
            if (familyId.equals(station.family_id)) {
                removeStation(station);
            }
        }
        centers.removeIf(center -> center.family_id == family.id);
        for (Invitation invitation : invitations) {
            if (invitation.family_id == family.id && invitation.status == 0) {
                invitation.status = 3;
                invitation.updated_at = now();
            }
        }
        return new JsonObject();
    }

    private Object deleteFamilyUser(Request r) throws ApiError {
        User me = me(r);
        Family family = memberFamily(me, intParam(r, "family_id"));
        int userId = intParam(r, "user_id");
        if (!family.members.contains(userId)) {
            throw new ApiError(1002, "该用户不是家庭成员");
        }
        if (userId == family.admin_id) {
            throw new ApiError(1007, "管理员不能退出家庭，请解散家庭");
        }
        if (me.id != family.admin_id && me.id != userId) {
            throw new ApiError(1006, "权限不足");
        }
        leave(user(userId), family, userId != me.id);
        family.members.remove(Integer.valueOf(userId));
        return new JsonObject();
    }

    private void leave(User user, Family family, boolean byOther) {
        if (user.last_family_id == family.id) {
            user.last_family_id = 0;
        }
        user.dirty |= byOther;
    }

    private Object smartCenters(Request r) throws ApiError {
        Family family = memberFamily(me(r), intParam(r, "family_id"));
        List<SmartCenter> list = new ArrayList<>();
        for (SmartCenter center : centers) {
            if (center.family_id == family.id) {
                list.add(center);
            }
        }
        return list;
    }

    private Object bindSmartCenter(Request r) throws ApiError {
        Family family = memberFamily(me(r), intParam(r, "family_id"));
        String id = r.required("smart_center_id").trim();
        if (!id.startsWith("HLSC")) {
            throw new ApiError(1001, "智慧中心编码无效");
        }
        for (SmartCenter center : centers) {
            if (center.id.equals(id)) {
                if (center.family_id != family.id) {
                    throw new ApiError(1005, "该智慧中心已被其他家庭绑定");
                }
                return center;
            }
        }
        SmartCenter center = new SmartCenter();
        center.id = id;
        center.family_id = family.id;
        center.ip_address = "";
        center.port = "";
        center.status = 0; // online (SmartCenter.STATUS_ONLINE)
        center.ssid = orEmpty(r.param("ssid"));
        center.version = "2.1.0";
        center.name = "智慧中心";
        center.color = "#FFFFFF";
        centers.add(center);
        return center;
    }

    // ---- invitations

    private Object storeInvitation(Request r) throws ApiError {
        User me = me(r);
        String from = r.param("phone_number_from");
        if (from != null && !from.trim().isEmpty() && !from.trim().equals(me.phone_number)) {
            throw new ApiError(1006, "邀请人与当前用户不符");
        }
        String to = r.required("phone_number_to").replaceAll("[^0-9]", "");
        if (!to.matches("1\\d{10}")) {
            throw new ApiError(1001, "手机号格式不正确");
        }
        if (me.last_family_id == 0) {
            throw new ApiError(1007, "请先创建家庭");
        }
        Family family = adminFamily(me, me.last_family_id);
        if (to.equals(me.phone_number)) {
            throw new ApiError(1007, "不能邀请自己");
        }
        User invitee = userByPhone(to);
        if (invitee != null && family.members.contains(invitee.id)) {
            throw new ApiError(1005, "该用户已是家庭成员");
        }
        for (Invitation old : invitations) {
            if (old.status == 0 && old.family_id == family.id && old.phone_number_to.equals(to)) {
                old.updated_at = now(); // invited again: the pending one comes up again
                return new JsonObject();
            }
        }
        Invitation invitation = new Invitation();
        invitation.id = nextInvitationId++;
        invitation.phone_number_from = me.phone_number;
        invitation.phone_number_to = to; // the invitee may not have signed in yet
        invitation.family_id = family.id;
        invitation.sender_name = me.name;
        invitation.sender_avatar = orEmpty(me.avatar_url);
        invitation.created_at = invitation.updated_at = now();
        invitations.add(invitation);
        return new JsonObject();
    }

    private Object listInvitations(Request r) throws ApiError {
        User me = me(r);
        List<Invitation> list = new ArrayList<>();
        for (Invitation invitation : invitations) {
            if (invitation.phone_number_to.equals(me.phone_number)) {
                list.add(invitation);
            }
        }
        list.sort(Comparator.comparing((Invitation i) -> i.updated_at).reversed());
        return list;
    }

    private Object updateInvitation(Request r) throws ApiError {
        User me = me(r);
        Invitation invitation = invitation(me, intParam(r, "invitation_id"));
        int status = intParam(r, "status");
        if (status != 1 && status != 2) {
            throw new ApiError(1001, "status 只能是 1（接受）或 2（拒绝）");
        }
        if (!invitation.phone_number_to.equals(me.phone_number)) {
            throw new ApiError(1006, "权限不足");
        }
        if (invitation.status != 0) {
            throw new ApiError(1007, invitation.status == 3 ? "邀请已过期" : "邀请已处理");
        }
        if (status == 1) {
            Family family = family(invitation.family_id);
            if (!family.members.contains(me.id)) {
                family.members.add(me.id);
            }
            me.last_family_id = family.id;
        }
        invitation.status = status;
        invitation.updated_at = now();
        return invitation;
    }

    private Object destroyInvitation(Request r) throws ApiError {
        User me = me(r);
        invitations.remove(invitation(me, intParam(r, "invitation_id")));
        return new JsonObject();
    }

    private Invitation invitation(User me, int id) throws ApiError {
        for (Invitation invitation : invitations) {
            if (invitation.id == id && (invitation.phone_number_to.equals(me.phone_number)
                    || invitation.phone_number_from.equals(me.phone_number))) {
                return invitation;
            }
        }
        throw new ApiError(1002, "邀请不存在");
    }

    // ---- stations

    private List<Station> stationsOf(int familyId) {
        List<Station> list = new ArrayList<>();
        for (Station station : stations) {
            if (station.family_id.equals(String.valueOf(familyId))) {
                list.add(station);
            }
        }
        return list;
    }

    private Object updateStation(Request r) throws ApiError {
        Station station = station(me(r), r.required("station_id"));
        station.name = r.required("name").trim();
        return station;
    }

    private Object destroyStation(Request r) throws ApiError {
        removeStation(station(me(r), r.required("station_id")));
        return new JsonObject();
    }

    private void removeStation(Station station) {
        stations.remove(station);
        chats.removeIf(chat -> chat.sender_id.equals(station.id));
    }

    private Object addYuntai(Request r) throws ApiError {
        User me = me(r);
        String id = r.required("station_id").trim();
        if (!id.toLowerCase(Locale.ROOT).startsWith("vst")) {
            throw new ApiError(1001, "摄像头编号无效");
        }
        if (me.last_family_id == 0) {
            throw new ApiError(1007, "请先创建家庭");
        }
        Family family = memberFamily(me, me.last_family_id);
        Station camera = null;
        for (Station station : stations) {
            if (station.id.equalsIgnoreCase(id)) {
                if (!station.family_id.equals(String.valueOf(family.id))) {
                    throw new ApiError(1005, "该摄像头已被其他家庭添加");
                }
                camera = station;
            }
        }
        if (camera == null) {
            camera = new Station();
            camera.id = id;
            camera.category_id = 7;
            camera.family_id = String.valueOf(family.id);
            camera.smart_center_id = "";
            camera.current_value = "1";
            camera.is_available = 1;
            camera.status = 1;
            camera.voltage = 100;
            stations.add(camera);
        }
        String name = r.param("name");
        camera.name = name == null || name.trim().isEmpty() ? "摄像头" : name.trim();
        String userName = r.param("user_name");
        camera.username = userName == null || userName.isEmpty() ? "admin" : userName;
        camera.password = r.required("password");
        return new JsonObject();
    }

    private Object updateYuntaiPassword(Request r) throws ApiError {
        User me = me(r);
        Station camera = station(me, r.required("station_id"));
        if (camera.category_id != 7) {
            throw new ApiError(1007, "该设备不是摄像头");
        }
        adminFamily(me, Integer.parseInt(camera.family_id));
        String password = r.required("password");
        if (password.length() < 6) {
            throw new ApiError(1001, "密码长度必须大于等于6位");
        }
        camera.password = password;
        return camera;
    }

    /** A station of a family the caller belongs to. */
    private Station station(User me, String id) throws ApiError {
        for (Station station : stations) {
            if (station.id.equals(id)) {
                Family family = findFamily(Integer.parseInt(station.family_id));
                if (family != null && family.members.contains(me.id)) {
                    return station;
                }
            }
        }
        throw new ApiError(1002, "设备不存在");
    }

    // ---- chats (each user's own copies)

    private Object listChats(Request r) throws ApiError {
        List<Chat> all = chatsOf(me(r), r.required("sender_id"), r);
        int perPage = Math.max(1, r.intParam("per_page", 20));
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * perPage;
        return from >= all.size() ? new ArrayList<Chat>() : all.subList(from, Math.min(all.size(), from + perPage));
    }

    private Object listChatsByDay(Request r) throws ApiError {
        String sender = r.required("sender_id");
        Map<String, DateChat> days = new LinkedHashMap<>(); // newest day first, as the chats come
        for (Chat chat : chatsOf(me(r), sender, r)) {
            String day = chat.created_at.substring(0, 10);
            DateChat dateChat = days.get(day);
            if (dateChat == null) {
                dateChat = new DateChat();
                dateChat.date = day;
                dateChat.sender_id = sender;
                dateChat.chats = new ArrayList<>();
                days.put(day, dateChat);
            }
            dateChat.chats.add(chat);
        }
        return new ArrayList<>(days.values());
    }

    private Object readChats(Request r) throws ApiError {
        User me = me(r);
        String sender = r.required("sender_id");
        for (Chat chat : chats) {
            if (chat.sender_id.equals(sender) && chat.receiver_id.equals(String.valueOf(me.id)) && chat.status == 0) {
                chat.status = 1;
                chat.updated_at = now();
            }
        }
        return new JsonObject();
    }

    private Object clearChats(Request r) throws ApiError {
        User me = me(r);
        String sender = r.required("sender_id");
        chats.removeIf(chat -> chat.sender_id.equals(sender) && chat.receiver_id.equals(String.valueOf(me.id)));
        return new JsonObject();
    }

    /** One thread per device of the current family that has chats for the caller, newest first. */
    private Object chatSummary(Request r) throws ApiError {
        User me = me(r);
        List<ChatItem> items = new ArrayList<>();
        for (Station station : stationsOf(me.last_family_id)) {
            List<Chat> list = chatsOf(me, station.id, r);
            if (!list.isEmpty()) {
                ChatItem item = new ChatItem();
                item.sender_id = station.id;
                item.sender_alias = station.name;
                item.type = list.get(0).type;
                item.chats = list;
                items.add(item);
            }
        }
        items.sort(Comparator.comparing((ChatItem i) -> i.chats.get(0).created_at).reversed());
        return items;
    }

    private Object summary(Request r) throws ApiError {
        User me = me(r);
        Summary summary = new Summary();
        summary.user_id = me.id;
        summary.user_dirty = me.dirty ? 1 : 0;
        for (Station station : stationsOf(me.last_family_id)) {
            summary.station_ids.add(station.id);
            for (Chat chat : chatsOf(me, station.id, r)) {
                summary.chat_count += chat.status == 0 ? 1 : 0;
            }
        }
        for (SmartCenter center : centers) {
            if (center.family_id == me.last_family_id) {
                summary.smart_center_ids.add(center.id);
            }
        }
        return summary;
    }

    /**
     * The caller's chats from a sender, newest first, as copies for the reply: the alias is the
     * device's current name and a content path on this server becomes a full URL.
     */
    private List<Chat> chatsOf(User me, String sender, Request r) {
        Station station = null;
        for (Station s : stations) {
            if (s.id.equals(sender)) {
                station = s;
            }
        }
        String host = r.header("Host") == null ? "127.0.0.1" : r.header("Host");
        List<Chat> list = new ArrayList<>();
        for (Chat chat : chats) {
            if (chat.sender_id.equals(sender) && chat.receiver_id.equals(String.valueOf(me.id))) {
                Chat copy = GSON.fromJson(GSON.toJsonTree(chat), Chat.class);
                if (station != null) {
                    copy.sender_alias = station.name;
                }
                if (copy.content != null && copy.content.startsWith("/")) {
                    copy.content = "http://" + host + copy.content;
                }
                list.add(copy);
            }
        }
        list.sort(Comparator.comparing((Chat c) -> c.created_at).thenComparingInt(c -> c.id).reversed());
        return list;
    }

    // ---- helpers

    /** The caller, by the "token" header. */
    private User me(Request r) throws ApiError {
        String token = r.header("token");
        if (token == null || token.trim().isEmpty()) {
            throw new ApiError(1003, "token为空，请先登录");
        }
        for (User user : users) {
            if (token.trim().equals(user.access_token)) {
                return user;
            }
        }
        throw new ApiError(1004, "token无效或已过期，请重新登录");
    }

    private User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone_number.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private User user(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        throw new IllegalStateException("no user " + id);
    }

    private Family findFamily(int id) {
        for (Family family : families) {
            if (family.id == id) {
                return family;
            }
        }
        return null;
    }

    private Family family(int id) throws ApiError {
        Family family = findFamily(id);
        if (family == null) {
            throw new ApiError(1002, "家庭不存在");
        }
        return family;
    }

    private Family memberFamily(User me, int id) throws ApiError {
        Family family = family(id);
        if (!family.members.contains(me.id)) {
            throw new ApiError(1006, "您不是该家庭成员");
        }
        return family;
    }

    private Family adminFamily(User me, int id) throws ApiError {
        Family family = memberFamily(me, id);
        if (family.admin_id != me.id) {
            throw new ApiError(1006, "权限不足");
        }
        return family;
    }

    /** The family's climate is that of its first environment device, "t,h,light". */
    private Family withClimate(Family family) {
        for (Station station : stationsOf(family.id)) {
            if (station.category_id == 1) {
                try {
                    String[] values = station.current_value.split(",");
                    family.temperature = Float.parseFloat(values[0]);
                    family.humidity = Float.parseFloat(values[1]);
                    family.light = Float.parseFloat(values[2]);
                    break;
                } catch (RuntimeException ignored) {
                    // not a reading: try the next device
                }
            }
        }
        return family;
    }

    private static int intParam(Request r, String name) throws ApiError {
        try {
            return Integer.parseInt(r.required(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1001, "参数格式错误 " + name);
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private String now() {
        return time.format(new Date());
    }

    /** A start-data time: "days_ago" days before today at "time", or "minutes_ago" before now. */
    private String seedTime(JsonObject seed) {
        Calendar calendar = Calendar.getInstance();
        if (seed.has("minutes_ago")) {
            calendar.add(Calendar.MINUTE, -seed.get("minutes_ago").getAsInt());
            return time.format(calendar.getTime());
        }
        calendar.add(Calendar.DAY_OF_MONTH, -seed.get("days_ago").getAsInt());
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime())
                + " " + seed.get("time").getAsString();
    }

    private void loadData(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            User user = GSON.fromJson(e, User.class);
            JsonElement password = e.getAsJsonObject().get("password");
            user.password = password == null ? "123456" : password.getAsString();
            users.add(user);
            nextUserId = Math.max(nextUserId, user.id + 1);
        }
        for (JsonElement e : data.getAsJsonArray("families")) {
            Family family = GSON.fromJson(e, Family.class);
            for (JsonElement member : e.getAsJsonObject().getAsJsonArray("members")) {
                family.members.add(member.getAsInt());
            }
            families.add(family);
            nextFamilyId = Math.max(nextFamilyId, family.id + 1);
        }
        for (JsonElement e : data.getAsJsonArray("smart_centers")) {
            centers.add(GSON.fromJson(e, SmartCenter.class));
        }
        for (JsonElement e : data.getAsJsonArray("stations")) {
            stations.add(GSON.fromJson(e, Station.class));
        }
        // A device event goes to every member of the device's family, as that member's copy.
        for (JsonElement e : data.getAsJsonArray("chats")) {
            JsonObject event = e.getAsJsonObject();
            String sender = event.get("sender_id").getAsString();
            Station station = null;
            for (Station s : stations) {
                if (s.id.equals(sender)) {
                    station = s;
                }
            }
            Family family = station == null ? null : findFamily(Integer.parseInt(station.family_id));
            if (family == null) {
                continue;
            }
            List<Integer> readBy = new ArrayList<>();
            for (JsonElement id : event.getAsJsonArray("read_by")) {
                readBy.add(id.getAsInt());
            }
            for (int member : family.members) {
                Chat chat = new Chat();
                chat.id = nextChatId++;
                chat.chat_id = event.get("id").getAsInt();
                chat.type = event.get("type").getAsInt();
                chat.sender_id = sender;
                chat.sender_alias = station.name;
                chat.receiver_id = String.valueOf(member);
                chat.content = event.get("content").getAsString();
                chat.status = readBy.contains(member) ? 1 : 0;
                chat.created_at = chat.updated_at = seedTime(event);
                chats.add(chat);
            }
        }
        for (JsonElement e : data.getAsJsonArray("invitations")) {
            Invitation invitation = GSON.fromJson(e, Invitation.class);
            invitation.created_at = invitation.updated_at = seedTime(e.getAsJsonObject());
            invitations.add(invitation);
            nextInvitationId = Math.max(nextInvitationId, invitation.id + 1);
        }
    }
}
