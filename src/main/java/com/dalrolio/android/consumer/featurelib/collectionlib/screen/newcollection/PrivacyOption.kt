/*
 * Two-way choice of whether a new collection is private or public.
 */
package com.dalrolio.android.consumer.featurelib.collectionlib.screen.newcollection

enum class PrivacyOption {
    PRIVATE,
    PUBLIC
}
