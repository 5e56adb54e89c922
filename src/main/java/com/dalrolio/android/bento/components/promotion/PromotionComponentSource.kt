/*
 * Each enum constant pairs a source string with three analytics identifiers, one each for a
 * promotion being shown, tapped and dismissed. Each constant also builds the parameter map for
 * those events from a PromotionViewModel.
 */
package com.dalrolio.android.bento.components.promotion

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.promotion.PromotionViewModel

enum class PromotionComponentSource(val source: String, val shownIri: ViewIri, val tappedIri: EventIri, val dismissedIri: EventIri) {
    NEARBY("nearby", ViewIri.NearbyPromotionShown, EventIri.NearbyPromotedCategoryBannerTapped, EventIri.NearbyPromotedCategoryBannerDismissed) {
        // NEARBY is the only constant that adds a fixed "category_shown" entry ahead of the
        // promotion id and variant id.
        public override fun getIriParams(viewModel: PromotionViewModel) =
                mapOf(Pair("category_shown", "bunsen"), Pair("promotion_id", viewModel.promotionId()), Pair("promotion_variant_id", viewModel.promotionVariantId() ?: ""))
    },
    BOTTOMBIZPAGE("bottom_biz_page", ViewIri.BusinessBottomBizPromotionShown, EventIri.BusinessBottomBizPromotionTapped, EventIri.BusinessBottomBizPromotionDismissed) {
        public override fun getIriParams(viewModel: PromotionViewModel) =
                mapOf(Pair("promotion_id", viewModel.promotionId()), Pair("promotion_variant_id", viewModel.promotionVariantId() ?: ""))
    },
    MIDBIZPAGE("mid_biz_page", ViewIri.BusinessMidBizPromotionShown, EventIri.BusinessMidBizPromotionTapped, EventIri.BusinessMidBizPromotionDismissed) {
        public override fun getIriParams(viewModel: PromotionViewModel) =
                mapOf(Pair("promotion_id", viewModel.promotionId()), Pair("promotion_variant_id", viewModel.promotionVariantId() ?: ""))
    };

    /**
     * Every constant must override this. A null variant id is sent as an empty string, so no value
     * in the map is null.
     */
    abstract fun getIriParams(viewModel: PromotionViewModel): Map<String, Any>
}
