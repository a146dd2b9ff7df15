/*
 * Handles the shortcut typed in the add-to-dictionary dialog for one face card. A non-empty
 * shortcut registers the card's face in the system user dictionary under that shortcut and
 * confirms it with a toast. Otherwise an error toast is shown. The card holder and adapter are
 * reached through the ContextMenuListener that created it and that listener's own owner.
 */
package com.evleza.look.of.disapproval;

import android.content.Context;
import android.provider.UserDictionary;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

final class AddToDictionaryListener implements MaterialDialog.InputCallback {
    final ContextMenuListener owner;

    AddToDictionaryListener(ContextMenuListener contextMenuListener) {
        this.owner = contextMenuListener;
    }

    @Override
    public final void onInput(MaterialDialog materialDialog, CharSequence input) {
        Intrinsics.checkParameterIsNotNull(materialDialog, "<anonymous parameter 0>");
        // Null or empty input counts as no shortcut, and nothing is written to the dictionary.
        if (input == null || input.toString().length() <= 0) {
            Utils utils = Utils.INSTANCE;
            Context context = this.owner.owner.holder.getCardView().getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "holder.cardview.context");
            String string = this.owner.owner.holder.getCardView().getContext().getString(R.string.appErrorNoAssignedShortcut);
            Intrinsics.checkExpressionValueIsNotNull(string, "holder.cardview.context.\u2026pErrorNoAssignedShortcut)");
            utils.showToast(context, string);
        } else {
            // The face is looked up by the holder's current adapter position and added with
            // frequency 1 and a null locale.
            UserDictionary.Words.addWord(this.owner.owner.holder.getCardView().getContext(), FaceGridAdapter.getFaces(this.owner.owner.adapter).get(this.owner.owner.holder.getAdapterPosition()), 1, input.toString(), null);
            Utils utils2 = Utils.INSTANCE;
            Context context2 = this.owner.owner.holder.getCardView().getContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "holder.cardview.context");
            String string2 = this.owner.owner.holder.getCardView().getContext().getString(R.string.appAssignedShortcut, input, FaceGridAdapter.getFaces(this.owner.owner.adapter).get(this.owner.owner.holder.getAdapterPosition()));
            Intrinsics.checkExpressionValueIsNotNull(string2, "holder.cardview.context.\u2026, input, faces[position])");
            utils2.showToast(context2, string2);
        }
    }
}
