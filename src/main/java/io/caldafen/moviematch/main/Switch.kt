/*
 * Two-value choice between movie and TV series content.
 */
package io.caldafen.moviematch.main

enum class Switch {
    MOVIE, TV_SERIE
}
