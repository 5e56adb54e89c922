/*
 * An error-type enum with one constant that supplies a message string resource and turns itself
 * into a YelpException carrying no cause. It is parcelled by writing only the constant's name, and
 * CREATOR rebuilds it by looking that name up again.
 */
package com.dalrolio.android.graphqlclient

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dalrolio.android.R
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.appdata.webrequests.YelpException

enum class YelpFileUploadErrorType(
    @param:StringRes @get:StringRes override val messageResource: Int
) : ErrorType, Parcelable {
    BAD_FILENAME(R.string.YPErrorUnknown);

    fun errorLabel(): String = name

    override fun toException(): YelpException = YelpException(this, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * Factory class for creating [YelpFileUploadErrorType] values from parcels.
     */
    class ParcelCreator : Parcelable.Creator<YelpFileUploadErrorType> {

        override fun newArray(size: Int) = arrayOfNulls<YelpFileUploadErrorType>(size)

        /**
         * Throws if the parcel holds null (!!) or a name that matches no constant (valueOf), so
         * only data from writeToParcel should reach here.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YelpFileUploadErrorType> = ParcelCreator()
    }
}
