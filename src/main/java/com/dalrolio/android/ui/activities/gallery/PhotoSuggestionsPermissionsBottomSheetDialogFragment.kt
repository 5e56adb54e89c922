/*
 * Shows a bottom sheet that asks the user about photo suggestion permissions. It runs in one of
 * two modes, set through newInstance. In two-button mode the sheet has Allow and Deny buttons and
 * logs each choice. In single-button mode only the positive button shows, and dismissing the sheet
 * also counts as positive. The host learns the outcome through the Listener callbacks.
 */
package com.dalrolio.android.ui.activities.gallery

import android.content.DialogInterface
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.R
import com.dalrolio.android.styleguide.widgets.Button
import kotlin.jvm.JvmStatic

class PhotoSuggestionsPermissionsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

    /**
     * Chooses the label text, whether the negative button is shown, and how cancelling is handled.
     * It must be set before the view is created.
     */
    var isTwoButtonMode = false
    var listener: Listener? = null

    companion object {
        @JvmStatic
        fun newInstance(
                isTwoButtonMode: Boolean,
                listener: Listener?
        ): PhotoSuggestionsPermissionsBottomSheetDialogFragment {
            val dialogFragment = PhotoSuggestionsPermissionsBottomSheetDialogFragment()
            dialogFragment.isTwoButtonMode = isTwoButtonMode
            dialogFragment.listener = listener
            return dialogFragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.photo_suggestions_permissions_bottom_sheet, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        view.findViewById<Button>(R.id.positive_button).apply {
            // In single-button mode the same button shows a different label and logs no Allow
            // event.
            text = if (isTwoButtonMode) {
                context.getString(R.string.two_button_mode_positive_label)
            } else {
                context.getString(R.string.single_button_mode_positive_label)
            }
            setOnClickListener {
                if (isTwoButtonMode) {
                    AppData.logEvent(EventIri.UploadGallerySuggestionPermissionAllow)
                }
                // The sheet is dismissed before the listener runs, so the callback runs after the
                // dismissal has been requested.
                this@PhotoSuggestionsPermissionsBottomSheetDialogFragment.dismiss()
                listener?.onPositiveButtonClick()
            }
        }

        view.findViewById<Button>(R.id.negative_button).apply {
            // Single-button mode hides the Deny path entirely; GONE also frees its layout space.
            visibility = if (isTwoButtonMode) View.VISIBLE else View.GONE
            setOnClickListener {
                AppData.logEvent(EventIri.UploadGallerySuggestionPermissionDeny)
                this@PhotoSuggestionsPermissionsBottomSheetDialogFragment.dismiss()
                listener?.onNegativeButtonClick()
            }
        }

        // Logged each time the view is created, including when the view is re-created.
        AppData.logEvent(ViewIri.UploadGallerySuggestionPermission)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // In single-button mode, back or an outside tap counts as accepting. In two-button mode,
        // cancelling calls neither callback.
        if (!isTwoButtonMode) {
            listener?.onPositiveButtonClick()
        }
    }
}
