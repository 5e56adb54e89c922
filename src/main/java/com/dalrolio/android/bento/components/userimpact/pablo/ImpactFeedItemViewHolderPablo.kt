/*
 * Pablo-styled impact feed row: after the base binding, the user and business image views load the
 * item's background URLs, each with its own default avatar drawable.
 */
package com.dalrolio.android.bento.components.userimpact.pablo

import com.dalrolio.android.R
import com.dalrolio.android.bento.components.userimpact.ImpactFeedItemViewHolderBase
import com.dalrolio.android.impactmodels.ImpactFeedItem
import com.dalrolio.android.impactpresenters.ImpactFeedItemPresenter

class ImpactFeedItemViewHolderPablo : ImpactFeedItemViewHolderBase() {
    override fun getLayoutId() = R.layout.basic_feed_item_pablo
    override fun bind(presenter: ImpactFeedItemPresenter?, impactFeedItem: ImpactFeedItem) {
        super.bind(presenter, impactFeedItem)
        loadImage(userImageView, impactFeedItem.userBackgroundUrl, R.drawable.default_user_avatar_40x40_v2)
        loadImage(businessImageView, impactFeedItem.bizBackgroundUrl, R.drawable.default_biz_avatar_44x44_v2)
    }
}
