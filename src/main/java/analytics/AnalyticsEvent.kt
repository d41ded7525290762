package analytics

enum class EventName { ACCOUNTS_SELECTED }

/** An event's parameters; the default form (mask 7) that callers use leaves all three empty. */
class EventParams(a: Any?, b: Any?, c: Any?, mask: Int)

class AnalyticsEvent(@JvmField val name: EventName, @JvmField val params: EventParams)
