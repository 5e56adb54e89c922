/*
 * Shows the screen that follows a user's first review. The Bunsen flag WAR_PABLO_M3_ENABLED picks
 * between two layouts. With the flag on, the screen has a toolbar with a close menu item, a
 * description with a clickable learn-more span, and a done button. With the flag off, it has
 * learn-more, write-another-review and close views. onCreate, onCreateOptionsMenu, onCreateView
 * and onViewCreated each branch on isPabloEnabled, which reads the flag anew on each call.
 * onViewCreated uses !! on exactly the views that onCreateView found in the matching branch. close
 * records an event and moves on, either to the first-to-review-business step or to review
 * complete. It goes through the nav controller when there is one and otherwise starts an activity,
 * then calls finishIfNeeded.
 */
package com.dalrolio.android.ui.activities.reviews.firstreview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.claimclick.ClaimClickListener
import com.dalrolio.android.closeclick.CloseClickListener
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.ctaclick.CtaClickListener
import com.dalrolio.android.doneclick.DoneClickListener
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.support.YelpNavFragment
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.model.enums.BackBehavior
import com.dalrolio.android.model.enums.WebViewFeature
import com.dalrolio.android.navargs.FirstToReviewArgs
import com.dalrolio.android.navargs.ReviewCompleteAction
import com.dalrolio.android.navargs.ToReviewBusinessAction
import com.dalrolio.android.spans.ClickableSpannableString
import com.dalrolio.android.ui.activities.reviews.complete.ActivityReviewComplete
import com.dalrolio.android.ui.activities.support.WebViewActivity
import com.dalrolio.android.ui.widgets.LeftDrawableButton
import com.dalrolio.bunsen.Bunsen
import org.koin.core.component.KoinComponent
import java.util.EnumSet
import kotlin.LazyThreadSafetyMode

class FirstReviewFragment : YelpNavFragment(), KoinComponent {
    /**
     * The Bunsen instance is resolved once, on the first read of isPabloEnabled.
     * LazyThreadSafetyMode.NONE means there is no locking around that first resolution.
     */
    private val experimentsManager: Lazy<Any> =
        lazy(
            LazyThreadSafetyMode.NONE,
            BunsenManagerProvider(
                this,
                null,
                null
            )
        )
    /**
     * toolbar, descriptionView and doneButton are set only by the flag-on branch of onCreateView.
     * learnMoreView, writeAnotherReviewButton and closeView are set only by the flag-off branch.
     * The other group stays null.
     */
    private var toolbar: Toolbar? =
        null
    private var learnMoreView: View? =
        null
    private var writeAnotherReviewButton: LeftDrawableButton? =
        null
    private var closeView: View? =
        null
    private var descriptionView: CookbookTextView? =
        null
    private var doneButton: CookbookButton? =
        null

    fun close() {
        AppData.trackEvent(
            EventIri.FirstReviewClose
        )
        val arguments =
            arguments
        // Two routes are possible. The to-review-business route needs both the boolean argument
        // "showFirstToReviewBusiness" and the flag to be true. Missing arguments, a missing or
        // false key, or the flag being off all lead to review complete. For example,
        // showFirstToReviewBusiness=true with the flag off still goes to review complete.
        if (
            (arguments?.getBoolean("showFirstToReviewBusiness")
                ?: false) &&
            isPabloEnabled
        ) {
            val navController =
                navController
            if (navController != null) {
                // When the fragment has no arguments, an empty Bundle is parsed instead.
                val fromBundle =
                    FirstToReviewArgs.fromBundle(
                        arguments ?: Bundle()
                    )
                val reviewContext =
                    fromBundle.getReviewContext()
                val bizName =
                    fromBundle.getBizName()
                val bizId =
                    fromBundle.getBizId()
                val source =
                    fromBundle.getSource()
                val networkCallId =
                    fromBundle.getNetworkCallId()
                val reviewId =
                    fromBundle.getReviewId()
                val suggestedBusinessId =
                    fromBundle.getSuggestedBusinessId()
                val reviewLength =
                    fromBundle.getReviewLength()
                // Only this action carries networkCallId. reviewLength is not a constructor
                // argument, so it is added to the action's arguments under "reviewLength" before
                // navigating.
                val t =
                    ToReviewBusinessAction(
                        reviewContext,
                        bizName,
                        bizId,
                        source,
                        networkCallId,
                        reviewId,
                        suggestedBusinessId
                    )
                t.arguments.put(
                    "reviewLength",
                    reviewLength
                )
                navController.navigate(
                    t
                )
            } else {
                // Without a nav controller, the activity is started with this fragment's arguments
                // as its extras. ActivityFirstToReviewBusiness then passes those extras on to its
                // fragment. If the fragment is detached, nothing is started.
                val context =
                    context
                if (context != null) {
                    context.startActivity(
                        Intent(
                            getContext(),
                            ActivityFirstToReviewBusiness::class.java
                        ).replaceExtras(
                            getArguments()
                        )
                    )
                }
            }
        } else {
            val navController2 =
                navController
            if (navController2 != null) {
                val fromBundle2 =
                    FirstToReviewArgs.fromBundle(
                        arguments ?: Bundle()
                    )
                val reviewContext2 =
                    fromBundle2.getReviewContext()
                val bizName2 =
                    fromBundle2.getBizName()
                val bizId2 =
                    fromBundle2.getBizId()
                val source2 =
                    fromBundle2.getSource()
                val reviewId2 =
                    fromBundle2.getReviewId()
                val suggestedBusinessId2 =
                    fromBundle2.getSuggestedBusinessId()
                val reviewLength2 =
                    fromBundle2.getReviewLength()
                // Unlike the other route, this one omits networkCallId. reviewLength is still
                // added separately, under the same key.
                val t =
                    ReviewCompleteAction(
                        reviewContext2,
                        bizName2,
                        bizId2,
                        source2,
                        reviewId2,
                        suggestedBusinessId2
                    )
                t.arguments.put(
                    "reviewLength",
                    reviewLength2
                )
                navController2.navigate(
                    t
                )
            } else {
                // This is the fallback for review complete. It forwards the same arguments bundle
                // as extras and starts nothing when no context is available.
                val context2 =
                    context
                if (context2 != null) {
                    context2.startActivity(
                        Intent(
                            getContext(),
                            ActivityReviewComplete::class.java
                        ).replaceExtras(
                            getArguments()
                        )
                    )
                }
            }
        }
        // This runs after either route, including when no context was available and no navigation
        // took place.
        finishIfNeeded(
            true
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(
            savedInstanceState
        )
        // The options menu is enabled only for the flag-on layout, which has a toolbar to show it.
        if (
            isPabloEnabled
        ) {
            setHasOptionsMenu(
                true
            )
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        if (
            isPabloEnabled
        ) {
            // This menu holds review_suggestions_close, which onOptionsItemSelected handles by
            // calling close.
            inflater.inflate(
                R.menu.first_review,
                menu
            )
        }
        super.onCreateOptionsMenu(
            menu,
            inflater
        )
    }

    override fun getIri(): Iri {
        return ViewIri.FirstReviewSplash
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each branch inflates its own layout and keeps only that layout's views. onViewCreated
        // later dereferences those views with !!.
        val inflate: View
        if (
            isPabloEnabled
        ) {
            inflate =
                inflater.inflate(
                    R.layout.fragment_first_review_pablo,
                    viewGroup,
                    false
                )
            toolbar =
                inflate.findViewById(
                    R.id.toolbar
                )
            descriptionView =
                inflate.findViewById(
                    R.id.description
                )
            doneButton =
                inflate.findViewById(
                    R.id.done_button
                )
        } else {
            inflate =
                inflater.inflate(
                    R.layout.fragment_first_review,
                    viewGroup,
                    false
                )
            learnMoreView =
                inflate.findViewById(
                    R.id.learn_more
                )
            writeAnotherReviewButton =
                inflate.findViewById(
                    R.id.write_another_review
                )
            closeView =
                inflate.findViewById(
                    R.id.close
                )
        }
        return inflate
    }

    override fun onOptionsItemSelected(
        menuItem: MenuItem
    ): Boolean {
        val z: Boolean
        if (
            menuItem.getItemId() ==
            R.id.review_suggestions_close
        ) {
            close()
            // The close item is consumed here. Any other item is passed to the superclass.
            z = true
        } else {
            z =
                super.onOptionsItemSelected(
                    menuItem
                )
        }
        return z
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(
            view,
            bundle
        )
        val activity =
            activity
        // Toolbar and action bar setup happens only when the host is an AppCompatActivity. With
        // any other host this whole block is skipped.
        val activity2 =
            if (activity is AppCompatActivity) activity else null
        if (activity2 != null) {
            if (
                isPabloEnabled
            ) {
                val color =
                    activity2.getResources().getColor(
                        R.color.white
                    )
                val color2 =
                    activity2.getResources().getColor(
                        R.color.core_color_grayscale_black_dark
                    )
                // The toolbar becomes flat and white, and its navigation icon is tinted dark. Menu
                // item views may not exist yet at this point. ToolbarTintListener therefore keeps
                // tinting on layout passes until it finds one.
                toolbar?.let {
                    it.setBackgroundColor(
                        color
                    )
                    it.setElevation(
                        0.0f
                    )
                    it.navigationIcon?.setTint(
                        color2
                    )
                    it.getViewTreeObserver()?.addOnGlobalLayoutListener(
                        ToolbarTintListener(
                            it,
                            color2
                        )
                    )
                }
                val window =
                    activity2.getWindow()
                // draws the system bar backgrounds
                window.addFlags(
                    Integer.MIN_VALUE
                )
                // The status bar is made white so it matches the toolbar background.
                window.setStatusBarColor(
                    color
                )
                // dark status bar icons on the light background
                window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility() or
                        0x2000
                )
            }
            // In the flag-off layout, toolbar is still null here, so null is passed. In either
            // case the action bar title is cleared.
            activity2.setSupportActionBar(
                toolbar
            )
            val supportActionBar =
                activity2.getSupportActionBar()
            if (supportActionBar != null) {
                supportActionBar.setTitle(
                    ""
                )
            }
        }
        if (
            isPabloEnabled
        ) {
            // The !! relies on onCreateView having taken the flag-on branch, which is the only
            // branch that sets descriptionView.
            val cookbookTextView =
                descriptionView!!
            val string =
                getString(
                    R.string.congrats_youre_officially_helping_your_community
                )
            val string2 =
                getString(
                    R.string.learn_more_sentence_case
                )
            // TextUtils.expandTemplate fills the template's ^1 placeholder with the learn-more
            // text. That text is wrapped as a teal clickable span whose click opens
            // openEliteLearnMore.
            cookbookTextView.setText(
                TextUtils.expandTemplate(
                    string,
                    ClickableSpannableString(
                        string2,
                        requireContext().getColor(
                            R.color.core_color_ui_teal_dark
                        ),
                        1,
                        object : ClickableSpannableString.ClickListener() {
                            override fun onClick() {
                                openEliteLearnMore()
                            }
                        }
                    )
                )
            )
            // LinkMovementMethod is what passes touches on the clickable span through to its
            // listener. Without it, the learn-more text would not respond.
            cookbookTextView.setMovementMethod(
                LinkMovementMethod.getInstance()
            )
            doneButton!!.setOnClickListener(
                DoneClickListener(
                    this
                )
            )
            // Returns before the flag-off bindings, because those views are null in the flag-on
            // layout.
            return
        }
        // Each listener keeps a reference to this fragment. The !! assumes that onCreateView took
        // the flag-off branch.
        learnMoreView!!.setOnClickListener(
            CloseClickListener(
                this
            )
        )
        val leftDrawableButton =
            writeAnotherReviewButton!!
        // Forces upper-case text on the button's inner text view.
        leftDrawableButton.textView.setAllCaps(
            true
        )
        leftDrawableButton.setOnClickListener(
            CtaClickListener(
                this
            )
        )
        closeView!!.setOnClickListener(
            ClaimClickListener(
                this
            )
        )
    }

    /**
     * The event is always tracked. The web page opens only while the fragment has a context, and
     * otherwise nothing is started. The page loads the elite_url resource with a loading title, no
     * extra WebViewFeature values and BackBehavior.NONE.
     */
    fun openEliteLearnMore() {
        AppData.trackEvent(
            EventIri.FirstReviewShowElite
        )
        if (getContext() != null) {
            startActivity(
                WebViewActivity.getWebIntent(
                    getContext(),
                    Uri.parse(
                        getString(
                            R.string.elite_url
                        )
                    ),
                    getString(
                        R.string.loading
                    ),
                    ViewIri.ReviewPostedEliteLearnMore,
                    EnumSet.noneOf(
                        WebViewFeature::class.java
                    ),
                    BackBehavior.NONE,
                    null
                )
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The flag is read again on every access, and the lazily resolved instance is cast to Bunsen
     * each time. The lifecycle methods rely on getting the same answer on each call.
     */
    private val isPabloEnabled: Boolean
        private get() =
            (experimentsManager.value as Bunsen).isEnabled(
                BooleanParam.WAR_PABLO_M3_ENABLED
            )
}
