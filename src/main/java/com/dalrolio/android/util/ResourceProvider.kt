package com.dalrolio.android.util

import android.content.Context
import android.content.res.Resources

/**
 * Gives presenters the app's strings, plurals, colours and sizes without a Context.
 */
abstract class ResourceProvider {
    abstract val resources: Resources

    fun getString(id: Int): String = resources.getString(id)

    fun getString(id: Int, vararg args: Any?): String = resources.getString(id, *args)

    fun getFormattedString(id: Int, vararg args: Any?): String = resources.getString(id, *args)

    fun formatString(id: Int, vararg args: Any?): String = resources.getString(id, *args)

    fun getQuantityString(id: Int, quantity: Int, vararg args: Any?): String =
        resources.getQuantityString(id, quantity, *args)

    fun getText(id: Int): CharSequence = resources.getText(id)

    @Suppress("DEPRECATION")
    fun getColor(id: Int): Int = resources.getColor(id)

    fun getDimensionPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)

    fun getPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)

    /** Reads the resources it is given. */
    open class FromResources(override val resources: Resources) : ResourceProvider()

    class Default(resources: Resources) : FromResources(resources)

    open class AndroidImpl(resources: Resources) : FromResources(resources)

    /** Reads the resources of a context, which it keeps for the callers that need it. */
    class FromContext(val context: Context) : AndroidImpl(context.resources)
}
