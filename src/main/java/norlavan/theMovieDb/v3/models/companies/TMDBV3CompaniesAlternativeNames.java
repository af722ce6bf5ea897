/*
 * Jackson binding for a company's alternative names, kept in the results array.
 */
package norlavan.theMovieDb.v3.models.companies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CompaniesAlternativeNames {
    public int id;
    public TMDBV3CompaniesAlternativeName[] results;
}
