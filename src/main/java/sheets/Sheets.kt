/*
 * PaymentSheetConfig pairs a Context with a key-supplying function; RequestFactory holds a
 * context, a key and a set of values.
 */
package sheets

import android.content.Context

class PaymentSheetConfig(val context: Context, val publishableKeyProvider: () -> Any?)

class RequestFactory(val context: Context, val publishableKey: String, val values: Set<String>)
