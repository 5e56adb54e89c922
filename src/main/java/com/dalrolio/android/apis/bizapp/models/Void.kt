package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.e

/**
 * Class for a void response.
 */
@e(generateAdapter = true)
class Void
