package com.evleza.look.of.disapproval

import android.os.Build
import android.view.View
import c.c.a.a.a_2

/**
 * Builds the long-press menu; item ids 0 to 4 are handled by ContextMenuListener.
 */
internal class EntryLongClickListener(private val adapter: FaceGridAdapter, private val holder: FaceGridAdapter.FaceViewHolder, private val position: Int)
    : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val editor = adapter.prefs.edit()

        val builder = a_2(holder.cardView.context)
        builder.d(0)
        builder.b(R.color.app_primary)
        if (adapter.isDarkTheme) {
            builder.a(R.color.cardview_dark_background)
            builder.e(android.R.color.white)
            builder.c(android.R.color.white)
        }
        builder.a(holder.faceText.text as String)
        // Edit and delete (0, 1) appear only when flagOne is set; add-to-custom (3) appears only
        // when it is not.
        if (adapter.flagOne) {
            builder.a(0, adapter.context.getString(R.string.contextMenuEdit), R.drawable.ic_create_black_24dp)
            builder.a(1, adapter.context.getString(R.string.contextMenuDelete), R.drawable.ic_delete_black_24dp)
        }
        builder.a()
        builder.a(2, adapter.context.getString(R.string.contextMenuShare), R.drawable.ic_share_black_24dp)
        if (!adapter.flagOne) builder.a(3, adapter.context.getString(R.string.contextMenuAddToCustom), R.drawable.ic_add_circle_black_24dp)
        // The dictionary item (4) is offered only below API 23.
        if (Build.VERSION.SDK_INT < 23) {
            builder.a(4, adapter.context.getString(R.string.contextMenuAddToDictionary), R.drawable.ic_book_black_24dp)
        }
        builder.a(ContextMenuListener(this, editor))
        builder.b().show()
        // Returning true consumes the long press, so no click follows.
        return true
    }
}
