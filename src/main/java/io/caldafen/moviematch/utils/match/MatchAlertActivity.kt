/*
 * Shows a transparent full-screen alert for movie matches, kept as a stack whose newest match is
 * on screen. Matches come from the launch intent, from later intents through onNewIntent, and from
 * push notifications through handleNotification. Each one is appended to movies and displayed by
 * _updateView, which always shows the last entry. Taps on the close layout pop one match at a time
 * with a fade and finish the activity at the last one, but only after the 500 ms timer from
 * onCreate has fired. Meanwhile a Lottie animation plays an intro segment once and then loops a
 * second segment.
 */
package io.caldafen.moviematch.utils.match

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.messaging.RemoteMessage

import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.assets.ImagesUtils
import io.caldafen.moviematch.utils.extensions.addAnimatorEndListener
import io.caldafen.moviematch.utils.preferences.PreferencesManager

class MatchAlertActivity: CustomActivity() {

    companion object {
        val TAG = "MatchAlertActivity"

        val MOVIE_NOTIFICATION = "MOVIE_NOTIFICATION"

        fun newIntent(context: Context?, movieNotification: MovieNotification): Intent {
            return Intent(context, MatchAlertActivity::class.java)
                .putExtra(MOVIE_NOTIFICATION, movieNotification)
        }
    }


    /**
     * Set only by startTimer; while it is false, close ignores taps.
     */
    var allowClosingWithTouchAnywhereOnScreen: Boolean = false
    /**
     * Used as a stack: the last element is the match on screen.
     */
    private val movies = ArrayList<MovieNotification>()
    override fun handleNotification(notification: RemoteMessage) {
        notification.notification?.let { notificationBody ->
            if(notificationBody.clickAction == Constants.PUSH_NOTIFICATIONS_CLICK_ACTION_MATCH) {
                // Handled only when the message has a notification part, its click action equals
                // the match constant, and movie_title is non-empty; anything else falls through to
                // super.
                notification.data["movie_title"]
                    ?.also {title ->
                        if(title.isNotEmpty()) {
                            PreferencesManager.setShouldResetMatchesAndLikes(this, true)

                            // addMovie changes views, so it is posted to the UI thread.
                            runOnUiThread {
                                val movieNotification = MovieNotification(
                                    notification.data["movie_title"],
                                    notification.data["movie_poster"]
                                )

                                addMovie(movieNotification)
                            }
                            // Because let and also are inline, this return leaves
                            // handleNotification itself, so super is skipped for a handled match.
                            return
                        }
                    }
            }
        }

        super.handleNotification(notification)
    }

    /**
     * Only an extra that is a MovieNotification is queued; other intents add nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        (intent?.getSerializableExtra(MOVIE_NOTIFICATION) as? MovieNotification)?.let {movieNotification ->
            addMovie(movieNotification)
        }
    }

    fun addMovie(movie: MovieNotification) {
        movies.add(movie)
        updateView(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked on every API level except 26, where Android rejects a fixed
        // orientation for translucent activities, and this activity uses a transparent theme.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_match_alert)

        (intent.getSerializableExtra(MOVIE_NOTIFICATION) as? MovieNotification)?.let {movieNotification ->
            movies.add(movieNotification)
        }

        // Without an extra, movies is empty and the title is set to null.
        updateView()
        setListeners()

        setupLottieAnimation()
        startTimer()
    }

    private fun startTimer() {
        // After 500 ms close starts responding; taps before then do nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            allowClosingWithTouchAnywhereOnScreen = true
        }, 500)

    }

    fun setupLottieAnimation() {
        findViewById<LottieAnimationView>(R.id.lottieAnimationView).speed = 1f
        // The first pass plays progress 0 to 0.5 once, and its end listener hands over to
        // proceedWithLottieAnimation.
        findViewById<LottieAnimationView>(R.id.lottieAnimationView).setMinAndMaxProgress(0f, 0.5f)
        findViewById<LottieAnimationView>(R.id.lottieAnimationView).addAnimatorEndListener {
            proceedWithLottieAnimation()
        }
        findViewById<LottieAnimationView>(R.id.lottieAnimationView).playAnimation()
    }

    fun proceedWithLottieAnimation() {
        // Loops progress 0.5 to 0.9 forward and back without end; close cancels it before
        // finishing.
        findViewById<LottieAnimationView>(R.id.lottieAnimationView).setMinAndMaxProgress(0.5f, 0.9f)
        findViewById<LottieAnimationView>(R.id.lottieAnimationView).repeatCount = ValueAnimator.INFINITE
        findViewById<LottieAnimationView>(R.id.lottieAnimationView).repeatMode = ValueAnimator.REVERSE
        findViewById<LottieAnimationView>(R.id.lottieAnimationView).addAnimatorEndListener { }
        findViewById<LottieAnimationView>(R.id.lottieAnimationView).playAnimation()
    }


    fun updateView(animate: Boolean = false) {
        if(animate) {
            // Fades out over 200 ms and then reverses once, so a full swap takes 400 ms.
            AlphaAnimation(1.0f, 0.0f).apply {
                duration = 200
                repeatCount = 1
                repeatMode = Animation.REVERSE
                setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    // The content is swapped while the views are fully faded out
                    override fun onAnimationRepeat(animation: Animation?) {
                        _updateView()
                    }
                })

            }.also { animation ->
                findViewById<TextView>(R.id.movieTitleLabel).startAnimation(animation)
                // The same animation instance drives the title and the poster, so both fade
                // together.
                findViewById<ImageView>(R.id.moviePoster).startAnimation(animation)
            }
        }
        else {
            _updateView()
        }
    }

    /**
     * An empty list gives a null title and passes a null poster URL to ImagesUtils.
     */
    fun _updateView() {
        findViewById<TextView>(R.id.movieTitleLabel).text = movies.lastOrNull()?.title

        ImagesUtils.loadUrlIntoAvatar(
            movies.lastOrNull()?.poster,
            findViewById<ImageView>(R.id.moviePoster),
            false
        )
    }

    fun setListeners() {

        findViewById<ConstraintLayout>(R.id.closeLayout).setOnClickListener {
            close()
        }

    }

    override fun getThemeResource(): Int = R.style.TransparentActivityTheme

    fun close() {
        if(allowClosingWithTouchAnywhereOnScreen) {
            // With three queued matches, the first two accepted taps each remove the newest and
            // fade to the one before it, and the third tap finishes the activity.
            if(movies.size > 1) {
                movies.removeLast()
                updateView(true)
            }
            else {
                findViewById<LottieAnimationView>(R.id.lottieAnimationView).cancelAnimation()
                finish()
                // Leaves with a fade out and no enter animation instead of the default transition.
                overridePendingTransition( 0 , R.anim.fade_out );
            }
        }
    }
}
