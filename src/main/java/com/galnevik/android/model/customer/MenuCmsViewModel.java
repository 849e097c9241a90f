/*
 * AndroidViewModel that caches the CMS menu cells. getMenuCms starts a request only while the
 * cache is null or empty. MenuCmsCallback fills the cache through the static setter when the reply
 * arrives.
 */
package com.galnevik.android.model.customer;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.cms.LandingCell;
import com.galnevik.android.model.cms.SlugRequest;

import java.util.List;

import interfaces.MyAccountViewModelInterface;

public final class MenuCmsViewModel extends AndroidViewModel {
    public static final String TAG = "c1";
    @Nullable
    private MyAccountViewModelInterface myAccountViewModelInterface;
    /**
     * Null until the first successful reply. It is written from the callback, which Retrofit on
     * Android runs on the main thread by default.
     */
    private List<LandingCell> menuCmsModels;

    public MenuCmsViewModel(@NonNull Application application) {
        super(application);
    }

    public void setMyAccountViewModelInterface(@Nullable MyAccountViewModelInterface myAccountViewModelInterface) {
    }

    /**
     * Static so MenuCmsCallback can set the private field. The list is stored as is, with no copy
     * or null check.
     */
    public static void setMenuCmsModels(MenuCmsViewModel viewModel, List<LandingCell> list) {
        viewModel.menuCmsModels = list;
    }

    public List<LandingCell> getMenuCmsModels() {
        return menuCmsModels;
    }

    /**
     * The input becomes the slug of the request. Each call made before a reply arrives starts
     * another request, because the cache is still empty. Once non-empty items are stored, later
     * calls do nothing, whatever slug they pass.
     */
    public void getMenuCms(String input) {
        List<LandingCell> landingCells = menuCmsModels;

        if (landingCells == null || landingCells.size() <= 0) {
            RetrofitClient.sharedInstance().
                    getCmsAPIService().
                    getMenuCMS(new SlugRequest(input)).
                    enqueue(new MenuCmsCallback(this));
        }
    }
}
