/*
 * Base of the per-item-type binders. Each binder keeps the adapter it belongs to and implements
 * convert, which fills a row holder K from one data item T, given its position and whether the
 * list is currently scrolling.
 */
package com.obvavex.base.view.recyclerview.holder;

import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter;

/**
 * Binds one item type of a {@link com.obvavex.base.view.recyclerview.adapter.BaseMultiItemQuickAdapter}.
 * Subclasses need a public constructor taking the adapter; the adapter creates them reflectively.
 */
public abstract class RecyclerViewHolder<A extends BaseQuickAdapter<T, K>, K extends BaseViewHolder, T> {

    protected final A adapter;

    public RecyclerViewHolder(A adapter) {
        this.adapter = adapter;
    }

    public A getAdapter() {
        return adapter;
    }

    public abstract void convert(K holder, T data, int position, boolean isScrolling);
}
