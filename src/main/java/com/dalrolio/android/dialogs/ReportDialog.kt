package com.dalrolio.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalrolio.android.R

/** Asks why something is reported: a title, a message and a box for the reason; Report hands the reason on. */
class ReportDialog : DialogFragment() {

    fun interface Listener {
        fun onReport(reason: String)
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reason = EditText(requireContext())
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("title"))
            .setMessage(requireArguments().getString("message"))
            .setView(reason)
            .setPositiveButton(R.string.report) { _, _ -> listener?.onReport(reason.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String, title: String) = ReportDialog().apply {
            arguments = Bundle().apply {
                putString("message", message)
                putString("title", title)
            }
        }
    }
}
