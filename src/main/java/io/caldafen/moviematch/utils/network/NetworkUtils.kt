/*
 * Wraps the server's GraphQL API with one function per operation, each taking a success callback
 * and a failure callback. Every public function builds a generated query or mutation and passes it
 * to callQuery or callMutation. These enqueue it asynchronously on the client returned by
 * MainApplication.getApolloClient and route the response: usable data goes to onSuccess, a
 * transport failure reaches onFailure with null, and GraphQL errors reach onFailure with the list.
 * When the first error carries the UNAUTHORIZED code and loggingOut is false, the error is emitted
 * on networkSubject for networkObservable subscribers, and neither callback runs.
 */
package io.caldafen.moviematch.utils.network

import android.content.Context

import com.apollographql.apollo.AcceptInviteMutation
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.AppStartedChecksQuery
import com.apollographql.apollo.ConfirmUserMutation
import com.apollographql.apollo.ContentSuggestionsQuery
import com.apollographql.apollo.EmailCheckQuery
import com.apollographql.apollo.FirebaseDeviceCreateMutation
import com.apollographql.apollo.FirebaseDeviceDeleteMutation
import com.apollographql.apollo.GetUserQuery
import com.apollographql.apollo.InteractWithContentMutation
import com.apollographql.apollo.MatchUpdateMutation
import com.apollographql.apollo.MatchesQuery
import com.apollographql.apollo.NewPasswordMutation
import com.apollographql.apollo.PendingInviteDeleteMutation
import com.apollographql.apollo.PrivacyPolicyDocQuery
import com.apollographql.apollo.ResendConfirmationEmailMutation
import com.apollographql.apollo.ResetPasswordMutation
import com.apollographql.apollo.SignOutMutation
import com.apollographql.apollo.TermsAndConditionsDocQuery
import com.apollographql.apollo.UserContentInteractionsQuery
import com.apollographql.apollo.UserGroupCreateMutation
import com.apollographql.apollo.UserGroupRemoveMemberMutation
import com.apollographql.apollo.UserSignInMutation
import com.apollographql.apollo.UserSignUpMutation
import com.apollographql.apollo.UserUpdateConsentsMutation
import com.apollographql.apollo.UserUpdateMutation
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.exception.ApolloException

import fragment.MatchFragment

import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.MainApplication
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import type.AuthProviderEmailSignInInput
import type.AuthProviderEmailSignUpInput
import type.ContentInteraction
import type.ContentType
import type.SignInInput
import type.SignUpInput
import type.UserInput
import type.UserResetPasswordInput
import type.UserResetPasswordRequestInput
import type.UserUpdateConsentsInput

/**
 * Everything lives in the companion object, so callers use the class name without an instance, and
 * the state below is shared by the whole process.
 */
class NetworkUtils {
    companion object {
        val TAG = "NetworkUtils"
        /**
         * While true, UNAUTHORIZED errors go to the caller's onFailure like any other error
         * instead of being broadcast. It is read inside each response callback, so changing it
         * also affects requests already in flight.
         */
        var loggingOut: Boolean = false
        /**
         * PublishSubject does not replay anything, so an UNAUTHORIZED emitted while nobody is
         * subscribed is dropped.
         */
        private val networkSubject: PublishSubject<String> = PublishSubject.create()
        /**
         * observeOn(Schedulers.io()) delivers events on an IO thread, so subscribers that touch
         * views must switch to the main thread themselves.
         */
        val networkObservable: Observable<String> = networkSubject.observeOn(Schedulers.io())

        /**
         * Shared path for every mutation. longTimeout only selects which client getApolloClient
         * returns; none of the public functions here pass it, so they all use the default false.
         */
        private fun <D : Operation.Data?, T, V : Operation.Variables> callMutation(
                mutation: Mutation<D, T, V>,
                onSuccess: (T) -> Unit,
                onFailure: (List<Error>?) -> Unit,
                longTimeout: Boolean = false
        ) {
            MainApplication
                    .getApolloClient(longTimeout)
                    .mutate(mutation)
                    .enqueue(object : ApolloCall.Callback<T>() {
                        // The exception is discarded, and onFailure(null) tells the caller that no
                        // GraphQL error list exists, as opposed to the server answering with
                        // errors.
                        override fun onFailure(e: ApolloException) {
                            onFailure(null)
                        }

                        override fun onResponse(response: Response<T>) {
                            val errors = response.errors()
                            val data = response.data()

                            // Success needs both conditions: a response carrying partial data
                            // together with errors falls into the error branch, and the data is
                            // not delivered.
                            if (errors.isEmpty() && data != null) {
                                onSuccess(data)
                            } else if (errors.isNotEmpty()) {
                                // Only the first error is examined. Its code is read from the map
                                // under "extensions" in customAttributes, so a missing or non-map
                                // extensions entry gives null and the errors go to onFailure.
                                val firstError = errors.firstOrNull()
                                // An UNAUTHORIZED error code is broadcast instead of being reported to the caller
                                if (firstError?.customAttributes()?.isNotEmpty() == true && (firstError.customAttributes()["extensions"] as? Map<*, *>)?.get("code") == Constants.ERROR_UNAUTHORIZED && !loggingOut) {
                                    // Here neither onSuccess nor onFailure is called, so a caller
                                    // waiting on its callbacks gets no answer; only
                                    // networkObservable subscribers see the event.
                                    networkSubject.onNext(Constants.ERROR_UNAUTHORIZED)
                                } else {
                                    onFailure(errors)
                                }
                            } else {
                                // Reached when errors is empty but data is null, so onFailure gets
                                // an empty list rather than null.
                                onFailure(errors)
                            }
                        }
                    })
        }

        /**
         * Same routing as callMutation, with one difference: queries are forced to the network by
         * the cache policy below.
         */
        private fun <D : Operation.Data?, T, V : Operation.Variables> callQuery(
                query: Query<D, T, V>,
                onSuccess: (T) -> Unit,
                onFailure: (List<Error>?) -> Unit,
                longTimeout: Boolean = false
        ) {
            // HttpCachePolicy.NETWORK_ONLY means every query goes to the server, and no answer is
            // ever taken from the HTTP cache, so results reflect the current server state.
            MainApplication
                    .getApolloClient(longTimeout)
                    .query(query)
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .enqueue(object : ApolloCall.Callback<T>() {
                        override fun onFailure(e: ApolloException) {
                            onFailure(null)
                        }

                        override fun onResponse(response: Response<T>) {
                            val errors = response.errors()
                            val data = response.data()

                            // As in callMutation, data is delivered only when the error list is
                            // empty.
                            if (errors.isEmpty() && data != null) {
                                onSuccess(data)
                            } else if (errors.isNotEmpty()) {
                                // An UNAUTHORIZED error code is broadcast instead of being reported to the caller
                                if ((errors.first().customAttributes()["extensions"] as? Map<*, *>)?.get("code") == Constants.ERROR_UNAUTHORIZED && !loggingOut) {
                                    // Unlike callMutation, the test above skips the
                                    // customAttributes emptiness check. The safe cast to Map still
                                    // yields null when extensions is absent, so the result is the
                                    // same.
                                    networkSubject.onNext(Constants.ERROR_UNAUTHORIZED)
                                } else {
                                    onFailure(errors)
                                }

                            } else {
                                // Empty error list with null data; onFailure receives the empty
                                // list.
                                onFailure(errors)
                            }
                        }
                    })
        }

        /**
         * Sends the confirmation token unchanged as the mutation's only variable.
         */
        fun confirmUser(
                token: String,
                onSuccess: (ConfirmUserMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = ConfirmUserMutation.builder().confirmationToken(token).build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * The credentials are nested in an email provider input inside SignInInput; the password
         * is sent as given, without trimming or checks.
         */
        fun login(
                email: String,
                pwd: String,
                onSuccess: (UserSignInMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            // Built separately from the callMutation call only for readability; the object is used
            // once.
            val mutation = UserSignInMutation.builder()
                    .input(
                            SignInInput.builder()
                                    .email(
                                            AuthProviderEmailSignInInput.builder()
                                                    .email(email)
                                                    .password(pwd)
                                                    .build()
                                    )
                                    .build()
                    )
                    .build()

            callMutation(
                    mutation = mutation,
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Runs as a query, so it always hits the network because of callQuery's NETWORK_ONLY
         * policy.
         */
        fun emailCheck(
                email: String,
                onSuccess: (EmailCheckQuery.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callQuery(
                    query = EmailCheckQuery.builder()
                            .email(email)
                            .build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * pwd fills both password and passwordConfirmation, so any server-side confirmation check
         * always matches; locale is passed through unchanged.
         */
        fun register(
                name: String,
                email: String,
                pwd: String,
                locale: String,
                onSuccess: (UserSignUpMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            val mutation = UserSignUpMutation.builder()
                    .input(
                            SignUpInput.builder()
                                    .email(
                                            AuthProviderEmailSignUpInput.builder()
                                                    .name(name)
                                                    .email(email)
                                                    .password(pwd)
                                                    .passwordConfirmation(pwd)
                                                    .locale(locale)
                                                    .build()
                                    )
                                    .build()
                    ).build()

            callMutation(
                    mutation = mutation,
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * No variables; the response depends only on the session the Apollo client sends.
         */
        fun getUser(
                onSuccess: (GetUserQuery.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callQuery(
                    query = GetUserQuery.builder().build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * The mutation is built with no variables.
         */
        fun resendEmail(
                onSuccess: (ResendConfirmationEmailMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = ResendConfirmationEmailMutation.builder().build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * The email is wrapped in UserResetPasswordRequestInput, the mutation's only input.
         */
        fun sendResetPasswordRequest(
                email: String,
                onSuccess: (ResetPasswordMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = ResetPasswordMutation.builder()
                            .input(
                                    UserResetPasswordRequestInput.builder()
                                            .email(email)
                                            .build()
                            ).build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * As in register, the one password fills both newPassword and passwordConfirmation; token
         * is the reset token as given.
         */
        fun newPassword(
                token: String,
                password: String,
                onSuccess: (NewPasswordMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = NewPasswordMutation.builder()
                            .input(
                                    UserResetPasswordInput.builder()
                                            .resetPasswordToken(token)
                                            .newPassword(password)
                                            .passwordConfirmation(password)
                                            .build()
                            ).build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Reads a one-shot flag from PreferencesManager and sends it as the query's first argument
         * alongside a fixed page size and the given content type.
         */
        fun getSuggestions(
                context: Context,
                contentType: ContentType,
                onSuccess: (ContentSuggestionsQuery.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            // Read before the flag is cleared below, so this request carries the stored value and
            // later requests carry false.
            val shouldResetAllReceivedAndNotInteractedContents = PreferencesManager.shouldResetAllReceivedAndNotInteractedContents(context)

            val query = ContentSuggestionsQuery.builder()
                    .first(shouldResetAllReceivedAndNotInteractedContents)
                    .limit(Constants.CONTENT_SUGGESTIONS_REQUEST_DEFAULT_SIZE)
                    .contentType(contentType)
                    .build()

            // The flag is cleared before the request is sent, not on success. If this request
            // fails, the next call sends false, and the stored true is not retried.
            PreferencesManager.setShouldResetAllReceivedAndNotInteractedContents(context, false)
            callQuery(query, onSuccess, onFailure)
        }

        /**
         * The content id and the chosen ContentInteraction value are sent unchanged; the response
         * goes to the caller.
         */
        fun interactWithContent(
                contentId: String,
                interaction: ContentInteraction,
                onSuccess: (InteractWithContentMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = InteractWithContentMutation.builder()
                            .contentId(contentId)
                            .interaction(interaction)
                            .build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Query with no variables; like every query here it bypasses the HTTP cache.
         */
        fun getPrivacyPolicyDoc(
                onSuccess: (PrivacyPolicyDocQuery.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callQuery(
                    query = PrivacyPolicyDocQuery.builder().build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Same shape as getPrivacyPolicyDoc, for the terms and conditions document.
         */
        fun getTermsAndConditionsDoc(
                onSuccess: (TermsAndConditionsDocQuery.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callQuery(
                    query = TermsAndConditionsDocQuery.builder().build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Registers the given push token through FirebaseDeviceCreateMutation; removeFirebaseToken
         * sends the same token to the delete mutation.
         */
        fun sendFirebaseToken(
                token: String,
                onSuccess: (FirebaseDeviceCreateMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = FirebaseDeviceCreateMutation.builder().token(token).build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Takes the same token string that sendFirebaseToken sent.
         */
        fun removeFirebaseToken(
                token: String,
                onSuccess: (FirebaseDeviceDeleteMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = FirebaseDeviceDeleteMutation.builder().token(token).build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Builds SignOutMutation with its no-argument constructor. It does not read or set
         * loggingOut; that flag only changes how an UNAUTHORIZED reply to this call is routed.
         */
        fun signOut(
                onSuccess: (SignOutMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = SignOutMutation(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * interactionType is fixed to LIKED, so only liked content comes back. after and first are
         * the nullable cursor and page size, passed unchanged, and null leaves the choice to the
         * server.
         */
        fun getLikes(
                after: String?,
                first: Int?,
                contentType: ContentType,
                onSuccess: (UserContentInteractionsQuery.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callQuery(
                    query = UserContentInteractionsQuery.builder()
                            .after(after)
                            .first(first)
                            .interactionType(ContentInteraction.LIKED)
                            .contentType(contentType)
                            .build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Same paging arguments as getLikes, but no interaction type; results are filtered only by
         * contentType.
         */
        fun getMatches(
                after: String?,
                first: Int?,
                contentType: ContentType,
                onSuccess: (MatchesQuery.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callQuery(
                    query = MatchesQuery.builder()
                            .after(after)
                            .first(first)
                            .contentType(contentType)
                            .build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Toggles the watched state. The caller passes the match as currently shown, and the
         * mutation sends its negation: watched() true sends false, false sends true.
         */
        fun matchUpdate(
                match: MatchFragment,
                onSuccess: (MatchUpdateMutation.Data) -> Unit,

                onFailure: (List<Error>?) -> Unit
        ) {
            // Passing a stale fragment sends the wrong value, because the new state is derived
            // from the fragment and not chosen by the caller.
            callMutation(
                    mutation = MatchUpdateMutation.builder()
                            .matchId(match.id())
                            .watched(!match.watched())
                            .build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Built with the no-argument constructor, since the query has no variables.
         */
        fun appStartedChecks(
                onSuccess: (AppStartedChecksQuery.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callQuery(
                    query = AppStartedChecksQuery(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * The single email is wrapped in a one-element list for invitees, so each call invites
         * exactly one address.
         */
        fun invitePartner(
                email: String,
                onSuccess: (UserGroupCreateMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = UserGroupCreateMutation.builder()
                            .invitees(arrayListOf(email))
                            .build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Deletes the pending invite with this id; acceptInvite sends the same kind of id to a
         * different mutation.
         */
        fun removeInvite(
                inviteId: String,
                onSuccess: (PendingInviteDeleteMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = PendingInviteDeleteMutation.builder()
                            .pendingInviteId(inviteId)
                            .build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * inviteId goes into pendingInviteId, the same field removeInvite uses.
         */
        fun acceptInvite(
                inviteId: String,
                onSuccess: (AcceptInviteMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = AcceptInviteMutation.builder()
                            .pendingInviteId(inviteId)
                            .build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Sends only the member's userId; the group being changed is not a variable of this
         * mutation.
         */
        fun removePartner(
                userId: String,
                onSuccess: (UserGroupRemoveMemberMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = UserGroupRemoveMemberMutation.builder()
                            .userId(userId)
                            .build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Both name and locale are always sent, so a caller changing only one must pass the
         * other's current value.
         */
        fun updateUser(
                userId: String,
                name: String,
                locale: String,
                onSuccess: (UserUpdateMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            callMutation(
                    mutation = UserUpdateMutation.builder()
                            .userId(userId)
                            .input(
                                    UserInput.builder()
                                            .name(name)
                                            .locale(locale)
                                            .build()
                            ).build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }

        /**
         * Both ids are nullable and passed through unchanged, so either consent can be sent as
         * null in the same request.
         */
        fun updateConsents(
                acceptedPrivacyPolicyId: String?,
                acceptedTermsAndConditionsId: String?,
                onSuccess: (UserUpdateConsentsMutation.Data) -> Unit,
                onFailure: (List<Error>?) -> Unit
        ) {
            // A null argument is still handed to the input builder; the builder decides how it is
            // encoded.
            callMutation(
                    mutation = UserUpdateConsentsMutation.builder()
                            .input(
                                    UserUpdateConsentsInput.builder()
                                            .acceptedPrivacyPolicyId(acceptedPrivacyPolicyId)
                                            .acceptedTermsAndConditionsId(acceptedTermsAndConditionsId)
                                            .build()
                            ).build(),
                    onSuccess = onSuccess,
                    onFailure = onFailure
            )
        }
    }
}
