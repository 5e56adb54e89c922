package com.dalrolio.android.nba

/** The owners' log-in's link to the form adding a new business; the log-in asks nothing of it yet. */
class NbaHelper
