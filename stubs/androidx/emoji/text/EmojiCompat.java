/*
 * Stand-in for androidx.emoji (EmojiCompat), which no registry here serves. The platform draws
 * emoji itself, so nothing is loaded or replaced.
 */
package androidx.emoji.text;

public class EmojiCompat {
    private static EmojiCompat instance;

    public static synchronized EmojiCompat init(Config config) {
        if (instance == null) {
            instance = new EmojiCompat();
        }
        return instance;
    }

    public abstract static class Config {
    }
}
