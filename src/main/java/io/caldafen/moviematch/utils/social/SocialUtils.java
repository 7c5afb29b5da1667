/*
 * Opens a Facebook or Instagram profile for a handle, first trying an intent aimed at the native
 * app and falling back to a plain web URL view intent when nothing handles it.
 */
package io.caldafen.moviematch.utils.social;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SocialUtils {

    public static void openFacebook(String facebookHandler, Context context){
        Intent facebookIntent = getFBIntent(context, facebookHandler);
        try {
            context.startActivity(facebookIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Falls back to the profile's web URL; this second start is not inside the try, so it
            // can still throw.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookUrl(facebookHandler))));
        }
    }

    private static Intent getFBIntent(Context context, String facebookHandler) {
        String facebookUrl = getFacebookUrl(facebookHandler);
        try {
            if (context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) { //newer versions of fb app
                String facebookUri = "fb://facewebmodal/f?href=" + facebookUrl;
                return new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUri));
            } else { //older versions of fb app
                return new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
            }
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)); //normal web url
        }
    }

    private static String getFacebookUrl(String facebookHandler) {
        return "https://www.facebook.com/"+ facebookHandler;
    }

    public static void openInstagram(String instagramHandler, Context context){
        Uri uri = Uri.parse("http://instagram.com/_u/" + instagramHandler);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        // Limiting the intent to the Instagram package makes it throw ActivityNotFoundException
        // when that app is absent, which triggers the web fallback.
        likeIng.setPackage("com.instagram.android");

        try {
            context.startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + instagramHandler)));
        }
    }
}
