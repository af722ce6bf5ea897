package norlavan.theMovieDb.v3.addons;

import java.util.List;

import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsDetails;

/**
 * Thin entry point that hands file name generation to a package-private generator.
 */
public class AddonsService {
	private SeasonEpisodeFileNameGenerator seasonEpisodeFileNameGenerator = new SeasonEpisodeFileNameGenerator();
	
	/**
	 * Generates a list of file names for a given television series. 
	 * The fileNameTemplate can be used to define, which file name it should 
	 * generate. This template can contain some keys, which can be found in {@link SEASON_EPISODE_FILE_NAME_KEYS}.
	 * The keys will be replaced with the respective values taken from the given details.
	 * If generating the file names fails, the names generated so far are returned.
	 * 
	 * @param seriesName the name of the tv series
	 * @param details the collected information about the tv series.
	 * @param fileNameTemplate the template in which format the file names should be generated.
	 * @return a {@link List} of the generated file names.
	 */
	public List<String> generateSeasonEpisodeFileNames(String seriesName, TMDBV3TVSeasonsDetails details, String fileNameTemplate) {
		// Returns whatever the generator produced; on failure this may be a partial or empty list,
		// never null.
		return seasonEpisodeFileNameGenerator.generateSeasonEpisodeFileNames(seriesName, details, fileNameTemplate);
	}
}
