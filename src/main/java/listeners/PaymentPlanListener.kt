package listeners

import callbacks.AccountListener

/**
 * The product detail's side of its payment plan model (an [AccountListener]: the estimate comes
 * through onNumberChanged) and of its click-and-buy shipping quote.
 */
interface PaymentPlanListener : AccountListener {
    /** The installment estimate came back; [isPaymentPlan] tells whether it holds a plan. */
    fun onPaymentPlanEstimate(message: String, isPaymentPlan: Boolean)

    fun onConfirmAddressProcessFinished(success: Boolean)

    fun onShippingQuotesTaxless(message: String, success: Boolean)

    fun onCalculateShipping(message: String, success: Boolean)

    override fun onNumberChanged(number: String, enabled: Boolean) = onPaymentPlanEstimate(number, enabled)

    /** The simulation, pre-approval and credit confirmation are not shown on the product detail. */
    override fun onEnabledToggled(enabled: Boolean) {}

    override fun onCodeChanged(code: String, flag: Boolean) {}

    override fun onTextChanged(text: String, changed: Boolean) {}
}
