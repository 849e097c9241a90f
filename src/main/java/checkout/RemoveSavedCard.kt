package checkout

import paymentmethods.SavedCard

data class RemoveSavedCard(val card: SavedCard) : PaymentMethodsPayload()
