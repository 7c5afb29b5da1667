/*
 * Lists the nine movie locales the app offers and looks up the one chosen by the current user.
 * getAll builds MovieLocale entries with country names resolved from the given context. getCurrent
 * matches the user's stored locale string against those identifiers.
 */
package io.caldafen.moviematch

import android.content.Context
import io.caldafen.moviematch.model.User
import io.realm.Realm

class Locales {
    companion object {
        val LOCALE_DE_DE = "de_DE"
        val LOCALE_FR_FR = "fr_FR"
        val LOCALE_EN_US = "en_US"
        val LOCALE_EN_GB = "en_GB"
        val LOCALE_EN_AU = "en_AU"
        val LOCALE_IT_IT = "it_IT"
        val LOCALE_ES_ES = "es_ES"
        val LOCALE_PT_PT = "pt_PT"
        val LOCALE_PT_BR = "pt_BR"

        /**
         * Built anew on each call, in a fixed order, with names taken from the context's
         * resources.
         */
        fun getAll(context: Context): ArrayList<MovieLocale> {
            return arrayListOf(
                    MovieLocale(LOCALE_DE_DE, countryName = context.getString(R.string.germany), flagImageRes = R.drawable.germany),
                    MovieLocale(LOCALE_FR_FR, countryName = context.getString(R.string.france), flagImageRes = R.drawable.france),
                    MovieLocale(LOCALE_EN_US, countryName = context.getString(R.string.united_states), flagImageRes = R.drawable.united_states_of_america),
                    MovieLocale(LOCALE_EN_GB, countryName = context.getString(R.string.united_kingdom), flagImageRes = R.drawable.united_kingdom),
                    MovieLocale(LOCALE_EN_AU, countryName = context.getString(R.string.australia), flagImageRes = R.drawable.australia),
                    MovieLocale(LOCALE_IT_IT, countryName = context.getString(R.string.italy), flagImageRes = R.drawable.italy),
                    MovieLocale(LOCALE_ES_ES, countryName = context.getString(R.string.spain), flagImageRes = R.drawable.spain),
                    MovieLocale(LOCALE_PT_PT, countryName = context.getString(R.string.portugal), flagImageRes = R.drawable.portugal),
                    MovieLocale(LOCALE_PT_BR, countryName = context.getString(R.string.brazil), flagImageRes = R.drawable.brazil))
        }

        fun getCurrent(realm: Realm, context: Context): MovieLocale? {
            // Null when there is no current user or the user has no locale set.
            val currentLocale = User.getCurrentUser(realm)?.locale

            currentLocale?.let {
                // The return leaves getCurrent. For example, a stored "en_GB" yields the United
                // Kingdom entry, while a value that matches none of the nine makes first throw
                // NoSuchElementException.
                return Locales.getAll(context).first { it.identifier == currentLocale }
            }

            return null
        }
    }
}
