package com.dalrolio.android.featurelib.chaos.ui.components.countdown

/** How a countdown shows the time left, by the [rawValue] the API names it. */
enum class CountdownFormat(val rawValue: String) {
    /** Hours, minutes and seconds ("02:05:09"), the days before them when a day or more is left ("3d 02:05:09"). */
    DEFAULT("default");

    fun format(secondsLeft: Long): String {
        val days = secondsLeft / 86400
        val time = "%02d:%02d:%02d".format(secondsLeft % 86400 / 3600, secondsLeft % 3600 / 60, secondsLeft % 60)
        return if (days > 0) "${days}d $time" else time
    }
}
