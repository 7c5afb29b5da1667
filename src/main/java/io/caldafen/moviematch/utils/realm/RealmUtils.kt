/*
 * Wraps access to a single Realm database named current.realm. initialize must run first, because
 * every other call dereferences currentConfiguration with !! and throws until it is set. read and
 * write each open a reference-counted instance, run the callback and always close it. write wraps
 * the callback in a transaction and prints and swallows any exception.
 */
package io.caldafen.moviematch.utils.realm

import android.content.Context
import android.util.Log
import io.realm.Realm
import io.realm.RealmConfiguration

class RealmUtils {
	companion object {
		val TAG = RealmUtils::class.java.simpleName

		private var currentConfiguration: RealmConfiguration? = null
		private var MAX_REALM_CLOSE_ATTEMPTS = 30

		fun initialize(context: Context) {
			Realm.init(context)

			currentConfiguration = RealmConfiguration.Builder()
				.name("current.realm")
				.deleteRealmIfMigrationNeeded()
				.build()
		}

		fun getCurrentRealm(): Realm {
			return Realm.getInstance(currentConfiguration!!)
		}

		fun getCurrentInstancesCount(): Int {
			return Realm.getLocalInstanceCount(currentConfiguration!!)
		}

		fun onCreateApplication() {
			// The returned instance is never closed here, so it keeps this thread's reference
			// count above zero until onTerminateApplication.
			getCurrentRealm()
		}

		/**
		 * Realm counts instances per thread. Getting one here adds a reference, so closing twice
		 * releases both this reference and the one held since onCreateApplication.
		 */
		fun onTerminateApplication() {
			val realm = getCurrentRealm()

			if (!realm.isClosed) {
				realm.close()
			}
			if (!realm.isClosed) {
				realm.close()
			}
		}

		fun read(doSomething: (realm: Realm) -> Unit) {
			var realm: Realm? = null

			try {
				realm = getCurrentRealm()
				doSomething(realm)
			} catch (e: Exception) {
				e.printStackTrace()
			} finally {
				if (realm != null && !realm.isClosed) {
					realm.close()
				}
			}
		}

		fun write(doSomething: (realm: Realm) -> Unit) {
			var realm: Realm? = null

			try {
				realm = getCurrentRealm()

				realm.beginTransaction()
				doSomething(realm)
				realm.commitTransaction()
			} catch (e: Exception) {
				e.printStackTrace()
				// The instance is shared, so a transaction left open would make every later write fail.
				if (realm?.isInTransaction == true) realm.cancelTransaction()
			} finally {
				if (realm != null && !realm.isClosed) {
					realm.close()
				}
			}
		}

		fun deleteCurrentRealm() {
			// Deletion fails with IllegalStateException while any instance is still open.
			// deleteRealm therefore retries through recursion, up to MAX_REALM_CLOSE_ATTEMPTS
			// times, with no delay between tries.
			deleteRealm(0, currentConfiguration!!)
		}

		private fun deleteRealm(counter: Int, configuration: RealmConfiguration) {
			if (counter < MAX_REALM_CLOSE_ATTEMPTS) {
				try {
					val realm: Realm = getCurrentRealm()

					// Ensure realm is closed
					while (!realm.isClosed) {
						realm.close()
					}

					Realm.deleteRealm(configuration)
				} catch (e: IllegalStateException) {
					deleteRealm(counter + 1, configuration)
				}
			} else {
				Log.e(TAG, "MAX_REALM_CLOSE_ATTEMPTS REACHED!")
			}
		}
	}
}
