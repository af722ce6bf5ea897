/*
 * Checks that HtmlEntity's joined symbols hold no NUL character and, placed in a regex character
 * class with word characters and space, match text using several such symbols.
 */
package app.meta;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class HtmlEntityTest {

    @Test
    void symbolsHoldTheMendedCharactersInTheOfdbPattern() {
        final String symbols = HtmlEntity.concatSymbols();
        assertFalse(symbols.contains("\0"));
        final Pattern text = Pattern.compile("[\\w " + symbols + "]*");
        assertTrue(text.matcher("Wer \u00bfQui\u00e9n \u2116 5 \u203c 1\u20122").matches());
    }
}
