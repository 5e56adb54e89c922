/*
 * Shows one disambiguation question in a view pager, driven by states that QocTaxonomyPresenter
 * posts to the @StateHandler methods. onCreateView inflates the layout and creates the attachment
 * helper, which onViewCreated then hands to a new QuestionsAdapter. The toolbar's back click goes
 * out as an event, and the presenter's Back state returns to back(). Picking an answer removes
 * this fragment and passes the answer to the host activity.
 */
package com.dalrolio.android.messaging.qoc.jobstaxonomy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.dalrolio.android.R
import com.dalrolio.android.attachments.AttachmentView
import com.dalrolio.android.attachmentpicker.AttachmentsHelper as AttachmentUIHelper
import com.dalrolio.android.util.ListUtils
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.qocdata.QocRepository
import com.dalrolio.android.questionadapter.QuestionsAdapter
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.qocquestions.QocAnswerListener
import com.dalrolio.android.questionlistener.QuestionsListener
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.viewmodels.ViewModelUtils

class QocTaxonomyFragment :
    LightspeedMviFragment<QocTaxonomyEvent, QocTaxonomyState>(),
    AttachmentView.AttachmentViewListener {

    /**
     * Stays null until onViewCreated, so a question state that arrives earlier only changes
     * visibility.
     */
    private var questionsAdapter: QuestionsAdapter? = null

    private val questionsViewPagerLazy = bindView<ViewPager>(R.id.questions_view_pager)

    /**
     * Nullable, so handlers reach the pager with ?. and skip it when it is not bound.
     */
    private val questionsViewPager: ViewPager? by questionsViewPagerLazy

    private val questionsLayoutLazy = bindView<LinearLayout>(R.id.questions_layout)

    private val bottomLayoutLazy = bindView<LinearLayout>(R.id.bottom_layout)
    private val bottomLayout: LinearLayout by bottomLayoutLazy

    private val toolbarLazy = bindView<Toolbar>(R.id.toolbar_qoc)
    private val toolbar: Toolbar by toolbarLazy

    /**
     * Set in onCreateView; onViewCreated reads it, so that order must hold or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var attachmentUIHelper: AttachmentUIHelper

    override fun createPresenter(): MviPresenter<QocTaxonomyEvent> = QocTaxonomyPresenter(
        eventBus,
        ResourceProvider.FromResources(resources),
        ViewModelUtils.getViewModel(this, QocRepository::class)
    )

    @StateHandler(stateClass = QocTaxonomyState.HideLoading::class)
    private fun hideLoading() {
        disableLoading()
    }

    /**
     * Replaces the adapter's items with a one-element list holding the question, so a later state
     * replaces the earlier question instead of adding a page.
     */
    @StateHandler(stateClass = QocTaxonomyState.DisambiguationQuestion::class)
    private fun disambiguationQuestion(state: QocTaxonomyState.DisambiguationQuestion) {

        questionsViewPager?.visibility = View.VISIBLE
        bottomLayout.visibility = View.VISIBLE

        if (questionsAdapter != null) {
            questionsAdapter?.run {
                items = ListUtils.listOf(state.question)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Sets the navigation icon and its description. When the host is an AppCompatActivity, the
     * toolbar becomes its action bar without a title, with the up arrow shown.
     */
    @StateHandler(stateClass = QocTaxonomyState.ToolbarSetup::class)
    private fun setupPabloToolbar() {
        toolbar.setNavigationIcon(R.drawable.arrow_left_24x24)
        toolbar.setNavigationContentDescription(resources.getString(R.string.back))

        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // statusBarColor only takes effect while the window draws the system bar backgrounds,
            // so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(
                requireContext(),
                R.color.core_color_grayscale_white
            )
        }

        // The click does not go back directly; the Back event returns from the presenter as a Back
        // state, which back() handles.
        toolbar.setNavigationOnClickListener {
            eventBus.sendEvent(QocTaxonomyEvent.Back)
        }
    }

    @StateHandler(stateClass = QocTaxonomyState.Back::class)
    private fun back() {
        activity?.onBackPressed()
    }

    @StateHandler(stateClass = QocTaxonomyState.ShowLoading::class)
    private fun showLoading(state: QocTaxonomyState.ShowLoading) {
        // With a message, it is shown through showLoadingMessage with a null first argument;
        // without one, plain loading is enabled.
        state.message?.let { showLoadingMessage(null, it) } ?: enableLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Only a YelpActivity host has its action bar hidden here; ToolbarSetup later installs
        // this fragment's own toolbar.
        if (activity is YelpActivity) {
            (activity as YelpActivity).supportActionBar?.hide()
        }

        val view = inflater.inflate(R.layout.questions_on_composer, container, false)
        attachmentUIHelper = AttachmentUIHelper(this, lifecycle).apply {
            enabled = true
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        questionsAdapter = questionsViewPager!!.adapter as? QuestionsAdapter

        // Starts with no items; disambiguationQuestion fills them.
        questionsAdapter = QuestionsAdapter(
            requireContext(),
            // A pick ends this step and goes to the host's questions.
            object : QuestionsListener by NoOpQocListener() {
                override fun onAnswerChanged(answer: QuestionAnswer) {
                    // The removal is committed before the answer is forwarded; a host that is not
                    // a QocAnswerListener never gets the answer.
                    parentFragmentManager.beginTransaction().remove(this@QocTaxonomyFragment).commit()
                    (activity as? QocAnswerListener)?.onAnswerSelected(answer)
                }
            },
            emptyList(),
            attachmentUIHelper
        )
        questionsViewPager?.adapter = questionsAdapter
        // A pick goes on by itself: the step has no next button.
        view.findViewById<View>(R.id.next_button).visibility = View.GONE
    }

    /**
     * Required by AttachmentViewListener; all four callbacks do nothing.
     */
    override fun onAttachmentAdded() {}

    override fun onAttachmentRemoved() {}

    override fun onAttachmentUploadStarted() {}

    override fun onAttachmentUploadFinished() {}

    companion object
}
