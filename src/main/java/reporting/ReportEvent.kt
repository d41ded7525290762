/*
 * Reporter receives each ReportEvent, such as DETAILS_EXPANDED, along with an optional extra
 * value.
 */
package reporting

enum class ReportEvent { DETAILS_EXPANDED }

fun interface Reporter {
    fun report(event: ReportEvent, extra: Any?)
}
