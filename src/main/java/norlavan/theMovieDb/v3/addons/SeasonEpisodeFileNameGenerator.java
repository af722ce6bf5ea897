/*
 * Fills a template once per episode, replacing the placeholders listed in
 * SEASON_EPISODE_FILE_NAME_KEYS with the series name, zero-padded season and episode numbers and
 * the episode name. Any exception ends the loop, and the names built so far are returned.
 */
package norlavan.theMovieDb.v3.addons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsDetails;
import norlavan.theMovieDb.v3.models.tv_seasons.TMDBV3TVSeasonsDetailsEpisode;

/**
 * A class to generate file names for all episodes of a tv series.
 */
class SeasonEpisodeFileNameGenerator {

	public List<String> generateSeasonEpisodeFileNames(String seriesName, TMDBV3TVSeasonsDetails details, String fileNameTemplate ) {
		ArrayList<String> fileNames = new ArrayList<>();
		try {
			List<TMDBV3TVSeasonsDetailsEpisode> episodes = Arrays.asList(details.episodes);

			// Episode numbers get two digits below 99 episodes and three otherwise: with 12
			// episodes, episode 5 becomes 05; with 120, it becomes 005.
			String episodeFormatString = "%0" + (episodes.size() < 99 ? "2" : "3") + "d";
			
			episodes.forEach(episode -> {
				String seasonNumberFormatted = String.format("%02d", episode.season_number);
				String episodeNumberFormatted = String.format(episodeFormatString, episode.episode_number);
				
				// Names go through quoteReplacement so a $ or backslash in them is inserted
				// literally; a null episode name becomes the text null.
				String replacedFileNameTemplate = fileNameTemplate
						.replaceAll(SEASON_EPISODE_FILE_NAME_KEYS.SERIES_NAME.getValue(), Matcher.quoteReplacement(seriesName))
						.replaceAll(SEASON_EPISODE_FILE_NAME_KEYS.SEASON_NUMBER.getValue(), seasonNumberFormatted)
						.replaceAll(SEASON_EPISODE_FILE_NAME_KEYS.EPISODE_NUMBER.getValue(), episodeNumberFormatted)
						.replaceAll(SEASON_EPISODE_FILE_NAME_KEYS.EPISODE_NAME.getValue(), Matcher.quoteReplacement(String.valueOf(episode.name)));
				
				fileNames.add(replacedFileNameTemplate);
			});
			
		} catch(Exception ex) {
			// ignore, return the file names generated so far
		}
		return fileNames;
	}
}
