package app.lambdas

/** Format that shows its text uppercased, with a space after the third character. */
object DigitGroupingFormat : com.google.protobuf.q_2()
