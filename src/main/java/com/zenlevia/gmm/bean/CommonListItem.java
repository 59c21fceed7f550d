/*
 * Plain holder for one list row: an icon resource ID and the text shown on its left and right.
 */
package com.zenlevia.gmm.bean;

public class CommonListItem {
    public int iconResId;
    public String leftString;
    public String rightString;

    public CommonListItem(int iconResId, String leftString, String rightString) {
        this.iconResId = iconResId;
        this.leftString = leftString;
        this.rightString = rightString;
    }
}
