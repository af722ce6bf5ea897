package norlavan.theMovieDb.v3.request_services;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gui.Utils;
import norlavan.theMovieDb.v3.models._shared.TMDBV3SharedMultipage;
import norlavan.theMovieDb.v3.models.optionalRequestParams.TMDBV3OptionalRequestParams;
import norlavan.theMovieDb.v3.models.params.TDMBV3ParamsBase;
import norlavan.theMovieDb.v3.models.params.TMDBV3ParamsAppendToRespone;
import norlavan.theMovieDb.v3.models.params.TMDBV3RequestParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3UrlParams;
import norlavan.theMovieDb.v3.models.params.TMDBV3_PARAMS;
import norlavan.theMovieDb.v3.models.responses.TMDBV3ExtendedResponse;

import org.apache.commons.io.IOUtils;

/**
 * Class handling all incoming API Calls and responses. It takes care of validating the input, execution of the
 * request and converting the response. It, furthermore manages all session-wide settings.
 * 
 * As it is package-private and abstract, it is not meant to be used by clients.
 */
abstract class RequestBaseV3 {

  /**
   * The trailing slash doubles up with the "/" added in generateUrl, and those repeated slashes
   * are collapsed there.
   */
  private String urlPrefix = "api.themoviedb.org/3/";
  private String language;
  private String session_id;
  private String guest_session_id;
  private boolean include_adult;
  /**
   * Copied at construction time (or the key given to the constructor), so every request built by
   * this instance carries the same key.
   */
  private String apiKey = ConfigParams.getApiKey();

  /**
   * One mapper per instance. The nested exception class uses it as well.
   */
  private ObjectMapper objectMapper;

  /**
   * Defaults to "en-US" with adult content excluded.
   */
  RequestBaseV3() {
    this("en-US");
  }

  RequestBaseV3(String language) {
    this(language, false);
  }

  RequestBaseV3(String lang, boolean include_adult) {
    this.language = lang;
    this.include_adult = include_adult;
    this.objectMapper = new ObjectMapper();
  }

  /**
   * Used by the services, which take the caller's key instead of the one from ConfigParams.
   */
  RequestBaseV3(String apiKey, String lang, boolean include_adult) {
    this(lang, include_adult);
    this.apiKey = apiKey;
  }

  // ============================ v3 Api-call Services ==================================
  /**
   * Handling Api-calls with the possibility to execute multipage-requests. Extracted data will be mapped into one
   * big result-object.
   * 
   * @param urlParams
   *          parameter to build the url
   * @param additionalParams
   *          additional parameter which can be included into the url
   * @param responseType
   *          type of the responsed entity
   * @return the response in a Object mapped from json to the given responseType.
   */
  protected <T> List<T> executeMultipageRequest(
      TMDBV3UrlParams urlParams, TDMBV3ParamsBase additionalParams, TypeReference<T> responseType) {

    // Raw page items are gathered first and converted to T only after all pages have been fetched.
    List<Object> results_inter = new ArrayList<Object>();
    // defaultVariablesForRequest
    if (additionalParams == null) {
      additionalParams = new TMDBV3RequestParams();
    }
    // These parameters overwrite any caller values for the same keys, so the caller's params
    // object is changed in place.
    additionalParams.addParameter(TMDBV3_PARAMS.LANGUAGE, this.language);
    additionalParams.addParameter(TMDBV3_PARAMS.PAGE, 1);
    additionalParams.addParameter(TMDBV3_PARAMS.INCLUDE_ADULT, this.include_adult);

    try {
      TMDBV3SharedMultipage<T> pageResult;
      // Page 1 supplies total_pages, which bounds the loop below. With total_pages 3, pages 2 and
      // 3 follow.
      pageResult = executeMultipageRequestForPage(urlParams, additionalParams, responseType);
      results_inter.addAll(Arrays.asList(pageResult.results));

      for (int page = 2; page <= pageResult.total_pages; page++) {
        // The page value is replaced on the same params object before each fetch.
        additionalParams.addParameter(TMDBV3_PARAMS.PAGE, page);
        pageResult = executeMultipageRequestForPage(urlParams, additionalParams, responseType);
        results_inter.addAll(Arrays.asList(pageResult.results));
      }
    } catch (IOException e) {
      // Failures are printed and, as in executeSingleRequest, null is returned, also when a page
      // after page 1 fails.
      e.printStackTrace();
      return null;
    } catch (TMDBV3RequestFailedException e) {
      e.printStackTrace();
      return null;
    }

    ArrayList<T> results = new ArrayList<T>();

    // @formatter:off
    results_inter.forEach(
      item -> results.add(objectMapper.convertValue(item, responseType)));
    // @formatter:on
    return results;
  }

  /**
   * Handling Api-calls with the possibility to execute multipage-requests. Extracted data will be mapped into one
   * big result-object.
   * 
   * @param endpoint
   *          endpoint to build the url
   * @param additionalParams
   *          additional parameter which can be included into the url
   * @param responseType
   *          type of the responsed entity
   * @return the response in a Object mapped from json to the given responseType.
   */
  protected <T> List<T> executeMultipageRequest(
      TMDBV3_ENDPOINT endpoint, TDMBV3ParamsBase additionalParams, TypeReference<T> responseType) {

    // Same flow as the overload above, but the URL is built from a fixed endpoint.
    List<Object> results_inter = new ArrayList<Object>();
    // defaultVariablesForRequest
    if (additionalParams == null) {
      additionalParams = new TMDBV3RequestParams();
    }
    additionalParams.addParameter(TMDBV3_PARAMS.LANGUAGE, this.language);
    additionalParams.addParameter(TMDBV3_PARAMS.PAGE, 1);
    // Callers cannot turn off the adult filter per request, because this always applies the
    // instance setting.
    additionalParams.addParameter(TMDBV3_PARAMS.INCLUDE_ADULT, this.include_adult);

    try {
      TMDBV3SharedMultipage<T> pageResult;
      pageResult = executeMultipageRequestForPage(endpoint, additionalParams, responseType);
      results_inter.addAll(Arrays.asList(pageResult.results));

      // total_pages comes from page 1 only. Later pages do not change the loop bound.
      for (int page = 2; page <= pageResult.total_pages; page++) {
        additionalParams.addParameter(TMDBV3_PARAMS.PAGE, page);
        pageResult = executeMultipageRequestForPage(endpoint, additionalParams, responseType);
        results_inter.addAll(Arrays.asList(pageResult.results));
      }
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } catch (TMDBV3RequestFailedException e) {
      e.printStackTrace();
      return null;
    }

    ArrayList<T> results = new ArrayList<T>();

    // @formatter:off
    results_inter.forEach(
      item -> results.add(objectMapper.convertValue(item, responseType)));
    // @formatter:on
    return results;
  }

  /**
   * Handling Api-calls with only one repsonse.
   * 
   * @param urlParams
   *          parameter to build the url
   * @param additionalParams
   *          additional parameter which can be included into the url
   * @param responseType
   *          type of the responsed entity
   * @return the response in a Object mapped from json to the given responseType.
   */
  protected <T> T executeSingleRequest(
      TMDBV3UrlParams urlParams, TDMBV3ParamsBase additionalParams, TMDBV3ParamsAppendToRespone appToRespone,
      TypeReference<T> responseType) {
    // defaultVariablesForRequest
    if (additionalParams == null) {
      // A null params object becomes TMDBV3RequestParams, and a null appendToResponse one with
      // nothing enabled, which adds nothing to the URL.
      additionalParams = new TMDBV3RequestParams();
    }
    if (appToRespone == null) {
      appToRespone = new TMDBV3ParamsAppendToRespone();
    }

    additionalParams.addParameter(TMDBV3_PARAMS.LANGUAGE, this.language);
    additionalParams.addParameter(TMDBV3_PARAMS.INCLUDE_ADULT, this.include_adult);

    try {
      // The parsed JSON is converted again to responseType so that the declared generic type is
      // honoured.
      Object result_inter = executeSingleRequestForInfo(urlParams, additionalParams, appToRespone, responseType);

      // @formatter:off
      return objectMapper.convertValue
            (result_inter, responseType);
      // @formatter:on

    } catch (IOException ex) {
      // Parse and I/O errors are written to the log file with the URL. In both error cases the
      // method returns null.
      Utils.writeLog("tmdbJSonError.log",
          new StringBuilder("Url: ").append(urlParams.generateParamsResult()).toString(), ex.getMessage());
    } catch (TMDBV3RequestFailedException ex) {
      ex.printStackTrace();
    }

    // Callers must handle null, which is returned on any failure.
    return null;
  }

  /**
   * Handling user specific Api-calls with only one repsonse. It automatically considers the provided guest_session_id
   * or session_id of this instance.
   * 
   * @param urlParams
   *          parameter to build the url
   * @param additionalParams
   *          additional parameter which can be included into the url
   * @param responseType
   *          type of the responsed entity
   * @return the response in a Object mapped from json to the given responseType.
   */
  protected <T> T executeUserSpecificSingleRequest(
      TMDBV3UrlParams urlParams, TDMBV3ParamsBase additionalParams, TypeReference<T> responseType) {

    if (additionalParams == null) {
      additionalParams = new TMDBV3RequestParams();
    }
    // Both ids are added even when one of them is null, and the params class decides how null
    // values are handled.
    additionalParams.addParameter(TMDBV3_PARAMS.SESSION_ID, this.session_id);
    additionalParams.addParameter(TMDBV3_PARAMS.GUEST_SESSION_ID, this.guest_session_id);

    return executeSingleRequest(urlParams, additionalParams, null, responseType);
  }

  /**
   * Builds a params object holding only the QUERY key.
   */
  protected TMDBV3RequestParams createRequestParams(String query) {
    TMDBV3RequestParams params = new TMDBV3RequestParams();
    params.addParameter(TMDBV3_PARAMS.QUERY, query);
    return params;
  }

  /**
   * Convenience function to check if optional query-params exists.
   * 
   * @param optionalParams
   * @return if the query-params exists or not
   */
  protected boolean isOptinalParameterAvailable(TMDBV3OptionalRequestParams optionalParams) {
    // Only a null check. The contents of the optional params are never inspected.
    if (optionalParams != null) {
      return true;
    }
    return false;
  }

  // ============================ Call to API ==================================

  private <T> T executeSingleRequestForInfo(
      TMDBV3UrlParams urlParams, TDMBV3ParamsBase additionalParams, TMDBV3ParamsAppendToRespone appToRespone,
      TypeReference<T> responseType) throws IOException, TMDBV3RequestFailedException {

    // Invalid params are rejected before any network call. The failure URL is still built so it
    // can go into the exception.
    if (areParamsValid(additionalParams)) {
      // @formatter:off
      Object result_inter =
          convertFromJson(
              executeRequest(
                  new URL(generateUrl(urlParams, additionalParams) + appToRespone.getSuffix())), responseType);
      // @formatter:on

      return (T) result_inter;
    } else {
      throw new TMDBV3RequestFailedException(generateUrl(urlParams, additionalParams),
          "Requestparams have an invalid format", -1);
    }
  }

  private <T> TMDBV3SharedMultipage<T> executeMultipageRequestForPage(
      TMDBV3UrlParams urlParams, TDMBV3ParamsBase additionalParams, TypeReference<T> responseType)
      throws IOException, TMDBV3RequestFailedException {

    // The path comes from urlParams, and the params and the API key are added in generateUrl.
    if (areParamsValid(additionalParams)) {
      // @formatter:off
      Object result_inter =
          convertFromJson(
              executeRequest(
                  generateUrl(urlParams, additionalParams)),
          new TypeReference<TMDBV3SharedMultipage<T>>(){});
      // @formatter:on

      return (TMDBV3SharedMultipage<T>) result_inter;
    } else {
      throw new TMDBV3RequestFailedException(generateUrl(urlParams, additionalParams),
          "Requestparams have an invalid format", -1);
    }
  }

  private <T> TMDBV3SharedMultipage<T> executeMultipageRequestForPage(
      TMDBV3_ENDPOINT endpoint, TDMBV3ParamsBase additionalParams,
      TypeReference<T> responseType) throws IOException, TMDBV3RequestFailedException {

    // The endpoint path and the params are joined, and the API key is added, in generateUrl.
    if (areParamsValid(additionalParams)) {
      // @formatter:off
      Object result_inter = 
          convertFromJson(
              executeRequest(
                  generateUrl(endpoint, additionalParams)), 
          new TypeReference<TMDBV3SharedMultipage<T>>() {});
      // @formatter:on

      return (TMDBV3SharedMultipage<T>) result_inter;
    } else {
      throw new TMDBV3RequestFailedException(generateUrl(endpoint, additionalParams),
          "Requestparams have an invalid format", -1);
    }
  }

  private URL generateUrl(TMDBV3_ENDPOINT endpoint, TDMBV3ParamsBase additionalParams)
      throws MalformedURLException {
    return generateUrl(endpoint.getValue(), additionalParams);
  }

  private URL generateUrl(TMDBV3UrlParams urlParams, TDMBV3ParamsBase additionalParams) throws MalformedURLException {
    return generateUrl(urlParams.generateParamsResult(), additionalParams);
  }

  private URL generateUrl(String paramsResult, TDMBV3ParamsBase additionalParams) throws MalformedURLException {
    additionalParams.addParameter(TMDBV3_PARAMS.API_KEY, this.apiKey);

    String paramString;
    if (additionalParams instanceof TMDBV3RequestParams) {
      paramString = ((TMDBV3RequestParams) additionalParams).generateParamsResult();
    } else {
      paramString = additionalParams.generateParamsResult();
    }

    // For example, "api.themoviedb.org/3/" + "/" + "movie/550" collapses to
    // "api.themoviedb.org/3/movie/550". Spaces become %20, and other characters are left
    // unencoded.
    String url = new StringBuilder("https://")
        .append(
            (urlPrefix + "/" + paramsResult + paramString)
                .replaceAll("[/]+", "/")
                .replaceAll(" ", "%20"))
        .toString();
    return new URL(url);
  }

  private String executeRequest(URL url) throws IOException, TMDBV3RequestFailedException {
    HttpURLConnection con = (HttpURLConnection) url.openConnection();
    // getResponseCode blocks until the response headers arrive. Its result chooses which stream to
    // read.
    con.connect();

    InputStream stream;
    int requestStatus = con.getResponseCode();
    if (requestStatus == HttpURLConnection.HTTP_OK) {
      stream = con.getInputStream();
    } else {
      // For non-200 responses the body is read from the error stream so that the API error message
      // can be parsed.
      stream = con.getErrorStream();
    }
    String result = IOUtils.toString(stream, StandardCharsets.UTF_8);
    stream.close();
    // Any status other than 200 is treated as a failure, including other 2xx codes, and the body
    // becomes the exception payload.
    if (requestStatus != HttpURLConnection.HTTP_OK) {
      throw new TMDBV3RequestFailedException(url, result, requestStatus);
    }

    return result;
  }

  /**
   * Parses the JSON text into responseType.
   */
  private <T> Object convertFromJson(String json, TypeReference<T> responseType)
      throws JsonParseException, JsonMappingException, IOException {
    return objectMapper.readValue(json, responseType);
  }

  // ============================ Boolean control methods
  // ==================================

  private boolean areParamsValid(TDMBV3ParamsBase additionalParams) {
    // A key that is absent passes each check. Only values that are present are validated.
    if (!validateMultipageNumber(additionalParams.getValue(TMDBV3_PARAMS.PAGE))
        || !validatePattern("([a-z]{2})-([A-Z]{2})", additionalParams.getValue(TMDBV3_PARAMS.LANGUAGE))
        || !validatePattern("^[A-Z]{2}$", additionalParams.getValue(TMDBV3_PARAMS.REGION))) {
      return false;
    }
    return true;
  }

  /**
   * A null value counts as valid.
   */
  private boolean validatePattern(String patt, String value) {
    if (value != null && !value.matches(patt)) {
      return false;
    }
    return true;
  }

  private boolean validateMultipageNumber(String pageNumber) {
    if (pageNumber != null) {
      // The page must be between 1 and 1000 inclusive. A non-numeric value throws
      // NumberFormatException here instead of returning false.
      if (1 > Integer.parseInt(pageNumber)
          || Integer.parseInt(pageNumber) > 1000) {
        return false;
      }
    }
    return true;
  }

  // ============================ Exception Classes ==================================

  class TMDBV3RequestFailedException extends Exception {
    private TMDBV3ExtendedResponse payload;
    private int statuscode;
    private String url;

    TMDBV3RequestFailedException(URL genUrl, String result, int responseCode) {
      // the api key is masked so it does not end up in messages or logs
      super(genUrl.toString().replaceAll("api_key=[0-9a-z]*", "api_key=xzy"));

      // The same masked URL is stored for toString. Only lowercase letters and digits after
      // "api_key=" are replaced.
      this.url = genUrl.toString().replaceAll("api_key=[0-9a-z]*", "api_key=xzy");
      this.statuscode = responseCode;

      try {
        // If the error body is not valid JSON, a placeholder payload with code -1 is stored
        // instead.
        this.payload = convertToErrorResponse(result);
      } catch (IOException e) {
        e.printStackTrace();

        this.payload = new TMDBV3ExtendedResponse(
            new StringBuilder("Convert from Json failed for url: ").append(this.url).toString(), -1);
      }
    }

    private TMDBV3ExtendedResponse convertToErrorResponse(String json)
        throws JsonParseException, JsonMappingException, IOException {
      return objectMapper.readValue(json, TMDBV3ExtendedResponse.class);
    }

    @Override
    public String toString() {
      // Never null here, because the constructor always assigns payload on both paths.
      return new StringBuilder("TMDBV3RequestFailedException")
          .append(" [httpStatus: ")
          .append(this.statuscode)
          .append(", ")
          .append("payload=")
          .append(this.payload.toString())
          .append(" for url: ")
          .append(this.url)
          .append("]")
          .toString();
    }

  }
}
