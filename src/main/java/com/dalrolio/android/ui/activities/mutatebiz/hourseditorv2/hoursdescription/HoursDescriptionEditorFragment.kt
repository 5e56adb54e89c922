package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.hoursdescription

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.dalrolio.android.R
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.support.automvi.view.YelpMviActivity

/**
 * The hours of a business described in words: shows the hours it has now and sends the
 * description written, once it holds some text.
 */
class HoursDescriptionEditorFragment : AutoMviFragment<HoursDescriptionEditorEvent, HoursDescriptionEditorState>() {

    private val hoursView by bindView<TextView>(R.id.current_hours)
    private val descriptionView by bindView<EditText>(R.id.hours_description)
    private val submitButton by bindView<Button>(R.id.submit_hours_description)
    private val loadingView by bindView<View>(R.id.hours_loading)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hours_description_editor, container, false)

    override fun createPresenter(): Presenter<HoursDescriptionEditorEvent> = HoursDescriptionEditorPresenter(
        eventBus,
        (requireActivity() as YelpMviActivity<*, *>).eventBus,
        requireArguments().getString(ARG_BUSINESS_ID)!!
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitButton.isEnabled = false
        descriptionView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                sendEvent(HoursDescriptionEditorEvent.DescriptionChanged(s.toString()))
            }
        })
        submitButton.setOnClickListener { sendEvent(HoursDescriptionEditorEvent.SubmitClicked) }
        sendEvent(HoursDescriptionEditorEvent.OnCreate)
    }

    @StateHandler(stateClass = HoursDescriptionEditorState.Loading::class)
    private fun onLoading(state: HoursDescriptionEditorState.Loading) {
        loadingView.visibility = if (state.loading) View.VISIBLE else View.GONE
    }

    @StateHandler(stateClass = HoursDescriptionEditorState.ShowLocalizedHours::class)
    private fun onShowLocalizedHours(state: HoursDescriptionEditorState.ShowLocalizedHours) {
        hoursView.text = state.hours.joinToString("\n")
    }

    @StateHandler(stateClass = HoursDescriptionEditorState.SubmitEnabled::class)
    private fun onSubmitEnabled(state: HoursDescriptionEditorState.SubmitEnabled) {
        submitButton.isEnabled = state.hasSomeText
    }

    @StateHandler(stateClass = HoursDescriptionEditorState.ShowError::class)
    private fun onShowError(state: HoursDescriptionEditorState.ShowError) {
        Toast.makeText(requireContext(), R.string.hours_description_not_sent, Toast.LENGTH_LONG).show()
    }

    @StateHandler(stateClass = HoursDescriptionEditorState.Submitted::class)
    private fun onSubmitted(state: HoursDescriptionEditorState.Submitted) {
        Toast.makeText(requireContext(), R.string.hours_description_sent, Toast.LENGTH_LONG).show()
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    companion object {
        private const val ARG_BUSINESS_ID = "business_id"

        fun newInstance(businessId: String) = HoursDescriptionEditorFragment().apply {
            arguments = Bundle().apply { putString(ARG_BUSINESS_ID, businessId) }
        }
    }
}
