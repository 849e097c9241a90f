/*
 * Enumerates checkout actions reported to analytics: flow start and end, step edits and saves,
 * address creation, shipping, payment and card choices, coupons, store pickup search, postcode
 * lookup and purchase button outcomes. Several toggles come as Activate and Inactivate pairs, one
 * constant per direction. CheckoutEventData carries one of these in its action field.
 */
package app.action;

/**
 * Type of Checkout event and whose info will be sent to analytics
 *
 */
public enum CheckoutEvent {
    Started, Finished, Failed,
    ChangeQuantity,
    EditFirstStep, ChangeShippingAddress, ChangeShippingOption,
    ChangePaymentMethod, EditSecondStep, EditThirdStep,
    ToggleInvoiceActivate, ToggleInvoiceInactivate,
    CreateShippingAddress, SaveShippingAddress, CreateInvoicingAddress, SaveInvoicingAddress,
    CreateBillingAddress, SaveBillingAddress,
    RemoveProduct,
    ToggleSaveCardActivate, ToggleSaveCardInactivate,
    ToggleSameBillingAsShippingActivate, ToggleSameBillingAsShippingInactivate,
    ApplyCoupon, InvalidCoupon,
    ActivateLoyalty,
    ClickOnShippingTabStorePickUp, ClickOnShippingTabHomeDelivery,
    SearchStore, SelectStore, PostCodeResolveSuccess, PostCodeResolveFailure,
    UndeliverableItemAlert,
    ClickOnCompletePurchaseSuccess, ClickOnCompletePurchaseFailure,
    ChangeSelectedTokenizedCard, ChangeInstalments, AddNewCard, ReturnToTokenizedCard,
    AddPartnershipProgram,
    SaveFirstStep, SaveSecondStep, SaveThirdStep,
    InvalidAddressDataFormat, ClickToCall,
    SetTaxPayerId,
    EndPurchaseButtonClicked
}
