package com.dalrolio.android.consumer.featurelib.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dalrolio.android.R
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.consumer.featurelib.chat.api.ChatRequest

/**
 * A chat with the assistant: its starter prompts until the first question, then the questions asked and the
 * assistant's answers; a prompt tapped or a question typed is sent ([ChatRequest]).
 */
class ChatFragment : Fragment() {
    private lateinit var messages: LinearLayout
    private lateinit var prompts: LinearLayout
    private var request: ChatRequest? = null

    private val params: ChatParams
        get() = requireArguments().getSerializable(ARG_PARAMS) as ChatParams

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.chat_fragment, container, false)
        messages = view.findViewById(R.id.chat_messages)
        prompts = view.findViewById(R.id.chat_prompts)
        for (prompt in params.starterPrompts) {
            prompts.addView(Button(requireContext()).apply {
                text = prompt
                setOnClickListener { ask(prompt) }
            })
        }
        val input = view.findViewById<EditText>(R.id.chat_input)
        view.findViewById<View>(R.id.chat_send).setOnClickListener {
            val question = input.text.toString().trim()
            if (question.isNotEmpty()) {
                input.setText("")
                ask(question)
            }
        }
        return view
    }

    private fun ask(question: String) {
        prompts.visibility = View.GONE
        addMessage(question)
        request = ChatRequest(params, question, object : ApiRequest.Callback<List<String>> {
            override fun onSuccess(finished: ApiRequest<*, *, *>, result: List<String>) {
                if (finished === request && view != null) result.forEach(::addMessage)
            }

            override fun onError(failed: ApiRequest<*, *, *>, e: YelpException) {
                if (failed === request && view != null) addMessage(getString(R.string.chat_answer_failed))
            }
        }).also { it.execute() }
    }

    private fun addMessage(text: String) {
        messages.addView(TextView(requireContext()).apply { this.text = text })
    }

    companion object {
        private const val ARG_PARAMS = "chat_params"

        @JvmStatic
        fun newInstance(params: ChatParams): ChatFragment = ChatFragment().apply { arguments = bundleOf(ARG_PARAMS to params) }
    }
}
