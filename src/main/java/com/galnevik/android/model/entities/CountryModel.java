/*
 * Describes one selectable country by name, code, site URL and flag drawable, and also builds the
 * country list. On first call, getAllCountries fills a per-instance list from parallel arrays in
 * CountryInfo, CountryDomains and CountryFlagIcons. It keeps only countries whose code is enabled
 * in CountryInfo.countryEnabledFlags and returns the same list on later calls.
 */
package com.galnevik.android.model.entities;

import app.config.CountryDomains;
import app.config.CountryFlagIcons;
import app.config.CountryInfo;
import app.di.AppUtils;


import java.util.ArrayList;
import java.util.List;

public final class CountryModel {
    private String name = "";
    private String code = "";
    private String siteUrl = "";
    private Integer flagImage = 0;
    /**
     * Cache used by getAllCountries; every instance has its own, so a new instance builds the list
     * again.
     */
    private List<CountryModel> countryModelList = new ArrayList();

    public CountryModel() {}

    public List<CountryModel> getAllCountries() {
        // If no country is enabled, the list stays empty and the arrays are read again on the next
        // call.
        if (this.countryModelList.size() == 0) {
            try {
                String[] names = CountryInfo.countryNameList;
                String[] codes = CountryInfo.countryCodeList;
                String[] siteUrls = CountryDomains.domainList;
                Integer[] flagImages = CountryFlagIcons.flagIcons;
                // Reads indexes 0 to 2 only, and the four arrays must share one order; for
                // example, names[1], codes[1], siteUrls[1] and flagImages[1] describe the same
                // country.
                for (int i = 0; i < 3; i++) {
                    if (AppUtils.booleanOrFalse(CountryInfo.countryEnabledFlags.get(codes[i]))) {
                        this.countryModelList.add(new CountryModel(names[i], codes[i], siteUrls[i], flagImages[i]));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.countryModelList;
    }

    public String getCode() {
        return this.code;
    }

    public Integer getFlagImage() {
        return this.flagImage;
    }

    public String getName() {
        return this.name;
    }

    public String getSiteUrl() {
        return this.siteUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlagImage(Integer flagImage) {
        this.flagImage = flagImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public CountryModel(String name, String code, String siteUrl, Integer flagImage) {
        this.name = name;
        this.code = code;
        this.siteUrl = siteUrl;
        this.flagImage = flagImage;
    }
}
