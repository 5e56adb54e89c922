/*
 * Declares four plain constants with no fields or logic attached.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp

enum class WarRevampType {
    STATUS_QUO,
    RATING_ON_TOP,
    CONTEXTUAL,
    OTHER,
}
