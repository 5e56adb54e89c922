/*
 * Bottom sheet that lists reasons for flagging a business photo or video and, when one is picked,
 * opens a detail sheet for that reason. onCreate builds the ViewModel from the fragment arguments
 * or dismisses the sheet. onViewCreated renders the Compose content from the ViewModel's state
 * flow and subscribes to the repository, and each successful result replaces that state. The
 * subscription lasts as long as the view, and a chosen reason is passed on with the same media
 * arguments to BusinessMediaFlagReasonsDetailBottomSheetFragment.
 */
package com.dalrolio.android.consumer.featurelib.mediaupload.ui.reporting

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.dalrolio.android.R
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dalrolio.android.cookbook.CookbookBottomSheetFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.mediaflag.BusinessMediaFlagRepository
import com.dalrolio.android.mediaflagmodels.BusinessMediaFlagReasonsResult
import com.dalrolio.android.mediaflagui.BusinessMediaFlagReasonsBottomSheet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BusinessMediaFlagReasonsBottomSheetFragment : CookbookBottomSheetFragment(), KoinComponent {

    override val layoutId: Int = R.layout.compose_bottom_sheet

    private val lazyMediaViewModel by inject<BusinessMediaFlagRepository>()

    private lateinit var viewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        val isVideo = args?.getBoolean("extra_is_video")
        val mediaId = args?.getString("extra_media_id")
        // getBoolean returns false for a missing key, so isVideo is null only when the arguments
        // bundle itself is null; the media id is the key that must actually be present.
        val model = if (isVideo != null && mediaId != null) {
            ViewModel(
                isVideo = isVideo,
                mediaId = mediaId
            )
        } else {
            null
        }
        // Without the required arguments the sheet cannot be shown.
        if (model != null) {
            viewModel = model
        } else {
            // viewModel stays uninitialized on this path, and onViewCreated checks for that.
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops here when onCreate dismissed the sheet for missing arguments, because reading an
        // uninitialized lateinit would throw.
        if (!::viewModel.isInitialized) return

        view.findViewById<ComposeView>(R.id.bottom_sheet_compose).apply {
            setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Recomposes each time observeBusinessMediaFlagReasons stores a new Success.
                val state = viewModel.businessMediaFlagReasonsState.asStateFlow().collectAsState().value

                BusinessMediaFlagReasonsBottomSheet(
                    isVideo = viewModel.isVideo,
                    state = state,
                    onReasonClicked = ::onReasonClicked
                )
            }
        }

        // The content type string chosen from isVideo decides which reasons are fetched, and an
        // error from the stream closes the sheet.
        val subscription = lazyMediaViewModel.businessMediaFlagReasonsFlow(
            if (viewModel.isVideo) "business_video" else "business_photo"
        ).subscribe(
            { observeBusinessMediaFlagReasons(it) },
            { dismiss() }
        )
        // Disposing on the view's ON_DESTROY keeps the stream from delivering into a destroyed
        // view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subscription.dispose()
        })
    }

    private fun observeBusinessMediaFlagReasons(data: BusinessMediaFlagReasonsResult) {
        // Non-success results are ignored, so the sheet keeps showing the last list, which starts
        // out empty.
        if (data is BusinessMediaFlagReasonsResult.Success) {
            viewModel.businessMediaFlagReasonsState.value = data
        }
    }

    private fun onReasonClicked(
        reasonCode: String,
        reasonDescription: String
    ) {
        val fragment = BusinessMediaFlagReasonsDetailBottomSheetFragment()
        // These keys match the ones read by the detail sheet's onCreate, which dismisses itself if
        // any is missing.
        fragment.arguments = Bundle().apply {
            putBoolean("extra_is_video", viewModel.isVideo)
            putString("extra_media_id", viewModel.mediaId)
            putString("extra_reason_code", reasonCode)
            putString("extra_reason_description", reasonDescription)
        }
        fragment.show(
            childFragmentManager,
            /*tag =*/ null
        )
    }

    data class ViewModel(
        val isVideo: Boolean,
        val mediaId: String,
        val businessMediaFlagReasonsState: MutableStateFlow<BusinessMediaFlagReasonsResult.Success> =
            MutableStateFlow(value = BusinessMediaFlagReasonsResult.Success(emptyList()))
    )
}
