/*
 * Checks blocked-term editing through the UI, and the stored-set encoding in AppPreferences. The
 * global list is tested for trimming, ignored blanks, removal, and keeping its value across a
 * fresh launch. An app's own list is tested for its saved value and displayed count, and for
 * leaving the global list untouched.
 */
package com.norratec.hyperbridge

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.norratec.hyperbridge.data.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlocklistTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val preferences = AppPreferences(app)

    private fun add(term: String) {
        // rule.onNode fails when several nodes have a set-text action, so this needs exactly one
        // editable field on screen.
        rule.onNode(hasSetTextAction()).performTextInput(term)
        rule.onNodeWithText("Add").performClick()
    }

    @Test
    fun globalTermsAreTrimmedBlankIgnoredRemovableAndKept() {
        rule.launchHome().use {
            rule.openFromInfo("Blocked terms", "App-specific rules")
            add("spam")
            rule.waitForText("spam")
            add("  promo  ")
            add("   ")
            // The expected set shows "  promo  " trimmed and the blank entry dropped.
            rule.waitFor { runBlocking { preferences.globalBlockedTermsFlow.first() } == setOf("spam", "promo") }
            rule.waitForText("promo")
            // Index 0 must be spam, since only promo is expected to remain.
            rule.onAllNodesWithContentDescription("Remove", useUnmergedTree = true)[0].performClick()
            rule.waitFor { runBlocking { preferences.globalBlockedTermsFlow.first() } == setOf("promo") }
        }
        rule.launchHome().use {
            // A fresh launch must show promo and not spam, proving the removal was stored and not
            // only displayed.
            rule.openFromInfo("Blocked terms", "promo")
            rule.onNodeWithText("spam").assertDoesNotExist()
        }
    }

    @Test
    fun anAppsTermsAreSavedAndCounted() {
        installApp("com.example.shop", "Shop")
        rule.launchHome().use {
            // Home's search is left typed: this list does not follow it.
            rule.onNode(hasSetTextAction()).performTextInput("Mail")
            rule.openFromInfo("Blocked terms", "App-specific rules")
            rule.onNodeWithText("App-specific rules").performClick()
            rule.waitForText("0 blocked terms")
            rule.onNodeWithContentDescription("Options Shop").performClick()
            rule.waitForText("Add")
            add("ad")
            rule.waitForText("ad")
            add("sale")
            rule.waitFor { runBlocking { preferences.appBlockedTermsFlow("com.example.shop").first() } == setOf("ad", "sale") }
            rule.waitForText("2 blocked terms")
            assertEquals(emptySet<String>(), runBlocking { preferences.globalBlockedTermsFlow.first() })
        }
    }

    @Test
    fun storedSetFormatKeepsSeparatorsAndQuotes() {
        // The members contain a comma, quotes, brackets and the empty string, and each must
        // survive the round trip. An empty stored string reads back as no terms.
        val terms = setOf("a,b", "say \"hi\"", "[x]", "")
        assertEquals(terms, preferences.deserializeSet(preferences.serializeSet(terms)))
        assertEquals(emptySet<String>(), preferences.deserializeSet(""))
    }
}
