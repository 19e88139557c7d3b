package com.norratec.hyperbridge.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * A backup file: every stored preference by key, and what the import preview shows about it.
 */
@Serializable
data class HyperBridgeBackup(
    val createdAt: Long,
    val device: String,
    val appVersion: String,
    val databaseVersion: Int,
    val preferences: Map<String, JsonPrimitive>
)
