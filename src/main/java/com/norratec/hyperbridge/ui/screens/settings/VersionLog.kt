/*
 * Value type for one version entry, where isLatest defaults to false when omitted.
 */
package com.norratec.hyperbridge.ui.screens.settings

data class VersionLog(
    val version: String,
    val titleRes: Int,
    val textRes: Int,
    val isLatest: Boolean = false
)
