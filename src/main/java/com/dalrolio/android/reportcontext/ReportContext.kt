package com.dalrolio.android.reportcontext

/**
 * Where a report comes from (the screen being built on this thread); reports made outside one carry none.
 */
class ReportContext(val source: String) {
    companion object {
        /** The context of the current thread, if one was set. */
        @JvmField
        val instance: ThreadLocal<ReportContext?> = ThreadLocal()
    }
}
