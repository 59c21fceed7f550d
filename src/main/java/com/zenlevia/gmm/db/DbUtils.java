/*
 * Stores arbitrary objects as Gson JSON in the JsonModel table, keyed by a url string. Values are
 * read back either as a single object or as a list whose elements share one class, and all
 * database work goes through JsonModelDao.
 */
package com.zenlevia.gmm.db;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenlevia.gmm.model.JsonModel;

import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    public static final String USER_STATION = "user_station";
    public static final String STATIONS = "stations";
    public static final String EXAMPLE = "example";
    private static Gson gson = new Gson();

    public static void saveObj(Object obj, String url, Context context) {
        //防止数据为空
        if (obj == null || TextUtils.isEmpty(url))
            return;
        //防止列表长度为0
        if (obj instanceof List && ((List) obj).size() == 0)
            return;

        // Because of the early returns above, saving null or an empty list leaves any value
        // already stored for that url in place.
        String json = gson.toJson(obj);
        JsonModel model = new JsonModel(url, json);
        JsonModelDao.update(model, context);
    }

    public static Object getObj(Context context, String url, Class clazz) {
        // The result is null when the url is empty or nothing is stored under it.
        Object obj = null;

        if (TextUtils.isEmpty(url))
            return obj;

        JsonModel jsDbModel = JsonModelDao.getJsonModel(url, context);
        if (jsDbModel == null)
            return obj;

        String json = jsDbModel.getJson();
        // Gson builds an instance of clazz from the stored text; the caller must cast the result.
        obj = gson.fromJson(json, clazz);
        return obj;
    }

    public static List getObjs(Context context, String url, Class clazz) {
        // The result is null, not an empty list, when the url is empty or no row exists.
        List mList = null;

        if (TextUtils.isEmpty(url))
            return mList;

        JsonModel jsDbModel = JsonModelDao.getJsonModel(url, context);
        if (jsDbModel == null)
            return mList;

        mList = new ArrayList();
        // The stored text must be a JSON array; each element is converted to clazz separately, so
        // the elements come back typed rather than as Gson's default maps.
        JsonArray array = new JsonParser().parse(jsDbModel.getJson()).getAsJsonArray();
        for (JsonElement elem : array) {
            mList.add(gson.fromJson(elem, clazz));
        }

        return mList;
    }

    public static void deleteObj(Context context, String url) {
        //防止数据为空
        if (TextUtils.isEmpty(url))
            return;
        // Deleting a url that has no row does nothing.
        JsonModel jsDbModel = JsonModelDao.getJsonModel(url, context);
        if (jsDbModel == null)
            return;

        JsonModelDao.delete(jsDbModel, context);
    }

}
