package com.dalrolio.android.conversationthreadui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalrolio.android.serializable.Review

/** Shows the review a conversation is about: its text, closed with OK. */
class ReviewDialog(private val context: Context, private val review: Review) {

    fun show(fragmentManager: FragmentManager, tag: String?) {
        ReviewDialogFragment().apply {
            arguments = Bundle().apply { putString("text", review.text) }
        }.show(fragmentManager, tag)
    }

    class ReviewDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("text"))
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }
}
