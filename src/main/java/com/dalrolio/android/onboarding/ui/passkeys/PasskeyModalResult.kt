/*
 * Two outcomes of the passkey modal, made Parcelable by hand. Each value is written as its
 * constant name and read back with valueOf, so a parcel carries the name and not the ordinal.
 */
package com.dalrolio.android.onboarding.ui.passkeys

import android.os.Parcel
import android.os.Parcelable

enum class PasskeyModalResult : Parcelable {
    SetupPasskeyClicked,
    ModalDismissed;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PasskeyModalResult> {
        override fun createFromParcel(parcel: Parcel): PasskeyModalResult =
            PasskeyModalResult.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PasskeyModalResult?> = arrayOfNulls(size)
    }

}
