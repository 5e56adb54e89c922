/*
 * Displays one business post's photo, title, body text, caption and an optional follow-reason
 * button, taking the post and the reason text from the fragment's arguments. onCreateView creates
 * the image loader and inflates the layout. onViewCreated then fills the bound views and starts
 * the photo load. When the photo arrives, its callback decides whether blurred copies appear above
 * and below it. A presenter is built on the fragment's event bus.
 */
package com.dalrolio.android.connect.ui.businesspostdetailspage.postdetailspanel

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspanel.BusinessPostDetailsPanelEvent
import com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspanel.BusinessPostDetailsPanelState
import com.dalrolio.android.model.connect.BusinessPost
import com.dalrolio.android.ui.util.BitmapBlurrer
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.ui.util.PhotoConfig
import kotlin.LazyThreadSafetyMode

class BusinessPostDetailsPanelFragment : AutoMviFragment<BusinessPostDetailsPanelEvent, BusinessPostDetailsPanelState>() {

    /**
     * Read from the arguments on first access and cached; the lazy holder has no locking, so it
     * should only be touched from one thread. If the key is missing the value is null, and
     * onViewCreated then leaves every view as inflated.
     */
    private val businessPost: BusinessPost? by lazy(mode = LazyThreadSafetyMode.NONE) { requireArguments().getParcelable<BusinessPost>("business_post") }
    /**
     * A missing key gives an empty string, which leaves the follow-reason button at whatever
     * visibility the layout gives it.
     */
    private val followReasonText: String by lazy(mode = LazyThreadSafetyMode.NONE) { requireArguments().getString("follow_reason", "") }

    private val imageBackgroundViewTop: CookbookImageView by bindView(R.id.business_post_details_panel_image_background_top)
    private val imageView: CookbookImageView by bindView(R.id.business_post_details_panel_image)
    private val imageBackgroundViewBottom: CookbookImageView by bindView(R.id.business_post_details_panel_image_background_bottom)
    private val titleTextView: CookbookTextView by bindView(R.id.business_post_details_panel_title)
    private val contentTextView: CookbookTextView by bindView(R.id.business_post_details_panel_content)
    private val topShadow: View by bindView(R.id.business_post_details_panel_top_shadow)
    private val captionTextView: CookbookTextView by bindView(R.id.business_post_details_panel_caption)
    private val followReason: CookbookButton by bindView(R.id.business_post_details_follow_reason)

    private lateinit var imageLoader: ImageLoader

    private val onImageLoadedListener = object : ImageLoader.OnImageLoadedListener {
        override fun onImageLoaded(bitmap: Bitmap) {
            // The load can finish after the fragment has lost its view or its host, so the
            // callback returns without touching any bound view.
            if (isRemoving || isDetached || !isAdded || activity == null || view == null) {
                return
            }
            val postData: BusinessPost? = businessPost
            if (postData != null && postData.showBlurredBackground) {
                // Blurred copies of the loaded photo fill the areas above and below it.
                imageBackgroundViewTop.visibility = View.VISIBLE
                imageBackgroundViewBottom.visibility = View.VISIBLE
                // The top and bottom views each get a separate blur pass over the same loaded
                // bitmap, with identical arguments.
                BitmapBlurrer().blur(bitmap, 40, imageBackgroundViewTop, false, null, null)
                BitmapBlurrer().blur(bitmap, 40, imageBackgroundViewBottom, false, null, null)
            } else {
                imageBackgroundViewTop.visibility = View.GONE
                imageBackgroundViewBottom.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The loader must exist before onViewCreated, which calls load on this lateinit field;
        // reading it earlier would throw.
        imageLoader = ImageLoader.with(requireContext())
        return inflater.inflate(R.layout.business_post_details_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: the post must carry media, because the non-null assertion on media below
        // throws otherwise.
        businessPost?.let { postData ->
            imageLoader.load(postData.media!!.getPhotoUrl(PhotoConfig.Size.Large, PhotoConfig.Aspect.Square))
                .callback(onImageLoadedListener)
                .into(imageView)
            titleTextView.text = postData.title
            contentTextView.text = postData.content
            // A null media, mediaInfo or text counts as empty, so the result is INVISIBLE, which
            // keeps the shadow's space in the layout; only non-empty text shows it.
            topShadow.visibility = if (businessPost?.media?.mediaInfo?.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            // The button's text, start icon and visibility are set only for a non-empty reason.
            if (followReasonText.isNotEmpty()) {
                followReason.setButtonText(followReasonText)
                followReason.startDrawable = followReason.resources.getDrawable(R.drawable.ic_assignment_white_24px)
                followReason.updateStartDrawable(followReason.startDrawable)
                followReason.visibility = View.VISIBLE
            }
            // With a caption, the view shows its text with the caption's icon at the start;
            // without one, the view is removed from layout with GONE.
            postData.caption?.let { caption ->
                captionTextView.apply {
                    visibility = View.VISIBLE
                    text = caption.text
                    setCompoundDrawablesRelativeWithIntrinsicBounds(caption.iconResId, 0, 0, 0)
                }
            } ?: run {
                captionTextView.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The presenter is handed the fragment's eventBus.
     */
    override fun createPresenter(): BusinessPostDetailsPanelPresenter {
        return BusinessPostDetailsPanelPresenter(eventBus)
    }
}
