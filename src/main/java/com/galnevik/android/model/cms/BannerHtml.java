package com.galnevik.android.model.cms;

/**
 * The html payload of a Dynamic Yield smart object (its "params" hold it): a plain image banner
 * with link and legal page, or a counter banner with its texts, colours and start and end dates.
 */
public class BannerHtml {

    private String bannerImg;
    private String bannerUrl;
    private String productImage;
    private String legalUrl;
    private String typeBanner;
    private String textOne;
    private String textTwo;
    private String textThree;
    private String textOneColor;
    private String textTwoColor;
    private String textThreeColor;
    private String startDay;
    private String startMonth;
    private String startYear;
    private String startTime;
    private String endDay;
    private String endMonth;
    private String endYear;
    private String endTime;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getLegalUrl() {
        return legalUrl;
    }

    public String getTypeBanner() {
        return typeBanner;
    }

    public String getTextOne() {
        return textOne;
    }

    public String getTextTwo() {
        return textTwo;
    }

    public String getTextThree() {
        return textThree;
    }

    public String getTextOneColor() {
        return textOneColor;
    }

    public String getTextTwoColor() {
        return textTwoColor;
    }

    public String getTextThreeColor() {
        return textThreeColor;
    }

    public String getStartDay() {
        return startDay;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public String getStartYear() {
        return startYear;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndDay() {
        return endDay;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public String getEndYear() {
        return endYear;
    }

    public String getEndTime() {
        return endTime;
    }

}
