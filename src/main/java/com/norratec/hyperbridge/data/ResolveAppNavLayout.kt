package com.norratec.hyperbridge.data

import com.norratec.hyperbridge.models.NavContent

/**
 * Resolves per-app L2/L3 nav layout overrides; missing or invalid values become null.
 */
internal fun resolveAppNavLayout(l2: String?, l3: String?): Pair<NavContent?, NavContent?> {
    // Null means no per-app override; an unrecognised name is treated the same as an absent one.
    val layout2 = l2?.let { try { NavContent.valueOf(it) } catch (_: Exception) { null } }
    val layout3 = l3?.let { try { NavContent.valueOf(it) } catch (_: Exception) { null } }
    return Pair(layout2, layout3)
}
