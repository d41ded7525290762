package app.lambdas

/** A typed phone number in E.164 form, and whether it fills every digit slot. */
data class PhoneNumberInfo(val e164: String, val complete: Boolean) {
    fun isComplete(): Boolean = complete
}
