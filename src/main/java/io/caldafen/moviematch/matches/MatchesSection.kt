/*
 * Names the two list sections; Serializable, so values can travel in Bundles.
 */
package io.caldafen.moviematch.matches

import java.io.Serializable

enum class MatchesSection : Serializable {

    MATCHES, LIKES
}
