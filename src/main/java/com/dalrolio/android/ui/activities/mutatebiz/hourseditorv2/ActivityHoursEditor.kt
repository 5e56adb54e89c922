package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.support.automvi.view.YelpMviActivity
import com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.hoursdescription.HoursDescriptionEditorFragment

/**
 * The hours editor of a business: its presenter opens the step to show (the hours described in
 * words) in the screen's content.
 */
class ActivityHoursEditor : YelpMviActivity<HoursEditorEvent, HoursEditorState>() {

    private val businessId: String get() = intent.getStringExtra(EXTRA_BUSINESS_ID)!!

    override fun createPresenter(): Presenter<HoursEditorEvent> = HoursEditorPresenter(eventBus, businessId)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null) {
            sendEvent(HoursEditorEvent.OnCreate)
        }
    }

    @StateHandler(stateClass = HoursEditorState.OpenDescriptionEditorRequest::class)
    private fun onOpenDescriptionEditor(state: HoursEditorState.OpenDescriptionEditorRequest) {
        val destination = state.destination as HoursEditorDestination.DescriptionEditor
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, HoursDescriptionEditorFragment.newInstance(destination.businessId))
            .commit()
    }

    companion object {
        private const val EXTRA_BUSINESS_ID = "business_id"

        @JvmStatic
        fun createIntent(context: Context, businessId: String): Intent =
            Intent(context, ActivityHoursEditor::class.java).putExtra(EXTRA_BUSINESS_ID, businessId)
    }
}
