/*
 * Opens a text-input dialog when its view is clicked so the user can type a new emoticon. The text
 * goes to AddFaceListener, which receives this listener so it can reach the same activity.
 */
package com.evleza.look.of.disapproval;

import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class AddFaceClickListener implements View.OnClickListener {
    final LODActivity activity;

    AddFaceClickListener(LODActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MaterialDialog.Builder addDialog = new MaterialDialog.Builder(this.activity);
        addDialog.title(this.activity.getString(R.string.appAddEmoticon));
        addDialog.positiveText(this.activity.getString(R.string.appAdd));
        addDialog.negativeText(this.activity.getString(R.string.appCancel));
        addDialog.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // There is no hint and no prefilled text, and confirmed input is passed to
        // AddFaceListener.
        addDialog.input(null, null, new AddFaceListener(this));
        addDialog.show();
    }
}
