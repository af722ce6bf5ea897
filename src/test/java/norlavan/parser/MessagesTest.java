/*
 * Checks that Messages.translate turns a known key into its German text and hands an unknown key
 * back unchanged.
 */
package norlavan.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MessagesTest {

    @Test
    void translatesKnownKeysAndGivesBackUnknownOnes() {
        assertEquals("Schließen", Messages.translate("MOVIE_DETAILS.BUTTONS.CLOSE"));
        assertEquals("NO.SUCH.KEY", Messages.translate("NO.SUCH.KEY"));
    }
}
