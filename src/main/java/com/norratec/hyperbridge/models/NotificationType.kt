package com.norratec.hyperbridge.models

import com.norratec.hyperbridge.R

// Kinds of notification an app's bridge can carry; stored by name in each app's config.
enum class NotificationType(val labelRes: Int) {
    STANDARD(R.string.type_standard),
    PROGRESS(R.string.type_progress),
    MEDIA(R.string.type_media),
    NAVIGATION(R.string.type_nav),
    CALL(R.string.type_call),
    TIMER(R.string.type_timer)
}
