package com.dalrolio.android.w5

import com.dalrolio.android.bento.components.experimental.generic.carousel.v2appmodel.BusinessPostType
import com.dalrolio.android.bento.components.experimental.generic.carousel.v2appmodel.BusinessPostV2ReactionRundownType
import com.dalrolio.android.bento.components.promotion.PromotionComponentSource
import com.dalrolio.android.promotion.PromotionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BentoRulesTest {

    @Test
    fun postTypesReadTheirServerNames() {
        assertEquals(BusinessPostType.MENU_CHANGE, BusinessPostType.fromEnumName("menu_change"))
        // unknown and missing post types still render, as generic posts
        assertEquals(BusinessPostType.GENERIC, BusinessPostType.fromEnumName("flash_sale"))
        assertEquals(BusinessPostType.GENERIC, BusinessPostType.fromEnumName(null))
        // an unknown reaction has no type
        assertEquals(BusinessPostV2ReactionRundownType.LIKE, BusinessPostV2ReactionRundownType.fromEnumName("like"))
        assertNull(BusinessPostV2ReactionRundownType.fromEnumName("love"))
    }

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
