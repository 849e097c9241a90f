package app.marketplace.sellerdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.category.ChartSizeShoesModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapters2.SizeAdapter;
import app.di.AppUtils;

/**
 * One tab of the shoe size guide (ChartSizesShoeGuideFragment): the man's or the woman's chart, which
 * the app bundles (assets chart_sizes_man.json, chart_sizes_woman.json), one row per size.
 */
public class SizeGuideTabFragment extends Fragment {
    public Boolean isWoman;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_size_guide_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String chart = Boolean.TRUE.equals(isWoman) ? "chart_sizes_woman" : "chart_sizes_man";
        Gson gson = new Gson();
        List<ChartSizeShoesModel> sizes = gson.fromJson(gson.toJsonTree(AppUtils.loadCachedList(requireContext(), chart, chart + ".json")),
                new TypeToken<List<ChartSizeShoesModel>>() {}.getType());
        RecyclerView list = view.findViewById(R.id.rvSizes);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new SizeAdapter(sizes));
    }
}
