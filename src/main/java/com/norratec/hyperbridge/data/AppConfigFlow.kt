package com.norratec.hyperbridge.data

import com.norratec.hyperbridge.models.NotificationType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a stored type-set string flow to a deserialised [Set], defaulting
 * to all [NotificationType] names when the stored value is absent.
 */
internal class AppConfigFlow(
    private val flow: Flow<String?>,
    private val preferences: AppPreferences
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // A null value means nothing was stored, so every NotificationType name counts as enabled;
        // an empty stored string still goes through deserializeSet.
        flow.collect { value ->
            val types = value?.let { preferences.deserializeSet(it) }
                ?: NotificationType.entries.map { it.name }.toSet()
            collector.emit(types)
        }
    }
}
