package com.dalrolio.android.projectsworkspace.project

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.ui.activities.messaging.inbox.ActivityInbox
import com.dalrolio.android.ui.activities.messaging.inbox.InboxItemView
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The project's messages tab (argument "project_id"): a row per conversation with a business it
 * asked for a quote; a tap opens the conversation in the inbox.
 */
class ProjectMessagesFragment : Fragment() {
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_project_messages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ViewGroup>(R.id.project_messages)
        val schedulers = SchedulerProvider()
        request = AppData.instance().messagingRepository.getProjectConversations(requireArguments().getString("project_id")!!)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({ project ->
                list.removeAllViews()
                for (conversation in project.conversations) {
                    val last = conversation.messages?.lastOrNull()
                    val row = InboxItemView(requireContext())
                    row.bindItem(conversation.business, last?.wrappedText, null, false, null, false, conversation.isRead, false)
                    row.setOnClickListener {
                        startActivity(ActivityInbox.createConversationIntent(requireContext(), conversation.id))
                    }
                    list.addView(row)
                }
            }, { error -> Log.e("ProjectMessagesFragment", "Loading project conversations failed", error) })
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }
}
