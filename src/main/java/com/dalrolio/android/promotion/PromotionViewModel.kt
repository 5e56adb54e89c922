package com.dalrolio.android.promotion

/**
 * The promotion a placement shows: its id, and the variant id when the server assigned one.
 */
class PromotionViewModel(private val promotionId: String, private val promotionVariantId: String?) {
    fun promotionId(): String = promotionId

    fun promotionVariantId(): String? = promotionVariantId
}
