package io.caldafen.moviematch.main

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.R
import io.caldafen.moviematch.authentication.login.LoginActivity
import io.caldafen.moviematch.matches.MatchesListFragment
import io.caldafen.moviematch.matches.MatchesSection
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Posts a GraphQL document to the backend stand-in as the user of [auth] (headers); returns its data, failing on errors. */
fun gql(query: String, auth: Map<String, String> = emptyMap()): JSONObject =
    AppTest.graphql(query, auth).also { check(!it.has("errors")) { it.toString() } }.getJSONObject("data")

/** Signs [email] up and confirms it through the server's API; returns the auth headers of a sign-in. */
fun account(email: String): Map<String, String> {
    gql("""mutation { userSignUp(input: {email: {email: "$email", name: "${email.substringBefore('@')}", password: "secret123", passwordConfirmation: "secret123", locale: "en"}}) { user { id } } }""")
    val token = Backend.mails().last { it["to"] == email }["link"].toString().substringAfter("confirmation_token=")
    gql("""mutation { userConfirm(confirmationToken: "$token") { success } }""")
    val h = gql("""mutation { userSignIn(input: {email: {email: "$email", password: "secret123"}}) { authHeaders { accessToken client uid } } }""")
        .getJSONObject("userSignIn").getJSONObject("authHeaders")
    return mapOf("access-token" to h.getString("accessToken"), "client" to h.getString("client"), "uid" to h.getString("uid"))
}

/** [a] invites [b] and [b] accepts. */
fun couple(a: Map<String, String>, b: Map<String, String>) {
    gql("""mutation { userGroupCreate(invitees: ["${b["uid"]}"]) { success } }""", a)
    val id = gql("{ me { pendingInvites { id } } }", b).getJSONObject("me").getJSONArray("pendingInvites").getJSONObject(0).getString("id")
    gql("""mutation { acceptInvite(pendingInviteId: "$id") { success } }""", b)
}

fun like(auth: Map<String, String>, vararg ids: String) =
    ids.forEach { gql("""mutation { interactWithContent(contentId: "$it", interaction: liked) { success } }""", auth) }

/** Content ids of the user's interactions of [type] (liked, not_liked) with movies, newest first. */
fun interactions(auth: Map<String, String>, type: String): List<String> {
    val edges = gql("{ userContentInteractions(first: 50, interactionType: $type, contentType: movie) { edges { node { content { id } } } } }", auth)
        .getJSONObject("userContentInteractions").getJSONArray("edges")
    return (0 until edges.length()).map { edges.getJSONObject(it).getJSONObject("node").getJSONObject("content").getString("id") }
}

/** Logs [email] in through the login screen the app opens, with the walkthrough seen; returns the main screen. */
fun AppTest.openMain(email: String, tutorialSeen: Boolean = true): MainActivity {
    PreferencesManager.setUserHasSeenWalkthrough(app)
    if (tutorialSeen) PreferencesManager.setUserHasSeenSwitchTutorial(app)
    val login = launch() as LoginActivity
    login.findViewById<EditText>(R.id.emailField).setText(email)
    login.findViewById<EditText>(R.id.passwordField).setText("secret123")
    login.findViewById<View>(R.id.loginButton).performClick()
    waitUntil { shadowOf(login).peekNextStartedActivity() != null }
    return next(login)!!
}

/** A finger on [view] moved by (dx, dy) over [millis] and lifted. */
fun drag(view: View, dx: Float, dy: Float, millis: Long = 1000) {
    val t = SystemClock.uptimeMillis()
    val x = view.width / 2f
    val y = view.height / 4f
    fun send(action: Int, f: Float, at: Long) = view.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x + dx * f, y + dy * f, 0))
    send(MotionEvent.ACTION_DOWN, 0f, 0)
    for (i in 1..10) send(MotionEvent.ACTION_MOVE, i / 10f, millis * i / 10)
    send(MotionEvent.ACTION_UP, 1f, millis)
}

/** A tap on [view] at its centre, [at] ms after [t]. */
fun tap(view: View, t: Long = SystemClock.uptimeMillis(), at: Long = 0) {
    for ((action, dt) in listOf(MotionEvent.ACTION_DOWN to at, MotionEvent.ACTION_UP to at + 10))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, view.width / 2f, view.height / 2f, 0))
}

/** The texts of the views with [id] under [view], in layout order. */
fun View.texts(id: Int): List<String> = when {
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
    this.id == id && this is TextView -> listOf(text.toString())
    else -> emptyList()
}

/** Opens the matches tab and in it the page of [section]; returns that page's view. */
fun AppTest.matchesTab(main: MainActivity, section: MatchesSection): View {
    main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.action_matches
    waitUntil { main.matchesFragment?.view != null }
    main.matchesFragment!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(section.ordinal)!!.select()
    pass(1000)
    return main.matchesFragment!!.childFragmentManager.fragments.first { it.arguments?.getSerializable(MatchesListFragment.SECTION) == section }.requireView()
}

/** The title on the explore stack's top card, null while it shows no suggestion. */
fun MainActivity.topTitle(): String? {
    val manager = exploreFragment?.view?.findViewById<CardStackView>(R.id.swipeCardStack)?.layoutManager as? CardStackLayoutManager ?: return null
    return manager.findViewByPosition(manager.topPosition)?.takeIf { it.findViewById<View>(R.id.suggestion_card).visibility == View.VISIBLE }
        ?.findViewById<TextView>(R.id.card_title)?.text?.toString()
}
