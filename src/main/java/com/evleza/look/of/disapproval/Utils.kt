/*
 * Stateless helpers used across the app: choosing the theme from settings, showing toasts,
 * converting dp to pixels, and copying text to the clipboard with a toast or a snackbar as
 * feedback. The two copy helpers share the same clipboard step and differ only in how they report
 * success and failure.
 */
package com.evleza.look.of.disapproval

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

object Utils {
    /**
     * The light theme wins when enabled; otherwise the dark-transparent setting picks BlackTheme
     * over Dark. The theme has to be set before the context inflates its views to affect them.
     */
    fun applyTheme(context: Context) {
        context.setTheme(
            if (!AppSettings.INSTANCE.isUseLightTheme(context))
                if (AppSettings.INSTANCE.isDarkTransparent(context)) R.style.BlackTheme else R.style.Dark
            else R.style.Light
        )
    }

    /**
     * JvmOverloads gives Java callers a two-argument form that shows a short toast.
     */
    @JvmOverloads
    fun showToast(context: Context, text: String, longLen: Boolean = false) {
        // The application context keeps the toast from holding the caller. The default message
        // text is centred where the toast has a view; from Android 11 text toasts may have none.
        Toast.makeText(
            context.applicationContext,
            text,
            if (longLen) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).apply {
            (this.view?.findViewById<TextView>(android.R.id.message) as TextView?)?.gravity = Gravity.CENTER
        }.show()
    }

    /**
     * The result is truncated, so at density 1.5 a 96 dp padding gives 144 px, and at 1.33 a 1 dp
     * value gives 1 px.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        // Density is multiplied before truncating, so at 1.5 10 dp gives 15 px.
        return (context.resources.displayMetrics.density * dp).toInt()
    }

    /**
     * Returns true on success. Any exception while copying is swallowed, shown as a long failure
     * toast and reported as false; showMsg only controls the success toast.
     */
    @JvmOverloads
    fun copyToClipboard(copy_this: String, context: Context, showMsg: Boolean = true): Boolean {
        try {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    (context).getString(R.string.app_name),
                    copy_this
                )
            )
            if (showMsg) {
                // The success message is a format string filled with the copied text.
                showToast(context.applicationContext, context.getString(R.string.appHasBeenCopied, copy_this))
            }
            return true
        } catch (ignored: Exception) {
            showToast(
                context.applicationContext,
                context.getString(R.string.appFailedToCopy), true)
            return false
        }
    }

    /**
     * Copies like copyToClipboard but reports on a short snackbar attached to view: green with the
     * copied text on success, a default-coloured failure message and false otherwise.
     */
    fun copyWithSnackbar(view: View, copy_this: String): Boolean {
        try {
            (view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(view.context.getString(R.string.app_name), copy_this))
            val snackbar = Snackbar.make(view, copy_this, Snackbar.LENGTH_SHORT)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.holo_green_dark))
            snackbar.show()
            return true
        } catch (ignored: Exception) {
            Snackbar.make(view, view.context.getString(R.string.appFailedToCopy), Snackbar.LENGTH_SHORT).show()
        }
        return false
    }
}
