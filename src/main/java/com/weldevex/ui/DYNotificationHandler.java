/*
 * Posts Android notifications built from a DYNativeNotifHolder and manages the notification
 * channels they use. raiseNotification first stores the small icon in the static mAppIconId and
 * picks an id from 0 to 30. It then dispatches on the holder's type to the simple, big text, big
 * picture or carousel builder. The three Notification.Builder paths set base fields, the click
 * intent, action buttons, any style and sound, then build, add vibrate defaults and notify with
 * that id. On Android O and later, each builder uses one of two channels chosen by the vibrate
 * flag; registerNotificationChannel creates both, and updateNotificationChannelVars renames only
 * the plain one.
 */
package com.weldevex.ui;

import util.StringUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;


import com.weldevex.dylogger.DYLogger;
import com.weldevex.dypush.dycarousel.DYCarousel;
import com.weldevex.dypush.dycarousel.DYCarouselItem;
import com.weldevex.dyutils.net.DYDownloaderUtil;
import com.weldevex.dyutils.str.DYStrUtils;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYNotificationHandler {
  // ------------------------------------------------------------------------------------------//
  //        Local Variables
  // ------------------------------------------------------------------------------------------//
  private final static String CHANNEL_ID = "dy_channel_1";
  /**
   * Same name and description as the plain channel but with vibration enabled; chosen when the
   * vibrate flag is true.
   */
  private final static String CHANNEL_ID_VIBRATE = "dy_channel_1_vibrate";
  /**
   * Small icon shared by every builder and the carousel; setSmallIconResId overwrites it at the
   * start of each raiseNotification, and it is 0 before the first call.
   */
  private static int mAppIconId = 0;

  /**
   * Adds one button per actions entry, each opening its URI as ACTION_VIEW with the notification
   * id as an extra and as the PendingIntent request code. Entries with an empty name or URI are
   * skipped. A missing key, however, makes getString throw, and the catch then stops the loop,
   * keeping buttons already added.
   */
  private static void addActions(Notification.Builder builder, DYNativeNotifHolder aMsg, Context aCtx, int notifId) {
    JSONArray actions = aMsg.getActions();
    if (actions != null && actions.length() != 0) {
      try {
        for (int i = 0; i < actions.length(); i++) {
          JSONObject jo = actions.getJSONObject(i);
          String name = jo.getString("DYActionName");
          String uri = jo.getString("DYOpenAction");

          if (TextUtils.isEmpty(name) || TextUtils.isEmpty(uri)) {
            continue;
          }

          Uri actionUri = Uri.parse(uri);

          // Pass the notification Id with the action intent
          Bundle extras = new Bundle();
          extras.putInt("dyNotificationId", notifId);
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.putExtras(extras);
          intent.setData(actionUri);

          builder.addAction(
              0,
              name,
              PendingIntent.getActivity(aCtx, notifId, intent, PendingIntent.FLAG_IMMUTABLE));
        }
      } catch (Throwable e) {
        DYLogger.sendErrorLogMsg(e, "Failed to add actions to notification");
      }


    }
  }

  /**
   * Add BigText to end of notification build
   */
  private static void addBigText(Notification.Builder builder, DYNativeNotifHolder aRichMsg) {
    String bigText = aRichMsg.getBigContentText();
    String title = aRichMsg.getBigTitleText();
    // Falls back to the plain title and text only when both big fields are empty; if just one is
    // set, the other is used as is, possibly empty.
    if (DYStrUtils.isEmpty(bigText) && DYStrUtils.isEmpty(title)) {
      bigText = aRichMsg.getText();
      title = aRichMsg.getTitle();
    }

    // Add big text
    Notification.BigTextStyle bigPictureStyle = new Notification.BigTextStyle();

    bigPictureStyle.setBigContentTitle(title);
    bigPictureStyle.bigText(bigText);
    bigPictureStyle.setSummaryText(aRichMsg.getSummaryText());

    // Set style
    builder.setStyle(bigPictureStyle);
  }

  /**
   * Add default action / open action if exits else create default
   */
  private static void addDefaultAction(Notification.Builder builder, DYNativeNotifHolder aMsg, Context aCtx, int aNotifId) {
    // Get open action
    String defaultAction = aMsg.getDefaultAction();

    Intent openIntent;
    // With no open action the app's launch intent is used; getLaunchIntentForPackage may return
    // null, and then no click intent is set.
    if (DYStrUtils.isEmpty(defaultAction)) {
      String packageName = aCtx.getPackageName();
      openIntent = aCtx.getPackageManager().getLaunchIntentForPackage(packageName);
    } else {
      openIntent = new Intent(Intent.ACTION_VIEW);
      openIntent.setData(Uri.parse(defaultAction));
    }

    // Add notification payload
    JSONObject reportData = aMsg.getReportData();
    Bundle extras = null;
    // Tracking extras are attached only for non-empty report data; an empty or null object leaves
    // the intent bare.
    if (reportData != null && reportData.length() > 0) {
      String strRep = reportData.toString();
      extras = new Bundle();
      extras.putBoolean("dyNotification", true);
      extras.putString("dyTrackingData", strRep);
    }
    if (extras != null && openIntent != null) {
      openIntent.putExtras(extras);
    }

    if (openIntent == null) {
      return;
    }
    // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent with the same request
    // code, so a reused id carries the latest tracking data instead of the previous one.
    PendingIntent contentIntent =
        PendingIntent.getActivity(
            aCtx, aNotifId, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    builder.setContentIntent(contentIntent);
  }

  /**
   * Add BigImage to end of notification build
   */
  private static void addImage(Notification.Builder builder, DYNativeNotifHolder aRichMsg, Bitmap aBitmap) {
    // A failed download yields no style at all rather than an empty picture.
    if (aBitmap == null) {
      return;
    }
    Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
    bigPictureStyle.bigPicture(aBitmap);
    bigPictureStyle.setBigContentTitle(aRichMsg.getTitle());
    bigPictureStyle.setSummaryText(aRichMsg.getText());
    builder.setStyle(bigPictureStyle);
  }

  private static void addSound(Notification.Builder builder, DYNativeNotifHolder aRichMsg) {
    String sound = aRichMsg.getSound();
    // Only the value "default", in any case, sets a sound, the system notification tone; other
    // names set nothing.
    if (!DYStrUtils.isEmpty(sound) && sound.equalsIgnoreCase("default")) {
      Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      builder.setSound(alarmSound);
    }
  }

  private static void addVibrate(DYNativeNotifHolder aNotifHolder, Notification aBuiltNotification) {
    if (aNotifHolder.getVibrate()) {
      // Changes the already built Notification, so callers must run it after builder.build().
      aBuiltNotification.defaults |= Notification.DEFAULT_VIBRATE;
    }
  }

  /**
   * Sync download image by url
   */
  private static Bitmap downloadImage(DYNativeNotifHolder aMsg) {
    String bigImageUrl = aMsg.getBigImageUrl();
    // A null result makes raiseBigPicWithThumbnail return without posting anything.
    return DYDownloaderUtil.downloadImage(bigImageUrl, null);
  }

  private static NotificationManager getNotificationMgr(Context aContext) {
    return (NotificationManager) aContext.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  // ------------------------------------------------------------------------------------------//
  //        Utility methods
  // ------------------------------------------------------------------------------------------//
  private static int getRandomNumber() {
    // Only 31 ids exist, and notify replaces a shown notification with the same id; for example,
    // two raises that both draw 7 leave only the second visible.
    Random r = new Random();
    // Notification id in the range 0-30
    return r.nextInt(31);
  }

  public static int getResourceID(final String resName, final String resType, final Context ctx) {
    final String packageName = ctx.getPackageName();
    // getIdentifier returns 0 when no resource of that name and type exists, which
    // setSmallIconResId uses to fall back.
    final int resID = ctx.getResources().getIdentifier(resName, resType, packageName);

    return resID;
  }

  /**
   * Returns an unposted builder with title, text, auto-cancel and icons set; the caller adds
   * intents and calls notify. largeImgId becomes the small icon, and aAddVibrate picks the channel
   * on Android O and later.
   */
  public static Notification.Builder getThumbnailNotif(Context aContext, int largeImgId, Bitmap aLargeImage, String title, String text, boolean aAddVibrate) {
    // Build
    DYLogger.d("Building ThumbnailNotification");

    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      StringUtils.verify();
      if (aAddVibrate) {
        builder = new Notification.Builder(aContext, CHANNEL_ID_VIBRATE);
      } else {
        builder = new Notification.Builder(aContext, CHANNEL_ID);
      }
    } else {
      builder = new Notification.Builder(aContext);
    }
    builder.setSmallIcon(largeImgId);
    builder.setAutoCancel(true);
    builder.setLargeIcon(aLargeImage);
    builder.setContentTitle(title);
    builder.setContentText(text);
    return builder;
  }

  /**
   * Serves both BIG_PIC and SINGLE_PRODUCT; the downloaded image is used both as the large icon
   * and as the expanded picture.
   */
  private static void raiseBigPicWithThumbnail(DYNativeNotifHolder aMsg, Context aContext, int aNortifId) {
    // Build
    DYLogger.d("Building ThumbnailNotification");

    // The image is downloaded before anything is built; without it no notification is posted, not
    // even the text.
    Bitmap bitmap = downloadImage(aMsg);
    if (bitmap == null) {
      DYLogger.e(null, "raiseBigPicWithThumbnail failed, no image to show");
      return;
    }

    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      StringUtils.verify();
      builder = new Notification.Builder(aContext, aMsg.getVibrate() ? CHANNEL_ID_VIBRATE : CHANNEL_ID);
    } else {
      builder = new Notification.Builder(aContext);
    }

    // Relies on raiseNotification having just set mAppIconId.
    builder.setSmallIcon(mAppIconId);
    builder.setAutoCancel(true);
    builder.setLargeIcon(bitmap);
    builder.setContentTitle(aMsg.getTitle());
    builder.setContentText(aMsg.getText());

    // OnClick action
    addDefaultAction(builder, aMsg, aContext, aNortifId);
    // Add actions
    addActions(builder, aMsg, aContext, aNortifId);
    // Add image
    addImage(builder, aMsg, bitmap);
    // Add Sound
    addSound(builder, aMsg);
    // Build
    Notification notification = builder.build();
    // Add Vibrate
    addVibrate(aMsg, notification);
    // Raise notifiaction
    NotificationManager manager = getNotificationMgr(aContext);
    manager.notify(aNortifId, notification);
    DYLogger.d("ThumbnailNotification was raise");
  }

  private static void raiseBigTextNotification(DYNativeNotifHolder aMsg, Context aContext, int aNortifId) {
    // Build
    DYLogger.d("Building BigTextNotification");

    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      StringUtils.verify();
      builder = new Notification.Builder(aContext, aMsg.getVibrate() ? CHANNEL_ID_VIBRATE : CHANNEL_ID);
    } else {
      builder = new Notification.Builder(aContext);
    }

    builder.setContentTitle(aMsg.getTitle());
    builder.setContentText(aMsg.getText());

    builder.setSmallIcon(mAppIconId);
    builder.setAutoCancel(true);

    // Add
    addBigText(builder, aMsg);
    // OnClick action
    addDefaultAction(builder, aMsg, aContext, aNortifId);
    // Add actions
    addActions(builder, aMsg, aContext, aNortifId);
    // Add Sound
    addSound(builder, aMsg);
    // Notification
    Notification notification = builder.build();
    // Add Vibrate
    addVibrate(aMsg, notification);
    // Show
    NotificationManager manager = getNotificationMgr(aContext);
    manager.notify(aNortifId, notification);
    DYLogger.d("BigTextNotification was raise");
  }

  private static void raiseCarouselNotification(DYNativeNotifHolder aMsg, Context aContext, int aNortifId) {
    // Init
    DYLogger.d("Building CarouselNotification");

    JSONArray carouselItemsArray = aMsg.getObjects();
    // With no products the carousel is skipped entirely and nothing is posted.
    if (carouselItemsArray == null || carouselItemsArray.length() == 0) {
      DYLogger.d("No objects to render in carousel notification");
      return;
    }
    DYCarousel carousel = DYCarousel.init(aContext, mAppIconId, true);
    carousel.setPackageName(aContext.getPackageName());
    carousel.deleteOldCacheImages();
    // Set custom Ids
    carousel.setCarousalNotificationId(aNortifId);
    carousel.setContentText(aMsg.getText());
    carousel.setContentTitle(aMsg.getTitle());
    carousel.setAction(aMsg.getDefaultAction());
    carousel.setButtonAction(aMsg.getActions());
    carousel.setReportData(aMsg.getReportData());

    // Add items
    for (int i = 0; i < carouselItemsArray.length(); i++) {
      JSONObject jsonObject = carouselItemsArray.optJSONObject(i);
      // Entries that are not objects, or are empty objects, are skipped, so the carousel may show
      // fewer items than the array holds.
      if (jsonObject != null && jsonObject.length() > 0) {
        DYCarouselItem item = new DYCarouselItem(jsonObject);
        carousel.addCarousalItem(item);
      }
    }
    // Build carousel
    carousel.buildCarousal();
    DYLogger.d("CarouselNotification was raise");
  }

  /**
   * The icon must be set before dispatch because every builder reads mAppIconId. SINGLE_PRODUCT
   * shares the big picture path, while NO_TYPE or any unknown type posts nothing, though the icon
   * is still updated.
   */
  public static void raiseNotification(DYNativeNotifHolder aMsg, Context aContext) {
    // Set smallIcon
    setSmallIconResId(aMsg, aContext);

    // Get random id
    int id = getRandomNumber();
    int type = aMsg.getType();
    DYLogger.d("raiseNotification type= ", type);
    switch (type) {
      case DYNativeNotifHolder.SIMPLE:
        raiseSimpleNotification(aMsg, aContext, id);
        break;
      case DYNativeNotifHolder.BIG_TEXT:
        raiseBigTextNotification(aMsg, aContext, id);
        break;
      case DYNativeNotifHolder.SINGLE_PRODUCT:
      case DYNativeNotifHolder.BIG_PIC:
        raiseBigPicWithThumbnail(aMsg, aContext, id);
        break;
      case DYNativeNotifHolder.CAROUSEL:
        raiseCarouselNotification(aMsg, aContext, id);
        break;
      case DYNativeNotifHolder.NO_TYPE:
      default:
        break;
    }

  }

  private static void raiseSimpleNotification(DYNativeNotifHolder aMsg, Context aContext, int aNortifId) {
    // Init
    DYLogger.d("Building SimpleNotification");

    Notification.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      StringUtils.verify();
      builder = new Notification.Builder(aContext, aMsg.getVibrate() ? CHANNEL_ID_VIBRATE : CHANNEL_ID);
    } else {
      builder = new Notification.Builder(aContext);
    }
    builder.setContentTitle(aMsg.getTitle());
    builder.setContentText(aMsg.getText());

    builder.setSmallIcon(mAppIconId);
    builder.setAutoCancel(true);

    // OnClick action
    addDefaultAction(builder, aMsg, aContext, aNortifId);
    // Add actions
    addActions(builder, aMsg, aContext, aNortifId);
    // Add Sound
    addSound(builder, aMsg);
    // Create notification
    Notification notification = builder.build();
    // Add Vibrate
    addVibrate(aMsg, notification);

    // Show notif
    NotificationManager manager = getNotificationMgr(aContext);
    manager.notify(aNortifId, notification);
    DYLogger.d("SimpleNotification was raise");
  }

  /**
   * If SDK version >= Oreo Create notification channel for display all DY notifications
   */
  public static void registerNotificationChannel(String channelName, String channelDescription, Context aContext) {

    // Below Android O this does nothing. The builders reference both channel ids on O and later,
    // so this must run before notifications are raised there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      StringUtils.verify();
      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
      channel.setDescription(channelDescription);

      // Register the channel with the system; you can't change the importance
      // or other notification behaviors after this
      NotificationManager notificationManager = getNotificationMgr(aContext);
      notificationManager.createNotificationChannel(channel);

      //create vibrating channel
      StringUtils.verify();
      NotificationChannel vibrateChannel = new NotificationChannel(CHANNEL_ID_VIBRATE, channelName, NotificationManager.IMPORTANCE_DEFAULT);
      vibrateChannel.setVibrationPattern(null);
      vibrateChannel.enableVibration(true);
      vibrateChannel.setDescription(channelDescription);
      notificationManager.createNotificationChannel(vibrateChannel);

      DYLogger.d("DY notification channel registration name= ", channelName, ", description=", channelDescription, ", channelId= ", CHANNEL_ID);
    }
  }

  private static void setSmallIconResId(DYNativeNotifHolder aMsg, Context aContext) {

    final String ImageName = aMsg.getIconResourceName();
    //if there is no image in message config use DY default image
    String imageName = TextUtils.isEmpty(ImageName) ? "dy_notification_small_icon" : ImageName;
    String type = "drawable";
    // Example: an empty DYIcon looks up the drawable "dy_notification_small_icon"; if that also
    // resolves to 0, the application's own icon is used.
    int resId = getResourceID(imageName, type, aContext);

    //use the resource if it exists, else fall back to the app icon
    if (resId != 0) {
      mAppIconId = resId;
    } else {
      mAppIconId = aContext.getApplicationInfo().icon;
    }

  }

  /**
   * Update all DY Notifications channel name and description if was changed
   */
  public static void updateNotificationChannelVars(String channelName, String channelDescription, Context aContext) {
    // A null name skips the update, while a null description is passed through.
    if (channelName == null) {
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // If the plain channel was never registered, the lookup yields null, nothing is changed, and
      // only the log below is written; the vibrating channel keeps its old name either way.
      NotificationManager notificationManager = getNotificationMgr(aContext);
      // Get the declared channel
      NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);
      // Re-registering the existing channel applies the new name and description.
      if (channel != null) {
        channel.setName(channelName);
        channel.setDescription(channelDescription);
        notificationManager.createNotificationChannel(channel);
      }
      DYLogger.d("DY notification channel Update name= ", channelName, ", description=", channelDescription, ", channelId= ", CHANNEL_ID);
    }
  }

}
