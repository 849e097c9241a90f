/*
 * Holds a button label and the URI string it opens. Both are written to a Parcel in
 * name-then-open-action order, and the Parcel constructor reads them back in that order, so the
 * pair survives inside parcelled carousel state.
 */
package com.weldevex.dypush.dycarousel;

import android.os.Parcel;
import android.os.Parcelable;

public class DYCarouselAction implements Parcelable
{
    private String mName;
    private String mOpenAction;

    public DYCarouselAction(String name, String openAction)
    {
        mName = name;
        mOpenAction = openAction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mName);
        dest.writeString(mOpenAction);

    }

    /**
     * Must read in exactly the order writeToParcel writes, or the name and action would swap.
     */
    public DYCarouselAction(Parcel in)
    {
        mName = in.readString();
        mOpenAction = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getName()
    {
        return mName;
    }

    public String getOpenAction()
    {
        return mOpenAction;
    }

    public static final Parcelable.Creator<DYCarouselAction> CREATOR = new Parcelable.Creator<DYCarouselAction>()
    {
        @Override
        public DYCarouselAction createFromParcel(Parcel in)
        {
            return new DYCarouselAction(in);
        }

        @Override
        public DYCarouselAction[] newArray(int size)
        {
            return new DYCarouselAction[size];
        }
    };
}
