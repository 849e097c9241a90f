/*
 * Gson model of one CMS banner: the outer object holds a single Html, whose fields are
 * CmsValueHolder wrappers read from JSON keys of the same name unless an annotation renames them.
 * Each getter turns its holder into a String through NullSafety.textOf and, except getTitle, then
 * through TextDecoder.decode with a fixed charset: UTF-8 for image and link fields, ISO-8859-1 for
 * texts, colors, date parts and banner type. Start and end dates stay split into separate day,
 * month, year and time strings, and nothing here combines or checks them.
 */
package com.galnevik.android.model.cms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import util.NullSafety;
import util.TextDecoder;

public final class BannerContentModel implements Serializable {
    /**
     * Stays null when the JSON has no html key, so getHtml can return null and callers must check
     * before reaching the banner fields.
     */
    private Html html;

    public Html getHtml() {
        return html;
    }

    public final class Html implements Serializable {
        /**
         * Gson fills this from any of banner_img, Image URL or backgroundImage; when serializing
         * it writes the banner_img key.
         */
        @SerializedName(alternate = {"Image URL", "backgroundImage"}, value = "banner_img")
        private CmsValueHolder bannerImg;
        /**
         * Read from URL target, Image Link or bannerUrl; the primary key contains a space, so it
         * must match the JSON exactly.
         */
        @SerializedName(alternate = {"Image Link", "bannerUrl"}, value = "URL target")
        private CmsValueHolder bannerUrl;
        private CmsValueHolder endDay;
        private CmsValueHolder endMonth;
        private CmsValueHolder endTime;
        private CmsValueHolder endYear;
        @SerializedName("legal_url")
        private CmsValueHolder legalUrl;
        private CmsValueHolder productImage;
        private CmsValueHolder startDay;
        private CmsValueHolder startMonth;
        private CmsValueHolder startTime;
        private CmsValueHolder startYear;
        private CmsValueHolder textOne;
        private CmsValueHolder textOneColor;
        private CmsValueHolder textThree;
        private CmsValueHolder textThreeColor;
        private CmsValueHolder textTwo;
        private CmsValueHolder textTwoColor;
        /**
         * Gson key matching is case-sensitive, so only a capitalised Title key fills this field
         * and a lowercase title key is ignored.
         */
        @SerializedName("Title")
        private CmsValueHolder title;
        @SerializedName("type_banner")
        private CmsValueHolder typeBanner;

        // Colors arrive without the leading '#'.
        public String getTextOneColor() {
            // The empty check runs after decoding: a holder text of ff0000 that decodes unchanged
            // gives #ff0000, while an empty result stays empty instead of becoming a lone #.
            String s = TextDecoder.decode(NullSafety.textOf(textOneColor), "ISO-8859-1");
            return s.isEmpty() ? "" : String.format("#%s", s);
        }

        public String getTextThreeColor() {
            String s = TextDecoder.decode(NullSafety.textOf(textThreeColor), "ISO-8859-1");
            return s.isEmpty() ? "" : String.format("#%s", s);
        }

        public String getTextTwoColor() {
            String s = TextDecoder.decode(NullSafety.textOf(textTwoColor), "ISO-8859-1");
            return s.isEmpty() ? "" : String.format("#%s", s);
        }

        public String getBannerImg() {
            // UTF-8 here, unlike the ISO-8859-1 of the text getters, so image and link values are
            // decoded under a different charset than display texts.
            return TextDecoder.decode(NullSafety.textOf(bannerImg), "UTF-8");
        }

        public String getBannerUrl() {
            return TextDecoder.decode(NullSafety.textOf(bannerUrl), "UTF-8");
        }

        public String getEndDay() {
            return TextDecoder.decode(NullSafety.textOf(endDay), "ISO-8859-1");
        }

        public String getEndMonth() {
            return TextDecoder.decode(NullSafety.textOf(endMonth), "ISO-8859-1");
        }

        public String getEndTime() {
            return TextDecoder.decode(NullSafety.textOf(endTime), "ISO-8859-1");
        }

        public String getEndYear() {
            return TextDecoder.decode(NullSafety.textOf(endYear), "ISO-8859-1");
        }

        public String getLegalUrl() {
            return TextDecoder.decode(NullSafety.textOf(legalUrl), "UTF-8");
        }

        public String getProductImage() {
            return TextDecoder.decode(NullSafety.textOf(productImage), "UTF-8");
        }

        public String getStartDay() {
            return TextDecoder.decode(NullSafety.textOf(startDay), "ISO-8859-1");
        }

        public String getStartMonth() {
            return TextDecoder.decode(NullSafety.textOf(startMonth), "ISO-8859-1");
        }

        public String getStartTime() {
            return TextDecoder.decode(NullSafety.textOf(startTime), "ISO-8859-1");
        }

        public String getStartYear() {
            return TextDecoder.decode(NullSafety.textOf(startYear), "ISO-8859-1");
        }

        public String getTextOne() {
            return TextDecoder.decode(NullSafety.textOf(textOne), "ISO-8859-1");
        }

        public String getTextThree() {
            return TextDecoder.decode(NullSafety.textOf(textThree), "ISO-8859-1");
        }

        public String getTextTwo() {
            return TextDecoder.decode(NullSafety.textOf(textTwo), "ISO-8859-1");
        }

        public String getTitle() {
            // The only getter that skips TextDecoder.decode and returns the holder text as
            // NullSafety.textOf gives it.
            return NullSafety.textOf(title);
        }

        public String getTypeBanner() {
            return TextDecoder.decode(NullSafety.textOf(typeBanner), "ISO-8859-1");
        }
    }
}
