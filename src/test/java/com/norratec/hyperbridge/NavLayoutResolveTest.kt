/*
 * Checks that the nav-layout resolvers turn unreadable stored names into fallbacks rather than
 * failing.
 */
package com.norratec.hyperbridge

import com.norratec.hyperbridge.data.resolveAppNavLayout
import com.norratec.hyperbridge.data.resolveEffectiveNavLayout
import com.norratec.hyperbridge.data.resolveGlobalNavLayout
import com.norratec.hyperbridge.models.NavContent.DISTANCE
import com.norratec.hyperbridge.models.NavContent.DISTANCE_ETA
import com.norratec.hyperbridge.models.NavContent.ETA
import com.norratec.hyperbridge.models.NavContent.INSTRUCTION
import org.junit.Assert.assertEquals
import org.junit.Test

class NavLayoutResolveTest {
    @Test
    fun invalidStoredNamesFallBack() {
        // An unknown global left side becomes DISTANCE_ETA, and a null or unknown right side
        // becomes INSTRUCTION.
        assertEquals(DISTANCE_ETA to INSTRUCTION, resolveGlobalNavLayout("BOGUS", null))
        assertEquals(ETA to INSTRUCTION, resolveGlobalNavLayout("ETA", "BOGUS"))
        assertEquals(null to ETA, resolveAppNavLayout("BOGUS", "ETA"))
        // Each side resolves on its own: the bad app left falls back to the global DISTANCE, while
        // the valid ETA still overrides INSTRUCTION.
        assertEquals(DISTANCE to ETA, resolveEffectiveNavLayout("BOGUS", "ETA", DISTANCE to INSTRUCTION))
        assertEquals(DISTANCE to INSTRUCTION, resolveEffectiveNavLayout(null, null, DISTANCE to INSTRUCTION))
    }
}
