/*
 * Lets a nullable Parcelable result travel through a Parcel: writeToParcel writes it as one nested
 * parcelable, and CREATOR reads it back.
 */
package results

import android.os.Parcel
import android.os.Parcelable

/** The collect-bank-account result, as the activity hands it back. */
class BankAccountResultExtra(val result: Parcelable?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(result, flags)

    companion object {
        // Android looks up CREATOR as a static field, which @JvmField provides.
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankAccountResultExtra> {
            // This read mirrors the single writeParcelable call, so a null result comes back as
            // null.
            override fun createFromParcel(source: Parcel) =
                BankAccountResultExtra(source.readParcelable(BankAccountResultExtra::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<BankAccountResultExtra>(size)
        }
    }
}
