package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

@e(generateAdapter = true)
public data class UserInterfaceAnimation(
  @c(name = "name")
  public val name: String? = null,

  @c(name = "url")
  public val url: String? = null
)
