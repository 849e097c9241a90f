package checkout

import paymentmethods.PaymentMethod

data class PaymentMethodsLoaded(val paymentMethods: List<PaymentMethod>) : PaymentMethodsState()
