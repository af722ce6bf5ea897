/*
 * Mutable holder for a parsed summary and its author's id and nick, all starting as empty strings;
 * toString lists the three fields.
 */
package app.ofdb;

public final class OfdbParserResult {

    public String summary  = "";
    public String authorId = "";
    public String authorNick = "";

    @Override
    public final String toString() {
        return "OfdbParserResult ["
            + "summary=" + summary + ", "
            + "authorId=" + authorId + ", "
            + "authorNick=" + authorNick + "]";
    }
}
