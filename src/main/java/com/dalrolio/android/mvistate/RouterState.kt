package com.dalrolio.android.mvistate

/** States that move a view to another place: [Navigate] goes to [Navigate.destination] with [Navigate.payload]. */
sealed class RouterState {
    class Navigate<T>(val destination: Any, val payload: T) : RouterState()
}
