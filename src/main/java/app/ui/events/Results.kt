/*
 * Three Parcelable results, each with a CREATOR built by ParcelCreator with index 0, 1 or 2.
 */
package app.ui.events

import android.os.Parcel
import android.os.Parcelable

data class TextResult(val text: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * The whole parcel is the text, which may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(text)

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Any?> = ParcelCreator(0)
    }
}

object EmptyResult : Parcelable {
    override fun describeContents() = 0

    /**
     * The parcel is a single int 1; ClearedResult writes the same, so only the CREATOR tells the
     * two apart.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR: Parcelable.Creator<Any?> = ParcelCreator(1)
}

object ClearedResult : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR: Parcelable.Creator<Any?> = ParcelCreator(2)
}
