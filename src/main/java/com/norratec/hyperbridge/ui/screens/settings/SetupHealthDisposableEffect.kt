/*
 * Cleanup result for a Compose DisposableEffect: when the effect leaves composition or its keys
 * change, dispose removes the given observer from the owner's lifecycle.
 */
package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class SetupHealthDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
