/*
 * Drives a list in which a null entry stands for the loading footer. A scroll listener on the
 * RecyclerView checks after each scroll whether the last item is visible. When it is, the listener
 * appends a null footer, calls onLoadMore and sets mIsLoading, which blocks further requests until
 * setList or resetItems supplies data. Subclasses inflate and bind item rows and return an item
 * type different from the footer type. The view holder caches child views by id.
 */
package nextstack.org.surfingweather.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextstack.org.surfingweather.R;

/**
 * RecyclerView adapter which automatically adds pagination listener to RecyclerView and starts preloading items
 * once user hits the end of list.
 * <p>
 * Notes:
 * - RecyclerView must be supplied with LinearLayoutManager (or it's subclass).
 * - Footer layout must contain ProgressBar with id = @R.id.progress_bar.
 * - Exception will be thrown if layout is not linear
 * <p>
 */

public abstract class AbstractPaginatingRecyclerAdapter<T> extends RecyclerView.Adapter<AbstractPaginatingRecyclerAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * This starts as Collections.emptyList(), which rejects add, so setList must supply a mutable
     * list before addItem or removeItem run. The list is held by reference and not copied.
     */
    private List<T>              mDataSet;


    /**
     * Starting true means no page is requested until the first setList.
     */
    private       boolean        mIsLoading     = true;
    private       boolean        mHasMore       = true;
    /**
     * The footer type is 0, so getItemType in a subclass must return some other value.
     */
    private final int            ITEM_VIEW_TYPE_FOOTER = 0;

    private Context mContext;
    private OnViewHolderClick mClickListener;

    /**
     * Scroll counters are refreshed in onScrolled only while mHasMore is true, and are zeroed by
     * resetItems.
     */
    private int mFirstVisibleItem;
    private int mTotalItemCount;
    private int mVisibleItemCount;

    private AbstractPaginatingRecyclerAdapter(Context context, OnViewHolderClick onClickListener) {
        mDataSet            = Collections.emptyList();
        mContext            = context;
        mClickListener      = onClickListener;
    }

    AbstractPaginatingRecyclerAdapter(Context c, OnViewHolderClick onClickListener, RecyclerView recyclerView, final OnLoadMoreListener onLoadMoreListener) {
        this(c, onClickListener);

        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new RuntimeException(this.getClass().getSimpleName() + ": set a LinearLayoutManager on RecyclerView, before passing it into constructor.");
        }
        addOnScrollListener(recyclerView, onLoadMoreListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        // The item type is tested first, so a subclass type equal to 0 would route footer rows to
        // createView.
        if (viewType == getItemType()) {
            holder = new ViewHolder(createView(mContext, viewGroup, viewType), mClickListener);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            holder = onCreateFooterViewHolder(viewGroup, viewType);
        } else {
            throw new IllegalStateException("Invalid type, this type ot items " + viewType + " can't be handled");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        if (getItemViewType(position) == getItemType()) {
            bindView(getItem(position), viewHolder);
        } else {
            onBindFooterView(viewHolder, position);
        }
    }

    private ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer layout must contain a ProgressBar with id progress_bar, which
        // ProgressPosterViewHolder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_dialog_progress, parent, false);
        return new ProgressPosterViewHolder(view);
    }

    private void onBindFooterView(RecyclerView.ViewHolder genericHolder, int position) {
        // The cast holds because only null entries, which map to the footer type, reach this
        // method.
        ProgressPosterViewHolder holder = (ProgressPosterViewHolder) genericHolder;
        holder.mProgressBar.setIndeterminate(true);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the footer, and any non-null element is an ordinary item.
        return mDataSet.get(position) != null ? getItemType() : ITEM_VIEW_TYPE_FOOTER;
    }

    public Context getContext() { return mContext; }

    public void setClickListener(OnViewHolderClick listener) { mClickListener = listener; }

    public void addItem (T item) {

        // contains uses equals, so a duplicate is ignored. A second addItem(null) adds nothing
        // while a footer is already present.
        if(!mDataSet.contains(item)){
            mDataSet.add(item);
            notifyItemInserted(mDataSet.size() - 1);
        }
    }

    public T getItem(int index) {
        // An index past the end yields null, which the subclasses' bindView null checks skip.
        return mDataSet != null && index < mDataSet.size() ? mDataSet.get(index) : null;
    }

    public List<T> getDataSet(){
        return mDataSet;
    }
    /**
     * Sets whether the adapter has more items to load
     */
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public void setList(List<T> dataSet) {
        // No notify call is made here; the subclasses notify after calling this.
        mDataSet = dataSet;
        mIsLoading = false;
    }

    /**
     * Removes item from adapter and reflects it in UI immediately
     */
    public void removeItem(T item) {
        // indexOf accepts null, so removeItem(null) removes the first footer entry.
        int indexOfItem = mDataSet.indexOf(item);
        if (indexOfItem != -1) {
            mDataSet.remove(indexOfItem);
            notifyItemRemoved(indexOfItem);
        }
    }

    /**
     * Clears the current data set and scroll counters and puts the new one.
     * @param newDataSet supplementary data set
     */
    public void resetItems(@NonNull List<T> newDataSet) {
        // setList clears this flag again, so after a reset loading is re-enabled. clear() runs on
        // the current list object, so a subclass that passes that same object back to setList sees
        // it empty.
        mIsLoading              = true;

        mFirstVisibleItem = 0;
        mVisibleItemCount = 0;
        mTotalItemCount = 0;

        mDataSet.clear();
        setList(newDataSet);
    }

    public int getFirstVisibleItem(){
        return mFirstVisibleItem;
    }

    private void addOnScrollListener(RecyclerView recyclerView, final OnLoadMoreListener onLoadMoreListener) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if(mHasMore) {
                    // Example: 20 items in total, first visible position 14 and 6 visible rows
                    // give 14 + 6 = 20, so the next page is requested.
                    mTotalItemCount = layoutManager.getItemCount();
                    mVisibleItemCount = layoutManager.getChildCount();

                    mFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // end of list reached: show the footer and request the next page
                    if (!mIsLoading && mTotalItemCount == mFirstVisibleItem + mVisibleItemCount) {
                        addItem(null);

                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Setting this after the request stops later scroll events from asking
                        // again until setList arrives.
                        mIsLoading = true;
                    }
                }
            }
        });
    }

    protected abstract void bindView(T item, ViewHolder holder);

    protected abstract View createView(Context context, ViewGroup viewGroup, int viewType);

    protected abstract int getItemType();

    public interface OnViewHolderClick<T> {
        void onListItemClick(View v, int position, T item);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static class ProgressPosterViewHolder extends ViewHolder {

        private ProgressBar mProgressBar;

        private ProgressPosterViewHolder(View v) {
            // A null listener leaves the footer row without a click handler.
            super(v, null);
            mProgressBar = v.findViewById(R.id.progress_bar);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private Map<Integer, View> mViewMap = new HashMap<>();

        private OnViewHolderClick mListener;

        ViewHolder(View view, OnViewHolderClick listener) {
            super(view);
            // Key 0 holds the root item view, which getView() reads and initViewById searches.
            mViewMap.put(0, view);
            mListener = listener;
            if(mListener != null) view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The item argument is always null here, and the position is read at click time.
            if(mListener != null) mListener.onListItemClick(view, getAdapterPosition(), null);
        }

        public void initViewList(int[] idList){
            for(int id : idList){
                initViewById(id);
            }
        }

        void initViewById(int id) {
            View view = getView() != null ? getView().findViewById(id) : null;
            if (view != null) {
                mViewMap.put(id, view);
            }
        }

        View getView() {
            return getView(0);
        }

        View getView(int id) {
            View view;

            if(mViewMap.containsKey(id)) {
                view = mViewMap.get(id);
            } else {
                // An id not found in the layout is not cached, so each later lookup for it
                // searches again and returns null.
                initViewById(id);
                view = mViewMap.get(id);
            }

            return view;
        }
    }
}
