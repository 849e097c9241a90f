/*
 * Holds a banner's image, link and product image, three text lines with their colors, the start
 * and end date-time parts, and an object id, all as strings set once in the constructor. It is
 * Serializable and has no setters, so values stay as constructed. Every getter except
 * getSmartObjectId turns a null field into an empty string, so callers can use the result without
 * a null check. toString lists every field, nulls included, for logging.
 */
package app.banner;

import java.io.Serializable;

public final class BannerCounterModel implements Serializable {

    /**
     * Fields may hold null because the constructor copies its arguments without checks; the
     * getters are where nulls get replaced.
     */
    private String bannerImg;

    private String bannerUrl;

    private String productImage;

    private String textOne;

    private String textTwo;

    private String textThree;

    /**
     * Date and time parts are kept as raw strings with no parsing or range check, so a month of 13
     * or a non-numeric day passes through unchanged.
     */
    private String startDay;

    private String startMonth;

    private String startYear;

    private String startTime;

    private String endDay;

    private String endMonth;

    private String endYear;

    private String endTime;

    private String smartObjectId;

    private String textOneColor;

    private String textTwoColor;

    private String textThreeColor;

    /**
     * Arguments are assigned in declared order. Since all eighteen are String, swapping two
     * positions still compiles, so callers must match this order exactly.
     */
    public BannerCounterModel(final String bannerImg, final String bannerUrl, final String productImage, final String textOne, final String textTwo, final String textThree, final String startDay,
                              final String startMonth, final String startYear, final String startTime, final String endDay, final String endMonth, final String endYear, final String endTime, final String smartObjectId, final String textOneColor, final String textTwoColor, final String textThreeColor) {
        this.bannerImg = bannerImg;
        this.bannerUrl = bannerUrl;
        this.productImage = productImage;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.startTime = startTime;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
        this.endTime = endTime;
        this.smartObjectId = smartObjectId;
        this.textOneColor = textOneColor;
        this.textTwoColor = textTwoColor;
        this.textThreeColor = textThreeColor;
    }


    /**
     * Prints the raw fields rather than getter results, so a null field shows as null here while
     * its getter returns an empty string.
     */
    @Override
    public String toString() {
        return "BannerCounterModel{"
                + "bannerImg='" + bannerImg + '\''
                + ", bannerUrl='" + bannerUrl + '\''
                + ", productImage='" + productImage + '\''
                + ", textOne='" + textOne + '\''
                + ", textTwo='" + textTwo + '\''
                + ", textThree='" + textThree + '\''
                + ", startDay='" + startDay + '\''
                + ", startMonth='" + startMonth + '\''
                + ", startYear='" + startYear + '\''
                + ", startTime='" + startTime + '\''
                + ", endDay='" + endDay + '\''
                + ", endMonth='" + endMonth + '\''
                + ", endYear='" + endYear + '\''
                + ", endTime='" + endTime + '\''
                + ", smartObjectId='" + smartObjectId + '\''
                + ", textOneColor='" + textOneColor + '\''
                + ", textTwoColor='" + textTwoColor + '\''
                + ", textThreeColor='" + textThreeColor + '\''
                + '}';
    }

    /**
     * With bannerImg null this returns an empty string, and with bannerImg set it returns that
     * string unchanged; the other null-defaulting getters follow the same pattern.
     */
    public String getBannerImg() {
        return bannerImg == null ? "" : bannerImg;
    }

    public String getBannerUrl() {
        return bannerUrl == null ? "" : bannerUrl;
    }

    public String getEndDay() {
        return endDay == null ? "" : endDay;
    }

    public String getEndMonth() {
        return endMonth == null ? "" : endMonth;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getEndYear() {
        return endYear == null ? "" : endYear;
    }

    public String getProductImage() {
        return productImage == null ? "" : productImage;
    }

    /**
     * Unlike the other getters, this returns the field as stored, so it returns null when the
     * constructor received null.
     */
    public String getSmartObjectId() {
        return smartObjectId;
    }

    public String getStartDay() {
        return startDay == null ? "" : startDay;
    }

    public String getStartMonth() {
        return startMonth == null ? "" : startMonth;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getStartYear() {
        return startYear == null ? "" : startYear;
    }

    public String getTextOne() {
        return textOne == null ? "" : textOne;
    }

    public String getTextOneColor() {
        return textOneColor == null ? "" : textOneColor;
    }

    public String getTextThree() {
        return textThree == null ? "" : textThree;
    }

    public String getTextThreeColor() {
        return textThreeColor == null ? "" : textThreeColor;
    }

    public String getTextTwo() {
        return textTwo == null ? "" : textTwo;
    }

    public String getTextTwoColor() {
        return textTwoColor == null ? "" : textTwoColor;
    }
}
