/*
 * Stand-in for androidx.emoji (EmojiCompat), which no registry here serves. The platform draws
 * emoji itself, so nothing is loaded or replaced.
 */
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}
