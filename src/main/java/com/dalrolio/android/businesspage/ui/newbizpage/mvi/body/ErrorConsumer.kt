package com.dalrolio.android.businesspage.ui.newbizpage.mvi.body

import io.reactivex.rxjava3.functions.Consumer

// Ignores errors from the claim info request.
object ErrorConsumer : Consumer<Throwable> {
  /**
   * Claim info failures are swallowed so that no error reaches the stream; no claimable state is
   * posted in that case.
   */
  override fun accept(it: Throwable) {
  }
}
