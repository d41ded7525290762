package selection

import model.PaymentMethodType

/** The payment method the customer picked. */
sealed interface Selection {
    /** What the customer agrees to by paying with this method, or null where it needs no mandate. */
    fun mandateText(merchantName: String, isSetupFlow: Boolean): String?
}

class NewSelection(val params: NewMethodParams) : Selection {
    override fun mandateText(merchantName: String, isSetupFlow: Boolean) =
        if (params.type != PaymentMethodType.SepaDebit) null
        else if (isSetupFlow) "$merchantName may debit your account for future payments."
        else "$merchantName may debit your account for this payment."
}

class NewMethodParams(val type: PaymentMethodType)
