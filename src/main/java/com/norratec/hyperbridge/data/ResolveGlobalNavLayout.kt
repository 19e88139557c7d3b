package com.norratec.hyperbridge.data

import com.norratec.hyperbridge.models.NavContent

/**
 * Resolves global L2 and L3 content layouts, with defaults for missing or invalid values.
 */
internal fun resolveGlobalNavLayout(l2: String?, l3: String?): Pair<NavContent, NavContent> {
    // Never returns null: an absent or unknown name becomes DISTANCE_ETA for L2 and INSTRUCTION
    // for L3.
    val layout2 = try { NavContent.valueOf(l2 ?: NavContent.DISTANCE_ETA.name) } catch (_: Exception) { NavContent.DISTANCE_ETA }
    val layout3 = try { NavContent.valueOf(l3 ?: NavContent.INSTRUCTION.name) } catch (_: Exception) { NavContent.INSTRUCTION }
    return Pair(layout2, layout3)
}
