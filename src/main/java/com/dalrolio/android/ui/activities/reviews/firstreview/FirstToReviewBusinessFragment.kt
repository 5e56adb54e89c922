/*
 * Shows the screen that follows someone writing the first review of a business. The title is
 * filled with the businessName argument, and the toolbar and status bar are restyled as white with
 * dark tints. The screen then hands off to the review-complete screen through close(). The
 * lifecycle order matters: onCreate turns on the options menu, onCreateView binds the lateinit
 * views, and onViewCreated styles and fills them. close() is reached from the
 * review_suggestions_close menu item, while the done button gets a SignupClickListener instead.
 */
package com.dalrolio.android.ui.activities.reviews.firstreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.firstreview.ActionToReviewComplete
import com.dalrolio.android.firstreview.FirstToReviewBusinessFragmentArgs
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpNavFragment as YelpNavigationFragment
import com.dalrolio.android.signup.SignupClickListener
import com.dalrolio.android.ui.activities.reviews.complete.ActivityReviewComplete

class FirstToReviewBusinessFragment : YelpNavigationFragment() {
    /**
     * Always reports ViewIri.Award, whatever arguments the fragment was given.
     */
    override fun getIri(): Iri? {
        return ViewIri.Award
    }

    /**
     * Leaves the screen either through the nav controller, if there is one, or by starting
     * ActivityReviewComplete directly. finishIfNeeded(true) then runs on both paths.
     */
    fun close() {
        // Copying the property into a local lets the null check smart-cast it for the navigate
        // call below.
        val navController = navController
        if (navController != null) {
            // A missing arguments bundle is replaced by an empty Bundle, so fromBundle always
            // receives a non-null value.
            val args: FirstToReviewBusinessFragmentArgs =
                FirstToReviewBusinessFragmentArgs.fromBundle(arguments ?: Bundle())
            val reviewId = args.reviewId
            val businessId = args.businessId
            val reviewingFromSearch = args.reviewingFromSearch
            val businessName = args.businessName
            val countryCode = args.countryCode
            val hasMultipleLocation = args.hasMultipleLocation
            // The seventh constructor argument is passed as null, and reviewLength is not among
            // the constructor parameters.
            val action = ActionToReviewComplete(
                reviewId,
                businessId,
                reviewingFromSearch,
                businessName,
                countryCode,
                hasMultipleLocation,
                null
            )
            // reviewLength is added to the action's argument map after construction, so the
            // destination receives it along with the constructor fields.
            action.arguments.put("reviewLength", args.reviewLength)
            navController.navigate(action)
        } else {
            // This is the fallback when no nav controller exists: the fragment's whole arguments
            // bundle becomes the intent extras through replaceExtras. With no context, nothing is
            // started.
            val activity: Context? = context
            if (activity != null) {
                val intent: Intent = Intent(activity, ActivityReviewComplete::class.java)
                    .replaceExtras(arguments)
                activity.startActivity(intent)
            }
        }
        // Runs on both branches, including when the context was null and no screen was opened.
        finishIfNeeded(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked, and
        // the close menu item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.first_review, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * These three views are assigned in onCreateView, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var title: CookbookTextView
    lateinit var done: CookbookButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_first_to_review_business, container, false)
        toolbar = view.findViewById(R.id.toolbar)
        title = view.findViewById(R.id.title)
        done = view.findViewById(R.id.done_button)
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close item is handled here; every other item falls through to the superclass,
        // which returns its own result.
        return if (item.itemId == R.id.review_suggestions_close) {
            close()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: Activity? = activity
        // Toolbar and window styling only happens under an AppCompatActivity, but the title text
        // and the done listener below are set regardless.
        if (activity is AppCompatActivity) {
            val whiteColor: Int = activity.getResources().getColor(R.color.white)
            val blackColor: Int = activity.getResources()
                .getColor(R.color.core_color_grayscale_black_dark)
            toolbar.setBackgroundColor(whiteColor)
            toolbar.setElevation(0f)
            toolbar.navigationIcon?.setTint(blackColor)
            val observer = toolbar.getViewTreeObserver()
            // Menu item views are created only after layout, so colours are reapplied on every
            // layout pass. The listener removes itself once it has tinted an ActionMenuItemView.
            observer?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Set colors on toolbar elements
                    for (i in toolbar.children) {
                        if (i is TextView) {
                            i.setTextColor(blackColor)
                        }
                        if (i is ImageView) {
                            i.setImageTintList(ColorStateList.valueOf(blackColor))
                        }
                        if (i is ActionMenuView) {
                            for (j in 0 until i.getChildCount()) {
                                i.getChildAt(j)?.let {
                                    if (it is ActionMenuItemView) {
                                        it.setTextColor(blackColor)
                                        toolbar.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this)
                                    }
                                }
                                    ?: throw IndexOutOfBoundsException()
                            }
                        }
                    }
                }
            })
            // The status bar gets the same white as the toolbar. The existing system UI visibility
            // bits are kept by OR-ing the new bit into the current value.
            val window: Window = activity.getWindow()
            window.addFlags(Int.MIN_VALUE)
            window.setStatusBarColor(whiteColor.toInt())
            window.getDecorView()
                .setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() or 8192)
            // Called after styling so that the first_review menu is inflated into this toolbar.
            activity.setSupportActionBar(toolbar)

            // Clear the default title
            activity.supportActionBar?.setTitle("")
        }
        // The name is read by its raw key from the arguments instead of through
        // FirstToReviewBusinessFragmentArgs. expandTemplate substitutes it for the ^1 placeholder
        // in the string resource.
        val companyName: String? = arguments?.getString("businessName")
        val titleString =
            TextUtils.expandTemplate(getString(R.string.first_to_review_biz), companyName)
        title.setText(titleString)
        done.setOnClickListener(SignupClickListener(this))
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
