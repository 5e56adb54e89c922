/*
 * Supplies a QocPresenter on demand: each invoke gets the Koin instance from the held scope and
 * asks it for a presenter, passing the stored qualifier and parameters.
 */
package com.dalrolio.android.messaging.qoc

import com.dalrolio.android.ch0.a
import com.dalrolio.android.presenter.QocPresenter
import com.dalrolio.android.ug0.f

class KoinLazyInjector(
    private val scope: f,
    private val qualifier: a?,
    private val parameters: Function0<*>?,
) : Function0<QocPresenter> {
    override fun invoke(): QocPresenter {
        val targetScope = this.scope
        val targetQualifier = this.qualifier
        val koin = targetScope.getKoin()
        // Resolves the presenter from Koin's root scope.
        return koin.a.a().a(QocPresenter::class, targetQualifier, parameters)
    }
}
