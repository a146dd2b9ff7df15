/*
 * Saves the text from the edit dialog. It replaces the entry at the card's current adapter
 * position in the parsed "faces" array and writes that array back through the shared editor. It
 * then mirrors the change in the adapter's list and redraws only that card.
 */
package com.evleza.look.of.disapproval;

import org.json.JSONArray;
import org.json.JSONException;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

final class FaceEditListener implements MaterialDialog.InputCallback {
    final ContextMenuListener owner;
    final JSONArray faces;

    FaceEditListener(ContextMenuListener contextMenuListener, JSONArray faces) {
        this.owner = contextMenuListener;
        this.faces = faces;
    }

    @Override
    public final void onInput(MaterialDialog materialDialog, CharSequence input) {
        Intrinsics.checkParameterIsNotNull(materialDialog, "<anonymous parameter 0>");
        try {
            // Putting at an index replaces the existing value there. A negative position raises
            // JSONException, in which case nothing is saved.
            this.faces.put(this.owner.owner.holder.getAdapterPosition(), input);
            this.owner.editor.putString("faces", this.faces.toString());
            this.owner.editor.apply();
            FaceGridAdapter.getFaces(this.owner.owner.adapter).set(this.owner.owner.holder.getAdapterPosition(), input.toString());
            this.owner.owner.adapter.notifyItemChanged(this.owner.owner.holder.getAdapterPosition());
        } catch (JSONException localException) {
            localException.printStackTrace();
        }
    }
}
