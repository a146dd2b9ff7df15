/*
 * Test helpers that drive the app through Robolectric as a user would. Screens start through
 * Robolectric's activity controller. After each action, idle drains the main looper so posted work
 * finishes. Views are found by walking the view tree for a TextView whose whole text matches. The
 * dialog and toast helpers read the latest ones Robolectric recorded, so each must be called right
 * after the action that shows them.
 */
package com.evleza.look.of.disapproval;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the tests do as a user would: start screens, find text, answer dialogs. */
final class App {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's own store of "faces" and "recent". */
    static SharedPreferences store() {
        // The "LODActivity" preferences file holds the app's data; settings() reads the default
        // preferences instead.
        return app().getSharedPreferences("LODActivity", Context.MODE_PRIVATE);
    }

    static SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static LODActivity startMain() {
        // setup runs create, start, postCreate, resume and makes the activity visible, so its
        // views are laid out.
        return Robolectric.buildActivity(LODActivity.class).setup().get();
    }

    /** The list of pager page i, made current and laid out. */
    static RecyclerView page(LODActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Switching without animation and then idling lets the page's fragment attach and lay out
        // before its view is read.
        pager.setCurrentItem(i, false);
        idle();
        // Once the pager has built position i, instantiateItem returns that fragment rather than a
        // new one.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        return page.requireView().findViewById(R.id.gridview);
    }

    static View card(RecyclerView list, int position) {
        // Fails with NullPointerException if the position has no bound holder, for example when it
        // lies outside the laid-out area.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses the card and picks the bottom-sheet item with that title. */
    static void pickFromMenu(RecyclerView list, int position, int title) {
        card(list, position).performLongClick();
        // The long press opens a bottom sheet, which is the latest dialog, so the title is
        // searched in its window's view tree.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(title));
    }

    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        view.performClick();
        idle();
    }

    static View find(View root, String text) {
        // The search is depth-first, so the first match in child order wins, and the text must
        // equal the wanted string rather than just contain it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the latest input dialog, when given text, and presses its OK button. */
    static void answer(String input) {
        MaterialDialog dialog = dialog();
        // Null leaves the field as the dialog prefilled it.
        if (input != null) dialog.getInputEditText().setText(input);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read; this throws if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
