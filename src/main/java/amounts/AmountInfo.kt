/*
 * An amount as a Long, plus a currency string that may be null.
 */
package amounts

class AmountInfo(@JvmField val amount: Long, @JvmField val currency: String?)
