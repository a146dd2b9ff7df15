/*
 * Snackbar undo action for a deleted face. It reinserts the face at its old position in the
 * adapter's list, redraws that slot, and writes the saved pre-delete array back to the "faces"
 * preference.
 */
package com.evleza.look.of.disapproval;

import android.view.View;

import org.json.JSONArray;

final class UndoDeleteListener implements View.OnClickListener {
    final ContextMenuListener owner;
    final int position;
    final String face;
    final JSONArray faces;

    UndoDeleteListener(ContextMenuListener contextMenuListener, int position, String face, JSONArray faces) {
        this.owner = contextMenuListener;
        this.position = position;
        this.face = face;
        this.faces = faces;
    }

    @Override
    public final void onClick(View view) {
        FaceGridAdapter.getFaces(this.owner.owner.adapter).add(this.position, this.face);
        this.owner.owner.adapter.notifyItemInserted(this.position);
        this.owner.editor.putString("faces", this.faces.toString());
        this.owner.editor.apply();
    }
}
