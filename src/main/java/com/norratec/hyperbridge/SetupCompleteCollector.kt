/*
 * Copies each Boolean the flow emits into the given produceState scope, replacing its initial
 * null.
 */
package com.norratec.hyperbridge

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

internal class SetupCompleteCollector(
    private val scope: ProduceStateScope<Boolean?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        scope.value = value
    }
}
