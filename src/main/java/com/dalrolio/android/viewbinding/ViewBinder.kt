package com.dalrolio.android.viewbinding

/**
 * A value not looked up yet.
 */
object Unbound

/**
 * A lazy view lookup whose cached value can be reset to [Unbound] so that it is looked up again.
 */
class ViewBinder<P>(private val lookup: () -> P) : Lazy<P> {
    var cachedValue: Any? = Unbound

    @Suppress("UNCHECKED_CAST")
    override val value: P
        get() {
            if (cachedValue === Unbound) cachedValue = lookup()
            return cachedValue as P
        }

    override fun isInitialized(): Boolean = cachedValue !== Unbound
}
