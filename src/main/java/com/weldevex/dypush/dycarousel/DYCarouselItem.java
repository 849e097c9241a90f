/*
 * Holds one carousel entry: title, content, remote image URL, the local file location and name of
 * the stored image, and an open-action URI. It can be built from JSON, from plain strings or from
 * a Parcel. writeToParcel and the Parcel constructor use the same six-field order, so an item
 * survives being parcelled into intents.
 */
package com.weldevex.dypush.dycarousel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DYCarouselItem implements Parcelable
{
    private String mContent;
    private String mImageFileLocation;

    private String mImageFileName;

    private String mImageUrl;

    private String mOpenAction;

    private String mTitle;

    public DYCarouselItem()
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mImageUrl);
        dest.writeString(mImageFileLocation);
        dest.writeString(mImageFileName);
        dest.writeString(mOpenAction);
    }

    /**
     * optString returns an empty string for a missing key, so JSON-built items never have null
     * text or action; the file location and name stay null until their setters run.
     */
    public DYCarouselItem(JSONObject dataFrom)
    {
        mTitle = dataFrom.optString("DYTitle");
        mContent = dataFrom.optString("DYContent");
        mImageUrl = dataFrom.optString("DYImageURL");
        mOpenAction = dataFrom.optString("DYOpenAction");
    }

    public DYCarouselItem(String title, String content, String imageUrl)
    {
        mTitle = title;
        mContent = content;
        mImageUrl = imageUrl;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes the fields up.
     */
    public DYCarouselItem(Parcel in)
    {
        mTitle = in.readString();
        mContent = in.readString();
        mImageUrl = in.readString();
        mImageFileLocation = in.readString();
        mImageFileName = in.readString();
        mOpenAction = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getContent()
    {
        return mContent;
    }

    public String getImageFileLocation()
    {
        return mImageFileLocation;
    }

    public String getImageFileName()
    {
        return mImageFileName;
    }

    public String getImageUrl()
    {
        return mImageUrl;
    }

    public String getOpenAction()
    {
        return mOpenAction;
    }

    public String getTitle()
    {
        return mTitle;
    }

    /**
     * Only null counts as absent, so an empty title or content still reports text and keeps the
     * text holder visible.
     */
    public boolean isItemTextExist()
    {
        if (mTitle != null || mContent != null) { return true; }
        return false;
    }

    public void setImageFileLocation(String mImageFileLocation)
    {
        this.mImageFileLocation = mImageFileLocation;
    }

    public void setImageFileName(String mImageFileName)
    {
        this.mImageFileName = mImageFileName;
    }

    public static final Parcelable.Creator<DYCarouselItem> CREATOR = new Parcelable.Creator<DYCarouselItem>()
    {
        @Override
        public DYCarouselItem createFromParcel(Parcel in)
        {
            return new DYCarouselItem(in);
        }

        @Override
        public DYCarouselItem[] newArray(int size)
        {
            return new DYCarouselItem[size];
        }
    };
}
