package com.dalrolio.android.bento.components.promotion

import com.dalrolio.android.promotion.PromotionViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class PromotionComponentSourceTest {

    @Test
    fun promotionParamsPerPlacement() {
        val promotion = PromotionViewModel("p1", null)
        assertEquals(
            mapOf("category_shown" to "bunsen", "promotion_id" to "p1", "promotion_variant_id" to ""),
            PromotionComponentSource.NEARBY.getIriParams(promotion))
        assertEquals(
            mapOf("promotion_id" to "p1", "promotion_variant_id" to "v2"),
            PromotionComponentSource.MIDBIZPAGE.getIriParams(PromotionViewModel("p1", "v2")))
        assertEquals("business/bottom_promoted_category_banner/tapped", PromotionComponentSource.BOTTOMBIZPAGE.tappedIri.iriName)
    }
}
