/*
 * Maps each row of the ORMLite table json_model to a generated id, the source url and its json
 * text.
 */
package com.zenlevia.gmm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached JSON reply, keyed by the url it came from.
 */
@DatabaseTable(tableName = "json_model")
public class JsonModel {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField
    private String json;

    /**
     * ORMLite builds the objects it reads back through this no-argument constructor.
     */
    public JsonModel() {
    }

    public JsonModel(String url, String json) {
        this.url = url;
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public String getJson() {
        return json;
    }
}
