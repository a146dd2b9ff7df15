/*
 * Builds and shows a list-style bottom-sheet menu when a grid entry is long-pressed. Which items
 * appear depends on the adapter's firstPage flag and the platform version, and the colours depend
 * on its theme flag. Each item carries a numeric id from 0 to 4. Taps on items go to a
 * ContextMenuListener that receives this listener and a preferences editor opened before the menu
 * is shown.
 */
package com.evleza.look.of.disapproval

import android.os.Build
import android.view.View
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder

internal class EntryLongClickListener(@JvmField val adapter: FaceGridAdapter, @JvmField val holder: FaceGridAdapter.FaceViewHolder, @JvmField val position: Int)
    : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // The editor is only opened here; ContextMenuListener receives it, and this method never
        // commits it.
        val editor = adapter.prefs.edit()

        val builder = BottomSheetBuilder(holder.cardView.context)
        builder.setMode(BottomSheetBuilder.MODE_LIST)
        builder.setIconTintColorResource(R.color.app_primary)
        // The dark theme changes the background and the title and item text colours, while the
        // icon tint above applies in both themes.
        if (adapter.isDarkTheme) {
            builder.setBackgroundColorResource(R.color.cardview_dark_background)
            builder.setItemTextColorResource(android.R.color.white)
            builder.setTitleTextColorResource(android.R.color.white)
        }
        // The title is the text currently shown on the pressed card.
        builder.addTitleItem(holder.faceText.text.toString())
        // Edit and delete (0, 1) appear only when firstPage is set; add-to-custom (3) appears only
        // when it is not.
        if (adapter.firstPage) {
            builder.addItem(0, adapter.context.getString(R.string.contextMenuEdit), R.drawable.ic_create_black_24dp)
            builder.addItem(1, adapter.context.getString(R.string.contextMenuDelete), R.drawable.ic_delete_black_24dp)
        }
        builder.addDividerItem()
        builder.addItem(2, adapter.context.getString(R.string.contextMenuShare), R.drawable.ic_share_black_24dp)
        if (!adapter.firstPage) builder.addItem(3, adapter.context.getString(R.string.contextMenuAddToCustom), R.drawable.ic_add_circle_black_24dp)
        // Add-to-dictionary (id 4) is offered only below API level 23.
        if (Build.VERSION.SDK_INT < 23) {
            builder.addItem(4, adapter.context.getString(R.string.contextMenuAddToDictionary), R.drawable.ic_book_black_24dp)
        }
        // Passing this lets the handler reach the adapter, holder and position for the chosen id.
        builder.setItemClickListener(ContextMenuListener(this, editor))
        builder.createDialog().show()
        // Returning true consumes the long press.
        return true
    }
}
