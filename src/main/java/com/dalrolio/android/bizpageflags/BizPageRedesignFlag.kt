package com.dalrolio.android.bizpageflags

/** The switches of the business page's redesign, each with the value it takes where nothing serves one. */
enum class BizPageRedesignFlag(val defaultValue: Any) {
    /** Media added as before the redesign: an upload tells that its photos and videos will be posted shortly. */
    PRE_REDESIGN_PHOTO_UPLOAD(false)
}
