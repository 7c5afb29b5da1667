/*
 * Stores a partner's id, email and name as a Realm object, filled either through the defaulted
 * primary constructor or copied from a UserFragment.Partner.
 */
package io.caldafen.moviematch.model

import fragment.UserFragment
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Partner(@PrimaryKey var id: String = "", var email: String = "", var name: String = ""): RealmObject() {

    constructor(partner: UserFragment.Partner): this() {
        this.id = partner.id()
        this.email = partner.email()
        this.name = partner.name()
    }

    companion object {
        val TAG = Partner::class.java.simpleName
    }

}
