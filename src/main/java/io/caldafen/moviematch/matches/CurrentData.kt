/*
 * Holds one section's matches or likes list and reports the item count of whichever list the
 * current section selects.
 */
package io.caldafen.moviematch.matches

import fragment.MatchFragment
import fragment.UserContentInteractionFragment

class CurrentData (
    var currentSection: MatchesSection,
    var matches: ArrayList<MatchFragment> = arrayListOf(),
    var likes: ArrayList<UserContentInteractionFragment> = arrayListOf()
) {

    /**
     * For LIKES with 3 likes and 5 matches, this returns 3.
     */
    fun getCount (): Int {
        return if (currentSection == MatchesSection.MATCHES) {
            matches.size
        } else {
            likes.size
        }
    }

    fun addMatches (list: List<MatchFragment>) {
        matches.addAll(list)
    }

    fun addLikes (list: List<UserContentInteractionFragment>) {
        likes.addAll(list)
    }
}
