/*
 * Shows one image from a URL in a zoomable TouchImageView, under a toolbar with a white back
 * arrow. Callers build the launch intent with newIntent, which stores the URL under
 * IMAGE_URL_EXTRA. onCreate sets up the toolbar, reads the URL back into imageUrl and calls
 * loadImage. loadImage either hands the URL to ImagesUtils or reports an error and closes the
 * screen.
 */
package io.caldafen.moviematch.utils.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ortiz.touchview.TouchImageView
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.assets.ImagesUtils
import io.caldafen.moviematch.utils.text.TextUtils
import io.caldafen.moviematch.utils.views.CustomToolbar

class ImageActivity : CustomActivity() {
    private var imageUrl: String? = null

    companion object {
        val TAG = ImageActivity::class.java.simpleName

        /**
         * newIntent writes the extra and onCreate reads it through this same field, so both sides
         * always use one key.
         */
        var IMAGE_URL_EXTRA = "IMAGE_URL"

        fun newIntent(context: Context?, url: String): Intent {
            return Intent(context, ImageActivity::class.java).putExtra(IMAGE_URL_EXTRA, url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)
        // The toolbar inside CustomToolbar becomes the action bar, so the supportActionBar calls
        // below act on it. It needs the layout set first.
        setSupportActionBar(findViewById<CustomToolbar>(R.id.toolbar).toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)

        // getStringExtra gives null when the extra is absent, which sends loadImage to its error
        // branch.
        imageUrl = intent.getStringExtra(IMAGE_URL_EXTRA)

        loadImage()
    }

    fun loadImage() {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImagesUtils.loadUrlIntoAvatar(imageUrl, findViewById<TouchImageView>(R.id.imageView), false)
        } else {
            showError(this, getString(R.string.error_loading_image))
            // The activity closes after the error because there is no image to display.
            finish()
        }
    }
}
