package com.evleza.look.of.disapproval

import android.content.Context
import androidx.core.os.bundleOf
import org.json.JSONArray
import org.json.JSONException

class EntryListFragment : androidx.fragment.app.h() {
    companion object {
        /**
         * A missing key reads as an empty array, and malformed JSON yields an empty list. A
         * non-string element throws from CastToString and is not caught.
         */
        private fun loadFaces(context: Context): ArrayList<String> {
            return try {
                arrayListOf(
                    *jsonArrowIterator(
                        JSONArray(
                            context.getSharedPreferences("LODActivity", Context.MODE_PRIVATE)
                                .getString("faces", "[]")
                        )
                    ).asSequence().map(
                        CastToString
                    ).toList().toTypedArray()
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                ArrayList()
            }
        }

        /**
         * Returns an EntriesPageFragment, not this class, marked as the first page and carrying
         * the stored faces.
         */
        fun newInstance(context: Context): EntriesPageFragment = EntriesPageFragment().apply {
            arguments = bundleOf("entries" to loadFaces(context), "firstpage" to true)
        }
    }
}
