/*
 * Value type grouping a library's name, author, license and URL as plain strings.
 */
package com.norratec.hyperbridge.ui.screens.settings

data class Library(
    val name: String,
    val author: String,
    val license: String,
    val url: String
)
