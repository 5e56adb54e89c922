package com.dalrolio.android.bento.components.experimental.generic.carousel.v2appmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BusinessPostTypeTest {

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
}
