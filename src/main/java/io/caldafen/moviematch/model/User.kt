/*
 * Persists a user's profile, locale, confirmation flag and optional Partner as a Realm object
 * built from a UserFragment, and reads the stored user back.
 */
package io.caldafen.moviematch.model

import fragment.UserFragment
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class User(@PrimaryKey var id: String = "", var email: String = "", var name: String = "",
                var locale: String = "", var confirmed: Boolean = false, var partner: Partner? = null): RealmObject() {


    constructor(user: UserFragment): this() {
        this.id = user.id()
        this.email = user.email()
        this.name = user.name()
        this.locale = user.locale()
        this.confirmed = user.confirmed()
        // A Partner is only created when the fragment carries one, so otherwise partner stays null
        // and hasPartner() returns false.
        if (user.partner() != null) {
            this.partner = Partner(user.partner()!!)
        }
    }

    fun hasPartner() = partner != null

    companion object {
        val TAG = User::class.java.simpleName

        fun getCurrentUser(realm: Realm): User? {
            // Runs an unfiltered query and returns the first User found, or null when Realm holds
            // none.
            return realm.where(User::class.java).findFirst()
        }
    }
}
