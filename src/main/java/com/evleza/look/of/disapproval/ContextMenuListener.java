/*
 * Acts on a face card's bottom-sheet menu by matching the tapped item's title against localized
 * strings to pick one of five actions. The actions are: copy the face into the custom list, edit
 * it, delete it with undo, share it as text, or assign it a dictionary shortcut. The custom list
 * is a JSON array under the "faces" key, read through the adapter's preferences and written
 * through the shared editor. Edit, undo and shortcut finish in FaceEditListener,
 * UndoDeleteListener and AddToDictionaryListener.
 */
package com.evleza.look.of.disapproval;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.MenuItem;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetItemClickListener;
import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

final class ContextMenuListener implements BottomSheetItemClickListener {
    final EntryLongClickListener owner;
    /**
     * The edit and undo callbacks also write the "faces" array through this editor.
     */
    final SharedPreferences.Editor editor;

    ContextMenuListener(EntryLongClickListener entryLongClickListener, SharedPreferences.Editor editor) {
        this.owner = entryLongClickListener;
        this.editor = editor;
    }

    @Override
    public final void onBottomSheetItemClick(MenuItem item) {
        Intrinsics.checkExpressionValueIsNotNull(item, "item");
        CharSequence title = item.getTitle();
        JSONArray jSONArray;
        FacesChangedListener listener;
        // Items are identified by title text rather than id, so each title must equal its string
        // resource in the current locale. A title that matches none of them does nothing.
        if (Intrinsics.areEqual((Object) title, (Object) this.owner.holder.getCardView().getContext().getString(R.string.contextMenuAddToCustom))) {
            try {
                jSONArray = new JSONArray(FaceGridAdapter.getPrefs(this.owner.adapter).getString("faces", "[]"));
                // Appends the face at the card's current position without checking for duplicates,
                // so adding the same face twice stores it twice.
                jSONArray.put(FaceGridAdapter.getFaces(this.owner.adapter).get(this.owner.holder.getAdapterPosition()));
                this.editor.putString("faces", jSONArray.toString());
                this.editor.apply();
                // The change listener is optional; with none set, the stored list changes but
                // nothing is notified.
                listener = FaceGridAdapter.getListener(this.owner.adapter);
                if (listener != null) {
                    listener.onFacesChanged();
                }
            } catch (JSONException localException) {
                localException.printStackTrace();
            }
        } else if (Intrinsics.areEqual((Object) title, (Object) this.owner.holder.getCardView().getContext().getString(R.string.contextMenuEdit))) {
            try {
                // The stored array is parsed before the dialog opens and handed to
                // FaceEditListener, which overwrites the entry at the card's position in this
                // parsed copy.
                jSONArray = new JSONArray(FaceGridAdapter.getPrefs(this.owner.adapter).getString("faces", "[]"));
                MaterialDialog.Builder editDialog = new MaterialDialog.Builder(this.owner.holder.getCardView().getContext());
                editDialog.title(this.owner.holder.getCardView().getContext().getString(R.string.contextMenuEditCustomEntry));
                editDialog.positiveText(this.owner.holder.getCardView().getContext().getString(R.string.appOk));
                editDialog.negativeText(this.owner.holder.getCardView().getContext().getString(R.string.appCancel));
                editDialog.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                // The dialog is prefilled with the current face so the user edits it rather than
                // retyping it.
                editDialog.input(null, FaceGridAdapter.getFaces(this.owner.adapter).get(this.owner.holder.getAdapterPosition()), new FaceEditListener(this, jSONArray));
                editDialog.show();
            } catch (JSONException localException2) {
                localException2.printStackTrace();
            }
        } else if (Intrinsics.areEqual((Object) title, (Object) this.owner.holder.getCardView().getContext().getString(R.string.contextMenuDelete))) {
            try {
                // The adapter position doubles as the index into the stored array, so this path
                // relies on the grid listing the custom faces in stored order.
                int position = this.owner.holder.getAdapterPosition();
                String face = FaceGridAdapter.getFaces(this.owner.adapter).get(position);
                JSONArray faces = new JSONArray();
                jSONArray = new JSONArray(FaceGridAdapter.getPrefs(this.owner.adapter).getString("faces", "[]"));
                int maxInt = jSONArray.length();
                // Copies every stored entry except the one at position. For example, stored [a, b,
                // c] with position 1 becomes [a, c].
                for (int i = 0; i < maxInt; i++) {
                    if (i != position) {
                        faces.put(jSONArray.get(i));
                    }
                }
                this.editor.putString("faces", faces.toString());
                this.editor.apply();
                // The in-memory list and the adapter are updated to match the newly stored array.
                FaceGridAdapter.getFaces(this.owner.adapter).remove(position);
                this.owner.adapter.notifyItemRemoved(position);
                Snackbar snack = Snackbar.make(this.owner.holder.itemView, face, Snackbar.LENGTH_LONG);
                snack.setTextColor(ContextCompat.getColor(this.owner.holder.getCardView().getContext(), android.R.color.white));
                snack.getView().setBackgroundColor(ContextCompat.getColor(this.owner.holder.getCardView().getContext(), android.R.color.holo_red_dark));
                // Undo receives the unmodified original array, so undoing writes back the full
                // pre-delete list.
                snack.setAction(this.owner.holder.getCardView().getContext().getString(R.string.contextMenuUndo), new UndoDeleteListener(this, position, face, jSONArray));
                snack.show();
            } catch (JSONException localException22) {
                localException22.printStackTrace();
            }
        } else if (Intrinsics.areEqual((Object) title, (Object) this.owner.holder.getCardView().getContext().getString(R.string.contextMenuShare))) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // A trailing space is appended to the shared text.
            shareIntent.putExtra(Intent.EXTRA_TEXT, FaceGridAdapter.getFaces(this.owner.adapter).get(this.owner.holder.getAdapterPosition()) + " ");
            this.owner.holder.getCardView().getContext().startActivity(Intent.createChooser(shareIntent, this.owner.holder.getCardView().getContext().getString(R.string.contextMenuShareString, FaceGridAdapter.getFaces(this.owner.adapter).get(this.owner.holder.getAdapterPosition()))));
        } else if (Intrinsics.areEqual(title, this.owner.holder.getCardView().getContext().getString(R.string.contextMenuAddToDictionary))) {
            MaterialDialog.Builder shortcutDialog = new MaterialDialog.Builder(this.owner.holder.getCardView().getContext());
            shortcutDialog.title(this.owner.holder.getCardView().getContext().getString(R.string.contextMenuAddToDictionary));
            // The face itself is shown as centred content above the shortcut input.
            shortcutDialog.content(FaceGridAdapter.getFaces(this.owner.adapter).get(this.owner.holder.getAdapterPosition()));
            shortcutDialog.contentGravity(GravityEnum.CENTER);
            shortcutDialog.input(this.owner.holder.getCardView().getContext().getString(R.string.appShortcutText), null, new AddToDictionaryListener(this));
            shortcutDialog.show();
        }
    }
}
