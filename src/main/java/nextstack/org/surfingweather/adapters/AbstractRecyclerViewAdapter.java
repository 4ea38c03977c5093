/*
 * Holds a list and leaves view creation and binding to subclasses through createView and bindView.
 * Each ViewHolder gets the click listener given at construction. The list starts empty, so the
 * adapter reports zero items until setList is called. Its listener interface and ViewHolder extend
 * the paginating adapter's with nothing added, so clicks are handled the same way in both.
 */
package nextstack.org.surfingweather.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over a plain list, the non-paging sibling of
 * AbstractPaginatingRecyclerAdapter, whose ViewHolder it shares.
 */
public abstract class AbstractRecyclerViewAdapter<T> extends RecyclerView.Adapter<AbstractRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Starts empty, so getItemCount returns 0 instead of failing before setList is called.
     */
    private List<T> mDataSet = Collections.emptyList();
    private Context mContext;
    private OnViewHolderClick<T> mClickListener;

    AbstractRecyclerViewAdapter(Context context, OnViewHolderClick<T> onClickListener) {
        mContext = context;
        mClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every holder shares the one listener; the inherited ViewHolder decides how a click
        // reaches it.
        return new ViewHolder(createView(mContext, viewGroup, viewType), mClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position must be below getItemCount, which RecyclerView keeps to after a notify.
        bindView(mDataSet.get(position), viewHolder);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public Context getContext() { return mContext; }

    /**
     * Keeps the caller's list by reference and does not notify; subclasses call
     * notifyDataSetChanged.
     */
    public void setList(List<T> dataSet) {
        mDataSet = dataSet;
    }

    public List<T> getList() {
        return mDataSet;
    }

    protected abstract void bindView(T item, ViewHolder holder);

    protected abstract View createView(Context context, ViewGroup viewGroup, int viewType);

    public interface OnViewHolderClick<T> extends AbstractPaginatingRecyclerAdapter.OnViewHolderClick<T> {
    }

    static class ViewHolder extends AbstractPaginatingRecyclerAdapter.ViewHolder {

        ViewHolder(View view, OnViewHolderClick listener) {
            super(view, listener);
        }
    }
}
