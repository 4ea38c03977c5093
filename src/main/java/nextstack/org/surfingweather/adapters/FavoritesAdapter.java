/*
 * Lists favorite spots with a title, a favorite icon and a flag. Tapping the icon detaches its own
 * listener, then reports the result of changeFavorite. Tapping the row wrapper reports the spot
 * itself. setList replaces the data and redraws all rows.
 */
package nextstack.org.surfingweather.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.utils.Utils;

public class FavoritesAdapter extends AbstractRecyclerViewAdapter<Spot> {

    private final OnViewHolderClick<Spot>    mClickListener;

    public FavoritesAdapter(Context c, OnViewHolderClick<Spot> listener) {
        super(c, listener);
        mClickListener = listener;
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.item_favorite, viewGroup, false);
    }

    @Override
    protected void bindView(final Spot item, final AbstractRecyclerViewAdapter.ViewHolder holder) {
        if(item != null){

            ((TextView) holder.getView(R.id.item_favorite_label_title)).setText(item.getFullAddress());

            final ImageView fav = (ImageView) holder.getView(R.id.item_favorite_image_favorite);

            // The icon is chosen from isFavorite when the row is bound.
            fav.setImageDrawable(item.isFavorite() ?
                            ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_selected):
                            ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite)
            );

            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Detaching first means a quick second tap does nothing, so changeFavorite
                    // runs once until the row is bound again.
                    fav.setOnClickListener(null);
                    if(mClickListener != null) mClickListener.onListItemClick(view, holder.getAdapterPosition(), item.changeFavorite());
                }
            });

            holder.getView(R.id.item_favorite_layout_wrapper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows moves made after binding.
                    if(mClickListener != null) mClickListener.onListItemClick(view, holder.getAdapterPosition(), item);
                }
            });

            // Flag lookup by "flag_" plus country code; -1 clears the image of a recycled row.
            final int resId = Utils.getResId("flag_" + item.getCountryCode(), R.drawable.class);

            ((ImageView) holder.getView(R.id.item_favorite_image_flag)).setImageDrawable(resId > -1 ? ContextCompat.getDrawable(getContext(), resId) : null);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setList(List<Spot> list) {
        super.setList(list);
        // The list is swapped as a whole, so every row is refreshed.
        notifyDataSetChanged();
    }
}
