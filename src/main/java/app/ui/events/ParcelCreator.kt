/*
 * ParcelCreator rebuilds one of three result types from a parcel, chosen by kind. Kind 0 reads a
 * string into TextResult, and every other kind returns a shared object.
 */
package app.ui.events

import android.os.Parcel
import android.os.Parcelable

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            0 -> TextResult(parcel.readString())

            1 -> {
                // The int is read only to move past what was written; its value is ignored.
                parcel.readInt()
                EmptyResult
            }

            else -> {
                parcel.readInt()
                ClearedResult
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // The returned array always has size null slots.
        return when (kind) {
            0 -> arrayOfNulls<TextResult>(size)

            1 -> arrayOfNulls<EmptyResult>(size)

            else -> arrayOfNulls<ClearedResult>(size)
        } as Array<Any?>
    }
}
