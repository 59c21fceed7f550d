/*
 * Pairs a table name with an int resource id, both fixed at construction and exposed by getters.
 */
package com.zenlevia.gmm.model;

public class UserTable {
    String tableName;
    int resourceId;

    public UserTable(String tableName, int resourceId) {
        this.tableName = tableName;
        this.resourceId = resourceId;
    }

    public String getTableName() {
        return tableName;
    }

    public int getResourceId() {
        return resourceId;
    }

}
