package io.caldafen.moviematch

import io.caldafen.moviematch.authentication.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Starts the app on a fresh install and prints the screen that its routing reaches. */
class AppStart : AppTest() {
    @Test
    fun freshInstallOpensLogin() {
        val screen = launch()
        println("Backend: $backend\nScreen: ${screen.javaClass.simpleName}\n" + texts(screen).joinToString("\n") { "  $it" })
        assertTrue(screen is LoginActivity)
    }
}
