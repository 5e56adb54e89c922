/*
 * Holds the check-in screen's state for the fragments that share it. The business and business id
 * live in savedStateHandle under the "business" and "business_id" keys. Every other field,
 * including bizPage, is held only in memory and starts at its default value.
 * CheckInFirstStepFragment sets step, and MediaSliderAdapter receives the whole instance.
 */
package com.dalrolio.android.checkins.ui.checkin

import androidx.lifecycle.SavedStateHandle
import com.dalrolio.android.serializable.YelpBusiness as BizPageModel
import com.dalrolio.android.model.network.YelpCheckIn
import com.dalrolio.android.model.network.User
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.model.enums.ShareType
import com.dalrolio.android.serializable.ReviewDraft
import com.dalrolio.android.mediauploadmodels.MediaUploadDetails
import androidx.lifecycle.ViewModel

data class CheckInViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    var checkIn: YelpCheckIn? = null
    var shareTypes: List<ShareType> = ArrayList()
    var reviewState: ReviewState? = null
    var hasSubmitted: Boolean = false
    var checkInText: String? = null
    var pendingRequest: ReviewDraft? = null
    var step: CheckInStep = CheckInStep.OTHER
    val pendingMedia: ArrayList<MediaUploadDetails> = ArrayList()
    val taggedUsers: ArrayList<User> = ArrayList()

    /**
     * Unlike the business set through setBusiness, this page is not written to savedStateHandle,
     * so it is null again in a new instance.
     */
    private var bizPage: BizPageModel? = null

    /**
     * When the key is missing, the elvis operator yields an empty id. A stored value that is not a
     * String makes the cast throw.
     */
    fun getBusinessId(): String = savedStateHandle.get<Any?>("business_id") as String? ?: ""

    fun getBusiness(): BizPageModel? = savedStateHandle.get<Any?>("business") as BizPageModel?

    fun setBusiness(business: BizPageModel?) = savedStateHandle.set("business", business)

    /** The business page loaded for the check-in (the business as the page shows it). */
    fun getBizPage(): BizPageModel? = bizPage

    fun setBizPage(page: BizPageModel?) {
        bizPage = page
    }

    /**
     * Builds a new list in taggedUsers order, with one name per user and duplicates kept. It is
     * empty when no users are tagged.
     */
    fun getTaggedUserNames(): ArrayList<String> {
        val names = ArrayList<String>()
        for (user in taggedUsers) {
            names.add(user.name)
        }
        return names
    }

    enum class CheckInStep {
        COMBINED_STEP,
        FIRST_STEP,
        SECOND_STEP,
        OTHER
    }

}
