/*
 * Optional title and poster, Serializable so it can go to MatchAlertActivity.newIntent.
 */
package io.caldafen.moviematch.utils.match

import java.io.Serializable

class MovieNotification(val title: String? = null, val poster: String? = null): Serializable
