package com.dalrolio.android.connect.ui.businesspostdetailspage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.connect.ui.multibusinesspostview.MultiPostViewEvent
import com.dalrolio.android.model.connect.SingleBusinessStory

/**
 * One business's posts in the multi-business viewer, one at a time: a tap on the right or left
 * half shows the next or previous post; past the last or before the first it tells the viewer to
 * move to another business. The close button and the business's name close the viewer.
 */
class SingleBusinessPostViewFragment : Fragment() {

    /** The viewer's bus, where the taps that leave this business go. */
    var eventBusRx: EventBusRx? = null

    val position: Int get() = requireArguments().getInt(ARG_POSITION)

    private val story: SingleBusinessStory? get() = requireArguments().getParcelable(ARG_STORY)

    private var postIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postIndex = savedInstanceState?.getInt(ARG_STARTING_POST_INDEX) ?: requireArguments().getInt(ARG_STARTING_POST_INDEX)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.single_business_post_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.single_business_post_business_name).apply {
            text = story?.businessName
            setOnClickListener { eventBusRx?.post(MultiPostViewEvent.SingleBusinessAvatarClicked) }
        }
        view.findViewById<View>(R.id.single_business_post_close).setOnClickListener {
            eventBusRx?.post(MultiPostViewEvent.CloseButtonClicked)
        }
        view.findViewById<View>(R.id.single_business_post_left_tap).setOnClickListener { showPost(postIndex - 1) }
        view.findViewById<View>(R.id.single_business_post_right_tap).setOnClickListener { showPost(postIndex + 1) }
        showPost(postIndex)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_STARTING_POST_INDEX, postIndex)
    }

    private fun showPost(index: Int) {
        val posts = story?.posts.orEmpty()
        when {
            index < 0 -> eventBusRx?.post(MultiPostViewEvent.TappedLeftAtStart)
            index >= posts.size && index > postIndex -> eventBusRx?.post(MultiPostViewEvent.TappedRightAtEnd)
            else -> {
                postIndex = index
                val post = posts.getOrNull(index)
                val root = requireView()
                root.findViewById<TextView>(R.id.single_business_post_title).text = post?.title
                root.findViewById<TextView>(R.id.single_business_post_content).text = post?.content
            }
        }
    }

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_STORY = "single_business_story"
        private const val ARG_STARTING_POST_INDEX = "starting_post_index"

        fun newInstance(
            position: Int,
            story: SingleBusinessStory?,
            startingPostIndex: Int
        ) = SingleBusinessPostViewFragment().apply {
            arguments = bundleOf(
                ARG_POSITION to position,
                ARG_STORY to story,
                ARG_STARTING_POST_INDEX to startingPostIndex
            )
        }
    }
}
