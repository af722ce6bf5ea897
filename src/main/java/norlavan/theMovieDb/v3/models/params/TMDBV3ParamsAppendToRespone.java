package norlavan.theMovieDb.v3.models.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TMDBV3ParamsAppendToRespone {

    public Boolean videos;
    public Boolean images;
    public Boolean alternative_titles;
    public Boolean changes;
    public String include_video_language;

    public TMDBV3ParamsAppendToRespone(){
        videos = null;
        images = null;
        alternative_titles = null;
        changes = null;
        include_video_language = "";
    }


    /**
     * With nothing enabled the result is "", not a bare "&append_to_response=". With videos and
     * images true it is "&append_to_response=videos,images"; a video language "de" adds
     * "&include_video_language=de".
     */
    public String getSuffix(){
        StringBuilder result = new StringBuilder();

        // The running text passed in holds the elements so far, so every element but the first
        // gets a leading comma.
        result.append(getElementResult("videos", Boolean.TRUE.equals(videos), result.toString()));
        result.append(getElementResult("images", Boolean.TRUE.equals(images), result.toString()));
        result.append(getElementResult("alternative_titles", Boolean.TRUE.equals(alternative_titles), result.toString()));
        result.append(getElementResult("changes", Boolean.TRUE.equals(changes), result.toString()));
        if(result.length() > 0){
            result.insert(0, "&append_to_response=");
        }
        // A non-empty language string is sent as a parameter of its own, with its value.
        result.append(getElementResult("include_video_language", include_video_language, result.toString()));

        return result.toString();
    }

    /**
     * Returns the name with a leading comma when the flag is true, otherwise an empty string.
     */
    private String getElementResult(String name, boolean enabled, String result){
        if(enabled){
            StringBuilder sb = new StringBuilder();
            if(result.length() > 0){
                sb.append(",");
            }
            sb.append(name);
            return sb.toString();
        }else{
            return "";
        }
    }

    /**
     * Treats a null or empty string as off; otherwise returns "&name=value" with the value
     * URL-encoded.
     */
    private String getElementResult(String name, String value, String result){
        if(value != null && value.length() > 0){
            StringBuilder sb = new StringBuilder("&");
            sb.append(name).append("=").append(URLEncoder.encode(value, StandardCharsets.UTF_8));
            return sb.toString();
        }else{
            return "";
        }
    }
}
