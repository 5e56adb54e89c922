package com.dalrolio.android.mediagallery

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.dalrolio.android.bundle.BundleSaveable
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode

/**
 * The gallery's state, kept across the screen's recreation: what it shows (the media type, the
 * bucket), the limit, the media picked from the library and the suggestions taken, and the
 * selection it was opened with ([previousUris]).
 */
class ChooseFromGalleryState(
    val businessId: String?,
    val mediaType: String,
    val bucketId: String,
    val uploadMax: Int,
    val selectedUris: ArrayList<Uri>,
    val suggestedUris: ArrayList<Uri>,
    /** Each suggestion taken, to the media it stands for. */
    val suggestionToMediaUri: HashMap<Uri, Uri>,
    val showContributionButtons: Boolean,
    val uploadMode: MediaUploadMode,
    /** Where the suggested photos were taken near (the business), when known. */
    val location: LatLng?,
    val initialPhotoSuggestions: List<Uri>,
    var suggestionIds: List<Int>,
    var displayedSuggestions: List<Int>,
    var hasLocationPermission: Boolean,
    var showIntroBanner: Boolean,
    val previousUris: ArrayList<Uri>
) : Parcelable, BundleSaveable {

    /** The business's name the suggestions are headed with. */
    var businessName: String? = null

    /** A media picked in another app is being read. */
    var isMediaLoading = false

    override fun saveToBundle(bundle: Bundle) = bundle.putParcelable("ChooseFromGalleryViewModel", this)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(businessId)
        dest.writeString(mediaType)
        dest.writeString(bucketId)
        dest.writeInt(uploadMax)
        dest.writeTypedList(selectedUris)
        dest.writeTypedList(suggestedUris)
        dest.writeTypedList(suggestionToMediaUri.keys.toList())
        dest.writeTypedList(suggestionToMediaUri.values.toList())
        dest.writeInt(if (showContributionButtons) 1 else 0)
        dest.writeString(uploadMode.name)
        dest.writeParcelable(location, flags)
        dest.writeTypedList(initialPhotoSuggestions)
        dest.writeList(suggestionIds)
        dest.writeList(displayedSuggestions)
        dest.writeInt(if (hasLocationPermission) 1 else 0)
        dest.writeInt(if (showIntroBanner) 1 else 0)
        dest.writeTypedList(previousUris)
        dest.writeString(businessName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChooseFromGalleryState> {
            override fun createFromParcel(source: Parcel): ChooseFromGalleryState {
                fun uris() = source.createTypedArrayList(Uri.CREATOR) ?: ArrayList()
                fun ints() = ArrayList<Int>().apply { source.readList(this, Int::class.java.classLoader) }
                return ChooseFromGalleryState(
                    source.readString(), source.readString()!!, source.readString()!!, source.readInt(),
                    uris(), uris(), HashMap(uris().zip(uris()).toMap()), source.readInt() == 1,
                    MediaUploadMode.valueOf(source.readString()!!),
                    source.readParcelable(LatLng::class.java.classLoader), uris(), ints(), ints(),
                    source.readInt() == 1, source.readInt() == 1, uris()
                ).apply { businessName = source.readString() }
            }

            override fun newArray(size: Int) = arrayOfNulls<ChooseFromGalleryState>(size)
        }
    }
}
