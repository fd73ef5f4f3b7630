/*
 * Adds per-type rows to the single-layout adapter. Subclasses register a layout and a binder class
 * per type with addItemType, and getViewType picks each item's type. convert then forwards each
 * bind to the binder for the holder's type. Binders are built on first use and reused for every
 * row of that type.
 */
package com.obvavex.base.view.recyclerview.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.obvavex.base.view.recyclerview.holder.BaseViewHolder;
import com.obvavex.base.view.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * A quick adapter whose items choose their layout and binder by type (see {@link #addItemType}).
 * Each binder class is created once, reflectively, with this adapter as its only argument.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    // Maps type to layout id. SparseIntArray gives 0 for a type that was never added, so every
    // type getViewType returns must be registered before rows are created.
    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();
    // One binder per type, shared by all rows of that type.
    private final SparseArray<RecyclerViewHolder<?, K, T>> holders = new SparseArray<>();

    public BaseMultiItemQuickAdapter(RecyclerView recyclerView, List<T> data) {
        // Layout id 0 goes to the base class because the layouts come from the type map.
        super(recyclerView, 0, data);
    }

    protected abstract int getViewType(T item);

    protected abstract String getItemKey(T item);

    protected void addItemType(int type, @LayoutRes int layoutResId, Class<? extends RecyclerViewHolder> holderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, holderClass);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The base getItemViewType has already removed the header offset, so this index points
        // into mData.
        return getViewType(mData.get(position));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(layouts.get(viewType), parent));
    }

    @Override
    protected void convert(K helper, T item, int position, boolean isScrolling) {
        RecyclerViewHolder<?, K, T> holder = getHolder(helper.getItemViewType());
        if (holder != null) {
            holder.convert(helper, item, position, isScrolling);
        }
    }

    private RecyclerViewHolder<?, K, T> getHolder(int type) {
        RecyclerViewHolder<?, K, T> holder = holders.get(type);
        if (holder != null) return holder;
        Class<? extends RecyclerViewHolder> cls = holderClasses.get(type);
        if (cls == null) return null;
        // Takes the first declared constructor with one parameter that this adapter is an instance
        // of, non-public ones included; no match, or a constructor that fails, throws
        // IllegalStateException.
        for (Constructor<?> c : cls.getDeclaredConstructors()) {
            Class<?>[] params = c.getParameterTypes();
            if (params.length == 1 && params[0].isInstance(this)) {
                try {
                    c.setAccessible(true);
                    holder = (RecyclerViewHolder<?, K, T>) c.newInstance(this);
                    holders.put(type, holder);
                    return holder;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + cls.getName(), e);
                }
            }
        }
        throw new IllegalStateException(cls.getName() + " needs a constructor taking the adapter");
    }
}
