package com.dalrolio.android.suggested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.suggestedlistener.SuggestedBusinessFragmentListener
import com.dalrolio.android.suggestions.SuggestedBusinessesRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The businesses a request for quotes is sent to, once the questions are answered: those the
 * messaging API suggests for the categories near the place of the arguments (`category_aliases`,
 * `geolocator_*`, `zip_code`), listed by name and all chosen; the host ([SuggestedBusinessFragmentListener]) is told
 * which, or that they could not be had.
 */
class SuggestedBusinessFragment : Fragment() {

    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val listener = activity as SuggestedBusinessFragmentListener
        request = AppData.instance().messagingRepository.getSuggestedBusinessesForLocation(
            arguments.getString("category_aliases").orEmpty(),
            arguments.getString("geolocator_accuracy").orEmpty(),
            arguments.getString("geolocator_latitude").orEmpty(),
            arguments.getString("geolocator_longitude").orEmpty(),
            arguments.getString("geolocator_city").orEmpty(),
            arguments.getString("service_offering_id"),
            arguments.getString("zip_code"),
            arguments.getString("business_id"),
            LIMIT
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            show(view as LinearLayout, response)
            listener.onSuggestedBusinessesLoaded(response.suggestedBusinesses, true,
                response.suggestedBusinesses.map { it.id }.toSet(), emptyList(), response.requestId, null)
        }, { listener.onErrorLoadingSuggestedBusinesses() })
    }

    private fun show(list: LinearLayout, response: SuggestedBusinessesRequest.Response) {
        for (business in response.suggestedBusinesses) {
            list.addView(TextView(requireContext()).apply { text = business.name })
        }
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val LIMIT = 10
    }
}
