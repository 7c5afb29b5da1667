/*
 * Serializable holder for an invite's id, name and email.
 */
package io.caldafen.moviematch.utils.match

import java.io.Serializable

class InviteInfo(
    val inviteId: String,
    val name: String,
    val email: String
) : Serializable
