package com.dalrolio.android.eliteaccept

import android.os.Bundle

/** Arguments of the elite congrats screen (the invite id, when one was passed). */
class EliteCongratsArgs(val state: Bundle)
