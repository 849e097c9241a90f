package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

/**
 * ViewHolder for the small banner carousel
 */
public final class CarouselViewHolder extends RecyclerView.ViewHolder {

    //region Properties
    // MAIN RECYCLER
    public final RecyclerView carousel;
    //endregion

    public CarouselViewHolder(View view) {
        super(view);

        carousel = (RecyclerView) view.findViewById(R.id.rvCarouselBannerSmall);

    }

}
