package com.dalrolio.android.util

/**
 * Kotlin's list functions under the names the screens call them by (`ListFactory` is the same
 * class): lists made of single items or arrays, and the empty check of a list that may be null.
 */
object ListUtils {

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    @JvmStatic
    fun <T> of(vararg elements: T): List<T> = elements.toList()

    /** The items of the array as a list. */
    @JvmStatic
    @JvmName("ofArray")
    fun <T> of(elements: Array<out T>): List<T> = elements.toList()

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun <T> toList(elements: Iterable<T>): List<T> = elements.toList()

    /** The items of the arrays, one after the other, in one array. */
    @JvmStatic
    fun concat(vararg arrays: Array<out Any?>): Array<Any?> = arrays.flatMap { it.asList() }.toTypedArray()
}
