/*
 * Stand-in for androidx.emoji (EmojiCompat), which no registry here serves. The platform draws
 * emoji itself, so nothing is loaded or replaced.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
