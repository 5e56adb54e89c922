package com.dalrolio.android.eliteaccept

import android.os.Bundle

/** Arguments of the elite invite and terms screens (invite id, accept mode, year, source). */
class EliteAcceptArgs(val state: Bundle)
