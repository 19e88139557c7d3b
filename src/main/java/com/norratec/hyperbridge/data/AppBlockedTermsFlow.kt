/*
 * Adapts a stored string flow into a set flow, decoding each upstream value with
 * AppPreferences.deserializeSet before emitting it.
 */
package com.norratec.hyperbridge.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a blocked-terms string flow to a deserialised [Set].
 */
internal class AppBlockedTermsFlow(
    private val flow: Flow<String>,
    private val preferences: AppPreferences
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // Stays cold: upstream runs only while collected here.
        flow.collect { value ->
            collector.emit(preferences.deserializeSet(value))
        }
    }
}
