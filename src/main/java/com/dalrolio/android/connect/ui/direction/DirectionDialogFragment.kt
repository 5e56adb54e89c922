package com.dalrolio.android.connect.ui.direction

import androidx.fragment.app.DialogFragment

/** Dialog listing a business's locations, to get directions to one or to call it. */
class DirectionDialogFragment : DialogFragment() {
    /** What a clicked location is for. */
    enum class Type {
        DIRECTIONS,
        CALL,
    }
}
