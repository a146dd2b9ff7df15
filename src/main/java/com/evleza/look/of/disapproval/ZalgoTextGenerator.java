/*
 * Turns text into zalgo text. It first removes every character found in its three mark lists, then
 * adds, after each code point, a random number of marks from each enabled list. The level draws
 * new counts for each code point, and each mark is picked on its own, so repeats can happen. Run
 * on its own output, it gives a freshly randomised result rather than adding to the old marks.
 */
package com.evleza.look.of.disapproval;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class ZalgoTextGenerator {
    private final boolean useUpMarks;
    private final boolean useMidMarks;
    private final boolean useDownMarks;
    /**
     * The level whose randomParams supplies the mark counts for each code point.
     */
    private final ZalgoLevel amount;

    /**
     * Marks placed above, through and below the base character. All are combining characters
     * between U+0300 and U+036F, plus U+0489 in the mid list.
     */
    private final List<Character> upMarks = CollectionsKt.listOf('\u030D', '\u030E', '\u0304', '\u0305', '\u033F', '\u0311', '\u0306', '\u0310', '\u0352', '\u0357', '\u0351', '\u0307', '\u0308', '\u030A', '\u0342', '\u0343', '\u0344', '\u034A', '\u034B', '\u034C', '\u0303', '\u0302', '\u030C', '\u0350', '\u0300', '\u0301', '\u030B', '\u030F', '\u0312', '\u0313', '\u0314', '\u033D', '\u0309', '\u0363', '\u0364', '\u0365', '\u0366', '\u0367', '\u0368', '\u0369', '\u036A', '\u036B', '\u036C', '\u036D', '\u036E', '\u036F', '\u033E', '\u035B', '\u0346', '\u031A');
    private final List<Character> midMarks = CollectionsKt.listOf('\u0315', '\u031B', '\u0340', '\u0341', '\u0358', '\u0321', '\u0322', '\u0327', '\u0328', '\u0334', '\u0335', '\u0336', '\u034F', '\u035C', '\u035D', '\u035E', '\u035F', '\u0360', '\u0362', '\u0338', '\u0337', '\u0361', '\u0489');
    private final List<Character> downMarks = CollectionsKt.listOf('\u0316', '\u0317', '\u0318', '\u0319', '\u031C', '\u031D', '\u031E', '\u031F', '\u0320', '\u0324', '\u0325', '\u0326', '\u0329', '\u032A', '\u032B', '\u032C', '\u032D', '\u032E', '\u032F', '\u0330', '\u0331', '\u0332', '\u0333', '\u0339', '\u033A', '\u033B', '\u033C', '\u0345', '\u0347', '\u0348', '\u0349', '\u034D', '\u034E', '\u0353', '\u0354', '\u0355', '\u0356', '\u0359', '\u035A', '\u0323');

    public ZalgoTextGenerator(boolean useUp, boolean useMid, boolean useDown, ZalgoLevel level) {
        amount = level;
        useUpMarks = useUp;
        useMidMarks = useMid;
        useDownMarks = useDown;
    }

    /**
     * This checks all three lists whatever the enabled flags are, so a disabled kind is still
     * stripped. Combining marks that are in none of the lists stay in the text.
     */
    private boolean isCombiningMark(char c) {
        return
                upMarks.contains(c) || midMarks.contains(c) || downMarks.contains(c);
    }

    public final String zalgify(String str) {
        // strip marks that are already present before adding new ones
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (!isCombiningMark(ch)) {
                builder.append(ch);
            }
        }
        String stripped = builder.toString();
        String output = "";
        // Empty input, or input made only of known marks, returns an empty string.
        for (int i = 0; i < stripped.length(); i++) {
            // A character outside the BMP is one code point of two chars; marks go after both.
            int codePoint = stripped.codePointAt(i);
            // For a character outside the Basic Multilingual Plane, such as an emoji at index 1 of
            // a three-char string, charCount is 2. i moves to 2 and the loop's ++ ends it at 3. A
            // lone surrogate has a charCount of 1.
            i += Character.charCount(codePoint) - 1;
            // Counts are drawn for every code point, even for disabled kinds, whose counts are
            // ignored. Example: only up marks with MIN turns "hi" into h, 0 to 8 up marks, i, then
            // 0 to 8 up marks.
            ZalgoNum amounts = this.amount.randomParams();
            output += new String(Character.toChars(codePoint));
            if (this.useUpMarks) {
                int i2 = amounts.getUp();
                for (int j = 0; j < i2; j++) {
                    // Each mark is drawn on its own from the whole list.
                    output += CollectionsKt.random(this.upMarks, Random.Default).charValue();
                }
            }
            if (this.useMidMarks) {
                int i3 = amounts.getMid();
                for (int k = 0; k < i3; k++) {
                    output += CollectionsKt.random(this.midMarks, Random.Default).charValue();
                }
            }
            if (this.useDownMarks) {
                int i4 = amounts.getDown();
                for (int l = 0; l < i4; l++) {
                    output += CollectionsKt.random(this.downMarks, Random.Default).charValue();
                }
            }
        }
        return output;
    }
}
