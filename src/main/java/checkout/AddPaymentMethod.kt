package checkout

import paymentmethods.PaymentMethod

data class AddPaymentMethod(val paymentMethod: PaymentMethod) : PaymentMethodsPayload()
