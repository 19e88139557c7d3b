/*
 * Flips the shared expanded flag on each call, so two calls restore its value.
 */
package com.norratec.hyperbridge.ui.screens.design

import androidx.compose.runtime.MutableState

class ToggleExpandedAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
