/*
 * Displays Markdown content chosen by an option string in the launch intent. newIntent stores the
 * option under a private extra key, and onCreate reads it back and builds one shared Markwon
 * configuration before calling updateView, which picks the content method for that option. Only
 * the software licenses option is handled: every SoftwareLicenses entry is rendered into a single
 * TextView.
 */
package io.caldafen.moviematch.utils.markdown

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import io.caldafen.moviematch.R
import io.caldafen.moviematch.SoftwareLicenses
import io.caldafen.moviematch.utils.activities.CustomActivity
import io.caldafen.moviematch.utils.text.TextUtils
import io.caldafen.moviematch.utils.views.CustomToolbar

import ru.noties.markwon.Markwon
import ru.noties.markwon.SpannableConfiguration
import ru.noties.markwon.spans.SpannableTheme

class MarkdownContentActivity: CustomActivity() {

    companion object {
        val TAG = "MarkdownContentActivity"

        /**
         * Extra key read back in onCreate; callers set it through newIntent.
         */
        private const val OPTION = "OPTION"

        val OPTION_SOFTWARE_LICENSES = "SOFTWARE_LICENSES"

        fun newIntent(context: Context?, option: String): Intent {
            return Intent(context, MarkdownContentActivity::class.java)
                .putExtra(OPTION, option)
        }
    }

    /**
     * Stays null when the intent has no option extra, and then updateView shows nothing.
     */
    private var optionChosen: String? = null
    /**
     * Built in onCreate before updateView runs, because updateSoftwareLicences reads this lateinit
     * property and would throw if it were still unset.
     */
    private lateinit var markdownConfiguration: SpannableConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_markdown_content)

        setSupportActionBar(findViewById<CustomToolbar>(R.id.toolbar).toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The visible title is set on the CustomToolbar in updateSoftwareLicences, so the action
        // bar's own title is hidden.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)

        optionChosen = intent.getStringExtra(OPTION)

        with(this) {
            markdownConfiguration = SpannableConfiguration.builder(this)
                .softBreakAddsNewLine(true)
                .theme(
                    SpannableTheme.builderWithDefaults(this)
                        .headingBreakHeight(0)
                        .linkColor(TextUtils.getColor(this, R.color.textLinkColor))
                        .build())
                .build()
        }

        updateView()
    }

    fun updateView() {
        // Any other option, or none, leaves the content view untouched.
        when (optionChosen) {
            OPTION_SOFTWARE_LICENSES -> {
                updateSoftwareLicences()
            }
        }
    }

    fun updateSoftwareLicences() {
        findViewById<CustomToolbar>(R.id.toolbar).setTitle(getString(R.string.profile_section_open_source_libraries))
        val markdown = findViewById<TextView>(R.id.markdownContent)

        Markwon.setMarkdown(
            markdown,
            markdownConfiguration,
            SoftwareLicenses.all.joinToString(separator = "\n") { it.license }
        )

    }

}
