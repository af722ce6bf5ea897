/*
 * Jackson binding for one department together with its list of job titles.
 */
package norlavan.theMovieDb.v3.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3ConfigurationJob {
    public String department;
    public String[] jobs;
}
