/*
 * Stand-in for the bottom-sheet menu library (com.github.rubensousa bottomsheetbuilder), which no
 * registry here serves.
 */
package com.github.rubensousa.bottomsheetbuilder;

import android.view.MenuItem;

public interface BottomSheetItemClickListener {
    void onBottomSheetItemClick(MenuItem item);
}
