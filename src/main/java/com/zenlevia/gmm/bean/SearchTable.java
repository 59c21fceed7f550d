package com.zenlevia.gmm.bean;

/**
 * One search row: a name and a drawable resource id for its icon.
 */
public class SearchTable {
    private String name;
    private int icon;

    public SearchTable(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
