/*
 * Detail bottom sheet for one chosen flag reason. It is built from the four arguments passed by
 * the reasons sheet and rendered in Compose with back, close and confirm callbacks. showPrompt
 * shows a message that cannot be cancelled and has a single button that closes the prompt, and
 * closing the prompt closes this sheet as well.
 */
package com.dalrolio.android.consumer.featurelib.mediaupload.ui.reporting

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookBottomSheetFragment
import com.dalrolio.android.cookbook.CookbookPrompt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.mediaflag.BusinessMediaFlagRepository

class BusinessMediaFlagReasonsDetailBottomSheetFragment : CookbookBottomSheetFragment(), KoinComponent {

    override val layoutId: Int = R.layout.compose_bottom_sheet

    private val lazyMediaViewModel by inject<BusinessMediaFlagRepository>()

    private lateinit var viewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        val isVideo = args?.getBoolean("extra_is_video")
        val mediaId = args?.getString("extra_media_id")
        val reasonCode = args?.getString("extra_reason_code")
        val reasonDescription = args?.getString("extra_reason_description")
        // All four values must be present; as with the reasons sheet, isVideo is null only when
        // the arguments bundle is absent.
        val model = if (isVideo != null && mediaId != null && reasonCode != null && reasonDescription != null) {
            ViewModel(
                isVideo = isVideo,
                mediaId = mediaId,
                reasonCode = reasonCode,
                reasonDescription = reasonDescription
            )
        } else {
            null
        }
        // Without the required arguments the sheet cannot be shown.
        if (model != null) {
            viewModel = model
        } else {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ComposeView>(R.id.bottom_sheet_compose).apply {
            setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The whole ViewModel is handed to the composable as its state, and close
                // dismisses the sheet directly.
                BusinessMediaFlagReasonsDetailBottomSheet(
                    state = viewModel,
                    onBackClicked = ::back,
                    onCloseClicked = { dismiss() },
                    onConfirmClicked = ::submit
                )
            }
        }
    }

    private fun back() {
    }

    private fun submit() {
    }

    fun showPrompt(message: String) {
        // Captured by the button action so the prompt can dismiss itself.
        var dialog: DialogFragment? = null
        // The body carries the given message, and the single button uses the primary style with
        // the okay label.
        val builder = CookbookPrompt.Builder()
        builder.body = CookbookPrompt.Builder.Body(CookbookPrompt.Builder.Body.Text(message))
        builder.buttons = CookbookPrompt.Builder.Buttons(
            CookbookPrompt.Builder.Buttons.Button(
                getString(R.string.okay),
                { dialog?.dismiss() },
                R.style.Cookbook_Button_Primary
            )
        )
        // Cancellation is turned off for the prompt, which leaves its button to close it.
        builder.isCancelable = false
        // Dismissing the prompt, for example through its button, also dismisses this sheet.
        builder.onDismissListener = { dismiss() }
        val prompt = builder.create()
        // The button lambda reads dialog only when it is clicked, so setting it after create is
        // early enough; a click before this line would find null and do nothing.
        dialog = prompt

        prompt.show(childFragmentManager, null)
    }

    data class ViewModel(
        val isVideo: Boolean,
        val mediaId: String,
        val reasonCode: String,
        val reasonDescription: String,
        var flagMessage: String = ""
    )
}
