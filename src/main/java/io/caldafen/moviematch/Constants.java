/*
 * Gathers app-wide settings as static constants: backend and frontend hosts, the GraphQL endpoint,
 * network timeouts, page sizes, date patterns, error code strings, animation durations and fixed
 * links. Only the host fields and BASE_URL are computed, once, when the class loads, from
 * BuildConfig.BUILD_TYPE and a system property. MainApplication reads the endpoint, the timeouts
 * and two date patterns when it builds its clients.
 */
package io.caldafen.moviematch;

public class Constants {
    public static final int NUMBER_OF_LIKES_TO_TRIGGER_REVIEW_PROMPT = 20;

    // Networking
    public static final String PRODUCTION_URL = "backend.app.example";
    public static final String STAGING_URL = "backend-staging.app.example";
    public static final String STAGING_FRONTEND_URL = "frontend-staging.app.example";
    public static final String PRODUCTION_FRONTEND_URL = "app.example";
    /**
     * Only an exact "staging" build type picks the staging frontend; any other value, such as the
     * current "release", falls through to production.
     */
    private static final String getFrontEndUrl() {
        if (BuildConfig.BUILD_TYPE.equals("staging")) {
            return STAGING_FRONTEND_URL;
        } else {
            return PRODUCTION_FRONTEND_URL;
        }
    }
    /**
     * Applies the same rule as getFrontEndUrl to the backend host, so with BUILD_TYPE "release"
     * this returns PRODUCTION_URL.
     */
    private static final String getCurrentUrl() {
        if (BuildConfig.BUILD_TYPE.equals("staging")) {
            return STAGING_URL;
        } else {
            return PRODUCTION_URL;
        }
    }

    /**
     * Computed once at class load, and BASE_URL below is built from it.
     */
    public static final String CURRENT_URL = getCurrentUrl();
    public static final String FRONTEND_URL = getFrontEndUrl();

    public static final String BASE_URL = System.getProperty("moviematch.baseUrl", "https://" + CURRENT_URL + "/graphql");
    /**
     * Applied as seconds to the connect, read and write timeouts of the normal client. The long
     * client uses LONG_NETWORK_TIMEOUT_MINUTES in minutes instead: four minutes against thirty
     * seconds.
     */
    public static final int NETWORK_TIMEOUT_SECONDS = 30;
    public static final int LONG_NETWORK_TIMEOUT_MINUTES = 4;

    // Pagination
    public static final int LIKES_REQUEST_DEFAULT_SIZE = 10;
    public static final int MATCHES_REQUEST_DEFAULT_SIZE = 10;

    // Date formats
    public static final String MESSAGE_SECTION_HEADER_DATE_FORMAT = "dd MMMM";

    public static final String THREAD_DATE_FORMAT = "E dd/MM";
    public static final String AGENT_QUOTATION_REQUESTS_DATE_FORMAT = "E, dd MMM";

    public static final String AGENT_QUOTATION_REQUEST_DETAILS_DATE_FORMAT = "dd MMMM yyyy";
    public static final String QUOTATION_DATE_FORMAT = "dd/MM/yyyy";
    public static final String QUOTATION_REQUESTS_DATE_FORMAT = "E dd/MM/yyyy";

    /**
     * Fallback pattern for ISO8601DATETIME values: MainApplication parses with DATETIME_FORMAT_2
     * first and uses this one only when that fails, and never encodes with it.
     */
    public static final String DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    /**
     * Quoted 'Z' is matched as text and carries no zone, so a parser must be set to UTC itself, as
     * MainApplication.getDate does.
     */
    public static final String DATETIME_FORMAT_2 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String NOTIFICATION_DATE_FORMAT = "dd/MM/yyyy, HH:mm";

    public static final String SIMPLE_DATE_FORMAT = "dd MMMM";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm";

    // Network datetime formats
    public static final String NETWORK_DATETIME_FORMAT_UPDATED_AT = "yyyy-MM-dd'T'HH:mm:ss'Z'";


    // Error codes
    public static final String ERROR_INCORRECT_CREDENTIALS = "VALIDATION_ERROR";
    /**
     * The name speaks of credentials, but the string held is VALIDATION_ERROR.
     */
    public static final String ERROR_NOT_FOUND = "NOT_FOUND";
    public static final String ERROR_INVALID_TOKEN = "INVALID_TOKEN";
    public static final String ERROR_UNAUTHORIZED = "UNAUTHORIZED";
    public static final String ERROR_INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR";
    public static final String ERROR_GENERIC = "ERROR_GENERIC";

    public static final int RELOAD_CONTENTS_BEFORE_X_CARDS = 5;
    public static final long SECONDS = 1000L;
    public static final long DEFAULT_DEBOUNCE_SECONDS = 300L;
    public static final long CONFIRM_EMAIL_INTERVAL_SECONDS = 2000L;

    // Animations
    public static final long FILTER_ANIMATION_DURATION = 300L;
    public static final long BOTTOM_NAVIGATION_OPTIONS_ANIMATION_DURATION = 200L;
    public static final long LAUNCH_ANIMATION_DURATION = 2000L;

    // Content suggestions
    public static final int CONTENT_SUGGESTIONS_REQUEST_DEFAULT_SIZE = 10;

    // URLs
    public static final String MOKU_WEBSITE = "https://www.studio.example";
    /**
     * These links name the production frontend host directly, so unlike FRONTEND_URL they do not
     * switch to staging.
     */
    public static final String TERMS_AND_CONDITIONS_URL = "https://app.example/terms-and-conditions";
    public static final String PRIVACY_POLICY_URL = "https://app.example/privacy-policy";

    // Paths
    public static final class PATHS {
        /**
         * These paths begin with a slash and carry no host of their own.
         */
        public static final String MAIL_CONFIRMATION = "/api/auth/confirmation";
        public static final String FORGOT_PASSWORD = "/forgot-password";
    }

    // Push notifications
    public final static String PUSH_NOTIFICATIONS_CLICK_ACTION_MATCH = "match";
    public final static String PUSH_NOTIFICATIONS_CLICK_ACTION_RECEIVED_INVITE = "received_invite";
    public final static String PUSH_NOTIFICATIONS_CLICK_ACTION_ACCEPTED_INVITE = "accepted_invite";
    public final static String PUSH_NOTIFICATIONS_CLICK_ACTION_REJECTED_INVITE = "rejected_invite";
    public final static String PUSH_NOTIFICATIONS_CLICK_ACTION_REMOVED_BY_PARTNER = "removed_by_partner";

    public static final int MAX_CREDITS_DISPLAYED = 6;
    public static final int MAX_GENRES_DISPLAYED = 5;

    // Credit roles
    public static final String CREDIT_ROLE_ACTOR = "ACTOR";

    // Trailers
    public static final String CLIP_PROVIDER_YOUTUBE = "youtube";
}
