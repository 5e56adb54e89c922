package com.dalrolio.android.offersheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrolio.android.offers.OfferViewModel

/** The sheet of an offer: its title and its business. */
class OfferBottomSheet : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val offer = requireArguments().getParcelable<OfferViewModel>(ARG_OFFER)!!
        return TextView(inflater.context).apply {
            text = if (offer.businessName != null) "${offer.title}\n${offer.businessName}" else offer.title
        }
    }

    companion object {
        const val ARG_OFFER = "offer"
        const val TAG = "OfferBottomSheet"

        /** Shows the offer's sheet over the screen of the fragment. */
        @JvmStatic
        fun show(host: Fragment, fragmentManager: FragmentManager, offer: OfferViewModel) {
            val sheet = OfferBottomSheet()
            sheet.arguments = Bundle().apply { putParcelable(ARG_OFFER, offer) }
            sheet.show(fragmentManager, TAG)
        }
    }
}
