package checkout

object ResetNewCard : PaymentMethodsPayload()
