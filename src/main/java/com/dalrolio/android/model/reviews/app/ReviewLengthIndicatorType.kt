/*
 * Names three indicator styles: none, numeric and ring.
 */
package com.dalrolio.android.model.reviews.app

enum class ReviewLengthIndicatorType {
    NONE,
    NUMERIC,
    RING
}
