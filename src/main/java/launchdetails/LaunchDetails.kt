/*
 * Carries a launch's amount information, which may be absent.
 */
package launchdetails

import amounts.AmountInfo

class LaunchDetails(@JvmField val amountInfo: AmountInfo?)
