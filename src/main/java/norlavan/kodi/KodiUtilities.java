/*
 * Converts the flat string map of movie fields into the typed values that KodiMovie needs: single
 * values with fallbacks, comma-separated lists, actors, and one rating and one unique id per
 * MetadataSource. Per-source details come from switch helpers keyed on the IMDB and OFDB
 * constants. Any other source gets an empty field name, which matches no key, so lookups fall back
 * to defaults.
 */
package norlavan.kodi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.meta.MetadataSource;
import norlavan.kodi.dto.Actor;
import norlavan.kodi.dto.Rating;
import norlavan.kodi.dto.Ratings;
import norlavan.kodi.dto.UniqueId;

public class KodiUtilities {

	public String getValueWithDefault(HashMap<String, String> fieldsToValues, String fieldName) {
		return getValueWithDefault(fieldsToValues, fieldName, "-?-");
	}

	public String getValueWithDefault(HashMap<String, String> fieldsToValues, String fieldName, int defaultValue) {
		return getValueWithDefault(fieldsToValues, fieldName, Integer.toString(defaultValue));
	}

	/**
	 * Only a missing key triggers the default; a key mapped to an empty string returns that empty
	 * string.
	 */
	public String getValueWithDefault(HashMap<String, String> fieldsToValues, String fieldName, String defaultValue) {
		String value = null;
		if ((value = fieldsToValues.get(fieldName)) != null) {
			return value;
		}
		return defaultValue;
	}

	public Ratings generateRatings(HashMap<String, String> fieldsToValues) {
		
		Ratings ratings = new Ratings();
		
		// Sources other than IMDB and OFDB still add a rating, with value and votes "0" and a
		// maximum of 0.
		for (MetadataSource metadataSource : MetadataSource.allValues()) {
			ratings.addRating(generateRatingObject(fieldsToValues, metadataSource));
		}
		
		return ratings;
	}

	public List<UniqueId> generateUniqueIds(HashMap<String, String> fieldsToValues) {
		List<UniqueId> result = new ArrayList<>();
		
		for (MetadataSource metadataSource : MetadataSource.allValues()) {
			result.add(generateUniqueObject(fieldsToValues, metadataSource));
		}
		
		return result;
	}
	
	/**
	 * The separator is a regular expression passed to String.split, and each part is trimmed. As
	 * with split, trailing empty parts are dropped, while an empty input yields one empty element
	 * rather than an empty list.
	 */
	public List<String> splitList(String value, String separator) {
		
		if (value == null) {
			return new ArrayList<String>();
		}

		String[] parts = value.split(separator);
		List<String> stringList = new ArrayList<>();
		for (String part: parts) { 
		    stringList.add(part.trim());
		}
				
		return stringList;
	}
	
	public List<String> splitList(String value) {
		return splitList(value, ",");
	}
	
	/**
	 * Each actor's number is the index of the first occurrence of that name, so "A, B, A" gives
	 * ids 0, 1, 0.
	 */
	public List<Actor> splitActors(String value) {
		
		List<String> actorList = splitList(value);
		List<Actor> actorListResult = new ArrayList<>();
		actorList.forEach(name -> {
			int id = actorList.indexOf(name);
			actorListResult.add(new Actor(name, "", id, ""));
		});
		
		return actorListResult;
	}

	private Rating generateRatingObject(HashMap<String, String> fieldsToValues, MetadataSource metadataSource) {
		String movieProviderName = metadataSource.getKey();
		int maxVoteValue = getMaxVoteValueForMovieProvider(metadataSource);
		String value = getValueWithDefault(fieldsToValues, getMarkFieldNameForMovieProvider(metadataSource), "0");
		String votes = getValueWithDefault(fieldsToValues, getVotesFieldNameForMovieProvider(metadataSource), "0");
		boolean defaultProvider = isMovieProviderDefault(metadataSource);

		return new Rating(movieProviderName, maxVoteValue, value, votes, defaultProvider);
	}

	private UniqueId generateUniqueObject(HashMap<String, String> fieldsToValues, MetadataSource metadataSource) {
		String movieProviderName = metadataSource.getKey();
		// Every unique id is marked as default, unlike ratings, where only IMDB is.
		boolean defaultProvider = true;
		// The map must hold the "imdb" and "ofdb" entries, because extractIdFromLink throws
		// NullPointerException on a null link for those sources.
		String link = fieldsToValues.get(getLinkFieldNameForMovieProvider(metadataSource));
		String extractedId = extractIdFromLink(link, metadataSource);

		return new UniqueId(movieProviderName, defaultProvider, extractedId);
	}

	private String getLinkFieldNameForMovieProvider(MetadataSource metadataSource) {
		String fieldName = "";
		
		switch (metadataSource) {
		case IMDB:
			fieldName = "imdb";
			break;
		case OFDB:
			fieldName = "ofdb";
			break;
		default:
			break;
		}

		return fieldName;
	}

	/**
	 * The id is the text after the last "/" for IMDB or after the last "=" for OFDB, so
	 * a/title/tt123 gives tt123 and x?id=42 gives 42. Without that character, the whole link is
	 * returned.
	 */
	private String extractIdFromLink(String link, MetadataSource metadataSource) {
		
		String extractedId = "";
		
		switch (metadataSource) {
		case IMDB:
			extractedId = link.substring(link.lastIndexOf("/") + 1);
			break;
		case OFDB:
			extractedId = link.substring(link.lastIndexOf("=") + 1);
			break;
		default:
			break;
		}

		return extractedId;
	}

	private String getMarkFieldNameForMovieProvider(MetadataSource metadataSource) {
		String fieldName = "";
		switch (metadataSource) {
		case IMDB:
			fieldName = "imdbnote";
			break;
		case OFDB:
			fieldName = "note";
			break;
		default:
			break;
		}
		
		return fieldName;
	}
	
	private String getVotesFieldNameForMovieProvider(MetadataSource metadataSource) {
		
		String fieldName = "";
		
		switch (metadataSource) {
		case IMDB:
			fieldName = "imdbstimmen";
			break;
		case OFDB:
			fieldName = "stimmen";
			break;
		default:
			break;
		}
		
		return fieldName;
	}

	private int getMaxVoteValueForMovieProvider(MetadataSource metadataSource) {
		
		int maxVoteValue;
		
		switch (metadataSource) {
		case IMDB:
			maxVoteValue = 10;
			break;
		case OFDB:
			maxVoteValue = 10;
			break;
		default:
			maxVoteValue = 0;
			break;
		}
		
		return maxVoteValue;
	}

	private boolean isMovieProviderDefault(MetadataSource metadataSource) {
		
		boolean isDefault;
		
		switch (metadataSource) {
		case IMDB:
			isDefault = true;
			break;
		case OFDB:
			isDefault = false;
			break;
		default:
			isDefault = false;
			break;
		}
		
		return isDefault;	
	}
}
