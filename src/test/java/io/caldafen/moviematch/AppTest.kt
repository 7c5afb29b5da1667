package io.caldafen.moviematch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the app under Robolectric against the backend stand-in on loopback, on the port that the
 * build reserved and named in the moviematch.baseUrl setting. Each test starts with fresh backend data.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val backend: String = Backend.start(Integer.getInteger("backend.port"))
    }

    @Before
    fun freshBackend() {
        Backend.start(0)
    }

    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    /** Runs the main looper until [done] holds, while network answers arrive on other threads. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Lets [millis] of the main looper's clock pass, running what falls due. */
    fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Starts the launcher activity as Android does and lets its routing run. */
    fun launch(intent: Intent = Intent(app, io.caldafen.moviematch.wait.WaitActivity::class.java)): Activity {
        val wait = Robolectric.buildActivity(io.caldafen.moviematch.wait.WaitActivity::class.java, intent).setup().get()
        pass(2000)
        return next(wait)!!
    }

    /** Creates and resumes the activity that [from] started last, as the system would; null if none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** The texts on screen, in layout order. */
    fun texts(activity: Activity): List<String> {
        fun walk(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(activity.window.decorView)
    }
}
