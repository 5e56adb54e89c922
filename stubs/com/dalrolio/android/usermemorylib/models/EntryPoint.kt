// Stand-in for the user memory library's entry points (the library is not in the first commit).
package com.dalrolio.android.usermemorylib.models

/** Where the memory screen was opened from. */
enum class EntryPoint(val identifier: String) {
    SERVICE_CONCIERGE("service_concierge")
}
