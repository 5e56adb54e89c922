package com.dalrolio.android.photoviewerintents

/** The photo viewer of messaging's intents: the photos of a message. */
class PhotoViewerIntentsImpl
