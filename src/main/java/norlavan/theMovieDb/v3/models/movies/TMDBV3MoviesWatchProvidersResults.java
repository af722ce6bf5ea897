/*
 * Binds the results object key by key: each of the 46 public fields receives the value under the
 * JSON key spelled exactly like it, and ignoreUnknown silently drops keys that have no field.
 */
package norlavan.theMovieDb.v3.models.movies;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3MoviesWatchProvidersResults {

    /**
     * Jackson matches names case-sensitively by default, so a key must appear in these capitals to
     * land here; an absent key leaves its field null, so check for null before reading an entry.
     */
    public TMDBV3MoviesWatchProvidersResultsItem AR;
    public TMDBV3MoviesWatchProvidersResultsItem AT;
    public TMDBV3MoviesWatchProvidersResultsItem AU;
    public TMDBV3MoviesWatchProvidersResultsItem BE;
    public TMDBV3MoviesWatchProvidersResultsItem BR;
    public TMDBV3MoviesWatchProvidersResultsItem CA;
    public TMDBV3MoviesWatchProvidersResultsItem CH;
    public TMDBV3MoviesWatchProvidersResultsItem CL;
    public TMDBV3MoviesWatchProvidersResultsItem CO;
    public TMDBV3MoviesWatchProvidersResultsItem CZ;
    public TMDBV3MoviesWatchProvidersResultsItem DE;
    public TMDBV3MoviesWatchProvidersResultsItem DK;
    public TMDBV3MoviesWatchProvidersResultsItem EC;
    public TMDBV3MoviesWatchProvidersResultsItem EE;
    public TMDBV3MoviesWatchProvidersResultsItem ES;
    public TMDBV3MoviesWatchProvidersResultsItem FI;
    public TMDBV3MoviesWatchProvidersResultsItem FR;
    public TMDBV3MoviesWatchProvidersResultsItem GB;
    public TMDBV3MoviesWatchProvidersResultsItem GR;
    public TMDBV3MoviesWatchProvidersResultsItem HU;
    public TMDBV3MoviesWatchProvidersResultsItem ID;
    public TMDBV3MoviesWatchProvidersResultsItem IE;
    public TMDBV3MoviesWatchProvidersResultsItem IN;
    public TMDBV3MoviesWatchProvidersResultsItem IT;
    public TMDBV3MoviesWatchProvidersResultsItem JP;
    public TMDBV3MoviesWatchProvidersResultsItem KR;
    public TMDBV3MoviesWatchProvidersResultsItem LT;
    public TMDBV3MoviesWatchProvidersResultsItem LV;
    public TMDBV3MoviesWatchProvidersResultsItem MX;
    public TMDBV3MoviesWatchProvidersResultsItem MY;
    public TMDBV3MoviesWatchProvidersResultsItem NL;
    public TMDBV3MoviesWatchProvidersResultsItem NO;
    public TMDBV3MoviesWatchProvidersResultsItem NZ;
    public TMDBV3MoviesWatchProvidersResultsItem PE;
    public TMDBV3MoviesWatchProvidersResultsItem PH;
    public TMDBV3MoviesWatchProvidersResultsItem PL;
    public TMDBV3MoviesWatchProvidersResultsItem PT;
    public TMDBV3MoviesWatchProvidersResultsItem RO;
    public TMDBV3MoviesWatchProvidersResultsItem RU;
    public TMDBV3MoviesWatchProvidersResultsItem SE;
    public TMDBV3MoviesWatchProvidersResultsItem SG;
    public TMDBV3MoviesWatchProvidersResultsItem TH;
    public TMDBV3MoviesWatchProvidersResultsItem TR;
    public TMDBV3MoviesWatchProvidersResultsItem US;
    public TMDBV3MoviesWatchProvidersResultsItem VE;
    /**
     * Data under a key with no matching field is discarded without error, so keeping it requires a
     * new field with that exact spelling.
     */
    public TMDBV3MoviesWatchProvidersResultsItem ZA;

    /**
     * Jackson creates the holder through this no-argument constructor and then assigns the fields.
     */
    public TMDBV3MoviesWatchProvidersResults() {

    }

}
