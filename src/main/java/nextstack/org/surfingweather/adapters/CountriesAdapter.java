/*
 * Shows countries as rows with a name and a flag image. The flag drawable is found by the name
 * "flag_" plus the country code. A tap on the row wrapper passes the current position and the
 * bound country to the listener. setList swaps in a new list and redraws every row.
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
import nextstack.org.surfingweather.db.entities.Country;
import nextstack.org.surfingweather.utils.Utils;

public class CountriesAdapter extends AbstractRecyclerViewAdapter<Country> {

    private final AbstractRecyclerViewAdapter.OnViewHolderClick<Country>    mClickListener;

    public CountriesAdapter(Context c, AbstractRecyclerViewAdapter.OnViewHolderClick<Country> listener) {
        super(c, listener);
        mClickListener = listener;
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.item_country, viewGroup, false);
    }

    @Override
    protected void bindView(final Country item, final AbstractRecyclerViewAdapter.ViewHolder holder) {
        // A null item leaves the row unbound, so it keeps whatever it last showed.
        if(item != null){
            ((TextView) holder.getView(R.id.item_country_label_country)).setText(item.getCountry());

            final int resId = Utils.getResId("flag_" + item.getCountryCode(), R.drawable.class);

            // -1 means no matching drawable. The image is then cleared, so a recycled row keeps no
            // other country's flag.
            ((ImageView)holder.getView(R.id.item_country_image_flag)).setImageDrawable(resId > -1 ? ContextCompat.getDrawable(getContext(), resId) : null);

            // The listener is replaced on every bind, so a recycled row reports the country it now
            // shows. The position is taken at click time.
            holder.getView(R.id.item_country_layout_wrapper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mClickListener != null) mClickListener.onListItemClick(view, holder.getAdapterPosition(), item);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setList(List<Country> list) {
        super.setList(list);
        // Because the whole list reference is swapped, every row is refreshed instead of using
        // item-level notifications.
        notifyDataSetChanged();
    }
}
