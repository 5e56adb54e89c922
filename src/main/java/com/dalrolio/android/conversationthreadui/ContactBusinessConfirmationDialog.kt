package com.dalrolio.android.conversationthreadui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks before the user contacts a business outside the app; the answer goes back as the fragment
 * result [ViewModel.requestKey] ("confirmed" true or false).
 */
class ContactBusinessConfirmationDialog : DialogFragment() {

    class ViewModel(
        val requestKey: String,
        val businessId: String,
        val businessName: String,
        val headerText: String,
        val messageText: String
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(requestKey)
            parcel.writeString(businessId)
            parcel.writeString(businessName)
            parcel.writeString(headerText)
            parcel.writeString(messageText)
        }

        companion object CREATOR : Parcelable.Creator<ViewModel> {
            override fun createFromParcel(parcel: Parcel) = ViewModel(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ViewModel?> = arrayOfNulls(size)
        }
    }

    private val viewModel: ViewModel get() = requireArguments().getParcelable("view_model")!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(viewModel.headerText)
            .setMessage(viewModel.messageText)
            .setPositiveButton(android.R.string.ok) { _, _ -> answer(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer(false) }
            .create()

    private fun answer(confirmed: Boolean) {
        parentFragmentManager.setFragmentResult(viewModel.requestKey, bundleOf("confirmed" to confirmed))
    }

    /** Shows the dialog over the screen of [context]. */
    fun display(context: Context) {
        show((context as FragmentActivity).supportFragmentManager, viewModel.requestKey)
    }
}
