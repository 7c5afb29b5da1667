/*
 * Keeps the app's small per-user state (auth headers, user id, push token, day filter, one-time
 * alert flags, reset flags, like count, review prompt version and switch mode) as key-value pairs
 * in one private SharedPreferences file. Every public method is static and goes through getPrefs,
 * so all keys share that single file. The private typed helpers add the default each lookup falls
 * back to. Many flags are stored as a string whose mere presence means true. logoutClear wipes the
 * file and then writes back a chosen set of values.
 */
package io.caldafen.moviematch.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.apollographql.apollo.NewPasswordMutation;
import com.apollographql.apollo.UserSignInMutation;
import com.apollographql.apollo.UserSignUpMutation;

import java.util.Date;

public class PreferencesManager {

    // Preferences names
    private static final String SHARED_PREFERENCES_NAME = "shared_preferences";

    /**
     * The constant values below are the stored key names, not the data; changing one of these
     * strings leaves any value saved under the old name unreachable.
     */
    private static final String HEADER_ACCESS_TOKEN = "header_access_token";
    private static final String HEADER_CLIENT = "header_client";
    private static final String HEADER_EXPIRY = "header_expiry";
    private static final String HEADER_TOKEN_TYPE = "header_token_type";
    private static final String HEADER_UID = "header_uid";

    private static final String EMAIL_CONFIRMED = "email_confirmed";

    private static final String IS_CURRENT_USER_CLIENT = "is_client";
    private static final String CURRENT_USER_ID = "current_user_id";

    private static final String FIREBASE_TOKEN = "firebase_token";

    private static final String WALKTHROUGH = "WALKTHROUGH";
    private static final String SWIPE_DOWN_TO_CLOSE_ALERT = "SWIPE_DOWN_TO_CLOSE_ALERT";
    private static final String CHANGE_LOCALE_ALERT = "CHANGE_LOCALE_ALERT";
    private static final String SWITCH_TUTORIAL = "SWITCH_TUTORIAL";

    private static final String RESET_ALL_RECEIVED_AND_NOT_INTERACTED_CONTENTS = "RESET_ALL_RECEIVED_AND_NOT_INTERACTED_CONTENTS";
    private static final String RESET_EXPLORE_CONTENT_SUGGESTIONS = "RESET_EXPLORE_CONTENT_SUGGESTIONS";
    private static final String RESET_MATCHES_AND_LIKES = "reset_matches_and_likes";

    private static final String CURRENT_DAY_FILTER = "current_day_filter";
    private static final String NUMBER_OF_LIKES = "NUMBER_OF_LIKES";
    private static final String LAST_VERSION_PROMPTED_FOR_REVIEW = "LAST_VERSION_PROMPTED_FOR_REVIEW";
    private static final String SWITCH_MODE = "SWITCH_MODE";

    /**
     * Values offered for the SWITCH_MODE key; storeSwitchMode itself accepts any string.
     */
    public static final String SWITCH_MODE_MOVIES = "SWITCH_MODE_MOVIES";
    public static final String SWITCH_MODE_TV_SERIES = "SWITCH_MODE_TV_SERIES";

    /*
    * Private Methods used throughout the class
     */

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; Android returns the same
        // SharedPreferences instance for the same name within a process, so every call here sees
        // the same data.
        return context.getSharedPreferences(
                SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        SharedPreferences preferences = getPrefs(context);
        // Null is the default, so a missing key reads as null; the presence flags further down
        // rely on this.
        return preferences.getString(key, null);
    }

    private static void storeString(Context context, String key, String objectToSerialize) {
        SharedPreferences preferences = getPrefs(context);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after this sees the new value.
        preferences.edit().putString(key, objectToSerialize).apply();
    }

    private static void storeNull(Context context, String key) {
        SharedPreferences preferences = getPrefs(context);
        // Putting a null string removes the key, so later reads of it return null again.
        preferences.edit().putString(key, null).apply();
    }

    private static boolean getBoolean(Context context, String key) {
        SharedPreferences preferences = getPrefs(context);
        // Missing boolean keys read as false.
        return preferences.getBoolean(key, false);
    }

    private static void storeBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getPrefs(context);
        preferences.edit().putBoolean(key, value).apply();
    }

    private static int getInt(Context context, String key){
        SharedPreferences sharedPrefs = getPrefs(context);
        // Missing int keys read as -1 through this helper; callers that need another default read
        // the preference directly.
        return sharedPrefs.getInt(key, -1);
    }

    private static void storeInt(Context context, String key, int value) {
        SharedPreferences sharedPrefs = getPrefs(context);
        sharedPrefs.edit().putInt(key, value).apply();
    }

    private static void storeDate(Context context, String key, Date value) {
        SharedPreferences sharedPrefs = getPrefs(context);
        // Dates are kept as epoch milliseconds; value must be non-null or getTime() throws.
        sharedPrefs.edit().putLong(key, value.getTime()).apply();
    }

    private static Date getDate(Context context, String key) {
        SharedPreferences sharedPrefs = getPrefs(context);
        // A missing key yields new Date(-1), one millisecond before the epoch, not null.
        return (new Date((sharedPrefs.getLong(key, -1))));
    }


    /*
    * Generic methods
     */
    public static void clear(Context context) {
        // Removes every key, including auth headers and the seen-alert flags; logoutClear is the
        // variant that keeps some of them.
        getPrefs(context).edit().clear().apply();
    }

    /**
     * Clear the local storage, but some properties must persist
     */
    public static void logoutClear(Context context) {
        // All values to keep are read before the clear below, because afterwards they would read
        // as their defaults.
        Boolean hasSeenSwipeDownToCloseAlert = hasUserSeenSwipeDownToCloseAlert(context);
        Boolean hasSeenWalkthrough = hasUserSeenWalkthrough(context);
        Boolean hasSeenSwitchTutorial = hasUserSeenSwitchTutorial(context);
        int savedNumberOfLikes = getCurrentNumberOfLikes(context);
        String lastVersionPromptedForReview = getLastVersionPromptedForReview(context);
        // Because apply() changes the in-memory map immediately and in order, the writes that
        // follow land after the clear and survive it.
        getPrefs(context).edit().clear().apply();
        if (hasSeenSwipeDownToCloseAlert) {
            setUserHasSeenSwipeDownToCloseAlert(context);
        }
        if (hasSeenWalkthrough) {
            setUserHasSeenWalkthrough(context);
        }
        if (hasSeenSwitchTutorial){
            setUserHasSeenSwitchTutorial(context);
        }
        // The like count is written back unconditionally; if it was never stored it reads as 0, so
        // 0 is stored. The change-locale alert flag, user id, push token, day filter, switch mode
        // and reset flags are not restored.
        storeCurrentNumberOfLikes(context, savedNumberOfLikes);
        // A null version is skipped, so the key simply stays absent after the clear.
        if (lastVersionPromptedForReview != null) {
            storeLastVersionPromptedForReview(context, lastVersionPromptedForReview);
        }
    }


    /*
    * Store or get auth headers
     */

    public static void storeHeaders(Context context, UserSignInMutation.AuthHeaders authHeaders) {
        // The three mutation result types expose the same five header accessors, so each overload
        // forwards them to the private storeHeaders.
        storeHeaders(context, authHeaders.accessToken(), authHeaders.client(), authHeaders.expiry(),
                authHeaders.tokenType(), authHeaders.uid());
    }

    public static void storeHeaders(Context context, NewPasswordMutation.AuthHeaders authHeaders) {
        storeHeaders(context, authHeaders.accessToken(), authHeaders.client(), authHeaders.expiry(),
                authHeaders.tokenType(), authHeaders.uid());
    }

    public static void storeHeaders(Context context, UserSignUpMutation.AuthHeaders authHeaders) {
        storeHeaders(context, authHeaders.accessToken(), authHeaders.client(), authHeaders.expiry(),
                authHeaders.tokenType(), authHeaders.uid());
    }

    private static void storeHeaders(Context context,
                                     String accessToken,
                                     String client,
                                     String expiry,
                                     String tokenType,
                                     String uid) {
        // Each header is written with its own apply(); a null header removes its key through
        // storeString.
        storeString(context, HEADER_ACCESS_TOKEN, accessToken);
        storeString(context, HEADER_CLIENT, client);
        storeString(context, HEADER_EXPIRY, expiry);
        storeString(context, HEADER_TOKEN_TYPE, tokenType);
        storeString(context, HEADER_UID, uid);
    }

    public static Boolean isUserLogged(Context context) {
        // Login state depends only on the access token being present; the other headers are not
        // checked.
        return getHeaderAccessToken(context) != null;
    }

    public static String getHeaderAccessToken(Context context) {
        return getString(context, HEADER_ACCESS_TOKEN);
    }

    public static String getHeaderClient(Context context) {
        return getString(context, HEADER_CLIENT);
    }

    public static String getHeaderExpiry(Context context) {
        return getString(context, HEADER_EXPIRY);
    }

    public static String getHeaderTokenType(Context context) {
        return getString(context, HEADER_TOKEN_TYPE);
    }

    public static String getHeaderUid(Context context) {
        return getString(context, HEADER_UID);
    }


    /*
    * Store or get firebase registration token.
     */

    public static String getFirebaseToken(Context context) {
        return getString(context, FIREBASE_TOKEN);
    }

    public static void storeFirebaseToken(Context context, String token) {
        storeString(context, FIREBASE_TOKEN, token);
    }


    public static int getCurrentDayFilter(Context context){
        SharedPreferences sharedPrefs = getPrefs(context);
        // Read directly instead of through getInt so a missing filter defaults to 1 rather than
        // -1.
        return sharedPrefs.getInt(CURRENT_DAY_FILTER, 1);
    }

    public static void storeCurrentDayFilter(Context context, int filter){
        SharedPreferences sharedPrefs = getPrefs(context);
        sharedPrefs.edit().putInt(CURRENT_DAY_FILTER, filter).apply();
    }

    public static void setUserConfirmedEmail(Context context) {
        // Stores the key name as its own value; only whether it is non-null matters to
        // hasUserConfirmedEmail.
        storeString(context, EMAIL_CONFIRMED, EMAIL_CONFIRMED);
    }

    public static Boolean hasUserConfirmedEmail(Context context) {
        return getString(context, EMAIL_CONFIRMED) != null;
    }

    public static void setCurrentUserIsClient(Context context, Boolean isClient) {
        // Saved as the text true or false; isClient must not be null, since toString() is called
        // on it.
        storeString(context, IS_CURRENT_USER_CLIENT, isClient.toString());
    }

    public static Boolean isCurrentUserClient(Context context) {
        String isClientSerialized = getString(context, IS_CURRENT_USER_CLIENT);
        if (isClientSerialized != null) {
            // Boolean.valueOf returns true only for the text true, ignoring case; any other stored
            // text gives false, as does a missing key.
            return Boolean.valueOf(isClientSerialized);
        } else {
            return false;
        }
    }

    /*
    * Current user ID
     */

    public static String getCurrentUserId(Context context) {
        return getString(context, CURRENT_USER_ID);
    }

    public static void storeCurrentUserId(Context context, String userId) {
        storeString(context, CURRENT_USER_ID, userId);
    }


    /*
    * Key-Chain Values
     */

    public static boolean shouldResetMatchesAndLikes(Context context){
        // Missing reset flags read as false, so a flag is only true after it was set, for example
        // by resetKeychainValues.
        return getBoolean(context, RESET_MATCHES_AND_LIKES);
    }

    public static void setShouldResetMatchesAndLikes(Context context, boolean reset){
        storeBoolean(context, RESET_MATCHES_AND_LIKES, reset);
    }

    public static boolean shouldResetAllReceivedAndNotInteractedContents(Context context){
        return getBoolean(context, RESET_ALL_RECEIVED_AND_NOT_INTERACTED_CONTENTS);
    }

    public static void setShouldResetAllReceivedAndNotInteractedContents(Context context, boolean reset){
        storeBoolean(context, RESET_ALL_RECEIVED_AND_NOT_INTERACTED_CONTENTS, reset);
    }

    public static boolean shouldResetExploreContentSuggestions(Context context){
        return getBoolean(context, RESET_EXPLORE_CONTENT_SUGGESTIONS);
    }

    public static void setShouldResetExploreContentSuggestions(Context context, boolean reset){
        storeBoolean(context, RESET_EXPLORE_CONTENT_SUGGESTIONS, reset);
    }


    /*
     * Alert dialogs preferences
     */

    public static void setUserHasSeenSwipeDownToCloseAlert(Context context) {
        // Same presence pattern as the email flag: the stored text is irrelevant, only its
        // existence.
        storeString(context, SWIPE_DOWN_TO_CLOSE_ALERT, SWIPE_DOWN_TO_CLOSE_ALERT);
    }

    public static Boolean hasUserSeenSwipeDownToCloseAlert(Context context) {
        return getString(context, SWIPE_DOWN_TO_CLOSE_ALERT) != null;
    }

    public static void setUserHasSeenWalkthrough(Context context) {
        storeString(context, WALKTHROUGH, WALKTHROUGH);
    }

    public static Boolean hasUserSeenWalkthrough(Context context) {
        return getString(context, WALKTHROUGH) != null;
    }

    public static void setUserHasSeenChangeLocaleAlert(Context context) {
        storeString(context, CHANGE_LOCALE_ALERT, CHANGE_LOCALE_ALERT);
    }

    public static Boolean hasUserSeenChangeLocaleAlert(Context context) {
        return getString(context, CHANGE_LOCALE_ALERT) != null;
    }

    public static void setUserHasSeenSwitchTutorial(Context context) {
        storeString(context, SWITCH_TUTORIAL, SWITCH_TUTORIAL);
    }

    public static Boolean hasUserSeenSwitchTutorial(Context context) {
        return getString(context, SWITCH_TUTORIAL) != null;
    }


    /*
    * Number of likes
     */

    public static int getCurrentNumberOfLikes(Context context) {
        SharedPreferences sharedPrefs = getPrefs(context);
        // Defaults to 0, unlike the private getInt helper's -1, so a count that was never stored
        // starts from zero.
        return sharedPrefs.getInt(NUMBER_OF_LIKES, 0);
    }

    public static void storeCurrentNumberOfLikes(Context context, int newNumberOfLikes) {
        storeInt(context, NUMBER_OF_LIKES, newNumberOfLikes);
    }

    public static void addOneLike(Context context) {
        // Read-then-write: with no stored count this reads 0 and stores 1; with 4 stored it stores
        // 5.
        int currentValue = getCurrentNumberOfLikes(context);
        storeInt(context, NUMBER_OF_LIKES, currentValue + 1);
    }


    /*
    * For App Review
     */

    public static String getLastVersionPromptedForReview(Context context) {
        // Returns null until a version has been stored.
        return getString(context, LAST_VERSION_PROMPTED_FOR_REVIEW);
    }

    public static void storeLastVersionPromptedForReview(Context context, String version) {
        storeString(context, LAST_VERSION_PROMPTED_FOR_REVIEW, version);
    }

    /*
    * Switch mode
     */

    public static String getSwitchMode(Context context) {
        // Returns null until a mode has been stored, including right after logoutClear.
        return getString(context, SWITCH_MODE);
    }

    public static void storeSwitchMode(Context context, String switchMode) {
        storeString(context, SWITCH_MODE, switchMode);
    }


    /*
    * Flags all keychain values to be reset
     */
    public static void resetKeychainValues(Context context){
        // Sets all three reset flags to true, each through its own apply().
        setShouldResetMatchesAndLikes(context, true);
        setShouldResetAllReceivedAndNotInteractedContents(context, true);
        setShouldResetExploreContentSuggestions(context, true);
    }
}
