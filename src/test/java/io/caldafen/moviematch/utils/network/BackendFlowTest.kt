package io.caldafen.moviematch.utils.network

import android.net.Uri
import backend.Backend
import com.apollographql.apollo.api.Error
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import type.ContentInteraction
import type.ContentType
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** Two partners reach a match through the app's own NetworkUtils calls against the backend stand-in. */
class BackendFlowTest : AppTest() {

    private fun <T> call(request: ((T) -> Unit, (List<Error>?) -> Unit) -> Unit): T {
        val result = CompletableFuture<T>()
        request({ result.complete(it) }, { result.completeExceptionally(AssertionError("failed: ${it?.map { e -> e.message() }}")) })
        return result.get(10, TimeUnit.SECONDS)
    }

    /** Signs up through NetworkUtils, keeps the headers as the app does and confirms through the mailed link. */
    private fun signUp(name: String, email: String) {
        val data = call { ok, ko -> NetworkUtils.register(name, email, "password1", "en", ok, ko) }
        PreferencesManager.storeHeaders(app, data.userSignUp().authHeaders())
        val token = Uri.parse(Backend.mails().last { it["to"] == email }["link"] as String).getQueryParameter("confirmation_token")!!
        call<Any> { ok, ko -> NetworkUtils.confirmUser(token, ok, ko) }
    }

    private fun signIn(email: String) {
        val data = call { ok, ko -> NetworkUtils.login(email, "password1", ok, ko) }
        PreferencesManager.storeHeaders(app, data.userSignIn().authHeaders())
    }

    @Test
    fun partnersWhoBothLikeATitleGetAMatch() {
        signUp("Ben", "ben@example.com")
        signUp("Ana", "ana@example.com")
        call<Any> { ok, ko -> NetworkUtils.invitePartner("ben@example.com", ok, ko) }
        val suggestions = call { ok, ko -> NetworkUtils.getSuggestions(app, ContentType.MOVIE, ok, ko) }.contentSuggestions().suggestions()
        val title = suggestions.first().fragments().completeContentFragment()
        call<Any> { ok, ko -> NetworkUtils.interactWithContent(title.id(), ContentInteraction.LIKED, ok, ko) }

        signIn("ben@example.com")
        val invite = call { ok, ko -> NetworkUtils.getUser(ok, ko) }.me()!!.fragments().userFragment().pendingInvites().first()
        call<Any> { ok, ko -> NetworkUtils.acceptInvite(invite.id(), ok, ko) }
        assertTrue(call { ok, ko -> NetworkUtils.getMatches(null, 10, ContentType.MOVIE, ok, ko) }.matches()!!.edges()!!.isEmpty())
        call<Any> { ok, ko -> NetworkUtils.interactWithContent(title.id(), ContentInteraction.LIKED, ok, ko) }

        val matches = call { ok, ko -> NetworkUtils.getMatches(null, 10, ContentType.MOVIE, ok, ko) }.matches()!!.edges()!!
        assertEquals(listOf(title.id()), matches.map { it.node()!!.fragments().matchFragment().content().fragments().completeContentFragment().id() })
    }
}
