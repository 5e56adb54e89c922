package com.dalrolio.android.projectdata

/** The project a conversation thread is opened for: the request that started it. */
class ProjectData(val requestId: String?)
