package com.norratec.hyperbridge.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

// Placeholder until the widgets issue lands.
class WidgetOverlayService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
