/*
 * An EditText that always draws in the app font and hides its cursor when the user leaves it. It
 * hides the cursor on a back-key release while the keyboard is up (also notifying an optional
 * listener) or on the final field's editor action, and shows it again on focus or click. Those
 * editor, focus and click listeners only exist once setListeners has been called.
 */
package io.caldafen.moviematch.utils.layout

import android.content.Context
import android.graphics.Typeface
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import io.caldafen.moviematch.utils.text.TextUtils

class CustomEditText : EditText {

    private var attrs: AttributeSet? = null
    private var myDefStyle = 0
    private var myContext: Context? = null
    var mOnKeyboardHidden: OnKeyboardHidden? = null

    interface OnKeyboardHidden {
        fun onKeyboardHidden()
    }

    constructor(context: Context) : super(context) {
        myContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        myContext = context
        this.attrs = attrs
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        myContext = context
        this.attrs = attrs
        this.myDefStyle = defStyle
        init()
    }

    private fun init() {
        // Assigning typeface goes through the overridden setter below, so the app font is applied
        // either way.
        typeface = TextUtils.getAppFont(context)
    }

    /**
     * The passed typeface is ignored; only the style survives, applied to the app font.
     */
    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(TextUtils.getAppFont(context), style)
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(TextUtils.getAppFont(context))
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Back key released: notify the listener and hide the cursor
            mOnKeyboardHidden?.onKeyboardHidden()
            isCursorVisible = false

            // Returning false leaves the back event unconsumed, so normal handling such as closing
            // the keyboard still runs.
            return false
        } else {
            return super.onKeyPreIme(keyCode, event)
        }
    }

    fun setOnKeyboardHidden(action: OnKeyboardHidden) {
        mOnKeyboardHidden = action
    }

    fun setListeners(finalField: Boolean = false, finalFieldAction: () -> Unit = {}) {
        // Returns false so the default editor action still runs after finalFieldAction.
        this.setOnEditorActionListener { textView, _, _ ->
            if (finalField) {
                textView.isCursorVisible = false
                finalFieldAction()
            }

            false
        }

        this.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                (view as CustomEditText).isCursorVisible = true
            }
        }

        this.setOnClickListener {
            (it as CustomEditText).isCursorVisible = true
        }

    }

    fun showPassword(show: Boolean) {
        // true shows plain text; false masks the characters.
        transformationMethod = if (show)
            HideReturnsTransformationMethod.getInstance()
        else
            PasswordTransformationMethod.getInstance()
    }
}
