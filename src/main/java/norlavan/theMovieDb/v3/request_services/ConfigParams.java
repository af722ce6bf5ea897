/*
 * Decodes the API key once when the class loads; getApiKey returns it.
 */
package norlavan.theMovieDb.v3.request_services;

import app.gui.Utils;

public class ConfigParams {
  private static String apiKey = Utils
      .decode("E#cTMwYGNmZTOmJDZihTNjBTZmdzY1cTZiJjMwIWOkJjcb4iMY", "");

  public static String getApiKey() {
    return apiKey;
  }
}
