package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class UserInterfaceSeparator(
    @JsonName(name = "color")
    public val color: UserInterfaceColor,
    @JsonName(name = "size")
    public val size: Int
)
