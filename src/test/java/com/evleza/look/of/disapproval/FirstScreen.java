/*
 * Prints rather than asserts. Builds the main activity and prints the toolbar title, then walks
 * every pager page. For each page it makes the page current and idles the looper so the fragment's
 * view exists, then prints the faces held by its grid adapter. Page 0 is labelled custom.
 */
package com.evleza.look.of.disapproval;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start example: Robolectric hosts LODActivity as a phone would, and this prints what
 * its first screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstScreen {
    @Test
    public void show() {
        LODActivity activity = Robolectric.buildActivity(LODActivity.class).setup().get();
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            // instantiateItem hands back the fragment the pager already built for position i.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            RecyclerView list = page.requireView().findViewById(R.id.gridview);
            System.out.println("Page " + i + (i == 0 ? " (custom)" : "") + ": "
                    + FaceGridAdapter.getFaces((FaceGridAdapter) list.getAdapter()));
        }
    }
}
