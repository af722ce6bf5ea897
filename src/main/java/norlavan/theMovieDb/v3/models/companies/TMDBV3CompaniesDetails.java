/*
 * Jackson binding for a company's details, filled from the JSON keys of the same name.
 */
package norlavan.theMovieDb.v3.models.companies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3CompaniesDetails {
    public String description;
    /**
     * Declared as Object, so whatever JSON type arrives, null included, binds without error.
     */
    public Object parent_company;
    public String headquarters;
    public String homepage;
    public String logo_path;
    public int id;
    public String name;
    public String origin_country;
}
