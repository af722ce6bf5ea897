package norlavan.fetch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Extracts movie and series data from IMDb pages.
 *
 */
final class ImdbParser {

    /**
     * Parses the title or the original title.
     *
     * @param page the page content
     * @param field which title to return ("titel" or "originaltitel")
     * @return the title or an error text
     */
    protected static String parseTitle(final String page, final String field) {
        // Group 1 is the name, group 3 the optional alternate name; the trailing group may repeat,
        // so group 3 holds the last alternate name matched.
        Matcher m = matchPattern(
            page,
            "\"url\":\"https:\\/\\/www\\.imdb\\.com\\/title\\/tt\\d+\\/\",\"name\":\"([ \\p{M}\\p{L}\\p{N}-_#&;:,\\* !?/.$\\[\\]()+@%=~]+)\","
                + "(\"alternateName\":\"([ \\p{M}\\p{L}\\p{N}-_#&;:,\\* !?/.$\\[\\]()+@%=~]+))*");

        if (m.find()) {
            switch (field) {
                case "titel":
                    String title;
                    // For "titel" the alternate name wins over the name whenever one is present.
                    if (m.group(3) != null) {
                        title = m.group(3);
                    } else {
                        title = m.group(1);
                    }
                    // Escaped ampersands and apostrophes in the JSON are turned back into literal
                    // characters before HTML entities are decoded.
                    return StringEscapeUtils.unescapeHtml(title.replace("&apos;", "'")
                        .replace("\\u0026", "&").trim());

                case "originaltitel":
                    return StringEscapeUtils.unescapeHtml(m.group(1).replace("&apos;", "'")
                        .replace("\\u0026", "&").trim());

                // Any unknown selector behaves like "originaltitel".
                default:
                    return StringEscapeUtils.unescapeHtml(m.group(1).replace("&apos;", "'")
                        .replace("\\u0026", "&").trim());
            }
        } else {
            return "title parsing error";
        }
    }

    /**
     * Parses the genres as a comma separated list.
     *
     * @param page the page content
     * @return the genres or an error text
     */
    protected static String parseGenres(final String page) {
        // First try ASCII word characters only; the second pattern widens this to Unicode letters
        // for translated genre names.
        Matcher m = matchPattern(page, "\"genres\":\\[([{:\"\\w+,\"}-]*)],\"__typename\":\"Genres\"");
        if (m.find()) {
            // Joins every "text" value inside the matched genres block, for example "Drama,
            // Crime".
            return StringEscapeUtils.unescapeHtml(joinMatches(m.group(0), "text\":\"([\\w+-]*)\",\"")
                .replace("\\u0026", "&").trim());

        } else {
            m = matchPattern(page, "\"genres\":\\[([{:\"\\p{L}\\p{M}\\p{N}\\w+,\"}-]*)],\"__typename\":\"Genres\"");
            if (m.find()) {
                return StringEscapeUtils.unescapeHtml(joinMatches(m.group(0),
                    "text\":\"([\\p{M}\\p{L}\\p{N}\\w+-]*)\",\"").replace("\\u0026", "&").trim());
            }
            return "genre parsing error";
        }
    }

    /**
     * Parses the directors or creators as a comma separated list.
     *
     * @param page the page content
     * @param credits the credits page content, used when the page has no director data
     * @return the directors or an error text
     */
    protected static String parseDirectors(final String page, final String credits) {
        // The greedy ".*" runs to the last "creator" on the page, so the result is cut at the
        // first "creator" below to keep only director entries.
        Matcher m = matchPattern(page, "\"director\":\\[\\{\"\\@type\":.*,\"creator");
        Matcher n = matchPattern(page, "\"creator\":\\[\\{\"@type\":.*}],\"");
        String head = "<h4[ \\r\\n]+name=\"director\" id=\"director\"[ \\r\\n]+class=\"dataHeaderWithBorder\">"
            + "Series Directed by&nbsp;<\\/h4>";
        if (m.find()) {
            String directors = m.group(0);
            if (directors.indexOf("creator") != -1) {
                directors = directors.substring(0, directors.indexOf("creator"));
            }
            return StringEscapeUtils.unescapeHtml(
                joinMatches(directors,
                    "\\{\"@type\":\"Person\",\"url\":\"https:\\/\\/www\\.imdb\\.com\\/name\\/nm\\d+\\/\",\"name\":\"([ \\p{M}\\p{L}\\p{N}\\.\\-:]+)")
                    .replace("\\u0026", "&").trim());
        } else if (n.find() && joinMatches(n.group(0),
            "\\{\"@type\":\"Person\",\"url\":\"https:\\/\\/www\\.imdb\\.com\\/name\\/nm\\d+\\/\",\"name\":\"([ \\p{M}\\p{L}\\p{N}\\.\\-:]+)")
                .length() > 0) {
            return StringEscapeUtils.unescapeHtml(joinMatches(n.group(0),
                "\\{\"@type\":\"Person\",\"url\":\"https:\\/\\/www\\.imdb\\.com\\/name\\/nm\\d+\\/\",\"name\":\"([ \\p{M}\\p{L}\\p{N}\\.\\-:]+)")
                .replace("\\u0026", "&").trim());
        } else {
            // The credits page is searched only when the main page yields no director or creator
            // names.
            Pattern p = Pattern
                .compile("(<h4 class=\"dataHeaderWithBorder\">[a-z A-Z]*Directed by)");
            m = p.matcher(credits);
            if (m.find()) {
                String directorsTable = credits;

                StringBuilder sb = new StringBuilder();
                Matcher z;

                p = Pattern.compile("(<h4 class=\"dataHeaderWithBorder\">[a-z A-Z]*Directed by)");
                z = p.matcher(directorsTable);
                if (z.find()) {
                    // Search from the "Directed by" header and cut at the next closing table tag,
                    // so names come only from the directors table.
                    directorsTable = directorsTable.substring(z.start());
                }

                if (directorsTable.indexOf("</table>") != -1) {
                    directorsTable = directorsTable.substring(0, directorsTable.indexOf("</table>"));
                }

                p = Pattern.compile("(/name/[a-zA-Z 0-9/\"?=_]*>)([a-z .A-Z\\W]*<\\/a>)");
                z = p.matcher(directorsTable);

                while (z.find()) {
                    if (sb.toString().length() > 0) {
                        sb.append(", ");
                    }
                    // Group 2 holds the link text with its closing tag, which is stripped before
                    // the name is appended.
                    sb.append(z.group(2).replaceAll("<\\/a>", "").trim());
                }

                return sb.toString();
            }
            p = Pattern.compile(head);
            m = p.matcher(credits);
            if (m.find()) {
                // The series header is checked first, so extractNames can rely on finding it
                // again.
                return extractNames(credits, head);
            }
            return "direction/idee parsing error";
        }
    }

    /**
     * Parses the countries of origin as a comma separated list.
     *
     * @param page the page content
     * @return the countries or an error text
     */
    protected static String parseCountries(final String page) {
        Matcher m = matchPattern(page, ",\"text\":\"([\\p{L}\\p{M}\\p{N} :-]+)\",\"__typename\":\"CountryOfOrigin\"");
        String groups;
        if (m.find()) {
            groups = m.group(1);
            // Every further country match is appended, for example "Germany, France".
            while (m.find()) {
                groups += ", " + m.group(1);
            }
            return StringEscapeUtils.unescapeHtml(groups.replace("\\u0026", "&").trim());
        }
        // The second pattern drops the leading ",\"text\":" anchor and so also catches countries
        // quoted in other layouts.
        m = matchPattern(page, "\"([\\p{L}\\p{M}\\p{N} :-]+)\",\"__typename\":\"CountryOfOrigin\"");

        if (m.find()) {
            groups = m.group(1);
            while (m.find()) {
                groups += ", " + m.group(1);
            }
            return StringEscapeUtils.unescapeHtml(groups.replace("\\u0026", "&").trim());
        }
        return "country parsing error";
    }

    /**
     * Parses the year or year range from the page title.
     *
     * @param page the page content
     * @return the year or an error text
     */
    protected static String parseYear(final String page) {
        // Only the page title is searched, so years elsewhere on the page cannot match.
        if (page.indexOf("<title>") != -1 && page.indexOf("</title>") != -1) {
            String title = page.substring(page.indexOf("<title>"), page.indexOf("</title>"));
            // A closed range such as "2008–2013" is tried before open and single years, since the
            // single year pattern would also match its end.
            Matcher m = matchPattern(title, "(\\d{4}[-\u2013]+\\d{4})\\) - IMDb");
            if (m.find()) {
                return StringEscapeUtils.unescapeHtml(m.group(1).replace("\u2013", "-").replace("\\u0026", "&").trim());
            }
            m = matchPattern(title, "(\\d{4}[-\u2013]+) \\) - IMDb");
            if (m.find()) {
                return StringEscapeUtils
                    .unescapeHtml(m.group(1).replace("\u2013", "-").replace("\\u0026", "&").trim() + "20xx");
            }
            m = matchPattern(title, "(\\d{4})\\) - IMDb");
            if (m.find()) {
                return StringEscapeUtils.unescapeHtml(m.group(1).replace("\\u0026", "&").trim());
            }
            return "year parsing error";
        }
        return "year parsing error";
    }

    /**
     * Parses the runtime in minutes.
     *
     * @param page the page content
     * @return the runtime in minutes or an error text
     */
    protected static String parseRuntime(final String page) {
        String runtimeLabel = "<span class=\"ipc-metadata-list-item__label\">Runtime</span>";
        String runtimeItem = "class=\"ipc-metadata-list__item\" data-testid=\"title-techspec_runtime\"";
        // Durations look like "PT2H15M"; the second pattern is the German variant.
        Matcher m = matchPattern(page, "\"duration\":\"PT(\\d+H)*(\\d+M)*");
        Matcher n = matchPattern(page, "\"duration\":\"PT(\\d+Std.)*(\\d+Mins\\.)*");

        // The German matcher is used when the page's duration has its hour part; reset() lets
        // find() below start over.
        if (n.find() && n.group(1) != null) {
            m = n.reset();
        }

        // Only durations with an hour part take this branch; minutes only runtimes fall through to
        // the labelled list item.
        if (m.find() && m.group(1) != null) {
            String hh = m.group(1);
            String mm = m.group(2);

            int h = 0;
            int min = 0;
            if (hh != null) {
                h = Integer.parseInt(hh.replaceAll("\\D", ""));
            }
            if (mm != null) {
                min = Integer.parseInt(mm.replaceAll("\\D", ""));
            }
            // Total minutes, for example 2 hours and 15 minutes give 2 * 60 + 15 = 135.
            min = (h * 60) + min;
            return StringEscapeUtils.unescapeHtml(("" + min).replace("\\u0026", "&").trim());
        } else if (page.indexOf(runtimeLabel) >= 0) {
            String mid = page.substring(page.indexOf(runtimeLabel) + runtimeLabel.length());
            m = matchPattern(mid, "span class=\"ipc-metadata-list-item..list-content-item\">(\\d+h )*(\\d+)*");
            if (m.find()) {
                String hh = m.group(1);
                String mm = m.group(2);

                int h = 0;
                int mi = 0;
                if (hh != null) {
                    h = Integer.parseInt(hh.replace("h", "").trim());
                }
                if (mm != null) {
                    mi = Integer.parseInt(mm);
                }
                mi = (h * 60) + mi;
                return StringEscapeUtils.unescapeHtml(("" + mi).replace("\\u0026", "&").trim());
            } else {
                return "movie length parsing error";
            }
        } else if (page.indexOf(runtimeItem) >= 0) {
            String mid = page.substring(page.indexOf(runtimeItem) + runtimeItem.length());
            // Needs a closing list item tag after the runtime marker; without one, substring
            // throws.
            String after = mid.substring(0, mid.indexOf("</li>"));
            int sum = 0;
            m = matchPattern(after, "(\\d*)<!-- --> <!-- -->(Stunde|hour)");
            n = matchPattern(after, "(\\d*)<!-- --> <!-- -->Minute");

            if (m.find()) {
                // An empty hour number in a match makes parseInt throw.
                sum += (Integer.parseInt(m.group(1)) * 60);
            }
            if (n.find()) {
                sum += Integer.parseInt(n.group(1));
            }
            // A sum of zero counts as a failure, so a zero length runtime is reported as an error.
            if (sum > 0) {
                return "" + sum;
            } else {
                return "movie length parsing error";
            }
        } else {
            return "movie length parsing error";
        }
    }

    /**
     * Parses the content rating (age rating).
     *
     * @param page the page content
     * @return the content rating or an error text
     */
    protected static String parseContentRating(final String page) {
        Matcher m = matchPattern(page, "\"contentRating\":\"([ \\-\\w]*)\"");
        if (m.find()) {
            return StringEscapeUtils.unescapeHtml(m.group(1).replace("\\u0026", "&").trim());
        }
        return "movie age parsing error";
    }

    /**
     * Parses one value of the aggregate rating.
     *
     * @param page the page content
     * @param ratingName the name of the rating value
     * @return the rating value or "0"
     */
    protected static String parseRating(final String page, final String ratingName) {
        // Groups 1 to 4 are count, best, worst and value in the order IMDb writes them; another
        // order does not match.
        Matcher m = matchPattern(page,
            "\\{\"@type\":\"AggregateRating\",\"ratingCount\":([\\d\\.]*),\"bestRating\":([\\d\\.]*),"
                + "\"worstRating\":([\\d\\.]*),\"ratingValue\":([\\d\\.]*)\\}");
        if (m.find()) {
            switch (ratingName) {
                case "ratingCount":
                    return StringEscapeUtils.unescapeHtml(m.group(1).replace("\\u0026", "&").trim());

                case "bestRating":
                    return StringEscapeUtils.unescapeHtml(m.group(2).replace("\\u0026", "&").trim());

                case "worstRating":
                    return StringEscapeUtils.unescapeHtml(m.group(3).replace("\\u0026", "&").trim());

                case "ratingValue":
                    return StringEscapeUtils.unescapeHtml(m.group(4).replace("\\u0026", "&").trim());

                // Unknown names and missing ratings both return "0" instead of an error text.
                default:
                    return "0";
            }
        } else {
            return "0";
        }
    }

    /**
     * Parses the top rated rank, falling back to the popularity score.
     *
     * @param page the page content
     * @return the rank or "0"
     */
    protected static String parseTopRank(final String page) {
        // The top rated rank is matched in English or German; otherwise the popularity score is
        // returned instead.
        Matcher m = matchPattern(page,
            "data-testid=\"award_top-rated\">(?:Top rated movie|Am besten bewerteter Film) #(\\d+)<\\/a>");
        if (m.find()) {
            return StringEscapeUtils.unescapeHtml(m.group(1).replace("\\u0026", "&").trim());
        }
        m = matchPattern(page,
            "data-testid=\"hero-rating-bar__popularity__score\" class=\"[\\w\\-\\s ]*\">(\\d+)<\\/div>");
        if (m.find()) {
            return StringEscapeUtils.unescapeHtml(m.group(1).replace("\\u0026", "&").trim());
        }
        return "0";
    }

    /**
     * Parses the plot text.
     *
     * @param page the page content
     * @return the plot or an error text
     */
    protected static String parsePlot(final String page) {
        Matcher m = matchPattern(page,
            "\"plotText\":\\{\"plaidHtml\":\"([\\p{L}\\p{M}\\p{N}\\p{P} :-]+)\","
                + "((\"__typename\":\"Markdown\"\\},\"author\":)|(\"__typename\":\"Markdown\"\\},\"__typename\":\"Plot\"\\}))"
        );
        if (m.find()) {
            String plot = m.group(1);
            // Cuts the plot at the first embedded JSON field end, since the character class also
            // matches quotes and commas.
            if (plot.indexOf("\",\"__typename\"") != -1) {
                plot = plot.substring(0, plot.indexOf("\",\"__typename\""));
            }
            return StringEscapeUtils.unescapeHtml(plot.replace("\\u0026", "&").trim());
        } else {
            m = matchPattern(page,
                "<span role=\"presentation\" [data\\-testid=\"plot\\-xs_to_m\"|\"plot\\-l\"]+ class=\"[\\w\\- ]+\">"
                    + "([\\p{L}\\p{M}\\p{N}\\p{P} :-]+)<\\/span>"
            );
            if (m.find()) {
                return StringEscapeUtils.unescapeHtml(m.group(1).replace("\\u0026", "&").trim());
            }
            return "story line parsing error";
        }
    }

    /**
     * Parses the cast as a comma separated list.
     *
     * @param page the page content
     * @return the actors, an empty string or an error text
     */
    protected static String parseActors(final String page) {
        String from = "(in credits order)";
        String to = "Produced by";

        // Each boundary marker has a fallback for the other page layout.
        if (page.indexOf(from) == -1) {
            from = "id=\"cast\"";
        }
        if (page.indexOf(to) == -1) {
            to = "<div class=\"article\" id=\"see_also\">";
        }

        // With only one boundary found, an empty string is returned instead of an error.
        if (page.indexOf(from) == -1 && page.indexOf(to) == -1) {
            return "actors parsing error";
        } else if (page.indexOf(from) != -1 && page.indexOf(to) != -1) {
            String cast = page.substring(page.indexOf(from) + from.length(), page.indexOf(to));
            // Each actor is taken from an image title attribute; the text before the first one is
            // discarded.
            List<String> list = new ArrayList<>(Arrays.asList(cast.split(" title=\"")));
            List<String> actors = new ArrayList<>();
            list.remove(0);
            // Each chunk must contain "\" src=", otherwise substring throws.
            list.forEach(x -> actors.add(x.substring(0, x.indexOf("\" src="))));
            // Strips the brackets from the list's string form, leaving "A, B, C".
            return actors.toString().substring(1, actors.toString().length() - 1);
        } else {
            return "";
        }
    }

    /**
     * Parses the URL of the small cover image.
     *
     * @param page the page content
     * @return the cover URL or an error text
     */
    protected static String parseSmallCover(final String page) {
        Matcher n;
        n = matchPattern(page, "meta property=\"og:image\" content=\"([\\@\\w:\\/.-]*)\"");
        if (n.find()) {
            // The generic IMDb logo as the image means the title has no poster.
            if (n.group(1).equals("https://m.media-amazon.com/images/G/01/imdb/images/social/imdb_logo.png")) {
                return "no cover available";
            }
            return StringEscapeUtils.unescapeHtml(n.group(1).replace("\\u0026", "&").trim());
        }
        return "small cover parsing error";
    }

    /**
     * Parses the URL of the cover image.
     *
     * @param page the page content
     * @return the cover URL or an error text
     */
    protected static String parseCover(final String page) {
        // Only the first "image" field is taken.
        Matcher n = matchPattern(page, "\"image\":\"([\\@\\w:\\/.-]*)\"");
        if (n.find()) {
            return StringEscapeUtils.unescapeHtml(n.group(1).replace("\\u0026", "&").trim());
        }

        return "no cover available";
    }

    /**
     * Parses the total number of episodes.
     *
     * @param page the page content
     * @return the number of episodes or an empty string
     */
    protected static String parseEpisodeTotal(final String page) {
        Matcher m = matchPattern(page, "\\{\"total\":(\\d+),\"__typename\":\"EpisodeConnection");
        if (m.find()) {
            return m.group(1);
        }
        return "";
    }

    /**
     * Parses the number of seasons as the highest season number.
     *
     * @param page the page content
     * @return the number of seasons or an empty string
     */
    protected static String parseSeasonCount(final String page) {
        Matcher p = matchPattern(page, "\\{\"number\":(\\d+),\"__typename\":\"EpisodesSeason\"\\}");
        List<Integer> seasons = new ArrayList<>();
        while (p.find()) {
            seasons.add(Integer.parseInt(p.group(1)));
        }
        // The highest season number is the count; -1 marks that no season was found.
        Integer maximum = seasons.stream().mapToInt(v -> v).max().orElse(-1);
        if (maximum != -1) {
            return String.valueOf(maximum);
        }
        return "";
    }

    /**
     * Extracts the linked names of the table following the given header.
     *
     * @param page the page content
     * @param header the header pattern
     * @return the names as a comma separated list
     */
    private static String extractNames(final String page, final String header) {

        Pattern p = Pattern.compile(header);
        Matcher m = p.matcher(page);
        // Callers must make sure the header matches; otherwise m.end() throws.
        m.find();

        String table = page.substring(m.end());

        // Without a closing table tag after the header, substring throws.
        table = table.substring(0, table.indexOf("</table>"));

        StringBuilder sb = new StringBuilder();

        p = Pattern.compile("<a href=\"\\/name\\/nm[0-9]+\\/[\\?ref_=ttfc_fc_dr1]*\">([ \\p{L}]+)<\\/a>");
        m = p.matcher(table);

        while (m.find()) {
            if (sb.toString().length() > 0) {
                sb.append(", ");
            }
            sb.append(m.group(1).replaceAll("<\\/a>", "").trim());
        }

        return sb.toString();
    }

    /**
     * Creates a matcher for a pattern on a text.
     * 
     * @param text text for matching pattern.
     * @param regex pattern
     * @return Matcher
     */
    private static Matcher matchPattern(final String text, final String regex) {
        // The pattern is compiled anew on every call.
        Pattern p = Pattern.compile(regex);
        return p.matcher(text);
    }

    /**
     * Joins the first group of all matches with commas.
     * 
     * @param text text for matching pattern.
     * @param regex pattern
     * @return String
     */
    private static String joinMatches(final String text, final String regex) {
        Matcher m = matchPattern(text, regex);
        List<String> res = new ArrayList<>();
        while (m.find()) {
            res.add(m.group(1).trim());
        }
        // No match gives an empty string, which parseDirectors treats as no result.
        return res.stream().collect(Collectors.joining(", "));
    }

}
