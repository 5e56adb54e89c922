package com.dalrolio.android.mediauploadgallery

/** What the media gallery is opened with. */
class GalleryIntents {
    /** [showContributionButtons]: the gallery offers the other ways to contribute. */
    data class Options(val showContributionButtons: Boolean)
}
