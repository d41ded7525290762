package bridge

// A map handed to Flutter over a channel.
class ResultMap : HashMap<String, Any?>()

// The error payload of a pending call.
typealias PendingResult = ResultMap
