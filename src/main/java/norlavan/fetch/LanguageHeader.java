package norlavan.fetch;

import java.util.Locale;

/**
 * Accept-Language header for connections.
 *
 */
public final class LanguageHeader {

    /**
     * Header field name accept-Language.
     */
    public static String acceptLanguage = "Accept-Language";

    /**
     * Application locale Germany.
     */
    private static final Locale locale = Locale.GERMANY;

    /**
     * Concatenates language and country code.
     *
     * @return Locale tag separated by dash.
     */
    public static String localeTag() {
        // Builds a tag such as "de-DE" for the Accept-Language header, since the locale is fixed
        // to Germany.
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
