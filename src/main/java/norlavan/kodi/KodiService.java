/*
 * Writes a movie NFO file. generateMovieFile turns the flat field map into a KodiMovie, and
 * generateFileName picks the target path from the configured directory, the "symlink" entry, or
 * the title and year. createXMLContent then serializes the movie to indented XML, which is written
 * in UTF-8. The method returns the path written to, or an empty string when writing fails.
 */
package norlavan.kodi;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.gui.Settings;
import norlavan.kodi.dto.KodiMovie;

public class KodiService {

	/**
	 * The map must hold a "symlink" entry: without one, the call throws NullPointerException,
	 * which the IOException handler does not catch. Backslashes become slashes, so the path logic
	 * only has to look for "/".
	 */
	public String generateMovieFile(HashMap<String, String> fieldsToValues) {

		String filePath = "";
		try {
			KodiMovie kodiMovie = new KodiMovie(fieldsToValues);
			filePath = generateFileName(kodiMovie.title, kodiMovie.year, fieldsToValues.get("symlink").replace("\\", "/"));
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(filePath), StandardCharsets.UTF_8);
			writer.write(createXMLContent(kodiMovie));
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			// An empty string tells callers that no file was written. This also covers
			// serialization errors, because JsonProcessingException is an IOException.
			filePath = "";
		}

		return filePath;
	}

	protected String createXMLContent(KodiMovie kodiMovie) throws JsonProcessingException {
		
		String xml = "";
		
		XmlMapper xmlMapper = new XmlMapper();
		xmlMapper.enable(SerializationFeature.INDENT_OUTPUT);
		xml = xmlMapper.writeValueAsString(kodiMovie);
		xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n" + xml;
		
		return xml;
	}

	/**
	 * A symlink D:/Movies/Alien.mkv that is not a directory gives the name Alien and the folder
	 * D:/Movies/, so the result is D:/Movies/Alien.nfo. With an empty symlink, title "Alien:
	 * Covenant" and year "2017-05-18" give Alien.Covenant.2017.nfo in the configured directory.
	 */
	private String generateFileName(String title, String year, String fileFromInput) {
		
		String fileName = "";
		String sourceDirectory;
		
		if (Settings.getDirectory() != null && Settings.getDirectory().isDirectory()) {
			sourceDirectory = Settings.getDirectory().toString().replace("\\", "/");
		} else {
			sourceDirectory = Settings.defaultDirectory;
		}
		
		if (!fileFromInput.isEmpty()) {
			if (fileFromInput.indexOf("/") >= 0) {
				File possibleDirectory = new File(fileFromInput);
				if (possibleDirectory.isDirectory()) {
					sourceDirectory = fileFromInput;
				} else {
					fileName = fileFromInput.substring(fileFromInput.lastIndexOf("/") + 1)
							.replaceAll("^(?i)(CON|PRN|AUX|NUL|COM[0-9]|LPT[0-9]|) .*$", "_$0");
					if (new File(fileFromInput.substring(0, fileFromInput.lastIndexOf("/"))).exists()) {
						sourceDirectory = fileFromInput.substring(0, fileFromInput.lastIndexOf("/") + 1);
					}
				}
			} else {
				fileName = fileFromInput.replaceAll("^(?i)(CON|PRN|AUX|NUL|COM[0-9]|LPT[0-9]|) .*$", "_$0");
			}
			if (fileName.indexOf(".") >= 0) {
				fileName = fileName.substring(0, fileName.lastIndexOf("."));
			}
		}
		
		if (!sourceDirectory.endsWith("/")) {
			sourceDirectory += "/";
		}
		
		if (fileName.isEmpty()) {
			fileName = title.replaceAll("^(?i)(CON|PRN|AUX|NUL|COM[0-9]|LPT[0-9]|) .*$", "_$0")
					.replaceAll("^\\.+.*$", "_$0")
					.replaceAll("[<>:\"\\/|\\\\?*]", "")
					.replace("\n", " ");
			fileName = fileName.replace(" ", ".") + (year != null && year.length() > 3 ? "." + year.substring(0, 4) : "");
		}
		
		if (!fileName.isEmpty()) {
			fileName = sourceDirectory + fileName.replace("\\", "/")+ ".nfo";
		}
		
		return fileName;
	}

}
