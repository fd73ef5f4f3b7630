/*
 * Adapter rows run as one header row if header views were added, then one row per item of mData,
 * then one footer row if footer views were added. Header and footer are each a single vertical
 * LinearLayout holding all added views, so data changes are notified at their index plus
 * getHeaderLayoutCount. Binding a data row calls convert and then autoLoadMore, which requests the
 * next page when the last item is bound. loadMoreComplete, loadMoreEnd or setNewData must follow
 * for paging to go on.
 */
package com.obvavex.base.view.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obvavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over one item layout, with header and footer rows and "load more" paging.
 * {@link #convert} gets the data index and whether the list is scrolling at bind time.
 * The list passed in is kept (and changed by addData/remove) when it is an ArrayList.
 */
@SuppressWarnings({"unchecked", "NotifyDataSetChanged"})
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    // getDefItemViewType must not return these values, or data rows are treated as header or
    // footer rows.
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;

    // Only used to post load-more requests; when null, they run right away.
    protected final RecyclerView mRecyclerView;
    protected final int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    private RequestLoadMoreListener mLoadMoreListener;
    // Set when a page is requested; cleared by loadMoreComplete, loadMoreEnd, setNewData and
    // setOnLoadMoreListener.
    private boolean mLoading = false;
    // Blocks all further requests until setNewData or setOnLoadMoreListener resets it.
    private boolean mLoadMoreEnd = false;
    private boolean mScrolling = false;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            mScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        }
    };

    public BaseQuickAdapter(RecyclerView recyclerView, @LayoutRes int layoutResId, List<T> data) {
        this.mRecyclerView = recyclerView;
        this.mLayoutResId = layoutResId;
        this.mData = keep(data);
    }

    private static <E> List<E> keep(List<E> data) {
        if (data == null) return new ArrayList<>();
        // An ArrayList is kept as the same instance, so the caller sees the adapter's adds and
        // removes. Any other list is copied so it can be changed, and null becomes an empty list.
        return data instanceof ArrayList ? data : new ArrayList<>(data);
    }

    protected abstract void convert(K helper, T item, int position, boolean isScrolling);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        // This is the live list; changes made to it directly are not notified.
        return mData;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public void setNewData(List<T> data) {
        mData = keep(data);
        // Paging state is reset so that a fresh list can request its next page again.
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Clears in place, so a list handed in earlier is emptied too; the paging flags stay as
        // they were.
        mData.clear();
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        // Indices shift by the header row: with a header and four items, the new fifth item is
        // adapter row 5.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position + getHeaderLayoutCount());
        // Rows after the insert now have new indices, so they are rebound and convert gets the
        // right position.
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        int internal = position + getHeaderLayoutCount();
        notifyItemRemoved(internal);
        notifyItemRangeChanged(internal, mData.size() - position);
    }

    public void removeRange(int from, int count) {
        // The range is cut at the end of the list: with 10 items, from 8 and count 5 remove items
        // 8 and 9.
        int end = Math.min(from + count, mData.size());
        if (from < 0 || from >= end) return;
        mData.subList(from, end).clear();
        notifyItemRangeRemoved(from + getHeaderLayoutCount(), end - from);
        notifyItemRangeChanged(from + getHeaderLayoutCount(), mData.size() - from);
    }

    public void updateItem(int position) {
        // Takes a data index, not an adapter position.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    // ---------------------------------------------------------------- header / footer

    public int getHeaderLayoutCount() {
        // All headers share one row, so this is only ever 0 or 1; a layout not yet created, or an
        // empty one, counts as 0.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        boolean had = getHeaderLayoutCount() == 1;
        if (mHeaderLayout == null) mHeaderLayout = newRowLayout(header);
        // A view can have only one parent, so it is taken off any previous one first.
        detach(header);
        mHeaderLayout.addView(header);
        // Only the row's first appearance is an insertion; later views join the existing layout.
        if (!had) notifyItemInserted(0);
    }

    public void addFooterView(View footer) {
        boolean had = getFooterLayoutCount() == 1;
        if (mFooterLayout == null) mFooterLayout = newRowLayout(footer);
        detach(footer);
        mFooterLayout.addView(footer);
        if (!had) notifyItemInserted(getHeaderLayoutCount() + mData.size());
    }

    private LinearLayout newRowLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
        mLoading = false;
        mLoadMoreEnd = false;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * No further pages: the load-more listener is not called again until new data is set.
     * This adapter shows no load-more row, so gone has nothing to hide.
     */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    private void autoLoadMore(int dataPosition) {
        // Only data rows reach here, so with an empty list nothing is bound and no page is
        // requested.
        if (mLoadMoreListener == null || mLoading || mLoadMoreEnd) return;
        // Fires only for the last item: with 20 items, binding index 19 requests a page and index
        // 18 does not.
        if (dataPosition < mData.size() - 1) return;
        // Set before the request so that rebinding the last row while the request runs cannot ask
        // again.
        mLoading = true;
        RecyclerView rv = mRecyclerView;
        if (rv != null) {
            // Posting moves the call out of the bind pass, since RecyclerView rejects change
            // notifications made while it computes a layout.
            rv.post(() -> {
                // The listener may have been removed before the posted call runs.
                if (mLoadMoreListener != null) mLoadMoreListener.onLoadMoreRequested();
            });
        } else {
            mLoadMoreListener.onLoadMoreRequested();
        }
    }

    // ---------------------------------------------------------------- adapter

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int adjusted = position - headers;
        // Example with a header and 3 items: row 0 is the header, rows 1 to 3 are items 0 to 2,
        // and row 4 is the footer.
        if (adjusted < mData.size()) return getDefItemViewType(adjusted);
        return FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            // Every header holder wraps the same layout, so it is detached from any parent it
            // still has.
            detach(mHeaderLayout);
            return createBaseViewHolder(mHeaderLayout);
        }
        if (viewType == FOOTER_VIEW) {
            detach(mFooterLayout);
            return createBaseViewHolder(mFooterLayout);
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected K createBaseViewHolder(View view) {
        // The cast is unchecked, so a subclass whose holder type is narrower than BaseViewHolder
        // must override this.
        return (K) new BaseViewHolder(view);
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // The view is not attached here; the parent only supplies the layout params, and
        // RecyclerView adds the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            // Lets the header and footer span all columns of a staggered grid; plain grids get
            // this from the span lookup set on attach.
            setFullSpan(holder);
            return;
        }
        int adjusted = position - getHeaderLayoutCount();
        convert(holder, mData.get(adjusted), adjusted, mScrolling);
        autoLoadMore(adjusted);
    }

    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(mScrollListener);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // The previous lookup is kept for data rows and receives adapter positions, header row
            // included. Only a grid manager present at attach time gets this.
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == FOOTER_VIEW) return grid.getSpanCount();
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mScrollListener);
    }
}
