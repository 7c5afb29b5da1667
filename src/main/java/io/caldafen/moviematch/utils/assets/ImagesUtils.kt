/*
 * Downloads an image on a new background thread, decodes it to a bitmap and posts a callback to
 * the view's thread to set it. The two public entry points share load: avatars may be cropped to a
 * circle, and heroes show a placeholder first.
 */
package io.caldafen.moviematch.utils.assets

import android.graphics.BitmapFactory
import android.util.Log
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import java.net.URL
import kotlin.concurrent.thread

/**
 * Loads remote images off the main thread and sets them on their view.
 */
class ImagesUtils {
    companion object {
        val TAG = ImagesUtils::class.java.simpleName

        fun loadUrlIntoAvatar(url: String?, imageView: ImageView, circular: Boolean) {
            load(url, imageView) { bitmap ->
                if (circular) {
                    // The rounded drawable with isCircular set draws the bitmap cropped to a
                    // circle.
                    imageView.setImageDrawable(RoundedBitmapDrawableFactory.create(imageView.resources, bitmap).apply { isCircular = true })
                } else {
                    imageView.setImageBitmap(bitmap)
                }
            }
        }

        fun loadUrlIntoHero(url: String, imageView: ImageView, placeholder: Int) {
            // Set at once so it shows during the download and stays if loading fails.
            imageView.setImageResource(placeholder)
            load(url, imageView) { imageView.setImageBitmap(it) }
        }

        private fun load(url: String?, imageView: ImageView, onLoaded: (android.graphics.Bitmap) -> Unit) {
            // With no URL, nothing is fetched and the view keeps its current image.
            if (url == null) return
            thread {
                try {
                    val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                    // decodeStream yields null for undecodable data, which is skipped. Views may
                    // only be touched on the main thread, hence post.
                    if (bitmap != null) imageView.post { onLoaded(bitmap) }
                } catch (e: Exception) {
                    // Network and URL errors are logged, not rethrown.
                    Log.e(TAG, e.message ?: url)
                }
            }
        }
    }
}
