/*
 * Builds the shared emoji table once, when the class loads, turning Unicode code points into Java
 * strings.
 */
package com.health.fatfighter.widget.emoji;

/**
 * One emoji of the emoji panels. {@link #DATA} holds all of them, 27 to a page.
 */
public class EmojiIcon {

    private final String emoji;

    private EmojiIcon(String emoji) {
        this.emoji = emoji;
    }

    private static EmojiIcon fromCodePoint(int codePoint) {
        // Character.toChars gives a surrogate pair for code points above U+FFFF, so each of these
        // strings is two chars long.
        return new EmojiIcon(new String(Character.toChars(codePoint)));
    }

    /**
     * The emoji text.
     */
    public String getEmoji() {
        return emoji;
    }

    /**
     * Faces U+1F600 to U+1F64F and a thumbs up: 81 emoji, three pages of 27.
     */
    public static final EmojiIcon[] DATA = build();

    private static EmojiIcon[] build() {
        EmojiIcon[] icons = new EmojiIcon[81];
        for (int i = 0; i < 80; i++) {
            icons[i] = fromCodePoint(0x1F600 + i);
        }
        icons[80] = fromCodePoint(0x1F44D);
        return icons;
    }
}
