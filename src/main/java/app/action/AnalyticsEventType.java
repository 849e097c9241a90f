/*
 * Enumerates the kinds of analytics event the app reports, from session, login and messaging
 * events through cart, wishlist, checkout and deep link events. Data holders such as
 * CartEventData, CatalogEventData and UserInteractionEventData store one of these constants in
 * their eventType field to say which event they describe.
 */
package app.action;

/**
 * Type of event and whose info will be sent to analytics
 *
 */
public enum AnalyticsEventType {
    FirstSession,
    Home,
    Launch,
    Login,
    Signup,
    Logout,
    InAppMessageReceived,
    PushNotificationClicked,
    ViewConfiguration,
    UserInteraction,
    SocialLogin,
    AddToCart,
    BuyNow,
    RemoveFromCart,
    UpdateCart,
    ViewCart,
    BeginCheckout,
    AddPaymentInfo,
    ViewProduct,
    ViewProductByCategory,
    ViewListing,
    ViewSuggestion,
    ClickCategoryButton,
    SelectItem,
    ViewItemList,
    AddToWishlist,
    RemoveFromWishlist,
    ViewWishlist,
    ShareProduct,
    SaveForLater,
    Sale,
    CheckoutStatus,
    FastLaneCheckout,
    SetPaymentMethod,
    AddCoupon,
    RemoveCoupon,
    CheckoutStarted,
    Deeplink,
    Shortcut,
    RateSeller,
    OpenApp,
    SalesForceInAppMessageShow,
    SalesForceInAppMessageClose,
    Session,
    ClickSearchABTest,
    NoListCreated
}
