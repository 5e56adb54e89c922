package com.dalrolio.android.consumer.feature.mediadetailview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dalrolio.android.R
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.messagingdata.MessagingApiRequest
import com.dalrolio.android.model.network.MediaPage
import com.dalrolio.android.ui.activities.photoviewer.MediaAdapter
import com.dalrolio.android.ui.activities.photoviewer.MediaPager
import com.dalrolio.android.ui.activities.photoviewer.PhotoChrome

/**
 * The media of the business "biz_id" full screen, a page each with the shown one's caption, as the
 * media viewer shows them: the business's media come from the API and open on the media of the id
 * "start_at" (else on the first).
 */
class MediaDetailViewFragment : Fragment() {

    private lateinit var mediaPager: MediaPager
    private lateinit var mediaAdapter: MediaAdapter
    private lateinit var mediaDetailsView: PhotoChrome
    private var request: MessagingApiRequest<MediaPage>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_media_viewer, container, false)
        mediaPager = view.findViewById(R.id.media_pager)
        mediaDetailsView = view.findViewById(R.id.media_details)
        mediaAdapter = MediaAdapter(childFragmentManager, null)
        mediaPager.adapter = mediaAdapter
        mediaPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mediaPager.currentIndex = position
                mediaDetailsView.setMedia(mediaAdapter.getMedia(position))
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        request = MessagingApiRequest(ApiRequest.RequestType.GET, "business/photos") { MediaPage.parse(it, 0) }
            .param("business_id", requireArguments().getString("biz_id"))
            .apply {
                setCallback(object : ApiRequest.Callback<MediaPage> {
                    override fun onSuccess(sent: ApiRequest<*, *, *>?, result: MediaPage) {
                        show(result)
                    }

                    override fun onError(sent: ApiRequest<*, *, *>?, e: YelpException) {
                        Toast.makeText(requireContext(), e.getMessage(requireContext()), Toast.LENGTH_SHORT).show()
                    }
                })
                execute()
            }
    }

    override fun onDestroyView() {
        request?.cancel(true)
        super.onDestroyView()
    }

    private fun show(page: MediaPage) {
        page.media.forEach { mediaAdapter.add(it) }
        mediaAdapter.totalCount = page.totalCount
        mediaAdapter.notifyDataSetChanged()
        if (page.media.isEmpty()) {
            return
        }
        val index = maxOf(0, page.media.indexOfFirst { it.id == requireArguments().getString("start_at") })
        mediaPager.setCurrentIndex(index)
        mediaDetailsView.setMedia(mediaAdapter.getMedia(index))
    }
}
