/*
 * Shows the onboarding screen by putting one GenericOnboardingFragment into the content frame,
 * picking its arguments from boolean flags on the launching intent. onCreate starts a startup
 * timer before anything else, tells appData that onboarding has begun, adds the fragment, then
 * stops and sends the timer. The fragment is added only on a fresh launch. On a recreated
 * activity, the fragment manager restores the fragment it already holds.
 */
package com.dalrolio.android.onboarding.ui.onboardingmvi

import android.os.Bundle
import androidx.fragment.app.commit
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.o0.d
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.timing.TimingTracker
import com.dalrolio.bunsen.Bunsen
import kotlin.LazyThreadSafetyMode

public class ActivityOnboardingV2 : YelpActivity() {

    /**
     * The initializer runs on first access, not at construction. LazyThreadSafetyMode.NONE skips
     * locking, so the property must only be read from one thread.
     */
    private val bunsen: Bunsen by lazy(LazyThreadSafetyMode.NONE) {
        d.d(this).a.p().c(Bunsen::class, null, null) as Bunsen
    }

    override fun getIri(): Iri? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Starting the tracker before super.onCreate puts the base class setup inside the measured
        // time.
        val timingTracker = TimingTracker(TimingIri.OnboardingStartup)
        timingTracker.start()
        super.onCreate(savedInstanceState)
        // Reads the decor view's system UI flags without applying them.
        window.decorView.systemUiVisibility
        val appData = appData
        appData.startOnboarding()

        // A saved state means the fragment manager restores the previous fragment, so adding
        // another here would stack a duplicate on the same container.
        if (savedInstanceState == null) when {
            // The flags are tested in this order and the first true one wins. For example, an
            // intent with both extra_blt_only and extra_signup_only set gets only the BLT screen.
            intent.getBooleanExtra("extra_blt_only", false) -> {
                supportFragmentManager.commit {
                    l(
                        R.id.content_frame,
                        GenericOnboardingFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean(
                                    "key_should_show_blt_screen",
                                    true
                                )
                            }
                        },
                        null
                    )
                }
            }
            intent.getBooleanExtra("extra_signup_only", false) -> {
                supportFragmentManager.commit {
                    l(
                        R.id.content_frame,
                        GenericOnboardingFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean(
                                    "key_should_show_signup_screen",
                                    true
                                )
                            }
                        },
                        null
                    )
                }
            }
            intent.getBooleanExtra("extra_location_fallback_only", false) -> {
                val source = intent.getStringExtra("extra_location_fallback_source")
                supportFragmentManager.commit {
                    l(
                        R.id.content_frame,
                        GenericOnboardingFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean(
                                    "key_should_show_location_fallback_screen",
                                    true
                                )
                                // The source key is written only when the extra is present, so the
                                // fragment sees the key as absent rather than null.
                                source?.let {
                                    putString(
                                        "key_location_fallback_source",
                                        it
                                    )
                                }
                            }
                        },
                        null
                    )
                }
            }
            else -> {
                // With no flag set, the fragment gets no arguments at all.
                supportFragmentManager.commit {
                    l(R.id.content_frame, GenericOnboardingFragment(), null)
                }
            }
        }

        // The tracker stops after the commit call returns. commit schedules the transaction rather
        // than running it, so the fragment's own creation falls outside the measured span.
        timingTracker.stop()
        timingTracker.send()
    }
}
