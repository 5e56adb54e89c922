package com.dalrolio.android.qocmodel

import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocdata.QocRepository
import com.dalrolio.android.serializable.YelpBusiness

/**
 * Where a questions-on-composer flow stands: who it writes to (a business, or businesses of
 * categories near a place), the questions, the answers given so far and the question shown
 * ([questionIndex], -1 before the first), and the businesses chosen at the end. The questions are
 * not kept across a recreation: they are asked for again.
 */
class QocV2ViewModel(
    val businessId: String?,
    val businessTitle: String?,
    val mtbSource: MessageTheBusinessSource?,
    val searchRequestId: String?,
    val bizPageRequestId: String?,
    val categoryAliases: String?,
    val geolocatorAccuracy: String?,
    val geolocatorLatitude: String?,
    val geolocatorLongitude: String?,
    val geolocatorCity: String?,
    val hasOriginatingMessage: Boolean,
    val isBusinessEmailPreferenceEnabled: Boolean,
    val thirdPartyUser: String?,
    var questions: List<QocQuestion>,
    val answers: ArrayList<QuestionAnswer>,
    var questionIndex: Int,
    var business: YelpBusiness?,
    var messagingUseCase: String?,
    var selectedBusinessIds: Set<String>,
    var attachments: List<Any>,
    var projectId: String?,
    var suggestedBusinessTrackingId: String?,
    var isIntroVisible: Boolean
) : Parcelable {
    /** The job categories the options named; like the questions, not written to the parcel. */
    var disambiguation: QocRepository.Disambiguation? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(businessId, businessTitle).forEach(dest::writeString)
        dest.writeSerializable(mtbSource)
        listOf(searchRequestId, bizPageRequestId, categoryAliases, geolocatorAccuracy, geolocatorLatitude,
            geolocatorLongitude, geolocatorCity).forEach(dest::writeString)
        dest.writeInt(if (hasOriginatingMessage) 1 else 0)
        dest.writeInt(if (isBusinessEmailPreferenceEnabled) 1 else 0)
        dest.writeString(thirdPartyUser)
        dest.writeInt(answers.size)
        answers.forEach {
            dest.writeStringList(it.answers)
            listOf(it.id, it.value, it.label).forEach(dest::writeString)
            dest.writeInt(if (it.isOther) 1 else 0)
        }
        dest.writeInt(questionIndex)
        dest.writeParcelable(business, flags)
        dest.writeString(messagingUseCase)
        dest.writeStringList(selectedBusinessIds.toList())
        dest.writeString(projectId)
        dest.writeString(suggestedBusinessTrackingId)
        dest.writeInt(if (isIntroVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QocV2ViewModel> {
        override fun createFromParcel(source: Parcel): QocV2ViewModel {
            val head = List(2) { source.readString() }
            val mtbSource = source.readSerializable() as MessageTheBusinessSource?
            val place = List(7) { source.readString() }
            val hasOriginatingMessage = source.readInt() == 1
            val isBusinessEmailPreferenceEnabled = source.readInt() == 1
            val thirdPartyUser = source.readString()
            val answers = ArrayList<QuestionAnswer>()
            repeat(source.readInt()) {
                val choices = source.createStringArrayList()
                answers.add(QuestionAnswer(choices, source.readString(), source.readString(), source.readString(), source.readInt() == 1))
            }
            return QocV2ViewModel(
                head[0], head[1], mtbSource, place[0], place[1], place[2], place[3], place[4], place[5], place[6],
                hasOriginatingMessage, isBusinessEmailPreferenceEnabled, thirdPartyUser, emptyList(), answers,
                source.readInt(), source.readParcelable(YelpBusiness::class.java.classLoader), source.readString(),
                source.createStringArrayList().orEmpty().toSet(), emptyList(), source.readString(), source.readString(),
                source.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<QocV2ViewModel?> = arrayOfNulls(size)
    }
}
