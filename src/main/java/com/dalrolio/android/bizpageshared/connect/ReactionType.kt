/*
 * Reaction kinds keyed by wire string; LIKE is the only one.
 */
package com.dalrolio.android.bizpageshared.connect

enum class ReactionType(val value: String) {
    LIKE("like")
}
