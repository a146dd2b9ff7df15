/*
 * Appends the text from the add dialog to the JSON array of custom faces stored under the "faces"
 * key of the activity's private "LODActivity" preferences. It then tells the pager's adapter to
 * refresh so the pages rebuild from the updated list.
 */
package com.evleza.look.of.disapproval;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

final class AddFaceListener implements MaterialDialog.InputCallback {
    final AddFaceClickListener owner;

    AddFaceListener(AddFaceClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onInput(MaterialDialog materialDialog, CharSequence input) {
        Intrinsics.checkParameterIsNotNull(materialDialog, "<anonymous parameter 0>");
        Intrinsics.checkExpressionValueIsNotNull(input, "input");
        // Empty input is ignored, so no blank entry is stored and the pager is not refreshed.
        if (input.length() == 0) return;
        try {
            SharedPreferences preferences = this.owner.activity.getSharedPreferences("LODActivity", Context.MODE_PRIVATE);
            Intrinsics.checkExpressionValueIsNotNull(preferences, "preferences");
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            // A missing key falls back to "[]", so the first face added becomes a one-element
            // array. Malformed stored JSON raises JSONException, and the face is then dropped
            // without being saved.
            JSONArray faces = new JSONArray(preferences.getString("faces", "[]"));
            faces.put(input);
            editor.putString("faces", faces.toString()).apply();
            PagerAdapter adapter = ((ViewPager) owner.activity.findCachedView(R.id.pager)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwNpe();
            }
        } catch (JSONException localException) {
            localException.printStackTrace();
        }
    }
}
