package com.zhy.adapter.recyclerview.base;

/**
 * Stand-in for the baseAdapter library's ItemViewDelegate, which no registry serves: one kind of
 * row in a MultiItemTypeAdapter, with its layout, the test that picks it for an item, and the
 * code that fills a row from the item.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
