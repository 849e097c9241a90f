package checkout

import paymentmethods.NewCard

data class UpdateNewCard(val newCard: NewCard?) : PaymentMethodsPayload()
