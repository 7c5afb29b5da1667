/*
 * A full-screen alert that closes when its close area is tapped or when its timer runs out, fading
 * out either way. onCreate locks portrait except on API 26, sets the layout, wires the tap and
 * starts the timer. Both paths go through close.
 */
package io.caldafen.moviematch.utils.match

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.activities.CustomActivity

class SwipeDownAlertActivity: CustomActivity() {

    companion object {

        val TAG = "SwipeDownAlertActivity"

        fun newIntent(context: Context): Intent {
            return Intent(context, SwipeDownAlertActivity::class.java)
        }

    }

    private var timerHandler: Handler? = null
    private var timerTask: Runnable? = null

    /**
     * Set once close starts, so a timer firing afterwards does not close again.
     */
    private var isClosing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_swipe_down_alert)
        setListeners()
        setTimer()
    }

    // Closes the alert automatically after two seconds
    fun setTimer() {
        timerHandler = Handler(mainLooper)
        timerTask = Runnable { if (!isClosing) close() }

        timerTask?.let { timerHandler?.postDelayed(it, 2000) }
    }

    fun stopTimer() {
        val tempTimerTask = timerTask
        // Copied to a local because timerTask is a mutable property and removeCallbacks needs a
        // non-null Runnable.
        if (tempTimerTask != null) timerHandler?.removeCallbacks(tempTimerTask)
    }

    fun setListeners() {
        findViewById<ConstraintLayout>(R.id.closeLayout).setOnClickListener({
            close()
        })
    }

    fun close() {
        // Run on the UI thread so close can be called from any thread.
        runOnUiThread({
            isClosing = true
            stopTimer()
            finish()
            overridePendingTransition(0, R.anim.fade_out)
        })
    }

    override fun getThemeResource(): Int {
        return R.style.SwipeDownAlertActivityTheme
    }

    /**
     * The empty body keeps back from dismissing the alert, leaving only the tap or the timer.
     */
    override fun onBackPressed() {

    }

}
