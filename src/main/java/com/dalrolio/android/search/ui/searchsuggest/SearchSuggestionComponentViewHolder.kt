/*
 * Binds one search suggestion row: it styles the title, shows or hides the subtitle, then chooses
 * the leading image from the suggestion type. bind casts its input to SearchSuggestionViewModel,
 * keeps it in viewModel, and reads only that model while it fills the three views. Each matched
 * branch of the image choice sets the drawable or remote load, the tint and the padding of
 * photoView, clearing the tint where none is wanted. initView must run before bind, because it
 * creates the imageLoader that remote images go through and attaches the row's click listener.
 */
package com.dalrolio.android.search.ui.searchsuggest

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.automvibento.AutoClickComponentViewHolder
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.listeners.SearchSuggestionClickListener
import com.dalrolio.android.model.network.RichSearchSuggestion
import com.dalrolio.android.searchsuggestions.SearchSuggestionViewModel
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.util.ResourceUtils
import java.net.URI
import java.util.Locale

class SearchSuggestionComponentViewHolder : AutoClickComponentViewHolder(R.layout.search_suggestions_component) {

    /**
     * Replaced on every bind call; reading it before the first bind throws, since it is lateinit.
     */
    lateinit var viewModel: SearchSuggestionViewModel
    lateinit var imageLoader: ImageLoader

    private val titleView: CookbookTextView by bindView(R.id.title)
    private val subtitleView: CookbookTextView by bindView(R.id.subtitle)
    val photoView: CookbookImageView by bindView(R.id.photo)
    private val recentView: CookbookImageView by bindView(R.id.recent)

    // Bundled icon file names mapped to local drawables.
    val iconResourceMap: Map<String, Int> = mapOf(
        "restaurants_icon.png" to R.drawable.restaurants_icon_v2,
        "delivery_nearby_icon.png" to R.drawable.delivery_nearby_icon_v2,
        "pickup_nearby_icon.png" to R.drawable.pickup_nearby_icon_v2,
        "accountants.png" to R.drawable.accountants_v2_24x24,
        "plumbers.png" to R.drawable.plumbers_v2_24x24,
        "auto_repair.png" to R.drawable.auto_repair_v2_24x24,
        "clock_v2.png" to R.drawable.clock_v2_24x24,
        "yelp_guaranteed_icon.png" to R.drawable.yelp_guaranteed_24x24_yg
    )

    /**
     * The input must be a SearchSuggestionViewModel; any other type or null makes the cast fail
     * before anything is drawn.
     */
    override fun bind(input: Any?) {
        viewModel = input as SearchSuggestionViewModel

        // Comparing with true makes a null isCurrentLocation count as false, so such rows take the
        // query-highlight branch. The current-location title is instead styled whole, in teal with
        // the stronger typography.
        titleView.text = if (viewModel.isCurrentLocation == true) {
            val foregroundColor = ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.ref_color_teal_500))
            val textAppearanceSpan = TextAppearanceSpan(itemView.context, R.style.sem_typography_body_medium_stronger)

            SpannableString.valueOf(viewModel.title).apply {
                setSpan(textAppearanceSpan, 0, length, 18)
                setSpan(foregroundColor, 0, length, 18)
            }
        } else {
            // The whole title first gets the default typography and black color, and the stronger
            // typography is then layered over the matched part only.
            val foregroundColor2 = TextAppearanceSpan(itemView.context, R.style.sem_typography_body_medium_default)
            val textAppearanceSpan2 = ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.ref_color_black_100))

            val textAppearanceSpan3 = TextAppearanceSpan(itemView.context, R.style.sem_typography_body_medium_stronger)
            // The query is matched case-insensitively against the title as shown, so offsets
            // stay in the title's own coordinates.
            val targetForegroundStart = viewModel.query.toString()

            val sourceString = viewModel.title
            SpannableString.valueOf(sourceString).apply {
                setSpan(foregroundColor2, 0, length, 18)
                setSpan(textAppearanceSpan2, 0, length, 18)

                // Emphasize the typed query where it occurs in the title.
                val searchLocation: Int = toString().indexOf(targetForegroundStart, ignoreCase = true)
                // Example: title "Pizza Place" with query "piz" gives index 0, so the stronger
                // style covers 0 to 3. A query not found in the title gives -1 and the title stays
                // uniform.
                if (searchLocation >= 0) {
                    setSpan(textAppearanceSpan3, searchLocation, searchLocation + viewModel.query.length, 18)
                }
            }
        }

        val value = viewModel.subtitle
        // A null or empty subtitle is hidden with GONE, so it takes no space; its old text is left
        // in place but not shown.
        if (value == null || value.isEmpty()) {
            subtitleView.visibility = View.GONE
        } else {
            subtitleView.text = value
            subtitleView.visibility = View.VISIBLE
        }

        // A type other than these two returns here, leaving photoView exactly as the previous bind
        // left it.
        when (viewModel.suggestionType) {
            RichSearchSuggestion.RichSearchSuggestionType.RICH_SEARCH_SUGGESTION -> {
                if (viewModel.preferImageUrl) {
                    // With no URL the row falls back to the generic search glyph, tinted black and
                    // padded like the other icons.
                    val url = viewModel.imageUrl ?: run {
                        photoView.setImageResource(R.drawable.search_v2_24x24)
                        photoView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.ref_color_black_100))
                        applyPhotoPadding()
                        photoView.visibility = View.VISIBLE
                        return
                    }
                    // "icon" URIs refer to bundled drawables instead of remote images.
                    if (URI(url).scheme == "icon") {
                        // The full URL is handed to ResourceUtils, which returns the drawable id
                        // that is shown.
                        val resourceId = ResourceUtils.getIconResource(itemView.context, url)
                        photoView.setImageResource(resourceId)
                        applyPhotoPadding()
                        photoView.setColorFilter(null)
                        photoView.visibility = View.VISIBLE
                        return
                    }
                    // The same avatar serves as placeholder while loading and as the image on
                    // failure; setColorFilter(null) clears any tint an earlier bind of this holder
                    // left on the view.
                    val imageLoadRequest = imageLoader.load(url)
                    imageLoadRequest.placeholder(R.drawable.default_biz_avatar_44x44_v2)
                    imageLoadRequest.error(R.drawable.default_biz_avatar_44x44_v2)
                    imageLoadRequest.into(photoView)
                    applyPhotoPadding()
                    photoView.setColorFilter(null)
                    photoView.visibility = View.VISIBLE
                    return
                }
                val str = viewModel.iconName
                // A null iconName or one missing from iconResourceMap yields 0, which means no
                // bundled icon and sends the row on to the imageUrl path.
                val resourceId2 = if (str != null) iconResourceMap[str] ?: 0 else 0
                if (resourceId2 != 0) {
                    photoView.setImageResource(resourceId2)
                    applyPhotoPadding()
                    photoView.setColorFilter(null)
                    photoView.visibility = View.VISIBLE
                    return
                }
                val url2 = viewModel.imageUrl ?: run {
                    // Without a URL, non-business rows get the search glyph, while business rows
                    // load null so the avatar placeholder or error drawable fills the photo with
                    // no padding.
                    if (viewModel.richSuggestionType != RichSearchSuggestion.RichSearchSuggestionType.BUSINESS) {
                        photoView.setImageResource(R.drawable.search_v2_24x24)
                        photoView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.ref_color_black_100))
                        applyPhotoPadding()
                        photoView.visibility = View.VISIBLE
                        return
                    }
                    val imageLoadRequest2 = imageLoader.load(null)
                    imageLoadRequest2.placeholder(R.drawable.default_biz_avatar_44x44_v2)
                    imageLoadRequest2.error(R.drawable.default_biz_avatar_44x44_v2)
                    imageLoadRequest2.into(photoView)
                    photoView.setPadding(0, 0, 0, 0)
                    photoView.setColorFilter(null)
                    photoView.visibility = View.VISIBLE
                    return
                }
                // Unlike the preferImageUrl path, a loaded image here has zero padding and fills
                // the whole photo view.
                val imageLoadRequest22 = imageLoader.load(url2)
                imageLoadRequest22.placeholder(R.drawable.default_biz_avatar_44x44_v2)
                imageLoadRequest22.error(R.drawable.default_biz_avatar_44x44_v2)
                imageLoadRequest22.into(photoView)
                photoView.setPadding(0, 0, 0, 0)
                photoView.setColorFilter(null)
                photoView.visibility = View.VISIBLE
            }
            RichSearchSuggestion.RichSearchSuggestionType.LOCATION_SUGGESTION -> {
                // The current location shows a teal location glyph; any other location shows a
                // black marker.
                if (viewModel.isCurrentLocation == true) {
                    photoView.setImageResource(R.drawable.location_v2_24x24)
                    applyPhotoPadding()
                    photoView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.ref_color_teal_500))
                    return
                }
                photoView.setImageResource(R.drawable.marker_v2_24x24)
                applyPhotoPadding()
                photoView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.ref_color_black_100))
            }
            else -> return
        }
    }

    override fun initView(view: View?) {
        // The click listener on the root layout is given this holder and the value 2.
        bindView<ConstraintLayout>(R.id.search_suggestions_component).value.setOnClickListener(SearchSuggestionClickListener(this, 2))
        // The !! makes a null view throw here; bind later depends on imageLoader having been set.
        this.imageLoader = ImageLoader.with(view!!.context)
    }

    fun applyPhotoPadding() {
        // The dimension is converted to whole pixels, and the same inset is applied to all four
        // sides.
        val padding = itemView.resources.getDimensionPixelSize(R.dimen.cookbook_size_8)
        photoView.setPadding(padding, padding, padding, padding)
    }
}
