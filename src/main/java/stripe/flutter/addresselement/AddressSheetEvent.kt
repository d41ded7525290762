/*
 * Lists the two address sheet events: OnSubmit and OnError.
 */
package stripe.flutter.addresselement

enum class AddressSheetEvent { OnSubmit, OnError }
