package com.dalrolio.android.mediacontribution

/**
 * The intents of the screens that add photos and videos to a business (the media picker and its
 * camera), as the screens that contribute media open them.
 */
interface MediaContributionIntents
