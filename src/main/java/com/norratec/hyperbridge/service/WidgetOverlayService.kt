/*
 * Acts only on an ACTION_TEST_WIDGET start: it reads the widget's saved WidgetConfig once, creates
 * a host view for the widget and adds it to the window manager as a non-focusable overlay at the
 * top centre of the screen. In snapshot mode the overlay is an image layout that the main-thread
 * handler redraws every interval; otherwise the live view sits inside a frame chosen by size. The
 * overlay field marks the view currently shown: delayed refreshes and timeouts act only while
 * their view is still that overlay, and a new show or onDestroy removes it first.
 */
package com.norratec.hyperbridge.service

import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.data.widget.WidgetManager
import com.norratec.hyperbridge.models.WidgetConfig
import com.norratec.hyperbridge.models.WidgetRenderMode
import com.norratec.hyperbridge.models.WidgetSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Shows a saved widget on the island as an overlay window: live, or as a snapshot bitmap that auto-update refreshes.
 * It goes away after the widget's timeout, when that is above 0.
 */
class WidgetOverlayService : Service() {
    /**
     * The main dispatcher is used because show touches views and the window manager.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val handler = Handler(Looper.getMainLooper())
    private var overlay: View? = null
    private val windowManager get() = getSystemService(WINDOW_SERVICE) as WindowManager

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Started here and stopped in onDestroy, so hosted widgets get updates while the service
        // lives.
        WidgetManager.host(this).startListening()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "ACTION_TEST_WIDGET") {
            // -1 when the extra is absent.
            val widgetId = intent.getIntExtra("WIDGET_ID", -1)
            // Only the first config value is used, so later setting changes do not affect an
            // overlay already shown.
            scope.launch { show(widgetId, AppPreferences(this@WidgetOverlayService).widgetConfigFlow(widgetId).first()) }
        }
        // If the process is killed, the system does not restart the service without a new intent.
        return START_NOT_STICKY
    }

    private fun show(widgetId: Int, config: WidgetConfig) {
        removeOverlay()
        val inflater = LayoutInflater.from(this)
        // Inflated against a throwaway parent so the root gets layout params; their width and
        // height size the window in both modes.
        val frame = inflater.inflate(layoutFor(config.size), FrameLayout(this), false) as ViewGroup
        val widgetView = WidgetManager.host(this).createView(this, widgetId, WidgetManager.getWidgetInfo(this, widgetId))
        val view = if (config.renderMode == WidgetRenderMode.SNAPSHOT) {
            val snapshot = inflater.inflate(R.layout.layout_island_widget_snapshot, null)
            val size = frame.layoutParams.width to frame.layoutParams.height
            val refresh = object : Runnable {
                override fun run() {
                    snapshot.requireViewById<ImageView>(R.id.widget_snapshot_view).setImageBitmap(draw(widgetView, size.first, size.second))
                    // Reschedules itself only while auto-update is on and this snapshot is still
                    // shown; an interval of 30 redraws every 30000 ms.
                    if (config.autoUpdateEnabled && overlay === snapshot) handler.postDelayed(this, config.autoUpdateIntervalSeconds * 1000L)
                }
            }
            // Set before the first run so the check inside run already treats this snapshot as
            // current.
            overlay = snapshot
            refresh.run()
            snapshot
        } else frame.also { it.requireViewById<ViewGroup>(R.id.widget_insertion_point).addView(widgetView) }
        overlay = view
        val params = WindowManager.LayoutParams(
            frame.layoutParams.width, frame.layoutParams.height,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL }
        windowManager.addView(view, params)
        // The timeout is in seconds, and the identity check stops an old timer from removing a
        // newer overlay.
        if (config.timeout > 0) handler.postDelayed({ if (overlay === view) removeOverlay() }, config.timeout * 1000L)
    }

    private fun layoutFor(size: WidgetSize) = when (size) {
        WidgetSize.SMALL -> R.layout.layout_island_widget_small
        WidgetSize.MEDIUM -> R.layout.layout_island_widget_medium
        WidgetSize.LARGE -> R.layout.layout_island_widget_large
        WidgetSize.XLARGE -> R.layout.layout_island_widget_xlarge
    }

    // Lays the widget out at the island's size and draws it into a bitmap.
    private fun draw(view: View, width: Int, height: Int): Bitmap {
        // EXACTLY specs force the widget view to the island's size whatever size it would choose
        // itself.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    private fun removeOverlay() {
        overlay?.let { windowManager.removeView(it) }
        // Clearing the field also ends pending refreshes at their next run, since they compare
        // against it.
        overlay = null
    }

    override fun onDestroy() {
        removeOverlay()
        WidgetManager.host(this).stopListening()
        scope.cancel()
        super.onDestroy()
    }
}
