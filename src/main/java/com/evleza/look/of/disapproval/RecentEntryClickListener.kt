/*
 * When a grid entry is tapped, moves its text to the front of the "recent" list in preferences,
 * shows a notification and copies the text. The list is a JSON string array capped at three
 * entries. When both closeDialog and inDialog are set, it then finishes the hosting activity.
 */
package com.evleza.look.of.disapproval

import android.app.Activity
import android.view.View
import org.json.JSONArray
import org.json.JSONException

internal class RecentEntryClickListener(private val adapter: FaceGridAdapter, private val holder: FaceGridAdapter.FaceViewHolder)
    : View.OnClickListener {

    override fun onClick(view: View) {
        try {
            // The clicked entry goes first, followed by at most two earlier recent entries
            val recentArray = JSONArray()
            // Example: stored ["b","a","c"] and a tap on "a" gives ["a","b","c"], and a tap on "d"
            // gives ["d","b","a"] because the cap drops "c".
            recentArray.put(0, adapter.faces[holder.adapterPosition])
            val recentToAppend = adapter.faces[holder.adapterPosition]

            // A missing key defaults to "[]", so the first tap stores a one-entry list.
            val recentSet = adapter.prefs.getString("recent", "[]")
            val jsonArray = JSONArray(recentSet)

            for (element in jsonArray) {
                // Skipping equal elements removes every older copy of the tapped text, so the list
                // holds no duplicates of it.
                if (element != recentToAppend) {
                    if (recentArray.length() < 3) recentArray.put(element as String)
                }
            }
            val editor = adapter.prefs.edit()
            editor.putString("recent", recentArray.toString())
            editor.apply()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val notifier = Notifier(holder.cardView.context)
        notifier.showNotification()

        if (adapter.closeDialog) {
            val text = adapter.faces[holder.adapterPosition]
            Utils.copyToClipboard(text, holder.cardView.context)
        } else {
            Utils.copyWithSnackbar(holder.itemView, adapter.faces[holder.adapterPosition])
        }

        // Both flags must be set, and the card's context is assumed to be an Activity.
        if (adapter.closeDialog && adapter.inDialog) (holder.cardView.context as Activity).finish()
    }
}
