/*
 * Jackson binding for one alternative company name and its type string.
 */
package norlavan.theMovieDb.v3.models.companies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CompaniesAlternativeName {
    public String name;
    public String type;
}
