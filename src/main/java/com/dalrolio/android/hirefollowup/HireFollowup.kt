package com.dalrolio.android.hirefollowup

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.bento.components.surveyquestions.posthire.HireFollowupQuestion
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.subscriptions.SubscriptionManager

/** The question asked after a hire, about the businesses the user was in touch with. */
class HireQuestionViewModel(val question: HireFollowupQuestion, val businessIds: List<String>)

/** Told when the user answered the hire question: the sheet closes. */
fun interface HireFollowupEventListener {
    fun onAnswered(question: HireFollowupQuestion)
}

/** The sheet asking whether the user hired one of the businesses, or thanking them. */
class HireFollowupBottomSheet(private val subscriptionManager: SubscriptionManager) : DialogFragment() {
    var component: Component? = null
    val loginManager: LoginManager get() = AppData.instance().loginManager
    val eventListener = HireFollowupEventListener { dismissAllowingStateLoss() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        component?.let { ComponentController(list).addComponent(it) }
        return list
    }

    override fun onDestroy() {
        subscriptionManager.clear()
        super.onDestroy()
    }

    fun showIn(context: Context) {
        show((context as FragmentActivity).supportFragmentManager, "HireFollowupBottomSheet")
    }
}

/** One line of text in a sheet. */
class TextViewHolder : ComponentViewHolder<Any?, CharSequence>() {
    private lateinit var text: TextView

    override fun createView(parent: ViewGroup): View = TextView(parent.context).also { text = it }

    override fun bind(presenter: Any?, data: CharSequence) {
        text.text = data
    }
}

/** The hire question: which of the businesses was hired, one line a business. */
class HireQuestionComponent private constructor(
    val viewModel: HireQuestionViewModel,
    val listener: HireFollowupEventListener
) : Component() {
    override fun getCount(): Int = 1 + viewModel.businessIds.size
    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = TextViewHolder::class.java
    override fun getPresenter(position: Int): Any = listener
    override fun getItem(position: Int): Any =
        if (position == 0) viewModel.question.id else viewModel.businessIds[position - 1]

    companion object {
        fun create(
            viewModel: HireQuestionViewModel,
            subscriptionManager: SubscriptionManager,
            listener: HireFollowupEventListener
        ): HireQuestionComponent = HireQuestionComponent(viewModel, listener)
    }
}

/** Opens nothing yet: the thank-you has no further step. */
class ThankYouRouter

/** The thank-you of the hire sheet, with room above and below it. */
class ThankYouComponent(
    val router: ThankYouRouter,
    val loginManager: LoginManager,
    val resources: Resources
) : Component() {
    var topMargin = 0
        private set
    var bottomMargin = 0
        private set

    fun setTopMargin(margin: Int) {
        topMargin = margin
    }

    fun setBottomMargin(margin: Int) {
        bottomMargin = margin
    }

    override fun getCount(): Int = 1
    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = TextViewHolder::class.java
    override fun getPresenter(position: Int): Any = router
    override fun getItem(position: Int): Any = resources.getString(com.dalrolio.android.R.string.home_hire_followup_thank_you)
}
