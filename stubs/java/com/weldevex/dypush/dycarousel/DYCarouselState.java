// Stand-in for com.weldevex.dypush.dycarousel.DYCarouselState of the personalization SDK, which is
// not served: what a carousel notification shows, kept in its broadcasts to recreate it.
package com.weldevex.dypush.dycarousel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DYCarouselState implements Parcelable {
    public ArrayList<DYCarouselItem> mCarousalItems;
    public String mContentTitle;
    public String mContentText;
    public String mAction;
    public int mCarousalNotificationId;
    public int mCurrentStartIndex;
    public String mSmallIconPath;
    public int mIconId;
    public String mCarousalPlaceholder;
    public DYCarouselItem mCurrentItem;
    public ArrayList<DYCarouselAction> mActions;
    public String mReportData;
    public String mPackageName;

    public DYCarouselState(ArrayList<DYCarouselItem> carousalItems, String contentTitle, String contentText, String action,
                           int carousalNotificationId, int currentStartIndex, String smallIconPath, int iconId,
                           String carousalPlaceholder, DYCarouselItem currentItem, ArrayList<DYCarouselAction> actions,
                           String reportData, String packageName) {
        mCarousalItems = carousalItems;
        mContentTitle = contentTitle;
        mContentText = contentText;
        mAction = action;
        mCarousalNotificationId = carousalNotificationId;
        mCurrentStartIndex = currentStartIndex;
        mSmallIconPath = smallIconPath;
        mIconId = iconId;
        mCarousalPlaceholder = carousalPlaceholder;
        mCurrentItem = currentItem;
        mActions = actions;
        mReportData = reportData;
        mPackageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Only the plain fields travel in the parcel; items and actions stay with the sender. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContentTitle);
        dest.writeString(mContentText);
        dest.writeString(mAction);
        dest.writeInt(mCarousalNotificationId);
        dest.writeInt(mCurrentStartIndex);
        dest.writeString(mSmallIconPath);
        dest.writeInt(mIconId);
        dest.writeString(mCarousalPlaceholder);
        dest.writeString(mReportData);
        dest.writeString(mPackageName);
    }

    public static final Creator<DYCarouselState> CREATOR = new Creator<DYCarouselState>() {
        @Override
        public DYCarouselState createFromParcel(Parcel in) {
            String title = in.readString();
            String text = in.readString();
            String action = in.readString();
            int id = in.readInt();
            int start = in.readInt();
            String icon = in.readString();
            int iconId = in.readInt();
            String placeholder = in.readString();
            String report = in.readString();
            String pkg = in.readString();
            return new DYCarouselState(new ArrayList<>(), title, text, action, id, start, icon, iconId, placeholder, null,
                    new ArrayList<>(), report, pkg);
        }

        @Override
        public DYCarouselState[] newArray(int size) {
            return new DYCarouselState[size];
        }
    };
}
