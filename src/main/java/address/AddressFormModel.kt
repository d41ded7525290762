/*
 * Empty class that AddressViews.renderForm takes as the address form.
 */
package address

class AddressFormModel
