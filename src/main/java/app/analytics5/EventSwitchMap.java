/*
 * Holds a table from AnalyticsEventType ordinals to case numbers 1 to 13, filled once by the
 * static initializer when the class loads. A switch can index the array by a constant's ordinal
 * and branch on that small fixed number instead of the ordinal itself. As a result, reordering the
 * enum's constants leaves the case numbers unchanged. Slots for constants that are not listed stay
 * 0.
 */
package app.analytics5;

import app.action.AnalyticsEventType;

// Ordinal lookup table for switches over AnalyticsEventType.
public abstract class EventSwitchMap
{
    /**
     * The array is sized to the enum's count at load time, so every constant has a slot. An
     * unlisted one reads 0, which matches no case number.
     */
    public static final int[] $SwitchMap$app$action$AnalyticsEventType = new int[AnalyticsEventType.values().length];

    /**
     * Each assignment has its own try, so a constant that is absent from the enum at run time
     * throws NoSuchFieldError only for its own slot, and the remaining slots are still filled.
     */
    static
    {
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.Launch.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.Logout.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.Login.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.Signup.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.Home.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.FirstSession.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.InAppMessageReceived.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.PushNotificationClicked.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.AddToWishlist.ordinal()] = 9;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.RemoveFromWishlist.ordinal()] = 10;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.ViewWishlist.ordinal()] = 11;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.ViewListing.ordinal()] = 12;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            // For example, if ViewProduct has ordinal k, reading index k returns 13, and a switch
            // sends that to its thirteenth case.
            $SwitchMap$app$action$AnalyticsEventType[AnalyticsEventType.ViewProduct.ordinal()] = 13;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
