/*
 * Each step runs a NetworkUtils call through call, which turns the success and failure callbacks
 * into a returned value. Signing in stores the returned auth headers in preferences, so every
 * later call runs as the user who signed in last. The invite and the first like come from an
 * account other than Ben's, since Ben later finds the invite pending. Ben then accepts and likes
 * the same title.
 */
package io.caldafen.moviematch.utils.network

import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import type.ContentInteraction
import type.ContentType

/** Two partners reach a match through the app's own NetworkUtils calls against the backend stand-in. */
class BackendFlowTest : AppTest() {

    /**
     * Logs in through the app's own call and stores the headers, so the following NetworkUtils
     * calls are made as this user.
     */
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
        // The first suggestion is the title that both partners like.
        val title = suggestions.first().fragments().completeContentFragment()
        call<Any> { ok, ko -> NetworkUtils.interactWithContent(title.id(), ContentInteraction.LIKED, ok, ko) }

        signIn("ben@example.com")
        val invite = call { ok, ko -> NetworkUtils.getUser(ok, ko) }.me()!!.fragments().userFragment().pendingInvites().first()
        call<Any> { ok, ko -> NetworkUtils.acceptInvite(invite.id(), ok, ko) }
        // Accepting the invite alone makes no match; the list stays empty until Ben likes the same
        // title too.
        assertTrue(call { ok, ko -> NetworkUtils.getMatches(null, 10, ContentType.MOVIE, ok, ko) }.matches()!!.edges()!!.isEmpty())
        call<Any> { ok, ko -> NetworkUtils.interactWithContent(title.id(), ContentInteraction.LIKED, ok, ko) }

        val matches = call { ok, ko -> NetworkUtils.getMatches(null, 10, ContentType.MOVIE, ok, ko) }.matches()!!.edges()!!
        // The match list must hold exactly that one title, compared by id.
        assertEquals(listOf(title.id()), matches.map { it.node()!!.fragments().matchFragment().content().fragments().completeContentFragment().id() })
    }
}
