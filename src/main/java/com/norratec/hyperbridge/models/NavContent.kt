package com.norratec.hyperbridge.models

import com.norratec.hyperbridge.R

// What one side of the navigation island shows; labelRes names it in the nav layout options.
enum class NavContent(val labelRes: Int) {
    DISTANCE_ETA(R.string.nav_content_distance_eta),
    INSTRUCTION(R.string.nav_content_instruction),
    DISTANCE(R.string.nav_content_distance),
    ETA(R.string.nav_content_eta),
    NONE(R.string.nav_content_none)
}
