/*
 * Bottom sheet dialog fragment that inflates a layout resource named in its arguments and hands
 * the inflated view to a listener once it exists. Its settings travel in the arguments bundle
 * under "layout_res", "param.is_scrollable" and "use_rounded_corners", which the Factory methods
 * fill. The roundedCorners field is only a fallback when no arguments are set. getTheme reads the
 * same rounded-corners key to pick the rounded theme or the default one.
 */
package com.dalrolio.android.styleguide.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrolio.android.R
import com.dalrolio.android.listeners.ViewCreatedListener
import kotlin.jvm.JvmStatic

open class BottomSheetContainer : BottomSheetDialogFragment() {
    /**
     * Held only as a field, unlike the arguments bundle, so it must be set again on any new
     * instance.
     */
    @JvmField
    var listener: ViewCreatedListener? = null
    @JvmField
    var roundedCorners = false

    override fun getTheme(): Int {
        // Example: arguments with "use_rounded_corners" false give false even if the field is
        // true; with no arguments at all, the field decides.
        val rounded = arguments?.getBoolean("use_rounded_corners", roundedCorners) ?: roundedCorners
        return if (rounded) R.style.RoundedBottomSheetTheme else super.getTheme()
    }

    fun setListener(listener: ViewCreatedListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A bundle without these keys yields false and 0, so the default container layout is used
        // only when there are no arguments at all.
        val isScrollable = arguments?.getBoolean("param.is_scrollable") ?: false
        val layoutRes = arguments?.getInt("layout_res") ?: R.layout.asg_bottom_sheet_container
        // Overwrites the field from the arguments so it agrees with what getTheme used.
        roundedCorners = arguments?.getBoolean("use_rounded_corners") ?: false

        // When scrollable, the nested scroll view wrapper is inflated into container and the
        // result becomes the parent; if that result is not a ViewGroup, container is used.
        val viewGroupContainer = if (isScrollable) {
            (View.inflate(
                context,
                R.layout.asg_bottom_sheet_container_nested_scroll_view,
                container
            ) as? ViewGroup) ?: container
        } else {
            container
        }

        return inflater.inflate(layoutRes, viewGroupContainer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For a NestedScrollView root the listener gets its first child, so callers look up their
        // own view ids under the wrapper and not on it.
        listener?.let { l ->
            if (view is NestedScrollView) {
                val childNestedScrollableView = view[0]
                l.onViewCreated(childNestedScrollableView)
            } else {
                l.onViewCreated(view)
            }
        }
    }

    companion object Factory {
        /**
         * Provides a bottom sheet that inflates the given layout.
         */
        @JvmStatic
        fun create(@LayoutRes layoutRes: Int, isScrollable: Boolean, useRoundedCorners: Boolean): BottomSheetContainer {
            // The field and the argument get the same value, so getTheme agrees whichever one it
            // reads.
            return BottomSheetContainer().apply {
                roundedCorners = useRoundedCorners
                arguments = Bundle().apply {
                    putInt("layout_res", layoutRes)
                    putBoolean("param.is_scrollable", isScrollable)
                    putBoolean("use_rounded_corners", useRoundedCorners)
                }
            }
        }

        /**
         * Creates a [BottomSheetContainer] for the survey questions explanation bottom sheet
         */
        fun createSurveyQuestionsSheet(): BottomSheetContainer {
            return create(R.layout.survey_questions_explanation_bottom_sheet, false, false)
        }

        /**
         * Creates a [BottomSheetContainer] for the unclaimed business bottom sheet.
         */
        @JvmStatic
        fun newUnclaimedBusinessSheet(): BottomSheetContainer {
            return create(R.layout.pablo_unclaimed_business_bottom_sheet, false, useRoundedCorners = true)
        }
    }
}
