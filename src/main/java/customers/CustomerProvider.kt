package customers

/** idSupplier gives the current customer's id. */
class CustomerProvider(@JvmField val idSupplier: () -> String?)
