/*
 * Static text helpers: font and color lookups that pick a call by API level, an email check, a
 * text watcher that forwards only the on-change event, and HTML rendering whose links call back
 * into the app. In setTextViewHTML, parsed HTML is copied into a mutable builder, and
 * makeLinkClickable swaps each URL span for one that reports its URL to the listener. The text
 * view then gets a movement method so taps reach those spans.
 */
package io.caldafen.moviematch.utils.text;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import io.caldafen.moviematch.R;

public class TextUtils {
    public interface OnLinkClickListener {
        void onLinkClicked(String url);
    }

    public static void setCustomFont(Context context, TextView textView) {
        textView.setTypeface(getAppFont(context));
    }

    public static Typeface getAppFont(Context context) {
        return getFont(context, R.font.airbnb_cereal_medium);
    }

    /**
     * On API 26 and up the platform Resources.getFont is used; below that ResourcesCompat loads
     * the same font resource id.
     */
    public static Typeface getFont(Context context, int font) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ? context.getResources().getFont(font)
                : ResourcesCompat.getFont(context, font);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int color) {
        // API 23 added Context.getColor; older releases fall back to the deprecated
        // Resources.getColor, which the annotation above silences.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ? context.getColor(color)
                : context.getResources().getColor(color);
    }

    /**
     * Returns True if email is valid
     *
     * @param email String with email address
     * @return boolean true if email address is valid, false otherwise
     */
    public static boolean isEmailValid(String email) {
        // The empty check runs first, so null or "" returns false without ever reaching the
        // pattern matcher.
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isEmpty(String text) {
        return android.text.TextUtils.isEmpty(text);
    }

    public static class SimpleTextWatcher implements TextWatcher {

        public interface Listener {
            void call(CharSequence s, int start, int before, int count);
        }

        Listener listener;

        public SimpleTextWatcher(Listener listener) {
            this.listener = listener;
        }

        /**
         * A final no-op, so subclasses can only react to edits through onTextChanged and the
         * listener.
         */
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            listener.call(s, start, before, count);
        }

        @Override
        public final void afterTextChanged(Editable s) {}
    }

    private static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, OnLinkClickListener onLinkClickListener) {
        // Start, end and flags are read before the URL span is removed, because a removed span has
        // no position left in the builder; the new span reuses them to cover exactly the same
        // characters.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The click hands the span's URL to the listener instead of opening it, so the
                // caller decides what a link does.
                onLinkClickListener.onLinkClicked(span.getURL());
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public static void setTextViewHTML(TextView text, String html, OnLinkClickListener onLinkClickListener) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, onLinkClickListener);
        }
        text.setText(strBuilder);
        // Without LinkMovementMethod the text view would not route taps to the ClickableSpan
        // onClick handlers.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
