/*
 * Static helpers that read, replace and delete JsonModel rows through the shared DatabaseHelper's
 * DAO, matching rows on their url column. Each one catches SQLException, prints it and carries on.
 */
package com.zenlevia.gmm.db;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.zenlevia.gmm.model.JsonModel;

import java.sql.SQLException;

public class JsonModelDao {

    public static void update(JsonModel jsonModel, Context context) {
        try {
            // A row is replaced by deleting the one stored for the url and creating the new one.
            JsonModel stored = getJsonModel(jsonModel.getUrl(), context);
            if (stored != null)
                delete(stored, context);
            // create inserts the model as a new row; because the old row was deleted first, a url
            // written only through this method has at most one row.
            DatabaseHelper.getHelper(context).getJsonModelDao().create(jsonModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void delete(JsonModel jsonModel, Context context) {
        try {
            DatabaseHelper.getHelper(context).getJsonModelDao().delete(jsonModel);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The lookup returns null both when no row matches and when the query throws, so callers
     * cannot tell the two cases apart.
     */
    public static JsonModel getJsonModel(String url, Context context) {
        JsonModel jsonModel = null;
        try {
            QueryBuilder<JsonModel, Integer> queryBuilder = DatabaseHelper.getHelper(context).getJsonModelDao().queryBuilder();
            queryBuilder.where().eq("url", url);
            // queryForFirst returns the first matching row, or null if none matches.
            jsonModel = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return jsonModel;
    }

}
