package com.norratec.hyperbridge.data

import com.norratec.hyperbridge.models.NavContent

/**
 * Resolves effective L2/L3 layouts, falling back to the given pair for missing or invalid values.
 */
internal fun resolveEffectiveNavLayout(
    maxL2: String?,
    maxL3: String?,
    pair: Pair<NavContent?, NavContent?>
): Pair<NavContent?, NavContent?> {
    // An invalid name falls back like a missing one: "BOGUS" yields pair.first, which may itself
    // be null.
    val effectiveL2 = maxL2?.let { val p = try { NavContent.valueOf(it) } catch (_: Exception) { null }; p ?: pair.first } ?: pair.first
    val effectiveL3 = maxL3?.let { val p = try { NavContent.valueOf(it) } catch (_: Exception) { null }; p ?: pair.second } ?: pair.second
    return Pair(effectiveL2, effectiveL3)
}
