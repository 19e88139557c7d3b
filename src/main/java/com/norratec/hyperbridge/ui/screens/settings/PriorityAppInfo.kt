/*
 * Value type pairing an app name with its package name.
 */
package com.norratec.hyperbridge.ui.screens.settings

data class PriorityAppInfo(
    val name: String,
    val packageName: String
)
