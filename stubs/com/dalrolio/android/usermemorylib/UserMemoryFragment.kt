// Stand-in for the user memory library's memory screen (the library is not in the first commit):
// a fragment that keeps the entry point it was opened from and shows nothing.
package com.dalrolio.android.usermemorylib

import android.os.Bundle
import androidx.fragment.app.Fragment

class UserMemoryFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(entryPoint: String): UserMemoryFragment =
            UserMemoryFragment().apply { arguments = Bundle().apply { putString("entry_point", entryPoint) } }
    }
}
