/*
 * Shows a bottom sheet where the user picks a party size, date and time and then creates, updates
 * or cancels a reminder. The companion show() packs the business id, mode flags and optional day
 * and time ids into the arguments and sets the listener on the new instance. createPresenter()
 * builds the view model from those arguments and hands it to the presenter together with the
 * listener. States come back through the @OnState handlers, which fill the pickers, refresh the
 * texts, or close the sheet. Picker moves and button clicks go out as NotifyMeEvent values through
 * dispatchEvent.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.waitlist

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrolio.android.businesspage.R
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookIcon
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.dalrolio.android.states.StateHandler as OnState
import com.dalrolio.android.styleguide.widgets.ShimmerConstraintLayout
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment
import com.dalrolio.android.support.loadingpanel.LoadingPanel
import com.dalrolio.android.ui.Toaster
import com.dalrolio.android.waitlist.NotifyMeDateTimePickerViewModel
import com.dalrolio.android.waitlist.NotifyMeEvent
import com.dalrolio.android.waitlist.NotifyMeState
import org.koin.android.ext.android.inject

class NotifyMeDateTimePickerDialog : AutoMviBottomSheetFragment<NotifyMeEvent, NotifyMeState>() {

    /**
     * Set only by show() on the new instance and not stored in the arguments, so a recreated
     * instance would hold null here.
     */
    private var dialogListener: NotifyMeDialogListener? = null
    /**
     * Set in onCreateView before any state handler runs; it picks both the layout and the button
     * class that updateButtonText casts to.
     */
    private var showPabloLayout = false

    private val shimmerRoot: ShimmerConstraintLayout by bindView(R.id.shimmer_root)
    private val createReminderButton: View by bindClickableView(R.id.create_reminder, ::onCreateReminderClicked)
    private val updateReminderButton: View by bindClickableView(R.id.update_reminder, ::onUpdateReminderClicked)
    private val cancelReminderButton: View by bindClickableView(R.id.cancel_reminder, ::onCancelReminderClicked)
    private val partySizePicker: NumberPicker by bindView(R.id.party_size_picker)
    private val datePicker: NumberPicker by bindView(R.id.date_picker)
    private val timePicker: NumberPicker by bindView(R.id.time_picker)
    private val titleText: TextView by bindView(R.id.title_text)
    private val infoText: TextView by bindView(R.id.info_text)
    private val progressSpinner: LoadingPanel by bindView(R.id.progress_spinner)
    private val toaster: Toaster by inject()

    /**
     * The arguments are the factory's default values, so the keys written in show() reach the view
     * model's SavedStateHandle.
     */
    override fun createPresenter(): NotifyMeDateTimePickerPresenter {
        val eventBus = requireEventBus()
        val viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(requireActivity().application, this, arguments)
        ).get(NotifyMeDateTimePickerViewModel::class.java)
        return NotifyMeDateTimePickerPresenter(eventBus, viewModel, dialogListener)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog is dismissed instead of being restored.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // On show, the sheet's frame is forced to STATE_EXPANDED so it opens at full height; if
        // the frame is not found, the default state stays.
        dialog.setOnShowListener {
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                val bottomSheet = BottomSheetBehavior.from<FrameLayout>(it)
                bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments this falls back to false, giving the standard layout.
        showPabloLayout = arguments?.getBoolean("arg_show_pablo_layout") ?: false
        val layoutId = if (showPabloLayout) R.layout.dialog_notify_me_pablo_redesign else R.layout.dialog_notify_me_datetime_picker
        return inflater.inflate(layoutId, container, false).apply {
            // The close icon is looked up with a safe call, so a layout without it still inflates.
            findViewById<CookbookIcon>(R.id.dialog_close)?.setOnClickListener {
                dismiss()
            }
            (findViewById(R.id.shimmer_root) as? ShimmerConstraintLayout)?.start()
        }
    }

    @OnState(stateClass = NotifyMeState.PickerDataLoaded::class)
    private fun populateViews(viewState: NotifyMeState.PickerDataLoaded) {
        val data = viewState.pickerData

        partySizePicker.apply {
            // Each wheel stops at its first and last option instead of wrapping around.
            wrapSelectorWheel = false
            minValue = 0
            // Indices map one to one onto options, so for four options the wheel runs from 0 to 3.
            maxValue = data.partySizeOptions.size - 1
            displayedValues = data.partySizeOptions.map { it.displayText }.toTypedArray()
            setOnValueChangedListener { picker, _, _ ->
                dispatchEvent(NotifyMeEvent.PartySizeSelected(picker.value))
            }
            // -1 means no index is stored yet, so the default one is used.
            val partySizeIndex = if (viewState.partySizeIndex == -1) data.defaultPartySizeIndex else viewState.partySizeIndex
            // Setting value in code does not fire the change listener, so the starting index is
            // reported by hand before it is shown.
            dispatchEvent(NotifyMeEvent.PartySizeSelected(partySizeIndex))
            value = partySizeIndex
        }

        datePicker.apply {
            wrapSelectorWheel = false
            minValue = 0
            maxValue = data.dateOptions.size - 1
            displayedValues = data.dateOptions.map { it.displayText }.toTypedArray()
            setOnValueChangedListener { picker, _, _ ->
                dispatchEvent(NotifyMeEvent.DateSelected(picker.value))
            }
            // For example, a stored dateIndex of -1 with defaultDateIndex 2 sends DateSelected(2)
            // and selects the third date.
            val dateIndex = if (viewState.dateIndex == -1) data.defaultDateIndex else viewState.dateIndex
            dispatchEvent(NotifyMeEvent.DateSelected(dateIndex))
            value = dateIndex
        }

        timePicker.apply {
            wrapSelectorWheel = false
            minValue = 0
            maxValue = data.timeOptions.size - 1
            displayedValues = data.timeOptions.map { it.displayText }.toTypedArray()
            setOnValueChangedListener { picker, _, _ ->
                dispatchEvent(NotifyMeEvent.TimeSelected(picker.value))
            }
            val timeIndex = if (viewState.timeIndex == -1) data.defaultTimeIndex else viewState.timeIndex
            dispatchEvent(NotifyMeEvent.TimeSelected(timeIndex))
            value = timeIndex
        }

        // In modify mode update and cancel replace the create button; otherwise only create is
        // shown.
        if (viewState.showModifyUi) {
            updateReminderButton.updateButtonText(data.modifyButtonText)
            cancelReminderButton.updateButtonText(data.cancelButtonText)
            updateReminderButton.visibility = View.VISIBLE
            cancelReminderButton.visibility = View.VISIBLE
            createReminderButton.visibility = View.GONE
        } else {
            createReminderButton.updateButtonText(data.createButtonText)
            updateReminderButton.visibility = View.GONE
            cancelReminderButton.visibility = View.GONE
            createReminderButton.visibility = View.VISIBLE
        }

        // Ends the loading shimmer started in onCreateView.
        shimmerRoot.stop()
    }

    @OnState(stateClass = NotifyMeState.UpdatedViewData::class)
    private fun updateViews(state: NotifyMeState.UpdatedViewData) {
        titleText.text = state.title
        infoText.text = state.info
        // Create and update share one enabled flag; cancel is never disabled here.
        createReminderButton.isEnabled = state.isButtonEnabled
        updateReminderButton.isEnabled = state.isButtonEnabled
    }

    @OnState(stateClass = NotifyMeState.LoadFailed::class)
    private fun onLoadFailed() {
        // The sheet closes after the message, so a failed load never leaves empty pickers on
        // screen.
        toaster.show(R.string.something_went_wrong_try_again, 1)
        dismiss()
    }

    @OnState(stateClass = NotifyMeState.ReminderUpdateSuccessful::class)
    private fun onCreateOrModifyReminderSuccessful() {
        // Stops the panel started in onReminderClicked before closing.
        progressSpinner.stop()
        dismiss()
    }

    @OnState(stateClass = NotifyMeState.ReminderUpdateFailed::class)
    private fun onCreateOrModifyReminderFailed() {
        // Unlike the success case the sheet stays open, so the user can press the button again.
        progressSpinner.stop()
        toaster.show(R.string.try_again, 1)
    }

    private fun onCancelReminderClicked(view: View) {
        onReminderClicked(NotifyMeEvent.CancelReminderClicked)
    }

    private fun onCreateReminderClicked(view: View) {
        onReminderClicked(NotifyMeEvent.CreateReminderClicked)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUpdateReminderClicked(view: View) {
        onReminderClicked(NotifyMeEvent.UpdateReminderClicked)
    }

    // Shows the loading panel while the event is handled.
    private fun onReminderClicked(reminderClickEvent: NotifyMeEvent) {
        // The panel runs until a ReminderUpdateSuccessful or ReminderUpdateFailed state stops it.
        progressSpinner.apply {
            start(true)
            visibility = View.VISIBLE
        }
        dispatchEvent(reminderClickEvent)
    }

    companion object {
        /**
         * dayId and timeId are optional; the view model sees a missing key when none is given.
         */
        fun show(fragmentManager: FragmentManager, businessId: String, showModifyUi: Boolean, dialogListener: NotifyMeDialogListener, dayId: Int?, timeId: String?, showPabloLayout: Boolean) {
            val notifyMeDateTimePickerDialog = NotifyMeDateTimePickerDialog().apply {
                val bundle = Bundle()
                bundle.putString("arg_business_id", businessId)
                bundle.putBoolean("arg_show_modify_ui", showModifyUi)
                if (dayId != null) {
                    bundle.putInt("arg_day_id", dayId)
                }
                // An empty timeId is treated like null and leaves the key out.
                if (!timeId.isNullOrEmpty()) {
                    bundle.putString("arg_time_id", timeId)
                }
                bundle.putBoolean("arg_show_pablo_layout", showPabloLayout)
                arguments = bundle
                this.dialogListener = dialogListener
            }
            // Shown with a null tag, so nothing here stops a second sheet from being added.
            notifyMeDateTimePickerDialog.show(fragmentManager, null)
        }
    }

    /**
     * If the view is not of the expected button class, the safe cast fails and the text stays
     * unchanged.
     */
    private fun View.updateButtonText(text: String?) {
        if (showPabloLayout) {
            (this as? CookbookButton)?.text = text
        } else {
            (this as? Button)?.text = text
        }
    }

    /**
     * Handed to the presenter in createPresenter; the dialog itself never calls these methods.
     */
    interface NotifyMeDialogListener {
        fun onNotifyMeDateTimeConfirmed()
        fun onNotifyMeDateTimeCanceled()
    }
}
