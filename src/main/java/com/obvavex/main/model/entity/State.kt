/*
 * Update states, which Gson maps from the strings UPDATING and NEW.
 */
package com.obvavex.main.model.entity

import com.google.gson.annotations.SerializedName

enum class State {
    //更新中，最新
    @SerializedName("UPDATING")
    UPDATING,

    @SerializedName("NEW")
    NEW
}
