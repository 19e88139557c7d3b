package com.norratec.hyperbridge.data

import com.norratec.hyperbridge.models.NavContent

/**
 * Resolves effective L2/L3 layouts, falling back to the given pair for missing or invalid values.
 */
internal fun resolveEffectiveNavLayout(
    l2: String?,
    l3: String?,
    global: Pair<NavContent?, NavContent?>
): Pair<NavContent?, NavContent?> {
    // An invalid name falls back like a missing one: "BOGUS" yields global.first, which may itself
    // be null.
    val effectiveL2 = l2?.let { try { NavContent.valueOf(it) } catch (_: Exception) { null } } ?: global.first
    val effectiveL3 = l3?.let { try { NavContent.valueOf(it) } catch (_: Exception) { null } } ?: global.second
    return Pair(effectiveL2, effectiveL3)
}
