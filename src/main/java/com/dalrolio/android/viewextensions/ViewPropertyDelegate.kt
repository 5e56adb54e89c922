package com.dalrolio.android.viewextensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * A property that reads and writes through a view's own getter and setter, so the view stays the
 * one place the value lives.
 */
class ViewPropertyDelegate<T>(
    private val getter: () -> T,
    private val setter: (T) -> Unit
) : ReadWriteProperty<Any?, T> {

    constructor(property: KMutableProperty0<T>) : this(property::get, property::set)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = getter()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = setter(value)
}
