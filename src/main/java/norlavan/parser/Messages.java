package norlavan.parser;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Access to the translated texts of the application.
 *
 */
public final class Messages {

    /**
     * Bundle to access translation data.
     */
    private static ResourceBundle bundle = null;

    /**
     * Locale to determine language and region of translation files.
     */
    private static Locale locale = new Locale("de");

    /**
     * Translates a key using the translation bundle, which is loaded on first use.
     * 
     * @param key The key to the translation referenced bundle.
     * @return The translation or the key itself.
     */
    public static String translate(final String key) {
        // The bundle is loaded once and cached in a static field, so later changes to the locale
        // field have no effect after the first call, and concurrent first calls may each load it.
        if (bundle == null) {
            try {
                bundle = ResourceBundle.getBundle("i18n/translations", Messages.locale);
            } catch (MissingResourceException e) {
                return key;
            }
        }
        if (bundle.containsKey(key)) {
            return bundle.getString(key);
        }
        return key;
    }
}
