/*
 * One callback per EditView button, in first, second, last order.
 */
package com.jalrolio.yoju.ui.editview;

public interface OnClick {
    public void clickFirst();

    public void clickSecond();

    public void clickLast();
}
