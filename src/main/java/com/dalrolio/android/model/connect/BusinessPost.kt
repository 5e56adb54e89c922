package com.dalrolio.android.model.connect

import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.ui.util.PhotoConfig

/**
 * A business's post as its details panel shows it: its title and text, a caption line with an icon,
 * its photo, and whether the photo is framed by a blurred copy of itself.
 */
class BusinessPost(
    val title: String?,
    val content: String?,
    val caption: Caption?,
    val media: Media?,
    val showBlurredBackground: Boolean
) : Parcelable {

    class Caption(val text: String, val iconResId: Int)

    /** The text over the post's photo. */
    class MediaInfo(val text: String?)

    /** The post's photo: its sizes' links are [urlPrefix], the size and shape letters, then [urlSuffix]. */
    class Media(val urlPrefix: String, val urlSuffix: String, val mediaInfo: MediaInfo?) {
        fun getPhotoUrl(size: PhotoConfig.Size, aspect: PhotoConfig.Aspect): String = urlPrefix + size.type + aspect.shape + urlSuffix
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(caption?.text)
        parcel.writeInt(caption?.iconResId ?: 0)
        parcel.writeString(media?.urlPrefix)
        parcel.writeString(media?.urlSuffix)
        parcel.writeString(media?.mediaInfo?.text)
        parcel.writeInt(if (showBlurredBackground) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BusinessPost> {
        override fun createFromParcel(parcel: Parcel): BusinessPost {
            val title = parcel.readString()
            val content = parcel.readString()
            val captionText = parcel.readString()
            val captionIcon = parcel.readInt()
            val urlPrefix = parcel.readString()
            val urlSuffix = parcel.readString()
            val mediaText = parcel.readString()
            return BusinessPost(title, content, captionText?.let { Caption(it, captionIcon) },
                urlPrefix?.let { Media(it, urlSuffix.orEmpty(), MediaInfo(mediaText)) }, parcel.readInt() == 1)
        }

        override fun newArray(size: Int): Array<BusinessPost?> = arrayOfNulls(size)
    }
}
