/*
 * Holds one resource type with its string value, serializable via kotlinx.serialization.
 */
package com.norratec.hyperbridge.models.theme

import kotlinx.serialization.Serializable

@Serializable
data class ThemeResource(
    val type: ResourceType,
    val value: String

)
