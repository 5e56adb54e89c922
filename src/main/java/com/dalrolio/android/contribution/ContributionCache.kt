package com.dalrolio.android.contribution

import rx.Observable

/** The contributions handed between screens, kept by their content's id while the app runs. */
class ContributionCache {
    private val contributions = java.util.concurrent.ConcurrentHashMap<String, Contribution>()

    fun put(contribution: Contribution) {
        contributions[contribution.getContent().getId()] = contribution
    }

    /** The contribution of the id, or none when it isn't kept. */
    fun getContribution(id: String?): Observable<Contribution> {
        val contribution = id?.let { contributions[it] }
        return if (contribution == null) Observable.empty() else Observable.just(contribution)
    }
}
