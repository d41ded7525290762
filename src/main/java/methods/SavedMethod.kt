package methods

// A payment method saved for the customer.
class SavedMethod(@JvmField val id: String?)
