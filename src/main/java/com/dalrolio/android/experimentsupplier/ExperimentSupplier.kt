package com.dalrolio.android.experimentsupplier

/**
 * Supplies the current value of one experiment param; an experiment can be switched on or off.
 */
interface ExperimentSupplier<T> {
    fun get(): T

    fun setEnabled(enabled: Boolean)
}
