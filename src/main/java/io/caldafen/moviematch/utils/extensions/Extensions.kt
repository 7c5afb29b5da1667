/*
 * Extension helpers used across the app's screens: they toggle password masking, style part of a
 * TextView's text with spans, grey out buttons, format numbers, set view margins and tints in dp
 * or from color resources, and pick the adapter notification for a section state change. Further
 * helpers filter credit, clip and invite data, map the Switch enum to and from a preferences
 * string, and wrap callbacks for Lottie animation end and nullable values. No function keeps
 * state; each acts only on its receiver and arguments.
 */
package io.caldafen.moviematch.utils.extensions

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.ImageViewCompat

import com.airbnb.lottie.LottieAnimationView

import fragment.CompleteContentFragment
import fragment.CompleteMovieFragment
import fragment.UserFragment

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.caldafen.moviematch.Constants
import io.caldafen.moviematch.main.Switch
import io.caldafen.moviematch.utils.device.DeviceUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.utils.text.CustomTypefaceSpan
import io.caldafen.moviematch.utils.text.TextUtils

import java.text.NumberFormat
import java.util.Locale

import type.ContentType

/**
 * Show true swaps in a method that renders characters as typed; false masks them with the password
 * method.
 */
fun EditText.showPassword(show: Boolean) {
    transformationMethod = if (show) {
                HideReturnsTransformationMethod.getInstance()
            } else  {
                PasswordTransformationMethod.getInstance()
            }
}

/**
 * Wraps the lambda in a SimpleTextWatcher listener so callers pass one block instead of an object;
 * each call adds another watcher and leaves earlier ones in place.
 */
fun TextView.addTextChangedListener(listener: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
    addTextChangedListener(
        object: TextUtils.SimpleTextWatcher(
            TextUtils.SimpleTextWatcher.Listener { s, start, before, count ->
                listener(s, start, before, count)
            }
        ) { }
    )
}

/**
 * Utility function to set underline TextView
 * Parameters:
*   afterCharacter - get characters after this value
 */
fun TextView.underline(afterCharacter: Boolean = false, character: String = "?") {
    val content = SpannableString(text)
    // The +2 skips the character and the one after it: for "Forgot? Reset" with "?" at index 6,
    // underlining starts at 8 and covers "Reset".
    val startIndex = if (afterCharacter) content.indexOf(character) + 2 else 0
    content.setSpan(UnderlineSpan(), startIndex, content.length, 0)
    text = content
}

/**
 * Only the first occurrence is underlined; if the text is absent the TextView is left unchanged.
 */
fun TextView.underline(textToUnderline: String) {
    val content = SpannableString(text)
    if (content.contains(textToUnderline)) {
        val startIndex = content.indexOf(textToUnderline)
        content.setSpan(UnderlineSpan(), startIndex, startIndex + textToUnderline.length, 0)
        text = content
    }
}

fun TextView.changeColor(forText: String, colorId: Int) {
    val color = TextUtils.getColor(context, colorId)
    // Only the first match is colored; exclusive-exclusive flags keep text inserted at either edge
    // of the span from taking the color.
    if (this.text.contains(forText)) {
        val index = text.indexOf(forText)
        val content = SpannableString(text)
        content.setSpan(ForegroundColorSpan(color), index, index + forText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = content
    }
}

fun TextView.changeFont(forText: String, fontId: Int, textSize: Int) {
    val font = TextUtils.getFont(context, fontId)
    if (text.contains(forText)) {
        val index = text.indexOf(forText)
        val content = SpannableString(text)
        // The true flag makes textSize a dp value, so the size scales with screen density; the
        // size and typeface spans cover the same range.
        val size = AbsoluteSizeSpan(textSize, true)
        content.setSpan(size, index, index + forText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(CustomTypefaceSpan("", font), index, index + forText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = content
    }
}

/**
 * Button extension utility
 */

fun Button.enable(enabled: Boolean) {
    isEnabled = enabled
    // An alpha of 0.3 greys out the disabled control so its state is visible.
    alpha = if (enabled) 1f else 0.3f
}

fun ImageButton.enable(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.3f
}

/**
 * Formatting extension utility
 */

@Suppress("NOTHING_TO_INLINE")
inline fun Double.round(decimals: Int = 2): String = "%.${decimals}f".format(this)

fun Double.toDecimalString(): String {
    // The Italian locale uses a dot for grouping and a comma for decimals, so 1234.5 becomes
    // "1.234,50", always with two fraction digits.
    val format: NumberFormat = NumberFormat.getNumberInstance(Locale.ITALY)
    format.minimumFractionDigits = 2
    format.maximumFractionDigits = 2
    format.isGroupingUsed = true
    return format.format(this)
}
/**
 * CardView utility extension
 */

fun CardView.dropShadow(radius: Float, context: Context) {
    // Sets the card's corner radius, converting the dp argument to pixels.
    this.radius = DeviceUtils.convertDpToPixel(radius, context)
}

/**
 * View utility extensions
 */
fun View.setMarginTop(dp: Float) {
    (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // The cast throws if the parent's layout params do not support margins; toInt truncates
        // the pixel value.
        topMargin  = DeviceUtils.convertDpToPixel(dp, context).toInt()
    }
    // Editing the params object in place does not relayout the view, so a layout pass is requested
    // explicitly.
    requestLayout()
}

fun View.setMarginBottom(dp: Float) {
    (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
        bottomMargin  = DeviceUtils.convertDpToPixel(dp, context).toInt()
    }
    requestLayout()
}

fun View.setMarginStart(dp: Float) {
    (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
        marginStart = DeviceUtils.convertDpToPixel(dp, context).toInt()
    }
    requestLayout()
}


fun View.setMarginEnd(dp: Float) {
    (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
        marginEnd  = DeviceUtils.convertDpToPixel(dp, context).toInt()
    }
    requestLayout()
}

fun View.setBackgrounTint(colorId: Int) {
    // The color resource id is resolved to a color before being wrapped as a single-state tint
    // list.
    backgroundTintList = ColorStateList.valueOf(TextUtils.getColor(context, colorId))
}

fun ImageView.changeColor(colorId: Int) {
    // The compat helper applies the tint on every API level the support library covers.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(TextUtils.getColor(context, colorId)))
}

fun String.capitalizingFirstLetter(): String {
    // Only the first character is uppercased and the rest is kept as is: "hello world" becomes
    // "Hello world"; an empty string is returned unchanged.
    return if (isNotEmpty()) this[0].uppercaseChar() + this.substring(1, this.length) else this
}

fun SectionedRecyclerViewAdapter.changeSectionState(section: Section, state: Section.State) {
    val oldState = section.state
    val sectionAdapter = getAdapterForSection(section)

    // Setting the same state again sends no notification.
    if (oldState == state) {
        return
    } else {
        // Between two states that are not LOADED, such as LOADING to FAILED, only the single state
        // item changes.
        if (oldState != Section.State.LOADED && state != Section.State.LOADED) {
            section.state = state
            sectionAdapter.notifyNotLoadedStateChanged(oldState)
        } else if (oldState == Section.State.LOADED) {
            // The content count is read before the state changes so the adapter knows how many
            // loaded items to remove.
            val contentSizeBefore = section.contentItemsTotal
            section.state = state
            sectionAdapter.notifyStateChangedFromLoaded(contentSizeBefore)
        } else {
            // Moving into LOADED passes the old state so its item can be replaced by the content
            // items.
            section.state = state
            sectionAdapter.notifyStateChangedToLoaded(oldState)
        }
    }
}

fun CompleteContentFragment.actorCredits(): List<CompleteContentFragment.Credit> {
    // A null credit list yields an empty list rather than null.
    return credits()?.filter { it.role() == Constants.CREDIT_ROLE_ACTOR } ?: emptyList()
}

fun CompleteContentFragment.youtubeClips(): List<CompleteMovieFragment.Clip> {
    // Only movie content carries clips; every other type gets an empty list.
    if (contentType() == ContentType.MOVIE) {
        return fragments().completeMovieFragment()?.youtubeClips() ?: arrayListOf()
    } else {
        return arrayListOf()
    }
}

fun CompleteMovieFragment.youtubeClips(): List<CompleteMovieFragment.Clip> {
    // A clip counts only if it comes from the YouTube provider and has an external id.
    return clips().filter { it.provider() == Constants.CLIP_PROVIDER_YOUTUBE && it.externalId() != null }
}

fun UserFragment.shouldShowInvite(): Boolean {
    // Only the first pending invite is checked; it must have a sender.
    return pendingInvites().firstOrNull()?.sender() != null
}

fun Switch.getKeychainStringValue(): String {
    // Every value other than TV_SERIE maps to the movies mode string.
    return if (this == Switch.TV_SERIE) PreferencesManager.SWITCH_MODE_TV_SERIES else PreferencesManager.SWITCH_MODE_MOVIES
}

fun String.getSwitchEnumValue(): Switch {
    // Any string other than the TV series mode, including an unknown one, maps to MOVIE.
    return if (this == PreferencesManager.SWITCH_MODE_TV_SERIES) Switch.TV_SERIE else Switch.MOVIE
}

fun LottieAnimationView.addAnimatorEndListener(block: () -> Unit) {
    this.addAnimatorListener(object: Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }
        // Only the end callback runs the block; the other three callbacks do nothing.
        override fun onAnimationEnd(animation: Animator) {
            block()
        }
        override fun onAnimationCancel(animation: Animator) {
        }
        override fun onAnimationStart(animation: Animator) {
        }
    })
}

/**
 * Null runs failureBlock; a non-null receiver runs successBlock only if condition returns true,
 * otherwise failureBlock. The condition is evaluated only for non-null receivers.
 */
inline fun <T> T?.let(
    successBlock: (T) -> Unit,
    failureBlock: () -> Unit = {},
    condition: () -> Boolean = { true }
) = if (this == null) failureBlock() else if (condition()) successBlock(this) else failureBlock()
