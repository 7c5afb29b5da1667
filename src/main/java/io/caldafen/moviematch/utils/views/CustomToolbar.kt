/*
 * A header view that inflates its own layout into itself and then applies the title and menu from
 * XML attributes or a style. Every constructor inflates the layout before reading attributes,
 * because setTitle and the toolbar property look up child views by id. setTitle switches between
 * the logo and the title text, and the inner Toolbar is exposed so callers can reach its menu.
 */
package io.caldafen.moviematch.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import io.caldafen.moviematch.R

class CustomToolbar : ConstraintLayout {

    constructor(context: Context) : super(context) {
        // Only this constructor skips attribute reading, so the logo and title keep whatever
        // visibility the layout declares until setTitle is called.
        LayoutInflater.from(context).inflate(R.layout.custom_toolbar_layout, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_toolbar_layout, this)
        initAttributes(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.custom_toolbar_layout, this)
        initAttributes(context, attrs, defStyleAttr, 0)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.custom_toolbar_layout, this)
        initAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        // Values come first from the XML attrs, then from the style named by defStyleAttr in the
        // theme, then from defStyleRes.
        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CustomToolbar, defStyleAttr, defStyleRes
        )
        try {
            // When no title attribute is set, getString returns null, so the logo is shown instead
            // of the text.
            setTitle(array.getString(R.styleable.CustomToolbar_title))
            if (array.hasValue(R.styleable.CustomToolbar_menu)) {
                // The fallback 0 is not used here, because hasValue has already confirmed that a
                // menu resource is present.
                toolbar.inflateMenu(array.getResourceId(R.styleable.CustomToolbar_menu, 0))
            }
        } finally {
            // The recycle call sits in finally, so the TypedArray is released even if setTitle or
            // inflateMenu throws.
            array.recycle()
        }
    }

    /**
     * The Toolbar is found again on each read rather than stored in a field.
     */
    val toolbar
        get() = findViewById<Toolbar>(R.id.actual_toolbar)

    fun setTitle(text: String?) {
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout, so the toolbar's
        // geometry stays the same in both states.
        if (text == null) {
            findViewById<ImageView>(R.id.toolbarLogo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.toolbarTitle).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.toolbarLogo).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.toolbarTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.toolbarTitle).text = text
        }
    }
}
