/*
 * Binds a list of face strings to a RecyclerView grid of cards. The theme and card settings are
 * read once from AppSettings in the constructor, while the marquee setting is read again on every
 * bind. Each bind gives the card a ripple foreground, its text and new click and long-click
 * listeners built from the adapter and the holder. Those listeners read the adapter's state
 * through the static getters. The faces list is kept by reference, so a caller that changes it
 * must notify the adapter for the grid to follow.
 */
package com.evleza.look.of.disapproval;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import kotlin.text.StringsKt;

public final class FaceGridAdapter extends RecyclerView.Adapter<FaceGridAdapter.FaceViewHolder> {
    final Context context;
    final List<String> faces;
    final FacesChangedListener listener;
    /**
     * These three flags are only read back through the static getters; no code in this class
     * branches on them.
     */
    final boolean firstPage;
    final boolean closeDialog;
    final boolean inDialog;
    /**
     * Read once at construction, so a change of theme needs a new adapter before cards follow it.
     */
    final boolean isDarkTheme;
    private final boolean useBlackCards;
    /**
     * Opened in the constructor on the private "LODActivity" file and handed to the listeners
     * through getPrefs.
     */
    final SharedPreferences prefs;

    @Override
    public int getItemCount() {
        return this.faces.size();
    }

    @Override
    public void onBindViewHolder(FaceViewHolder holder, int position) {
        FrameLayout layout = holder.getCardView();
        // An alpha of 0x40 gives a ripple at about a quarter opacity: white on a dark theme, black
        // otherwise.
        String rippleHex = isDarkTheme ? "#40FFFFFF" : "#40000000";
        ColorStateList rippleColor = ColorStateList.valueOf(Color.parseColor(rippleHex));
        layout.setForeground(new RippleDrawable(rippleColor, null, null));
        EmojiAppCompatTextView faceView = holder.getFaceText();
        faceView.setText(this.faces.get(holder.getAdapterPosition()));
        // A TextView only scrolls a MARQUEE ellipsize while it is selected or focused, so
        // selecting it here is what makes the marquee setting below visible.
        faceView.setSelected(true);
        Context viewContext = faceView.getContext();
        boolean useMarquee = AppSettings.INSTANCE.isUseMarquee(viewContext);
        TextUtils.TruncateAt ellipsize = useMarquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END;
        faceView.setEllipsize(ellipsize);
        // A face that contains a newline may wrap over several lines. Any other face is forced to
        // one line, so the ellipsize mode chosen above decides how long text is cut or scrolled.
        if(StringsKt.contains(this.faces.get(holder.getAdapterPosition()), "\n", false)) {
            faceView.setSingleLine(false);
        } else {
            faceView.setSingleLine();
        }

        // The card color is only changed when black cards are on. That choice is fixed for the
        // whole adapter, so a recycled card never needs to be set back.
        if(this.useBlackCards) {
            holder.getCardView().setCardBackgroundColor(ContextCompat.getColor(this.context, android.R.color.black));
        }

        // New listeners are attached on every bind, replacing those from the holder's previous
        // item. The long-click listener also gets the bind-time position.
        holder.getCardView().setOnClickListener(new RecentEntryClickListener(this, holder));
        holder.getCardView().setOnLongClickListener(new EntryLongClickListener(this, holder, position));
    }

    @Override
    public FaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the layout_ attributes on the root of
        // gridcard are not applied.
        View view = LayoutInflater.from(this.context).inflate(R.layout.gridcard, null);
        return new FaceViewHolder(view);
    }

    public FaceGridAdapter(Context context, List<String> faces, boolean firstPage, boolean closeDialog, boolean inDialog, FacesChangedListener listener) {
        super();
        this.context = context;
        this.faces = faces;
        this.firstPage = firstPage;
        this.closeDialog = closeDialog;
        this.inDialog = inDialog;
        this.listener = listener;
        this.isDarkTheme = AppSettings.INSTANCE.isDarkTheme(this.context);
        this.useBlackCards = AppSettings.INSTANCE.isDarkTransparent(this.context);
        this.prefs = this.context.getSharedPreferences("LODActivity", Context.MODE_PRIVATE);
    }

    /**
     * These static getters let the Java listener classes read the fields.
     */
    public static final FacesChangedListener getListener(FaceGridAdapter adapter) {
        return adapter.listener;
    }

    public static final boolean isCloseDialog(FaceGridAdapter adapter) {
        return adapter.closeDialog;
    }

    public static final Context getContext(FaceGridAdapter adapter) {
        return adapter.context;
    }

    public static final boolean isDarkTheme(FaceGridAdapter adapter) {
        return adapter.isDarkTheme;
    }

    public static final boolean isInDialog(FaceGridAdapter adapter) {
        return adapter.inDialog;
    }

    public static final List<String> getFaces(FaceGridAdapter adapter) {
        return adapter.faces;
    }

    public static final boolean isFirstPage(FaceGridAdapter adapter) {
        return adapter.firstPage;
    }

    public static final SharedPreferences getPrefs(FaceGridAdapter adapter) {
        return adapter.prefs;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. Both child views are found
     * and cast once, and the getters only return them. If the layout holds views of other types,
     * the cast throws ClassCastException.
     */
    public final class FaceViewHolder extends RecyclerView.ViewHolder {
        private EmojiAppCompatTextView faceText;
        private MaterialCardView cardView;

        public final MaterialCardView getCardView() {
            return this.cardView;
        }

        public final EmojiAppCompatTextView getFaceText() {
            return this.faceText;
        }

        public FaceViewHolder(View itemView) {
            super(itemView);
            View found = itemView.findViewById(R.id.face);
            this.faceText = (EmojiAppCompatTextView)found;
            found = itemView.findViewById(R.id.cardview);
            this.cardView = (MaterialCardView)found;
        }
    }
}
