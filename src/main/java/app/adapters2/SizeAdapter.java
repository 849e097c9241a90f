/*
 * Lists a shoe size chart, one row per size model with its cm, US, EU, MX and UK values, and
 * alternates the row background. Each bind writes all five columns and the colour, so recycled
 * holders never keep values from an earlier row.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SizeViewHolder;
import app.di.AppUtils;

import com.galnevik.android.R;
import com.galnevik.android.model.category.ChartSizeShoesModel;

import java.util.List;

public final class SizeAdapter extends RecyclerView.Adapter {
    public final List<ChartSizeShoesModel> sizes;

    public SizeAdapter(List<ChartSizeShoesModel> sizes) {
        this.sizes = sizes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_sizes_shoe, parent, false);
        return new SizeViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SizeViewHolder viewHolder = (SizeViewHolder) holder;
        ChartSizeShoesModel sizeModel = sizes.get(position);
        // Values go straight to setText, so the getters' return type decides whether they are
        // shown as text or looked up as a resource id.
        viewHolder.cmText.setText(sizeModel.getCm());
        viewHolder.usText.setText(sizeModel.getUs());
        viewHolder.euText.setText(sizeModel.getEu());
        viewHolder.mxText.setText(sizeModel.getMx());
        viewHolder.ukText.setText(sizeModel.getUk());
        // Alternate the row background colour
        int rowColor = position % 2 == 0
                ? viewHolder.context.getResources().getColor(R.color.gray_50)
                : viewHolder.context.getResources().getColor(R.color.white);
        // Even positions get gray_50 and odd ones white, so rows 0, 2 and 4 are grey; setting it
        // on every bind matters because holders move between even and odd positions.
        viewHolder.sizeContainer.setBackgroundColor(rowColor);
    }

    @Override
    public int getItemCount() {
        return AppUtils.nonNullList(sizes).size();
    }
}
