/*
 * Declares a presenter with untyped events and states, built on the event bus, that only holds a
 * subscription manager as reviewListData.
 */
package com.dalrolio.android.consumer.featurelib.reviews.component.reviewlist

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.subscriptions.SubscriptionManager

class ReviewListPresenter(rx: EventBusRx, val reviewListData: SubscriptionManager) : AutoMviPresenter<Any, Any>(rx)
