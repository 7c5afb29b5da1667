/*
 * Sets up process-wide services when the Android process starts and hands them out through static
 * getters. onCreate stores the instance first, then initialises Realm, Firebase Analytics, the
 * notification channel and two Apollo GraphQL clients, and finally sets a preferences flag. Both
 * clients share one OkHttp interceptor, which adds the stored login headers to each request, and
 * one map of scalar adapters that turns ID values into strings and ISO8601DATETIME strings into
 * Dates. The two clients differ only in their timeouts. Until onCreate has run, the static getters
 * return null, or for getAppContext throw.
 */
package io.caldafen.moviematch;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.api.cache.http.HttpCachePolicy;
import com.apollographql.apollo.response.CustomTypeAdapter;
import com.apollographql.apollo.response.CustomTypeValue;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.caldafen.moviematch.utils.notifications.NotificationUtils;
import io.caldafen.moviematch.utils.preferences.PreferencesManager;
import io.caldafen.moviematch.utils.realm.RealmUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import type.CustomType;

public class MainApplication extends Application {

    public static final String TAG = "MainApplication";
    private static MainApplication sInstance;
    private static Interceptor customInterceptor;
    private static ApolloClient apolloClient;
    private static ApolloClient longTimeoutApolloClient;

    /**
     * Filled in initApolloClient with the ID and ISO8601DATETIME adapters and registered on both
     * clients; it stays null until onCreate has run.
     */
    public Map<ScalarType, CustomTypeAdapter> customTypeAdapterMap;

    /**
     * Builds a fresh ScalarTypeAdapters from the shared map on each call, so callers parse scalars
     * the same way the clients do.
     */
    public ScalarTypeAdapters getScalarTypeAdapters() {
        return new ScalarTypeAdapters(customTypeAdapterMap);
    }

    public static synchronized MainApplication getInstance() {
        return sInstance;
    }

    public static synchronized Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    public static synchronized ApolloClient getApolloClient() {
        return getApolloClient(false);
    }

    /**
     * The Boolean is unboxed, so passing null throws a NullPointerException instead of picking a
     * client.
     */
    public static synchronized ApolloClient getApolloClient(Boolean longTimeout) {
        if (longTimeout) {
            return longTimeoutApolloClient;
        } else {
            return apolloClient;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because the request interceptor fetches its context through
        // getAppContext, which dereferences sInstance.
        sInstance = this;

        RealmUtils.Companion.initialize(this);
        RealmUtils.Companion.onCreateApplication();

        setupAnalytics();
        setupNotificationsChannel();
        initApolloClient();

        // Runs on every process start, so the flag is set to true again each time the app
        // launches.
        PreferencesManager.setShouldResetAllReceivedAndNotInteractedContents(this, true);
    }

    public void setupAnalytics() {
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);
    }

    /**
     * Logs, for each signing certificate, the SHA digest Base64-encoded with flag 0
     * (Base64.DEFAULT). Any failure is logged and swallowed.
     */
    public void logHashKey(){
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i(TAG, "printHashKey() Hash Key: " + new String(Base64.encode(md.digest(), 0)));
            }
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }
    }

    /**
     * Reads two hex characters per byte, high nibble first: "1f" gives (1 << 4) + 15 = 31. An odd
     * length reads past the end at i + 1 and throws StringIndexOutOfBoundsException.
     */
    public byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Masking turns byte -1 into 255, printed "ff", and the leading zero makes 10 print "0a". An
     * empty array returns an empty string.
     */
    public String byteArrayToHexString(byte[] bytes) {

        String hash = "";

        for(int i=0; i<bytes.length; i++) {
            int val = bytes[i];
            val = val & 0xFF;  // remove higher bits, sign
            if (val<16) hash = hash+"0"; // leading 0
            hash = hash + Integer.toString(val,16);
        }
        return hash;
    }

    private void initApolloClient() {

        // Request customization: add request headers
        customInterceptor = chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();

            Context context = MainApplication.getAppContext();
            if (PreferencesManager.isUserLogged(context)) {
                    requestBuilder
                            .header("access-token", PreferencesManager.getHeaderAccessToken(context))
                            .header("client", PreferencesManager.getHeaderClient(context))
                            .header("expiry", PreferencesManager.getHeaderExpiry(context))
                            .header("token-type", PreferencesManager.getHeaderTokenType(context))
                            .header("uid", PreferencesManager.getHeaderUid(context));
            }

            requestBuilder.method(original.method(), original.body());

            Request request = requestBuilder.build();
            return chain.proceed(request);
        };

        customTypeAdapterMap = new ArrayMap<>();
        customTypeAdapterMap.put(CustomType.ID, stringCustomTypeAdapter());

        // Decoding tries DATETIME_FORMAT_2 and falls back to DATETIME_FORMAT; encoding always
        // writes DATETIME_FORMAT_2.
        customTypeAdapterMap.put(CustomType.ISO8601DATETIME, dateCustomTypeAdapter(Constants.DATETIME_FORMAT_2, Constants.DATETIME_FORMAT));

        ApolloClient.Builder apolloClientBuilder =
                ApolloClient.builder()
                        .serverUrl(Constants.BASE_URL)
                        .okHttpClient(
                                new OkHttpClient.Builder()
                                        .addInterceptor(customInterceptor)
                                        .connectTimeout(Constants.NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                        .readTimeout(Constants.NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                        .writeTimeout(Constants.NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                                        .build()
                        );

        // Adapters are added to the builder before either build call, so both clients receive
        // them.
        for (ScalarType scalarType : customTypeAdapterMap.keySet()) {
            apolloClientBuilder.addCustomTypeAdapter(scalarType, customTypeAdapterMap.get(scalarType));
        }

        // Only for queries
        apolloClient = apolloClientBuilder
                .defaultHttpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                .build();

        // Reuses the same builder, which already holds the server URL, the adapters and
        // NETWORK_ONLY, and swaps only the OkHttp client. This client therefore differs from
        // apolloClient only in its four-minute timeouts.
        longTimeoutApolloClient = apolloClientBuilder
                .okHttpClient(
                        new OkHttpClient.Builder()
                                .addInterceptor(customInterceptor)
                                .connectTimeout(Constants.LONG_NETWORK_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                                .readTimeout(Constants.LONG_NETWORK_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                                .writeTimeout(Constants.LONG_NETWORK_TIMEOUT_MINUTES, TimeUnit.MINUTES)
                                .build()
                )
                .build();
    }

    private void setupNotificationsChannel() {
        NotificationUtils.INSTANCE.setupNotificationsChannel(this);
    }

    private CustomTypeAdapter stringCustomTypeAdapter() {
        return new CustomTypeAdapter<String>() {
            @Override
            public String decode(CustomTypeValue value) {
                return value.value.toString();
            }

            @Override
            public CustomTypeValue encode(String value) {
                return new CustomTypeValue.GraphQLString(value);
            }
        };
    }

    private CustomTypeAdapter dateCustomTypeAdapter(String firstFormat, String secondFormat) {
        return new CustomTypeAdapter<Date>() {
            @Override
            public Date decode(CustomTypeValue value) {
                Date date = getDate(value, firstFormat);
                // A value that fails the first pattern is tried against the second; if both fail,
                // decode returns null rather than throwing.
                if (date == null) date = getDate(value, secondFormat);

                return date;
            }

            @Override
            public CustomTypeValue encode(Date value) {
                // Formats in UTC with the first pattern, so the output is always in UTC whatever
                // the device zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(firstFormat, Locale.getDefault());
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return new CustomTypeValue.GraphQLString(simpleDateFormat.format(value));
            }
        };
    }

    private Date getDate(CustomTypeValue value, String format) {
        // Creates a new formatter per call because SimpleDateFormat holds mutable parse state and
        // is not thread-safe. Any ParseException becomes null, which lets decode fall back to its
        // second pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            return simpleDateFormat.parse(value.value.toString());
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        RealmUtils.Companion.onTerminateApplication();
    }
}
