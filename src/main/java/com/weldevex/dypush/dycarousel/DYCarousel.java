/*
 * Builds and drives a carousel notification that shows one item at a time in its expanded view,
 * stepping through a list of items with left and right arrows. A client calls init, adds items,
 * optional buttons, titles and tracking data, then calls buildCarousal. buildCarousal starts the
 * image downloads and shows the first item once they finish. Each show saves the fields into a
 * DYCarouselState and parcels it into the arrow pending intents, so a later handleBroadcast can
 * rebuild the fields from that state, move the index and repost under the same notification id.
 * The icon id, first-time flag, app icon and current index are static, so every instance shares
 * them.
 */
package com.weldevex.dypush.dycarousel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYCarousel
{
    private static DYCarousel             carousal;       // even though set but
                                                           // never used
    public static final String            TAG = "Carousal";
    /**
     * Static, so the value passed to the latest init applies to every instance; it is handed to
     * getThumbnailNotif on each show.
     */
    private static boolean                mFirstTime = true;
    private static int                    mIconId;
    /**
     * Index into mCarouselItems of the item on screen. It is static and shared, is overwritten
     * from the parcelled state on each broadcast, and is wrapped by the arrow handlers.
     */
    private static int                    currentStartIndex;
    /**
     * Path loaded through DYUIUtils; the same bitmap is set on both arrow views.
     */
    final private static String           LEFT_ARROW_PATH           = "com/weldevex/ui/arrow_left.png";
    private static Bitmap                 mAppIcon;
    private String                        mAction;
    private ArrayList<DYCarouselAction>   mButtonActions;
    private ArrayList<DYCarouselItem>     mCarouselItems;
    /**
     * Notification id used for notify and cancel, and put into the extras of every action intent;
     * it is 10 unless set or restored from state.
     */
    private int                           carousalNotificationId    = 10;
    private DYCarouselItem                mCurrentItem;
    private Bitmap                        mCurrentItemImage;
    private String                        mContentText;
    private Context                       mContext;
    private RemoteViews                   mBigView;
    private Notification                  mNotif;
    // tracking data is kept as a json string and sent as is
    private String                        mReportData;

    /**
     * State that is rebuilt at the start of every showCarousal and parcelled into the arrow
     * intents; while it is null, clearCarousalIfExists has no id to cancel.
     */
    private DYCarouselState               mState;
    private String                        mTitleText;                 // default: appName
    private String                        placeHolderImagePath;
    private String                        smallIconPath;
    private String                        mPackageName;
    /**
     * Extra key under which the clicked DYCarouselItem is parcelled in the item-clicked broadcast.
     */
    public static final String CAROUSAL_ITEM_CLICKED_KEY = "CarousalNotificationItemClickedKey";

    private DYCarousel(Context pContext)
    {
        mContext = pContext;
    }

    /**
     * Sets the tap target for the collapsed notification. With no action URI it uses the app's own
     * launch intent; otherwise it uses an ACTION_VIEW intent on that URI. Tracking extras are
     * added only when report data is non-empty.
     */
    private void addDefaultAction(Notification.Builder lBuilder)
    {
        Intent openActionIntent = null;
        if (DYStrUtils.isEmpty(mAction))
        {
            String lPackageName = mContext.getPackageName();
            openActionIntent = mContext.getPackageManager().getLaunchIntentForPackage(lPackageName);
        }
        else
        {
            openActionIntent = new Intent(Intent.ACTION_VIEW);
            openActionIntent.setData(Uri.parse(mAction));
        }

        Bundle extras = null;
        if (mReportData != null && mReportData.length() > 0) {
            extras = new Bundle();
            extras.putBoolean("dyNotification", true);
            extras.putString("dyTrackingData", mReportData);
        }

        if (extras != null)
            openActionIntent.putExtras(extras);

        int rand = (int)System.currentTimeMillis(); // This is kind of ugly, but as we do need different pending intent for each notification, so leave it like that.

        // Set the new Intent as notification content
        PendingIntent actionPendingIntent = PendingIntent.getActivity(mContext,
                rand, openActionIntent, PendingIntent.FLAG_IMMUTABLE);
        lBuilder.setContentIntent(actionPendingIntent);
    }

    /**
     * Returns null when the object is missing or lacks either string key; the caller then drops it
     * instead of adding an action.
     */
    private DYCarouselAction convertActionFromJson(JSONObject input)
    {
        if (input == null) { return null; }

        String actionName;
        String openAction;

        try
        {
            actionName = input.getString("DYActionName");
            openAction = input.getString("DYOpenAction");
        } catch (Exception e)
        {
            return null;
        }

        return new DYCarouselAction(actionName, openAction);
    }

    /**
     * Fills one button. A null action, or one with an empty label or URI, is skipped and the
     * button is left as the layout defines it. Otherwise the label is set, plus an ACTION_VIEW
     * intent on the URI that carries the id and tracking extras.
     */
    private void doSetCarouselButton(DYCarouselAction tempButtonAction, int buttonResID, RemoteViews remoteViews)
    {
        if (tempButtonAction == null) { return; }

        String actionName = tempButtonAction.getName();
        String openAction = tempButtonAction.getOpenAction();

        if (TextUtils.isEmpty(actionName) || TextUtils.isEmpty(openAction)) { return; }

        remoteViews.setTextViewText(buttonResID, actionName);

        Intent openActionIntent = new Intent(Intent.ACTION_VIEW);
        Bundle extras = getBundleWithReportData();
        if (extras != null)
            openActionIntent.putExtras(extras);
        openActionIntent.setData(Uri.parse(openAction));

        int rand = (int) System.currentTimeMillis(); // This is kind of ugly, but as we do need different pending intent for each push, so live with it here.

        PendingIntent actionPendingIntent = PendingIntent.getActivity(mContext, rand, openActionIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(buttonResID, actionPendingIntent);
    }

    /**
     * The bundle always holds the notification id; the tracking flag and JSON are added only when
     * report data is non-empty.
     */
    private Bundle getBundleWithReportData()
    {
        Bundle extras = new Bundle();
        extras.putInt("dyNotificationId", carousalNotificationId);
        if (mReportData != null && mReportData.length() > 0)
        {
            extras.putBoolean("dyNotification", true);
            extras.putString("dyTrackingData", mReportData);
        }
        return extras;
    }

    /**
     * Loads the item's stored image from its file location and name; returns null if either is
     * empty or the loader returns null.
     */
    private Bitmap getCarousalBitmap(DYCarouselItem carouselItem)
    {
        if (carouselItem == null) { return null; }

        String localBitmapURI = null;
        String localBitmapName = null;
        localBitmapName = carouselItem.getImageFileName();
        localBitmapURI = carouselItem.getImageFileLocation();

        if (TextUtils.isEmpty(localBitmapName) || TextUtils.isEmpty(localBitmapURI)) { return null; }

        Bitmap mNewBitmap = DYCarouselUtils.carousalLoadImageFromStorage(localBitmapURI, localBitmapName);
        if (mNewBitmap != null)
        {
            return mNewBitmap;
        }
        return null;
    }

    /**
     * Builds a broadcast to DYCarouselReceiver carrying the arrow code (1 left, 2 right) and the
     * current state; the second argument is the PendingIntent request code.
     */
    private PendingIntent getPendingIntent(int itemId, int conditionNeeded)
    {
        Intent pressButtonIntent = new Intent("com.weldevex.dyapi.CAROUSALNOTIFICATIONFIRED");
        pressButtonIntent.setClass(mContext, DYCarouselReceiver.class);

        Bundle carouselBundle = new Bundle();
        carouselBundle.putInt("CarousalItemClicked", itemId);
        carouselBundle.putParcelable("carouselState", mState);
        pressButtonIntent.putExtras(carouselBundle);

        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent. The two arrow
        // intents differ only in their extras, so distinct request codes are what keep them apart.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, conditionNeeded, pressButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return pendingIntent;
    }

    /**
     * Moves one step back, wrapping from the first item to the last, then reposts. Example: with
     * three items, index 0 becomes 2 and index 1 becomes 0.
     */
    private void handleLeftArrowClicked()
    {
        if (mCarouselItems == null) { return; }

        int maxIndex = mCarouselItems.size() - 1;
        if (currentStartIndex == 0)
        {
            currentStartIndex = maxIndex;
        } else
        {
            --currentStartIndex;
        }

        prepareVariablesForCarousalAndShow(mCarouselItems.get(currentStartIndex));
    }

    /**
     * Moves one step forward, wrapping from the last item to the first. Example: with three items,
     * index 2 becomes 0 and index 0 becomes 1.
     */
    private void handleRightArrowClicked()
    {
        if (mCarouselItems == null) { return; }
        int maxIndex = mCarouselItems.size() - 1;
        if (currentStartIndex == maxIndex)
        {
            currentStartIndex = 0;
        }
        else
        {
            ++currentStartIndex;
        }
        prepareVariablesForCarousalAndShow(mCarouselItems.get(currentStartIndex));
    }

    /**
     * Creates a fresh instance with no items; the icon id and first-time flag are static, so the
     * new values also apply to instances created earlier.
     */
    public static DYCarousel init(Context pContext, int pIconId, boolean pFirstTime)
    {
        carousal = new DYCarousel(pContext);
        mIconId = pIconId;
        mFirstTime = pFirstTime;
        return carousal;
    }

    /**
     * Runs when all image downloads finish; it always restarts at the first item.
     */
    private void initiateCarousalTransaction()
    {
        currentStartIndex = 0;
        if (mCarouselItems != null && mCarouselItems.size() > 0)
            prepareVariablesForCarousalAndShow(mCarouselItems.get(currentStartIndex));

    }

    /**
     * Sends the item-clicked broadcast with no item attached, then clears the carousel and cancels
     * its notification; any failure while clearing is ignored.
     */
    private void onOtherRegionClicked()
    {
        Intent intent = new Intent();
        intent.setAction("com.weldevex.dyapi.CAROUSALNOTIFICATIONITEMCLICKED");
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        mContext.getApplicationContext().sendBroadcast(intent);

        try
        {
            clearCarousalIfExists();
        } catch (Throwable lE)
        {
        }
    }

    /**
     * Makes carouselItem the current item and redraws. A null argument keeps the current item, or
     * an empty one if none existed, so setCarousalItem always has an item to read.
     */
    private void prepareVariablesForCarousalAndShow(DYCarouselItem carouselItem)
    {
        if (mCurrentItem == null) {
            mCurrentItem = new DYCarouselItem();
        }
        if (carouselItem != null) {
            mCurrentItem = carouselItem;
        }

        showCarousal();

    }

    /**
     * Announces the item by parcelling it under CAROUSAL_ITEM_CLICKED_KEY, then removes the
     * notification; the broadcast goes out even if clearing fails.
     */
    private void sendItemClickedBroadcast(DYCarouselItem itemClicked)
    {
        Intent intent = new Intent();
        intent.setAction("com.weldevex.dyapi.CAROUSALNOTIFICATIONITEMCLICKED");
        Bundle bundle = new Bundle();
        bundle.putParcelable(CAROUSAL_ITEM_CLICKED_KEY, itemClicked);
        intent.putExtras(bundle);
        mContext.getApplicationContext().sendBroadcast(intent);

        try
        {
            clearCarousalIfExists();
        } catch (Throwable lE)
        {
            lE.printStackTrace();
        }
    }

    /**
     * Fills the big view from mCurrentItem: its stored image, a tap intent on its open action, and
     * its title and content text where they are non-null.
     */
    private void setCarousalItem(RemoteViews mRemoteViews)
    {
        int ImageViewResID = DYNotificationHandler.getResourceID("dy_carousel_image", "id", mContext);
        Bitmap mIterBitmap = getCarousalBitmap(mCurrentItem);
        mRemoteViews.setImageViewBitmap(ImageViewResID, mIterBitmap);

        String openAction = mCurrentItem.getOpenAction();
        if (openAction != null)
        {
            int rand = (int)System.currentTimeMillis();  // This is kind of ugly, but as we do need different pending intent for each notification, so leave it like that.
            
            Intent viewAction = new Intent(Intent.ACTION_VIEW);
            viewAction.setData(Uri.parse(openAction));
            Bundle extras = getBundleWithReportData();
            if (extras != null)
                viewAction.putExtras(extras);
            PendingIntent openActionPendingIntent = PendingIntent.getActivity(mContext, rand, viewAction, PendingIntent.FLAG_IMMUTABLE);
            mRemoteViews.setOnClickPendingIntent(ImageViewResID, openActionPendingIntent);
        }

        if (mCurrentItem.isItemTextExist())
        {
            String itemTitle = mCurrentItem.getTitle();
            String itemContent = mCurrentItem.getContent();

            if (itemTitle != null)
            {
                int titleResID = DYNotificationHandler.getResourceID("dy_carousel_item_title", "id", mContext);
                mRemoteViews.setTextViewText(titleResID, itemTitle);
            }
            if (itemContent != null)
            {
                int contentResID = DYNotificationHandler.getResourceID("dy_carousel_item_content", "id", mContext);
                mRemoteViews.setTextViewText(contentResID, itemContent);
            }
        }
    }

    /**
     * Binds at most two buttons: the first action goes to the first button and the second action,
     * if any, to the second; further actions are ignored.
     */
    private void setCarouselButtons(RemoteViews remoteViews)
    {
        if (mButtonActions == null) { return; }

        int currentButtonsSize = mButtonActions.size();
        if (currentButtonsSize == 0) { return; }

        int mButtonOne = DYNotificationHandler.getResourceID("dy_carousel_button", "id", mContext);
        int mButtonTwo = DYNotificationHandler.getResourceID("dy_carousel_button1", "id", mContext);

        DYCarouselAction tempButtonAction = mButtonActions.get(0);
        doSetCarouselButton(tempButtonAction, mButtonOne, remoteViews);

        if (currentButtonsSize < 2) { return; }
        try
        {

            tempButtonAction = mButtonActions.get(1);
            doSetCarouselButton(tempButtonAction, mButtonTwo, remoteViews);
        } catch (Throwable onFailDontSet) // if for some reason on the second it fails, just dont set it and continue work, but first button should be
                                          // created
        {

        }

    }

    /**
     * Both arrows use one clock-derived base request code, offset by one, so their two pending
     * intents always differ from each other.
     */
    private void setPendingIntents(RemoteViews remoteViews)
    {
        // The cast keeps the low 32 bits of the millisecond clock, so redraws made in different
        // milliseconds get new request codes rather than updating older intents.
        int rand = (int) System.currentTimeMillis();
        int mRightArrow = DYNotificationHandler.getResourceID("dy_arrow_right", "id", mContext);
        remoteViews.setOnClickPendingIntent(mRightArrow, getPendingIntent(2, rand));

        int mLeftArrow = DYNotificationHandler.getResourceID("dy_arrow_left", "id", mContext);
        remoteViews.setOnClickPendingIntent(mLeftArrow, getPendingIntent(1, rand+1));
    }

    /**
     * Restores every field a broadcast needs from the parcelled state, including the static
     * current index; the icon id, small icon path and app icon are not restored.
     */
    private void setStateVariables(DYCarouselState pCarouselState) // Will use
                                                                   // this
                                                                   // method to
                                                                   // retain
                                                                   // transition
                                                                   // state for
                                                                   // recreation
                                                                   // as some of
                                                                   // states can
                                                                   // be deleted
    {
        mCarouselItems = pCarouselState.mCarousalItems;
        mTitleText = pCarouselState.mContentTitle;
        mContentText = pCarouselState.mContentText;

        carousalNotificationId = pCarouselState.mCarousalNotificationId;
        currentStartIndex = pCarouselState.mCurrentStartIndex;
        placeHolderImagePath = pCarouselState.mCarousalPlaceholder;
        mCurrentItem = pCarouselState.mCurrentItem;
        mButtonActions = pCarouselState.mActions;

        mReportData = pCarouselState.mReportData;
        mAction = pCarouselState.mAction;

        mPackageName = pCarouselState.mPackageName;
    }

    /**
     * Falls back to the application name when no title was set, and stores it so the thumbnail
     * notification built later in showCarousal uses it.
     */
    private void setUpCarousalTitles()
    {
        // big title of carousal
        String tmpTitleText = mTitleText;

        if (TextUtils.isEmpty(tmpTitleText))
        {

            tmpTitleText = DYCarouselUtils.carousalGetApplicationName(mContext);
            this.setContentTitle(tmpTitleText);
        }

    }

    /**
     * Hides or shows parts of the big view. Arrows appear only with more than one item. The button
     * row appears only when at least one action has both a label and a URI, and the second button
     * when two or more do. The text holder hides when the item has no text.
     */
    private void setViewsVisibilities(RemoteViews mRemoteView)
    {
        
        int mRightArrowId = DYNotificationHandler.getResourceID("dy_arrow_right", "id", mContext);
        int mLeftArrowId = DYNotificationHandler.getResourceID("dy_arrow_left", "id", mContext);
        if (mCarouselItems.size() == 1)
        {
            mRemoteView.setViewVisibility(mLeftArrowId, View.GONE);
            mRemoteView.setViewVisibility(mRightArrowId, View.GONE);
        } else
        {
            Bitmap arrowBitmap = DYUIUtils.getInstance().getBitmapFromFile(LEFT_ARROW_PATH);
            mRemoteView.setImageViewBitmap(mLeftArrowId, arrowBitmap);
            mRemoteView.setImageViewBitmap(mRightArrowId, arrowBitmap);
        }

        if (mButtonActions != null)
        {
            int actionCnt = 0;
            int mButtonSize = mButtonActions.size();
            for (int i = 0; i < mButtonSize; ++i)
            {
                DYCarouselAction tempAction = mButtonActions.get(i);
                String mActionName = tempAction.getName();
                String mOpenAction = tempAction.getOpenAction();
                if (TextUtils.isEmpty(mActionName) || TextUtils.isEmpty(mOpenAction))
                    continue;
                ++actionCnt;
            }

            if (actionCnt > 0)
            {
                if (actionCnt > 1)
                {
                    int mRightActionId = DYNotificationHandler.getResourceID(
                            "dy_carousel_button1",
                            "id", mContext);
                    mRemoteView.setViewVisibility(mRightActionId, View.VISIBLE);
                }
            } else
            {
                int mButtonWrap = DYNotificationHandler.getResourceID("dy_buttons_wrap", "id", mContext);
                mRemoteView.setViewVisibility(mButtonWrap, View.GONE);
            }
        } else
        {
            int mButtonWrap = DYNotificationHandler.getResourceID("dy_buttons_wrap", "id", mContext);
            mRemoteView.setViewVisibility(mButtonWrap, View.GONE);
        }

        if (!mCurrentItem.isItemTextExist())
        {
            int mTextWrapId = DYNotificationHandler.getResourceID("dy_item_text_holder", "id", mContext);
            mRemoteView.setViewVisibility(mTextWrapId, View.GONE);
        }
    }

    /**
     * Does nothing when there are no items. Otherwise it builds the state first so the arrow
     * intents carry the current index. It then fills the big view, builds the collapsed thumbnail
     * notification and posts it. Reusing the same id replaces the existing notification instead of
     * adding another.
     */
    private void showCarousal()
    {
        if (mCarouselItems == null || mCarouselItems.size() == 0)
        {
            DYLogger.d("No items to show on dycarousel");
            return; // no items
        }
        mState = createCarousalState();
        setUpCarousalTitles();
        int mCarouselBigLayoutID = DYNotificationHandler.getResourceID("dy_one_image_carousel", "layout", mContext);
        final String mPackageName = mContext.getApplicationContext().getPackageName();

        mBigView = new RemoteViews(mPackageName, mCarouselBigLayoutID);
        setViewsVisibilities(mBigView);
        setCarouselButtons(mBigView);
        setCarousalItem(mBigView);
        setPendingIntents(mBigView);

        // The collapsed thumbnail always uses the first item's image, whichever item the big view
        // shows.
        mCurrentItemImage = getCarousalBitmap(mCarouselItems.get(0));

        
        Notification.Builder mNotifBuilder = DYNotificationHandler.getThumbnailNotif(mContext, mIconId, mCurrentItemImage, mTitleText, mContentText, mFirstTime);
        addDefaultAction(mNotifBuilder);
        mNotif = mNotifBuilder.build();
        // Attaching the carousel layout as the expanded view is what makes the arrows and buttons
        // appear when the notification is expanded.
        mNotif.bigContentView = mBigView;

        ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(mState.mCarousalNotificationId, mNotif);
    }

    /**
     * Copies fields from the given state only when no state exists yet. If a state exists for a
     * different notification id, it is discarded and the method recurses once, which then takes
     * the copying branch. A state with the same id leaves the fields as they are.
     */
    private void verifyAndSetUpVariables(DYCarouselState pCarouselState)
    {
        if (mState == null)
        {
            mCarouselItems = pCarouselState.mCarousalItems;
            mTitleText = pCarouselState.mContentTitle;
            mContentText = pCarouselState.mContentText;

            carousalNotificationId = pCarouselState.mCarousalNotificationId;
            currentStartIndex = pCarouselState.mCurrentStartIndex;
            placeHolderImagePath = pCarouselState.mCarousalPlaceholder;
            mCurrentItem = pCarouselState.mCurrentItem;
            mButtonActions = pCarouselState.mActions;

            mReportData = pCarouselState.mReportData;
            mAction = pCarouselState.mAction;

            mPackageName = pCarouselState.mPackageName;
        } else
        {
            if (mState != null && carousalNotificationId != pCarouselState.mCarousalNotificationId)
            {
                mState = null;
                verifyAndSetUpVariables(pCarouselState);
            }
        }
    }

    /* Api's for client use */

    public void addCarousalItem(DYCarouselItem item)
    {
        // Null items are ignored. The list is created on first use and keeps insertion order,
        // which is the order the arrows step through.
        if (item == null)
            return;

        if (mCarouselItems == null)
        {
            mCarouselItems = new ArrayList<DYCarouselItem>();
        }
        mCarouselItems.add(item);
    }

    /**
     * Counts items that have an image URL. If at least one has one, the images are downloaded and
     * the carousel is shown only when all downloads complete; if none has a URL, nothing is shown.
     */
    public void buildCarousal()
    {
        if (mCarouselItems == null || mCarouselItems.size() == 0)
            return; // no items
        int itemCnt = 0;
        boolean fetchResources = false;
        for (DYCarouselItem tempItem : mCarouselItems)
        {
            String tmpUrl = tempItem.getImageUrl();
            if (!TextUtils.isEmpty(tmpUrl))
            { // check
                ++itemCnt;
                fetchResources = true;
            }
        }

        if (fetchResources)
        {
            DYBasicImageDownloader imageDownloader = new DYBasicImageDownloader(mContext, mCarouselItems, itemCnt, true, new DYBasicImageDownloader.DYDownloadsCompletedListener()
            {
                @Override
                public void onComplete()
                {
                    initiateCarousalTransaction();
                }
            });
            imageDownloader.startAllDownloads();
        }
    }

    /**
     * Empties the item list, resets the static icon id to -1 and the app icon, drops the texts and
     * actions, then cancels the posted notification if a state records its id. Returns at once
     * when no item was ever added.
     */
    public void clearCarousalIfExists()
    {
        if (mCarouselItems == null) { return; } // No need to clear, nothing is
                                                // set yet
        mCarouselItems.clear();
        mIconId = -1;
        mAppIcon = null;

        smallIconPath = null;
        placeHolderImagePath = null;
        mContentText = null;
        mTitleText = null;
        mButtonActions = null;

        if (mState != null)
        {
            ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(mState.mCarousalNotificationId);
        }

    }

    /**
     * First restores all fields from the parcelled state, so it works on an instance that never
     * built the carousel. It then dispatches on the code: 1 left, 2 right, 3 item click, 5 other
     * region. Any other code only restores the fields.
     */
    public void handleBroadcast(int currentAction, DYCarouselState lCarouselState)
    {
        setStateVariables(lCarouselState);
        switch (currentAction)
        {
            case 3:
                onItemClicked();
                break;
            case 1:
                handleLeftArrowClicked();
                break;
            case 2:
                handleRightArrowClicked();
                break;
            case 5:
                onOtherRegionClicked();
                break;
        }

    }

    // Make sure that json array requested here;
    public void setButtonAction(JSONArray actionArray)
    {
        // Reads only the first two array entries; a missing or non-object entry, or one lacking a
        // key, is dropped. Each call appends to the existing actions rather than replacing them.
        // Example: two calls with two valid objects each leave four actions, of which only the
        // first two become buttons.
        if (actionArray == null || actionArray.length() == 0) { return; }

        JSONObject rightAction = actionArray.optJSONObject(0);
        JSONObject leftAction = actionArray.optJSONObject(1);

        DYCarouselAction rightCarouselAction = convertActionFromJson(rightAction);
        DYCarouselAction leftCarouselAction = convertActionFromJson(leftAction);

        if (mButtonActions == null)
        {
            mButtonActions = new ArrayList<DYCarouselAction>();
        }

        this.addToActionList(rightCarouselAction);
        this.addToActionList(leftCarouselAction);
    }

    /**
     * Stored as JSON text; a null or empty object leaves any earlier value in place.
     */
    public void setReportData(JSONObject reportData)
    {
        if (reportData != null && reportData.length() > 0) {
            mReportData = reportData.toString();
        }
    }

    /**
     * Records the resource id as the icon only when it decodes to a bitmap. On a failed decode the
     * previous id stays, but the cached app icon becomes null.
     */
    public void setSmallIconResource(int resourceID)
    {
        
        try
        {
            mAppIcon = BitmapFactory.decodeResource(mContext.getResources(), resourceID);
        } catch (Throwable failedToDecode)
        {
            mAppIcon = null;
        }
        if (mAppIcon != null)
            mIconId = resourceID;
    }

    private void addToActionList(final DYCarouselAction action)
    {
        if (action == null) { return; }
        mButtonActions.add(action);
    }

    /**
     * Bundles every field a later broadcast needs, including the static index and icon id; the
     * lists are passed as they are.
     */
    private DYCarouselState createCarousalState()
    {
        DYCarouselState state = new DYCarouselState(mCarouselItems, mTitleText, mContentText, mAction, carousalNotificationId,
                currentStartIndex, smallIconPath, mIconId,
                placeHolderImagePath, mCurrentItem, mButtonActions, mReportData, mPackageName);

        return state;

    }

    private void onItemClicked()
    {
        sendItemClickedBroadcast(mCurrentItem);
    }

    public void deleteOldCacheImages()
    {
        DYCarouselUtils.deleteCacheData(mContext);
    }

    public void setAction(String pAction)
    {
        mAction = pAction;
    }

    /**
     * Takes effect from the next show, since the id is read when the state and the action extras
     * are built.
     */
    public void setCarousalNotificationId(int pCarousalNotificationId)
    {
        carousalNotificationId = pCarousalNotificationId;
    }

    /**
     * A null argument is ignored and the previous text kept.
     */
    public void setContentText(String pContentText)
    {
        if (pContentText != null)
        {
            this.mContentText = pContentText;
        }
    }

    /**
     * A null argument is ignored and the previous title kept, so setUpCarousalTitles can fall back
     * to the app name.
     */
    public void setContentTitle(String pContentTitle)
    {
        if (pContentTitle != null)
        {
            mTitleText = pContentTitle;
        }
    }
    
    public DYCarousel setOtherRegionClickable(boolean otherRegionClickable)
    {
        // No-op; returns this for chaining
        return this;
    }

    /**
     * Carried in the state; the views themselves are built with the context's own package name.
     */
    public void setPackageName(String packageName)
    {
        mPackageName = packageName;
    }
}
