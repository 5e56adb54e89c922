/*
 * Reports zero rows, letting the library section render without loaded data.
 */
package com.dalrolio.android.ui.activities.gallery

import android.database.CursorWrapper

class EmptyCursorWrapper : CursorWrapper(null) {

    override fun getCount(): Int {
        return 0
    }
}
