package com.dalrolio.android.conciergescreen

/** The services concierge's screens; it opens on the default one. */
enum class ServicesConciergeScreen {
    default
}
