/*
 * Shows a bottom sheet with a title, an HTML subtitle and two buttons, all filled from navigation
 * arguments. Its DialogViewModel comes from the activity's store, so it is the same instance the
 * SMS screen's view model factory receives. Cancelling the sheet reports DISMISS to that view
 * model, and button clicks are handled by listener classes that are given this fragment.
 * onCreateView binds the lateinit views, and onViewCreated fills them, so that order is required.
 */
package com.dalrolio.android.bizonboard.verification.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrolio.android.R
import com.dalrolio.android.bizonboardnav.TwoButtonsV2DialogFragmentArgs
import com.dalrolio.android.bizonboardutil.BottomSheetShowListener
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.primaryclick.PrimaryButtonClickListener
import com.dalrolio.android.secondaryclick.SecondaryButtonClickListener

class TwoButtonsV2DialogFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the activity rather than to this fragment, so it outlives the sheet and is shared
     * with the screen that opened it.
     */
    private val dialogViewModel: Lazy<TwoButtonsDialogFragment.DialogViewModel> = createViewModelLazy(TwoButtonsDialogFragment.DialogViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * The first read of value throws IllegalStateException if the dialog was opened without
     * arguments.
     */
    private val contentViewModel: NavArgsLazy<TwoButtonsV2DialogFragmentArgs> = NavArgsLazy(TwoButtonsV2DialogFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * These are assigned in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleView: CookbookTextView
    private lateinit var subtitleView: CookbookTextView
    private lateinit var primaryButton: CookbookButton
    private lateinit var secondaryButton: CookbookButton

    /**
     * Runs when the sheet is cancelled rather than closed through a button. It tells the shared
     * view model the dialog was dismissed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        getDialogViewModel().onInteraction(TwoButtonsDialogFragment.TwoButtonDialogInteraction.DISMISS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.biz_onboard_dialog_two_buttons_v2, container, false)
        titleView = inflate.findViewById(R.id.title)
        subtitleView = inflate.findViewById(R.id.subtitle)
        primaryButton = inflate.findViewById(R.id.primaryButton)
        secondaryButton = inflate.findViewById(R.id.secondaryButton)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        primaryButton.setOnClickListener(PrimaryButtonClickListener(this))
        secondaryButton.setOnClickListener(SecondaryButtonClickListener(this))
        titleView.text = getContentViewModel().title
        // The subtitle is parsed as HTML, so any markup in the passed message is rendered as
        // styled text.
        subtitleView.text = Html.fromHtml(getContentViewModel().subtitle, 0x3f)
        primaryButton.setButtonText(getContentViewModel().primaryButton)
        secondaryButton.setButtonText(getContentViewModel().secondaryButton)
        dialog?.setOnShowListener(BottomSheetShowListener)
    }

    fun getContentViewModel(): TwoButtonsV2DialogFragmentArgs {
        return contentViewModel.value
    }

    fun getDialogViewModel(): TwoButtonsDialogFragment.DialogViewModel {
        return dialogViewModel.value
    }
}
