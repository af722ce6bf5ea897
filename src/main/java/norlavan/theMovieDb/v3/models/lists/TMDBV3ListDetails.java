/*
 * Jackson target for list details; items reuses TMDBV3FindKnownFor from the find package, so
 * changes there alter how list items bind. Absent counts stay 0 and absent strings stay null.
 */
package norlavan.theMovieDb.v3.models.lists;

import norlavan.theMovieDb.v3.models.find.TMDBV3FindKnownFor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@SuppressWarnings("ALL")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3ListDetails {

    public String created_by;
    public String description;
    public int favorite_count;
    public int id;
    public TMDBV3FindKnownFor[] items;
    public int item_count;
    public String iso_639_1;
    public String name;
    public String poster_path;

    public TMDBV3ListDetails() {

    }

}
