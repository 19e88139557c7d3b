package com.norratec.hyperbridge

// Navigation destinations with their depth in the screen hierarchy
enum class Screen(val depth: Int) {
    /**
     * Several screens share a depth, so depth alone cannot identify a screen.
     */
    ONBOARDING(0),
    HOME(1),
    INFO(2),
    SETUP(3),
    LICENSES(3),
    BEHAVIOR(3),
    GLOBAL_SETTINGS(3),
    HISTORY(3),
    BACKUP(3),
    IMPORT_PREVIEW(4),
    NAV_CUSTOMIZATION(4),
    APP_PRIORITY(4),
    GLOBAL_BLOCKLIST(4),
    BLOCKLIST_APPS(5)
}
