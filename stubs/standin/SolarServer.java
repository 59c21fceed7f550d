package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the solar power-station server: NOT the real server, a small working replacement
 * on 127.0.0.1 so the app can be run without it. It keeps users, tokens, stations, warnings,
 * messages, applications and work orders in memory (start data from solar-data.json), uploads in
 * a temp dir, and plays the SMS gateway (codes are printed to the log) and the Qiniu upload host.
 * Station energy is not measured: it is generated deterministically from each station's capacity,
 * the date and a per-day "weather" value, and every figure (charts, totals, profits) is computed
 * from that one model, so they agree with each other.
 */
class SolarServer extends StandIn {

    private static final String API = "api/v1/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dxX]$");
    private static final double CO2_KG_PER_KWH = 0.997;
    private static final String QINIU_AK = "standin-access-key";
    private static final String BUCKET = "gmm-standin";

    /** A user; the field names are the JSON names of the data file and of the app's User. */
    static class UserRec {
        String id, password, phone_number, name, avatar_url, app_version, bank_card_number, bank_of_deposit,
                picture_hukouben, picture_fangchanzheng, picture_tudizheng, picture_zhaijidi, push_channel_id;
        boolean agent;
    }

    /** A station SN; user_id null means not yet bound. */
    static class StationRec {
        String id, user_id, name, capacity, subsidy_standard, established_at, checked_at, created_at, agent_id,
                province, city, district, address, description, picture_url1, picture_url2, picture_url3,
                user_real_name, identity_card;
        double longitude, latitude;
        int position;
    }

    static class WarningRec {
        String station_id, status, message, code, err_codes, time;
        int period, extra_days;
        transient LocalDateTime at;
    }

    static class MessageRec {
        String user_id, message, time;
        int days_ago;
        transient LocalDateTime at;
    }

    private final String base;
    private final Path files;
    private final Path qiniuDir;
    private final SecureRandom random = new SecureRandom();
    private final byte[] qiniuSecret = new byte[20];

    private final Map<String, UserRec> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> user id
    private final Map<String, String> smsCodes = new HashMap<>();        // phone -> last code sent
    private final Map<String, StationRec> stations = new LinkedHashMap<>();
    private final List<WarningRec> warnings = new ArrayList<>();
    private final List<MessageRec> messages = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> examples = new ArrayList<>();
    private final List<JsonObject> applications = new ArrayList<>();
    private final List<JsonObject> workOrders = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, Path> qiniuFiles = new HashMap<>();        // key -> stored file
    private final Map<String, Double> pastDayEnergy = new HashMap<>();   // "SN@date" -> kWh
    private int nextUserId = 1;
    private int nextFile = 1;

    SolarServer(String base) {
        super("/");
        this.base = base;
        random.nextBytes(qiniuSecret);
        try {
            Path dir = Files.createTempDirectory("solar-standin");
            dir.toFile().deleteOnExit();
            files = Files.createDirectory(dir.resolve("files"));
            files.toFile().deleteOnExit();
            qiniuDir = Files.createDirectory(dir.resolve("qiniu"));
            qiniuDir.toFile().deleteOnExit();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        loadData();
        routes();
    }

    // ------------------------------------------------------------------ start data

    private void loadData() {
        JsonObject data = resolveUrls(load("/standin/solar-data.json")).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("images")) {
            JsonObject o = e.getAsJsonObject();
            byte[] png = picture(o.get("width").getAsInt(), o.get("height").getAsInt(), color(o, "sky"),
                    color(o, "ground"), color(o, "panel"));
            store(files.resolve(o.get("file").getAsString()), png);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            UserRec u = GSON.fromJson(e, UserRec.class);
            users.put(u.id, u);
            try {
                nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
            } catch (NumberFormatException ignored) {
                // a non-numeric id in the data only means new ids start after the numeric ones
            }
        }
        for (JsonElement e : data.getAsJsonArray("stations")) {
            StationRec s = GSON.fromJson(e, StationRec.class);
            if (s.capacity != null) {
                s.capacity = plain(Double.parseDouble(s.capacity));
            }
            stations.put(s.id, s);
        }
        for (JsonElement e : data.getAsJsonArray("banners")) {
            banners.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("examples")) {
            examples.add(e.getAsJsonObject());
        }
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : data.getAsJsonArray("warnings")) {
            WarningRec w = GSON.fromJson(e, WarningRec.class);
            w.at = placeWarning(w.period, w.extra_days, LocalTime.parse(w.time), now);
            warnings.add(w);
        }
        for (JsonElement e : data.getAsJsonArray("messages")) {
            MessageRec m = GSON.fromJson(e, MessageRec.class);
            LocalDate day = now.toLocalDate().minusDays(m.days_ago);
            LocalTime time = LocalTime.parse(m.time);
            if (m.days_ago == 0 && time.isAfter(now.toLocalTime())) {
                time = now.toLocalTime().withNano(0);
            }
            m.at = day.atTime(time);
            messages.add(m);
        }
    }

    /** Data strings starting "files/" become URLs on this server. */
    private JsonElement resolveUrls(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveUrls(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveUrls(array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            return new JsonPrimitive(base + "/" + e.getAsString());
        }
        return e;
    }

    /**
     * A warning of period p (0 today, 1 this week, 2 this month, 3 this year, 4 before) lies on
     * the day before the next narrower period starts, when that day still lies in period p, so
     * the five warning tabs differ whenever the calendar allows it.
     */
    private static LocalDateTime placeWarning(int period, int extraDays, LocalTime time, LocalDateTime now) {
        LocalDate today = now.toLocalDate();
        LocalDate[] starts = {today, today.with(DayOfWeek.MONDAY), today.withDayOfMonth(1), today.withDayOfYear(1)};
        LocalDate day = today;
        for (int p = 1; p <= Math.min(period, 4); p++) {
            LocalDate candidate = starts[p - 1].minusDays(1);
            if (p == 4 || !candidate.isBefore(starts[p])) {
                day = candidate;
            }
        }
        LocalDate earlier = day.minusDays(extraDays);
        if (period >= 4 || (period > 0 && !earlier.isBefore(starts[period]))) {
            day = earlier;
        }
        if (day.equals(today) && time.isAfter(now.toLocalTime())) {
            time = now.toLocalTime().withNano(0);
        }
        return day.atTime(time);
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        route(API + "sms/send", this::sendSms);
        route(API + "user/sign", this::sign);
        route(API + "user/resetPassword", this::resetPassword);
        route(API + "user/show", r -> userJson(user(r), token(r)));
        route(API + "user/update", this::updateUser);
        route(API + "user/updatePassword", r -> {
            UserRec u = user(r);
            u.password = r.required("password");
            return userJson(u, token(r));
        });
        route(API + "user/signOut", r -> {
            user(r);
            tokens.remove(token(r));
            return new JsonObject();
        });
        route(API + "getadvertise", r -> banners);
        route(API + "getexample", r -> examples);
        route(API + "station/list", this::stationList);
        route(API + "station/total", r -> {
            double capacity = 0;
            int count = 0;
            for (StationRec s : bound()) {
                capacity += capacity(s);
                count++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_capacity", plain(capacity));
            o.addProperty("station_nums", String.valueOf(count));
            return o;
        });
        route(API + "station/allStations", r -> {
            UserRec u = optionalUser(r);
            JsonArray all = new JsonArray();
            JsonArray own = new JsonArray();
            for (StationRec s : bound()) {
                JsonObject point = new JsonObject();
                point.addProperty("longitude", s.longitude);
                point.addProperty("latitude", s.latitude);
                all.add(point);
                if (u != null && u.id.equals(s.user_id)) {
                    own.add(point);
                }
            }
            JsonObject o = new JsonObject();
            o.add("all_stations", all);
            o.add("own_stations", own);
            return o;
        });
        route(API + "station/getRealTimeDatas", this::chart);
        route(API + "station/agentlist", r -> {
            user(r);
            List<JsonObject> list = new ArrayList<>();
            for (UserRec u : users.values()) {
                if (u.agent) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", u.id);
                    o.addProperty("name", u.name);
                    o.addProperty("phone_number", u.phone_number);
                    o.addProperty("avatar_url", text(u.avatar_url));
                    list.add(o);
                }
            }
            return list;
        });
        route(API + "station/idStatus", r -> freeStation(r.required("id")).id);
        route(API + "user/bindStation/bindOneAgent", this::bind);
        route(API + "station/update", this::updateStation);
        route(API + "warning/list", this::warningList);
        route(API + "message/list", r -> {
            UserRec u = user(r);
            List<MessageRec> own = new ArrayList<>();
            for (MessageRec m : messages) {
                if (u.id.equals(m.user_id)) {
                    own.add(0, m); // newest first, also among messages of the same second
                }
            }
            own.sort(Comparator.comparing((MessageRec m) -> m.at).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (MessageRec m : own) {
                JsonObject o = new JsonObject();
                o.addProperty("message", m.message);
                o.addProperty("created_at", m.at.format(STAMP));
                list.add(o);
            }
            return list;
        });
        route(API + "request/save", this::apply);
        route(API + "feedback", r -> {
            UserRec u = user(r);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.id);
            o.addProperty("content", r.required("content"));
            o.addProperty("phone_number", phoneOrNull(r.param("phone_number")));
            o.addProperty("created_at", LocalDateTime.now().format(STAMP));
            feedbacks.add(o);
            log("Feedback " + o);
            return new JsonObject();
        });
        route(API + "breakdownFeedbacks", this::workOrder);
        route(API + "common/profit", this::estimate);
        route("uploadInfo", r -> {
            user(r);
            JsonObject o = new JsonObject();
            o.addProperty("token", qiniuToken());
            o.addProperty("domain", base.replaceFirst("^https?://", "") + "/qiniu");
            o.addProperty("bucket", BUCKET);
            return o;
        });
        route("uploadPicture", r -> {
            user(r);
            Upload file = r.files.get("file");
            if (file == null || file.bytes.length == 0) {
                throw new ApiError(1001, "缺少文件 file");
            }
            String name = "upload-" + (nextFile++) + extension(file.filename);
            store(files.resolve(name), file.bytes);
            JsonObject o = new JsonObject();
            o.addProperty("url", base + "/files/" + name);
            return o;
        });
        route("", this::qiniuUpload);
    }

    @Override
    Route fallback(Request request) {
        if (request.path.startsWith("files/")) {
            String name = request.path.substring("files/".length());
            Path file = name.isEmpty() || name.contains("/") || name.contains("..") ? null : files.resolve(name);
            return r -> serve(file, name);
        }
        if (request.path.startsWith("qiniu/")) {
            String key = request.path.substring("qiniu/".length());
            return r -> serve(qiniuFiles.get(key), key);
        }
        return null;
    }

    // ------------------------------------------------------------------ users and tokens

    private static String token(Request r) {
        String token = r.header("token");
        return token == null ? "" : token.trim();
    }

    /** The token's user, or the errors the app answers with a new login. */
    private UserRec user(Request r) throws ApiError {
        String token = token(r);
        if (token.isEmpty()) {
            throw new ApiError(1003, "请先登录");
        }
        String id = tokens.get(token);
        if (id == null || !users.containsKey(id)) {
            throw new ApiError(1004, "登录已失效，请重新登录");
        }
        return users.get(id);
    }

    /** The token's user, or null when the call comes without a (valid) token. */
    private UserRec optionalUser(Request r) {
        String id = tokens.get(token(r));
        return id == null ? null : users.get(id);
    }

    private String issueToken(UserRec u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), u.id);
        return token.toString();
    }

    private UserRec byPhone(String phone) {
        for (UserRec u : users.values()) {
            if (phone.equals(u.phone_number)) {
                return u;
            }
        }
        return null;
    }

    private static String phone(Request r) throws ApiError {
        String phone = r.required("phone_number").trim();
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError(1002, "请输入正确的手机号");
        }
        return phone;
    }

    private static String phoneOrNull(String phone) throws ApiError {
        if (phone == null || phone.trim().isEmpty()) {
            return null;
        }
        if (!PHONE.matcher(phone.trim()).matches()) {
            throw new ApiError(1002, "请输入正确的手机号");
        }
        return phone.trim();
    }

    private Object sendSms(Request r) throws ApiError {
        String phone = phone(r);
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        log("SMS to " + phone + ": 验证码 " + code);
        return new JsonObject();
    }

    private void checkSmsCode(String phone, String code) throws ApiError {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code == null ? null : code.trim())) {
            throw new ApiError(1103, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** Login, or register when an sms_code comes along (both use user/sign). */
    private Object sign(Request r) throws ApiError {
        String phone = phone(r);
        String password = r.required("password");
        UserRec u = byPhone(phone);
        if (r.params.containsKey("sms_code")) {
            if (u != null) {
                throw new ApiError(1102, "该手机号已注册，请直接登录");
            }
            checkSmsCode(phone, r.param("sms_code"));
            u = new UserRec();
            u.id = String.valueOf(nextUserId++);
            u.phone_number = phone;
            u.password = password;
            u.name = "用户" + phone.substring(7);
            users.put(u.id, u);
            message(u.id, "欢迎使用光伏电站管家，扫描电站编号即可绑定您的电站。");
        } else {
            if (u == null) {
                throw new ApiError(1101, "该手机号未注册");
            }
            if (!u.password.equals(password)) {
                throw new ApiError(1100, "密码错误");
            }
        }
        if (r.param("push_channel_id") != null) {
            u.push_channel_id = r.param("push_channel_id");
        }
        return userJson(u, issueToken(u));
    }

    private Object resetPassword(Request r) throws ApiError {
        String phone = phone(r);
        String password = r.required("new_password");
        UserRec u = byPhone(phone);
        if (u == null) {
            throw new ApiError(1101, "该手机号未注册");
        }
        checkSmsCode(phone, r.required("sms_code"));
        u.password = password;
        // The reply replaces the cached user: keep the caller's session when it is this user's.
        String token = token(r);
        return userJson(u, u.id.equals(tokens.get(token)) ? token : issueToken(u));
    }

    private Object updateUser(Request r) throws ApiError {
        UserRec u = user(r);
        String name = r.param("name");
        if (name != null) {
            if (name.trim().isEmpty()) {
                throw new ApiError(1002, "名字不能为空");
            }
            u.name = name.trim();
        }
        String bank = r.param("bank_card_number");
        if (bank != null && !bank.trim().matches("\\d{0,30}")) {
            throw new ApiError(1002, "银行卡号有误");
        }
        u.bank_card_number = given(r, "bank_card_number", u.bank_card_number);
        u.bank_of_deposit = given(r, "bank_of_deposit", u.bank_of_deposit);
        u.avatar_url = given(r, "avatar_url", u.avatar_url);
        u.picture_hukouben = given(r, "picture_hukouben", u.picture_hukouben);
        u.picture_fangchanzheng = given(r, "picture_fangchanzheng", u.picture_fangchanzheng);
        u.picture_tudizheng = given(r, "picture_tudizheng", u.picture_tudizheng);
        u.picture_zhaijidi = given(r, "picture_zhaijidi", u.picture_zhaijidi);
        u.app_version = given(r, "app_version", u.app_version);
        return userJson(u, token(r));
    }

    private static String given(Request r, String name, String old) {
        String value = r.param(name);
        return value == null ? old : value.trim();
    }

    /** The full user, as every User reply must be (the app replaces its cached user with it). */
    private JsonObject userJson(UserRec u, String token) {
        double capacity = 0;
        double profit = 0;
        int count = 0;
        for (StationRec s : ownedBy(u)) {
            capacity += capacity(s);
            profit += totals(s)[1];
            count++;
        }
        String[] profile = {u.name, u.avatar_url, u.bank_card_number, u.bank_of_deposit, u.picture_hukouben,
                u.picture_fangchanzheng, u.picture_tudizheng, u.picture_zhaijidi};
        int filled = 0;
        for (String field : profile) {
            filled += field == null || field.isEmpty() ? 0 : 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("access_token", token);
        o.addProperty("phone_number", u.phone_number);
        o.addProperty("name", text(u.name));
        o.addProperty("avatar_url", text(u.avatar_url));
        o.addProperty("app_version", text(u.app_version));
        o.addProperty("bank_card_number", text(u.bank_card_number));
        o.addProperty("bank_of_deposit", text(u.bank_of_deposit));
        o.addProperty("picture_hukouben", text(u.picture_hukouben));
        o.addProperty("picture_fangchanzheng", text(u.picture_fangchanzheng));
        o.addProperty("picture_tudizheng", text(u.picture_tudizheng));
        o.addProperty("picture_zhaijidi", text(u.picture_zhaijidi));
        o.addProperty("integrity", filled * 100 / profile.length + "%");
        o.addProperty("station_num", String.valueOf(count));
        o.addProperty("total_capacity", plain(capacity));
        o.addProperty("total_profit", money(profit));
        o.addProperty("is_agent", u.agent);
        return o;
    }

    private void message(String userId, String text) {
        MessageRec m = new MessageRec();
        m.user_id = userId;
        m.message = text;
        m.at = LocalDateTime.now().withNano(0);
        messages.add(m);
    }

    // ------------------------------------------------------------------ stations

    private List<StationRec> bound() {
        List<StationRec> list = new ArrayList<>();
        for (StationRec s : stations.values()) {
            if (s.user_id != null) {
                list.add(s);
            }
        }
        return list;
    }

    private List<StationRec> ownedBy(UserRec u) {
        List<StationRec> list = new ArrayList<>();
        for (StationRec s : bound()) {
            if (s.user_id.equals(u.id)) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * With longitude/latitude: everyone's stations nearest first, paged (pageNumber from 1). Without:
     * the caller's own stations; when there is no caller or they own none, others' stations, which
     * the app shows as example stations (it checks only element 0's user_id against the user).
     */
    private Object stationList(Request r) {
        List<JsonObject> list = new ArrayList<>();
        if (r.param("longitude") != null || r.param("latitude") != null) {
            double lon = r.doubleParam("longitude", 0);
            double lat = r.doubleParam("latitude", 0);
            int page = Math.max(1, r.intParam("pageNumber", 1));
            int size = Math.min(50, Math.max(1, r.intParam("pageSize", 5)));
            List<StationRec> all = bound();
            all.sort(Comparator.comparingDouble(s -> distanceKm(lon, lat, s)));
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject o = stationJson(all.get(i));
                o.addProperty("distance", String.format(Locale.US, "%.1f", distanceKm(lon, lat, all.get(i))));
                list.add(o);
            }
            return list;
        }
        UserRec u = optionalUser(r);
        List<StationRec> own = u == null ? new ArrayList<StationRec>() : ownedBy(u);
        if (own.isEmpty()) {
            for (StationRec s : bound()) {
                if (u == null || !s.user_id.equals(u.id)) {
                    own.add(s);
                }
            }
        }
        for (StationRec s : own) {
            list.add(stationJson(s));
        }
        return list;
    }

    private static double distanceKm(double lon, double lat, StationRec s) {
        double dLat = Math.toRadians(s.latitude - lat);
        double dLon = Math.toRadians(s.longitude - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject stationJson(StationRec s) {
        double[] t = totals(s);
        double today = dayEnergy(s, LocalDate.now());
        double price = price(s);
        JsonObject profit = new JsonObject();
        profit.addProperty("stations_total_profit", money(t[1]));
        profit.addProperty("stations_capacity", s.capacity);
        profit.addProperty("stations_day_energy", energy(today));
        profit.addProperty("stations_day_profit", money(today * price));
        profit.addProperty("stations_num", "1");
        profit.addProperty("stations_total_energy", energy(t[0]));
        profit.addProperty("stations_total_carbon_dioxide", energy(t[0] * CO2_KG_PER_KWH));
        LocalDateTime now = LocalDateTime.now();
        profit.addProperty("stations_power", energy(power(s, now.toLocalDate(), now.getHour() + now.getMinute() / 60.0)));
        UserRec agent = s.agent_id == null ? null : users.get(s.agent_id);
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("user_id", s.user_id);
        o.addProperty("name", s.name);
        o.addProperty("capacity", s.capacity);
        o.addProperty("total_energy", energy(t[0]));
        o.addProperty("today_energy", energy(today));
        o.addProperty("total_profit", money(t[1]));
        o.add("station_profit", profit);
        o.addProperty("agent_id", text(s.agent_id));
        o.addProperty("agent_name", agent == null || !agent.agent ? "" : agent.name);
        o.addProperty("picture_url1", text(s.picture_url1));
        o.addProperty("picture_url2", text(s.picture_url2));
        o.addProperty("picture_url3", text(s.picture_url3));
        o.addProperty("description", text(s.description));
        o.addProperty("address", text(s.address));
        o.addProperty("province", text(s.province));
        o.addProperty("city", text(s.city));
        o.addProperty("district", text(s.district));
        o.addProperty("longitude", s.longitude);
        o.addProperty("latitude", s.latitude);
        o.addProperty("position", s.position);
        o.addProperty("subsidy_standard", s.subsidy_standard);
        o.addProperty("established_at", s.established_at);
        o.addProperty("checked_at", text(s.checked_at));
        o.addProperty("created_at", s.created_at);
        return o;
    }

    /** An existing, not yet bound SN, else the message the bind screen shows. */
    private StationRec freeStation(String id) throws ApiError {
        StationRec s = stations.get(id.trim());
        if (s == null) {
            throw new ApiError(1200, "电站编号不存在，请检查后重新输入");
        }
        if (s.user_id != null) {
            throw new ApiError(1201, "该电站已被绑定");
        }
        return s;
    }

    private Object bind(Request r) throws ApiError {
        UserRec u = user(r);
        StationRec s = freeStation(r.required("id"));
        double capacity = number(r, "capacity");
        if (capacity <= 0) {
            throw new ApiError(1002, "装机容量有误");
        }
        double price = number(r, "subsidy_standard");
        if (price < 0 || price >= 2) {
            throw new ApiError(1002, "售电价格有误");
        }
        LocalDate established = date(r.required("established_at"), "建站日期");
        String checked = r.param("checked_at");
        if (checked != null && !checked.trim().isEmpty()) {
            date(checked, "验收日期");
        }
        String agentId = r.param("agent_id") == null ? "" : r.param("agent_id").trim();
        if (!agentId.isEmpty() && (users.get(agentId) == null || !users.get(agentId).agent)) {
            throw new ApiError(1300, "经销商不存在");
        }
        String card = r.param("identity_card");
        if (card != null && !card.trim().isEmpty() && !ID_CARD.matcher(card.trim()).matches()) {
            throw new ApiError(1002, "身份证号有误");
        }
        s.user_id = u.id;
        s.capacity = plain(capacity);
        s.subsidy_standard = r.param("subsidy_standard").trim();
        s.established_at = established.format(DAY);
        s.checked_at = checked == null ? "" : checked.trim();
        s.agent_id = agentId;
        s.province = text(r.param("province"));
        s.city = text(r.param("city"));
        s.district = text(r.param("district"));
        s.address = text(r.param("address"));
        s.longitude = r.doubleParam("longitude", 0);
        s.latitude = r.doubleParam("latitude", 0);
        s.position = r.intParam("position", 2);
        s.user_real_name = text(r.param("user_real_name"));
        s.identity_card = text(card);
        s.created_at = LocalDateTime.now().format(STAMP);
        s.name = (s.city.isEmpty() ? "我的" : s.city) + "光伏电站" + s.id.substring(Math.max(0, s.id.length() - 4));
        s.description = "";
        s.picture_url1 = "";
        s.picture_url2 = "";
        s.picture_url3 = "";
        message(u.id, "电站“" + s.name + "”（编号 " + s.id + "）绑定成功。");
        return new JsonObject();
    }

    private StationRec ownStation(UserRec u, String id) throws ApiError {
        StationRec s = stations.get(id.trim());
        if (s == null || s.user_id == null) {
            throw new ApiError(1200, "电站不存在");
        }
        if (!s.user_id.equals(u.id)) {
            throw new ApiError(1202, "当前电站不是您的个人电站，权限不够");
        }
        return s;
    }

    private Object updateStation(Request r) throws ApiError {
        UserRec u = user(r);
        StationRec s = ownStation(u, r.required("id"));
        String name = r.param("name");
        if (name != null) {
            if (name.trim().isEmpty()) {
                throw new ApiError(1002, "电站名称不能为空");
            }
            s.name = name.trim();
        }
        s.description = given(r, "description", s.description);
        s.picture_url1 = given(r, "picture_url1", s.picture_url1);
        s.picture_url2 = given(r, "picture_url2", s.picture_url2);
        s.picture_url3 = given(r, "picture_url3", s.picture_url3);
        return stationJson(s);
    }

    // ------------------------------------------------------------------ energy model

    private static double capacity(StationRec s) {
        try {
            return Double.parseDouble(s.capacity);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double price(StationRec s) {
        try {
            return Double.parseDouble(s.subsidy_standard);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static LocalDate established(StationRec s) {
        try {
            return LocalDate.parse(s.established_at, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A day's cloudiness for a station, 0.3 (overcast) .. 1 (clear), the same on every call. */
    private static double weather(StationRec s, LocalDate day) {
        long x = s.id.hashCode() * 0x9E3779B97F4A7C15L + day.toEpochDay();
        x = (x ^ (x >>> 33)) * 0xff51afd7ed558ccdL;
        x = (x ^ (x >>> 33)) * 0xc4ceb9fe1a85ec53L;
        x ^= x >>> 33;
        return 0.3 + 0.7 * Math.sqrt((x >>> 11) / (double) (1L << 53));
    }

    /** Output in kW at an hour of a day: a daylight arch from 6 to 18 h, higher in summer. */
    private static double power(StationRec s, LocalDate day, double hour) {
        LocalDate start = established(s);
        if (start == null || day.isBefore(start) || day.isAfter(LocalDate.now()) || hour <= 6 || hour >= 18) {
            return 0;
        }
        double season = 0.75 + 0.25 * Math.cos(2 * Math.PI * (day.getDayOfYear() - 172) / 365.25);
        return capacity(s) * 0.7 * season * weather(s, day) * Math.sin(Math.PI * (hour - 6) / 12);
    }

    /** The day's half-hour readings (05:00 .. 19:00), today's only up to now. */
    private static List<double[]> readings(StationRec s, LocalDate day) {
        List<double[]> list = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        double nowHour = now.getHour() + now.getMinute() / 60.0;
        for (int i = 0; i <= 28; i++) {
            double hour = 5 + i * 0.5;
            if (day.equals(now.toLocalDate()) && hour > nowHour) {
                break;
            }
            list.add(new double[]{hour, power(s, day, hour)});
        }
        return list;
    }

    /** kWh produced on a day (each half-hour reading counts for half an hour). */
    private double dayEnergy(StationRec s, LocalDate day) {
        boolean past = day.isBefore(LocalDate.now());
        String key = s.id + "@" + s.established_at + "@" + s.capacity + "@" + day;
        Double cached = past ? pastDayEnergy.get(key) : null;
        if (cached != null) {
            return cached;
        }
        double sum = 0;
        for (double[] reading : readings(s, day)) {
            sum += reading[1] * 0.5;
        }
        if (past) {
            pastDayEnergy.put(key, sum);
        }
        return sum;
    }

    private double energyBetween(StationRec s, LocalDate from, LocalDate to) {
        LocalDate start = established(s);
        LocalDate today = LocalDate.now();
        double sum = 0;
        if (start == null) {
            return 0;
        }
        for (LocalDate d = from.isBefore(start) ? start : from; !d.isAfter(to) && !d.isAfter(today); d = d.plusDays(1)) {
            sum += dayEnergy(s, d);
        }
        return sum;
    }

    /** Lifetime {kWh, yuan}. */
    private double[] totals(StationRec s) {
        double energy = energyBetween(s, LocalDate.MIN.plusYears(1), LocalDate.now());
        return new double[]{energy, energy * price(s)};
    }

    /**
     * Chart of date_flag 0 (day, kW per half hour, time "HH:mm"), 1 (month, kWh per day, time = day),
     * 2 (year, kWh per month, time = month), 3 (all, kWh per year, time = year; real_time_data then
     * holds the lifetime totals the app writes into the station). time_start is "Y-M-D 00:00:00",
     * unpadded.
     */
    private Object chart(Request r) throws ApiError {
        StationRec s = stations.get(r.required("id").trim());
        if (s == null || s.user_id == null || established(s) == null) {
            throw new ApiError(1200, "电站不存在");
        }
        int flag = r.intParam("date_flag", -1);
        if (flag < 0 || flag > 3) {
            throw new ApiError(1002, "date_flag 有误");
        }
        LocalDate day = startDate(r.param("time_start"));
        LocalDate start = established(s);
        LocalDate today = LocalDate.now();
        double price = price(s);
        JsonArray points = new JsonArray();
        double sum = 0;
        if (flag == 0) {
            for (double[] reading : readings(s, day)) {
                if (!day.isBefore(start) && !day.isAfter(today)) {
                    points.add(point(reading[1], LocalTime.of((int) reading[0], (int) Math.round((reading[0] % 1) * 60)).format(HOUR)));
                }
            }
            sum = dayEnergy(s, day);
        } else if (flag == 1) {
            for (int d = 1; d <= day.lengthOfMonth(); d++) {
                LocalDate date = day.withDayOfMonth(d);
                if (!date.isBefore(start) && !date.isAfter(today)) {
                    double e = dayEnergy(s, date);
                    points.add(point(e, String.valueOf(d)));
                    sum += e;
                }
            }
        } else if (flag == 2) {
            for (int m = 1; m <= 12; m++) {
                LocalDate first = LocalDate.of(day.getYear(), m, 1);
                LocalDate last = first.withDayOfMonth(first.lengthOfMonth());
                if (!last.isBefore(start) && !first.isAfter(today)) {
                    double e = energyBetween(s, first, last);
                    points.add(point(e, String.valueOf(m)));
                    sum += e;
                }
            }
        } else {
            for (int y = start.getYear(); y <= today.getYear(); y++) {
                double e = energyBetween(s, LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31));
                points.add(point(e, String.valueOf(y)));
                sum += e;
            }
        }
        JsonObject real = new JsonObject();
        real.addProperty("real_time_energy", energy(sum));
        real.addProperty("real_time_profit", money(sum * price));
        JsonObject o = new JsonObject();
        o.add("real_time_data", real);
        o.add("iChartDatas", points);
        return o;
    }

    private static JsonObject point(double energy, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("energy", Math.round(energy * 100) / 100.0);
        o.addProperty("time", time);
        return o;
    }

    /** "2017-3-5 00:00:00" (parts unpadded); a bad value means today, an overlong day the month's last. */
    private static LocalDate startDate(String value) {
        try {
            String[] parts = value.trim().split(" ")[0].split("-");
            LocalDate first = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), 1);
            int dayOfMonth = Math.max(1, Math.min(first.lengthOfMonth(), Integer.parseInt(parts[2])));
            return first.withDayOfMonth(dayOfMonth);
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }

    // ------------------------------------------------------------------ warnings, applications, work orders

    private Object warningList(Request r) throws ApiError {
        UserRec u = user(r);
        int position = r.intParam("position", -1);
        if (position < 0 || position > 4) {
            throw new ApiError(1002, "position 有误");
        }
        LocalDate today = LocalDate.now();
        LocalDate[] from = {today, today.with(DayOfWeek.MONDAY), today.withDayOfMonth(1), today.withDayOfYear(1), LocalDate.MIN};
        List<WarningRec> found = new ArrayList<>();
        for (WarningRec w : warnings) {
            StationRec s = stations.get(w.station_id);
            if (s != null && u.id.equals(s.user_id) && !w.at.toLocalDate().isBefore(from[position])) {
                found.add(w);
            }
        }
        found.sort(Comparator.comparing((WarningRec w) -> w.at).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (WarningRec w : found) {
            JsonObject o = new JsonObject();
            o.addProperty("station_id", w.station_id);
            o.addProperty("station_name", stations.get(w.station_id).name);
            o.addProperty("status", w.status);
            o.addProperty("message", w.message);
            o.addProperty("code", w.code);
            o.addProperty("err_codes", w.err_codes);
            o.addProperty("warning_time", w.at.format(STAMP));
            list.add(o);
        }
        return list;
    }

    private Object apply(Request r) throws ApiError {
        UserRec u = user(r);
        for (JsonObject a : applications) {
            if (a.get("user_id").getAsString().equals(u.id) && "pending".equals(a.get("status").getAsString())) {
                throw new ApiError(1005, "您已有建站申请正在处理中");
            }
        }
        int houseType = r.intParam("house_type", -1);
        int roof = r.intParam("roof_structure", -1);
        if (houseType < 0 || houseType > 3 || roof < 0 || roof > 1) {
            throw new ApiError(1002, "房屋类型或屋顶结构有误");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(applications.size() + 1));
        a.addProperty("user_id", u.id);
        a.addProperty("status", "pending");
        a.addProperty("house_type", houseType);
        a.addProperty("roof_structure", roof);
        a.addProperty("roof_area", plain(number(r, "roof_area")));
        a.addProperty("month_energy", plain(number(r, "month_energy")));
        a.addProperty("contact_name", r.required("contact_name").trim());
        a.addProperty("phone_number", phone(r));
        a.addProperty("address", r.required("address").trim());
        a.addProperty("remark", text(r.param("remark")));
        a.addProperty("province", text(r.param("province")));
        a.addProperty("city", text(r.param("city")));
        a.addProperty("district", text(r.param("district")));
        a.addProperty("created_at", LocalDateTime.now().format(STAMP));
        applications.add(a);
        message(u.id, "您的建站申请已提交，我们会尽快与您联系。");
        return a;
    }

    /** A work order keeps its three picture slots as sent (image_url_01 to image_url_03). */
    private Object workOrder(Request r) throws ApiError {
        UserRec u = user(r);
        StationRec s = ownStation(u, r.required("station_id"));
        JsonObject w = new JsonObject();
        w.addProperty("id", String.valueOf(workOrders.size() + 1));
        w.addProperty("user_id", u.id);
        w.addProperty("station_id", s.id);
        w.addProperty("phone_number", phone(r));
        w.addProperty("power", r.param("capacity") == null ? s.capacity : r.param("capacity").trim());
        w.addProperty("content", r.required("content").trim());
        w.addProperty("image_url_01", text(r.param("image_url_01")));
        w.addProperty("image_url_02", text(r.param("image_url_02")));
        w.addProperty("image_url_03", text(r.param("image_url_03")));
        w.addProperty("created_at", LocalDateTime.now().format(STAMP));
        workOrders.add(w);
        message(u.id, "电站“" + s.name + "”的故障报修已受理，运维人员会尽快联系您。");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : workOrders) {
            if (o.get("user_id").getAsString().equals(u.id)) {
                list.add(o);
            }
        }
        return list;
    }

    /** A rough yield estimate: full-load hours of the province, a roof factor, 0.98 yuan/kWh over 25 years. */
    private Object estimate(Request r) throws ApiError {
        double power = number(r, "power");
        if (power <= 0) {
            throw new ApiError(1002, "装机容量有误");
        }
        String province = text(r.param("province"));
        double hours = 1100;
        String[][] table = {{"青海", "1600"}, {"西藏", "1650"}, {"新疆", "1500"}, {"甘肃", "1450"}, {"宁夏", "1450"},
                {"内蒙古", "1400"}, {"河北", "1300"}, {"山东", "1250"}, {"北京", "1250"}, {"江苏", "1100"},
                {"浙江", "1050"}, {"上海", "1050"}, {"广东", "1000"}, {"四川", "900"}, {"重庆", "850"}};
        for (String[] row : table) {
            if (province.startsWith(row[0])) {
                hours = Double.parseDouble(row[1]);
            }
        }
        double yearly = power * hours * ("1".equals(text(r.param("roof_structure")).trim()) ? 1.0 : 0.95);
        double income = yearly * 0.98;
        JsonObject o = new JsonObject();
        o.addProperty("estimated_power", energy(yearly));
        o.addProperty("estimated_total", money(income * 25));
        o.addProperty("estimated_total_rate", String.format(Locale.US, "%.1f%%", income / (power * 7000) * 100));
        return o;
    }

    // ------------------------------------------------------------------ uploads and files

    private String qiniuToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return QINIU_AK + ":" + b64(hmac(encoded)) + ":" + encoded;
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(qiniuSecret, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's form upload (multipart token, key, file, maybe crc32), answered as Qiniu does. */
    private Object qiniuUpload(Request r) {
        if (!"POST".equals(r.method)) {
            JsonObject o = new JsonObject();
            o.addProperty("server", "solar stand-in (not the real solar server)");
            return o;
        }
        String token = r.param("token");
        if (token == null || token.isEmpty()) {
            return qiniuError(401, "token not specified");
        }
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(QINIU_AK) || !parts[1].equals(b64(hmac(parts[2])))) {
            return qiniuError(401, "bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the policy's deadline is checked before the upload is accepted. The scope is never
        // compared with BUCKET or the key, so any scope passes here. Qiniu's upload host does
        // reject a token whose scope names a bucket or key that does not match the upload.
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return qiniuError(401, "token out of date");
        }
        Upload file = r.files.get("file");
        if (file == null || file.bytes.length == 0) {
            return qiniuError(400, "file is empty");
        }
        if (r.param("crc32") != null) {
            CRC32 crc = new CRC32();
            crc.update(file.bytes);
            if (!String.valueOf(crc.getValue()).equals(r.param("crc32").trim())) {
                return qiniuError(406, "crc32 not match");
            }
        }
        String hash = etag(file.bytes);
        String key = r.param("key") == null ? hash : r.param("key");
        Path stored = qiniuDir.resolve("object-" + (nextFile++));
        store(stored, file.bytes);
        // A key that is already in the map is replaced without a check. Qiniu treats a token whose
        // scope is a bare bucket name, which is what qiniuToken issues, as insert-only. It refuses
        // an upload to an existing key that holds different content with error 614 "file exists".
        qiniuFiles.put(key, stored);
        log("Qiniu upload " + key + " (" + file.bytes.length + " bytes)");
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash);
        return Raw.json(o);
    }

    private static Raw qiniuError(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        Raw json = Raw.json(o);
        return new Raw(status, json.contentType, json.body);
    }

    /** Qiniu's etag: url-safe base64 of 0x16 + sha1 (one 4 MB block) or 0x96 + sha1 of the blocks' sha1s. */
    private static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte prefix = 0x16;
            byte[] digest;
            if (data.length <= block) {
                digest = sha1.digest(data);
            } else {
                ByteArrayOutputStream blocks = new ByteArrayOutputStream();
                for (int at = 0; at < data.length; at += block) {
                    sha1.update(data, at, Math.min(block, data.length - at));
                    blocks.write(sha1.digest());
                }
                digest = sha1.digest(blocks.toByteArray());
                prefix = (byte) 0x96;
            }
            byte[] out = new byte[digest.length + 1];
            out[0] = prefix;
            System.arraycopy(digest, 0, out, 1, digest.length);
            return b64(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Raw serve(Path file, String name) {
        if (file == null || !Files.isRegularFile(file)) {
            return new Raw(404, "text/plain; charset=utf-8", ("not found: " + name).getBytes(StandardCharsets.UTF_8));
        }
        String lower = name.toLowerCase(Locale.US);
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".webp") ? "image/webp" : "application/octet-stream";
        try {
            return new Raw(200, type, Files.readAllBytes(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void store(Path file, byte[] bytes) {
        try {
            Files.write(file, bytes);
            file.toFile().deleteOnExit();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase(Locale.US);
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".png";
    }

    /** A small picture (sky, sun, ground, rows of solar panels) as a PNG, drawn without AWT. */
    private static byte[] picture(int w, int h, int sky, int ground, int panel) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            int horizon = h * 45 / 100;
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    int c;
                    double sunX = x - w * 0.8;
                    double sunY = y - h * 0.2;
                    if (y < horizon) {
                        c = sunX * sunX + sunY * sunY < h * h * 0.012 ? 0xFFD54F : mix(sky, 0xFFFFFF, 0.6 * y / horizon);
                    } else {
                        int row = (y - horizon) * 7 / (h - horizon);
                        boolean inPanel = row % 2 == 1 && (x * 12 / w) % 6 != 5;
                        boolean gridLine = x % Math.max(4, w / 24) == 0 || (y - horizon) % Math.max(3, (h - horizon) / 14) == 0;
                        c = inPanel ? (gridLine ? mix(panel, 0xFFFFFF, 0.35) : panel) : ground;
                    }
                    raw.write(c >> 16 & 0xFF);
                    raw.write(c >> 8 & 0xFF);
                    raw.write(c & 0xFF);
                }
            }
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(compressed)) {
                deflate.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] header = {(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
                    (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(png, "IHDR", header);
            chunk(png, "IDAT", compressed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        int length = data.length;
        out.write(new byte[]{(byte) (length >>> 24), (byte) (length >>> 16), (byte) (length >>> 8), (byte) length});
        out.write(typeBytes);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    private static int mix(int a, int b, double t) {
        int r = (int) ((a >> 16 & 0xFF) * (1 - t) + (b >> 16 & 0xFF) * t);
        int g = (int) ((a >> 8 & 0xFF) * (1 - t) + (b >> 8 & 0xFF) * t);
        int bl = (int) ((a & 0xFF) * (1 - t) + (b & 0xFF) * t);
        return r << 16 | g << 8 | bl;
    }

    private static int color(JsonObject o, String name) {
        return Integer.parseInt(o.get(name).getAsString().substring(1), 16);
    }

    // ------------------------------------------------------------------ small helpers

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static double number(Request r, String name) throws ApiError {
        try {
            double value = Double.parseDouble(r.required(name).trim());
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                throw new NumberFormatException(name);
            }
            return value;
        } catch (NumberFormatException e) {
            throw new ApiError(1002, "参数 " + name + " 不是数字");
        }
    }

    private static LocalDate date(String value, String what) throws ApiError {
        try {
            return LocalDate.parse(value.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError(1002, what + "格式应为 yyyy-MM-dd");
        }
    }

    /** 5.0 -> "5", 5.25 -> "5.25". */
    private static String plain(double value) {
        String s = String.format(Locale.US, "%.2f", value);
        return s.contains(".") ? s.replaceAll("0+$", "").replaceAll("\\.$", "") : s;
    }

    private static String energy(double kwh) {
        return String.format(Locale.US, "%.2f", kwh);
    }

    private static String money(double yuan) {
        return String.format(Locale.US, "%.2f", yuan);
    }
}
