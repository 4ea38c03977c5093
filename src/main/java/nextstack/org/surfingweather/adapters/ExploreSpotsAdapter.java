/*
 * Shows spots in pages, building on the paginating base adapter. Each setList appends the page to
 * mItems and passes that growing list to the base as its data set. Rows show the address, an
 * optional rounded distance, a favorite icon that calls changeFavorite on tap, and a country flag.
 * Item rows use type 1 to stay apart from the footer type 0.
 */
package nextstack.org.surfingweather.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.utils.Utils;

public class ExploreSpotsAdapter extends AbstractPaginatingRecyclerAdapter<Spot> {

    private final OnViewHolderClick<Spot>    mClickListener;

    /**
     * After the first setList this is the same object as the base data set, so the base addItem,
     * removeItem and clear calls change it. On resetItems, the base clears this list and then
     * calls setList here, so the new data fills an empty list.
     */
    private ArrayList<Spot> mItems = new ArrayList<>();

    public ExploreSpotsAdapter(Context c, OnViewHolderClick<Spot> listener, RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        super(c, listener, recyclerView, onLoadMoreListener);
        mClickListener = listener;
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.item_spot, viewGroup, false);
    }

    @Override
    protected void bindView(final Spot item, final ViewHolder holder) {
        if(item != null){

            ((TextView) holder.getView(R.id.item_spot_label_title)).setText(item.getFullAddress());

            final TextView labelDistance = (TextView) holder.getView(R.id.item_spot_label_distance);

            // A spot with no distance hides the label, so a recycled row shows no stale value.
            if(item.getDistanceFromUser() != null){
                labelDistance.setVisibility(View.VISIBLE);
                // The distance is rounded to a whole number before formatting, for example 1234.6
                // becomes 1235.
                labelDistance.setText(Utils.getDisplayDistance(getContext(), Math.round(item.getDistanceFromUser().floatValue())));
            } else {
                labelDistance.setVisibility(View.GONE);
            }

            final ImageView fav = (ImageView) holder.getView(R.id.item_spot_image_favorite);

            fav.setImageDrawable(item.isFavorite() ?
                            ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_selected):
                            ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite)
            );

            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap calls changeFavorite and sends its return value as the item.
                    if(mClickListener != null) mClickListener.onListItemClick(view, holder.getAdapterPosition(), item.changeFavorite());
                }
            });

            holder.getView(R.id.item_spot_layout_wrapper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mClickListener != null) mClickListener.onListItemClick(view, holder.getAdapterPosition(), item);
                }
            });

            final int resId = Utils.getResId("flag_" + item.getCountryCode(), R.drawable.class);

            // A spot without a flag clears the image, so a recycled row shows no other spot's flag.
            ((ImageView) holder.getView(R.id.item_spot_image_flag)).setImageDrawable(resId > -1 ? ContextCompat.getDrawable(getContext(), resId) : null);
        }
    }

    @Override
    protected int getItemType() {
        // This must differ from the base footer type 0, or footer and item rows would be confused
        // in onCreateViewHolder.
        return 1;
    }

    @Override
    public void setList(List<Spot> list) {

        // Pages accumulate: two calls with 10 spots each leave 20 entries.
        mItems.addAll(list);

        super.setList(mItems);
        // The base setList does not notify, so this refreshes every row.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {}
}
