/*
 * Shows a list of face strings in a RecyclerView, laid out as one column or as a staggered grid of
 * two or three columns. newInstance reads the stored faces JSON from the LODActivity preferences
 * and puts the faces, with a first-page flag, into the fragment arguments. onCreate unpacks those
 * arguments and decides the dialog behaviour, then onViewCreated builds the layout manager,
 * adapter, empty view and fast scroller from that state. The first page gets a one-time layout
 * animation and extra bottom padding, and a hosting context that implements FacesChangedListener
 * is handed to the adapter.
 */
package com.evleza.look.of.disapproval

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller
import org.json.JSONArray
import org.json.JSONException

class EntryListFragment : Fragment() {
    /**
     * Set from firstPage in onCreate and cleared once the animation is scheduled, so a view
     * rebuilt for the same fragment instance does not animate again.
     */
    private var shouldAnimate = false
    /**
     * Assigned in onCreate from the "entries" argument, so it is ready before the adapter is
     * built.
     */
    private lateinit var entries: ArrayList<String>
    /**
     * Stays null when the hosting context does not implement FacesChangedListener; the adapter
     * receives it either way.
     */
    private var listener: FacesChangedListener? = null
    /**
     * True only when the host is BubbleActivity.
     */
    private var inDialog = false
    private var firstPage = false
    private var closeDialog = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val numColumns : Int
        val contextSettings = activity!!.baseContext

        // Grid in landscape gives 3 columns, grid in portrait 2, and a plain list 1.
        numColumns = if (AppSettings.INSTANCE.isUseGrid(contextSettings)) {

            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) 3
            else 2
        } else {
            1
        }
        val recyclerView = view.findViewById<ContextMenuRecyclerView>(R.id.gridview)
        val layoutManager = StaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        // Registering the list lets long presses open this fragment's context menu.
        registerForContextMenu(recyclerView)
        with(context!!) {
            // entries, firstPage, inDialog and closeDialog are set in onCreate, which always runs
            // before the view is created.
            val adapter = FaceGridAdapter(this, entries, firstPage, closeDialog, inDialog, listener)
            recyclerView.adapter = adapter

            val emptyView = view.findViewById<View>(R.id.empty)
            recyclerView.setEmptyView(emptyView)

            val rvFastScroller = view.findViewById<RecyclerFastScroller>(R.id.rvFastScroller)
            rvFastScroller.attachRecyclerView(recyclerView)

            if (firstPage) {
                if (shouldAnimate) {
                    val contextLayoutAnimation = activity!!.baseContext
                    val resId = if (AppSettings.INSTANCE.isUseGrid(contextLayoutAnimation)) R.anim.grid_layout_animation_from_bottom
                    else R.anim.layout_animation_fall_down
                    val animationController = AnimationUtils.loadLayoutAnimation(this, resId)
                    recyclerView.layoutAnimation = animationController
                    recyclerView.scheduleLayoutAnimation()
                    shouldAnimate = false
                }

                // Extra bottom space so the last items are not covered
                recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop,
                        recyclerView.paddingRight, Utils.dpToPx(this, 96))
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments or no "entries" list; newInstance always
        // supplies both.
        entries = arguments!!.getStringArrayList("entries") as ArrayList<String>
        // A missing "firstpage" key makes getBoolean return false; the elvis fallback would only
        // apply to null arguments, which the line above already rules out.
        firstPage = arguments?.getBoolean("firstpage") ?: firstPage
        inDialog = requireActivity() is BubbleActivity
        // Closing after a copy is only used inside BubbleActivity, where it follows
        // AppSettings.INSTANCE.isCloseDialog.
        closeDialog = if (inDialog) AppSettings.INSTANCE.isCloseDialog(requireContext()) else false
        shouldAnimate = firstPage
        // The hosting context is kept as the listener only when it implements
        // FacesChangedListener.
        if (context is FacesChangedListener) {
            listener = context as FacesChangedListener
        }
    }

    companion object {
        /**
         * Parses the "faces" string, defaulting to "[]", and casts each element through
         * CastToString, so a stored ["a","b"] gives a list of "a" and "b". Malformed JSON is
         * logged and gives an empty list, while a non-string element throws, because only
         * JSONException is caught.
         */
        private fun loadFaces(context: Context): ArrayList<String> {
            return try {
                arrayListOf(
                    *jsonArrayIterator(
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
         * Returns a fragment marked as the first page and carrying the stored faces.
         */
        fun newInstance(context: Context): EntryListFragment = EntryListFragment().apply {
            // loadFaces runs here, so the list reflects storage when the fragment is created, not
            // when its view is later built.
            arguments = bundleOf("entries" to loadFaces(context), "firstpage" to true)
        }
    }
}
