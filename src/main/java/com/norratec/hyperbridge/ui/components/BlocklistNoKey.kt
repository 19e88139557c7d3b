/*
 * A key function that yields null for every item string it receives.
 */
package com.norratec.hyperbridge.ui.components

object BlocklistNoKey : (String) -> Nothing? {
    override fun invoke(item: String): Nothing? = null
}
