/*
 * Stand-in for the bottom-sheet menu library (com.github.rubensousa bottomsheetbuilder), which no
 * registry here serves: a list of a title, items and dividers in a material BottomSheetDialog.
 */
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetBuilder {
    public static final int MODE_LIST = 0;

    private final Context context;
    private final Menu menu;
    // In order: a title (String), a divider (null) or an item (MenuItem).
    private final List<Object> rows = new ArrayList<>();
    private BottomSheetItemClickListener listener;
    private int backgroundColor;
    private int itemTextColor;
    private int titleTextColor;
    private int iconTintColor;

    public BottomSheetBuilder(Context context) {
        this.context = context;
        this.menu = new MenuBuilder(context);
    }

    /** Only the list mode is built. */
    public BottomSheetBuilder setMode(int mode) {
        return this;
    }

    public BottomSheetBuilder setBackgroundColorResource(int color) {
        backgroundColor = color;
        return this;
    }

    public BottomSheetBuilder setItemTextColorResource(int color) {
        itemTextColor = color;
        return this;
    }

    public BottomSheetBuilder setTitleTextColorResource(int color) {
        titleTextColor = color;
        return this;
    }

    public BottomSheetBuilder setIconTintColorResource(int color) {
        iconTintColor = color;
        return this;
    }

    public BottomSheetBuilder addTitleItem(String title) {
        rows.add(title);
        return this;
    }

    public BottomSheetBuilder addItem(int id, String title, int icon) {
        rows.add(menu.add(Menu.NONE, id, Menu.NONE, title).setIcon(icon));
        return this;
    }

    public BottomSheetBuilder addDividerItem() {
        rows.add(null);
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomSheetDialog createDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (backgroundColor != 0) {
            list.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (Object row : rows) {
            if (row == null) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.GRAY);
                list.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                continue;
            }
            TextView text = new TextView(context);
            text.setPadding(padding, padding, padding, padding);
            text.setCompoundDrawablePadding(padding);
            list.addView(text);
            if (row instanceof String) {
                text.setText((String) row);
                setTextColor(text, titleTextColor);
                continue;
            }
            MenuItem item = (MenuItem) row;
            text.setText(item.getTitle());
            setTextColor(text, itemTextColor);
            Drawable icon = DrawableCompat.wrap(item.getIcon()).mutate();
            if (iconTintColor != 0) {
                DrawableCompat.setTint(icon, ContextCompat.getColor(context, iconTintColor));
            }
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            text.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onBottomSheetItemClick(item);
                }
            });
        }
        dialog.setContentView(list);
        return dialog;
    }

    private void setTextColor(TextView text, int color) {
        if (color != 0) {
            text.setTextColor(ContextCompat.getColor(context, color));
        }
    }
}
