package norlavan.mobileBackend.handler;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import app.gui.Settings;

/**
 * Serves JPEG images from the images folder of the data directory. The parameters movie, cover and
 * thumb select the subfolder. If several are given, the first in that order wins.
 */
public class PictureRequestHandler extends HttpServlet
{

    /**
     * Serial id of the HttpServlet
     */
    private static final long serialVersionUID = 1L;

    /**
     *
     * @see HttpServlet#doGet(HttpServletRequest,
     *      HttpServletResponse)
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {

        String picture = getPicturePathFromRequest(request);

        // Null means either no known parameter or an id containing two dots. Both cases answer 400
        // with Parameter wrong.
        if (picture != null)
        {
            InputStream imageInputStream = getImageInputStream(picture);

            // A file that cannot be opened gives a null stream, and the answer is 400 with Picture
            // not found.
            if (imageInputStream != null)
            {
                // try-with-resources closes the file stream even when writing to the client fails.
                try (InputStream input = imageInputStream)
                {
                    final OutputStream outputStream = response.getOutputStream();

                    response.setContentType("image/jpeg");
                    response.setStatus(HttpServletResponse.SC_OK);
                    response.setHeader("Access-Control-Allow-Origin", "*");

                    // Copies in 1 KB chunks. read returns -1 at the end of the file.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = input.read(buffer)) != -1)
                    {
                        outputStream.write(buffer, 0, read);
                    }
                }
            }
            else
            {
                response.setHeader("Access-Control-Allow-Origin", "*");
                sendPictureNotFound(response, "Picture not found");
            }
        }
        else
        {
            response.setHeader("Access-Control-Allow-Origin", "*");
            sendPictureNotFound(response, "Parameter wrong");
        }
    }

    /**
     * Retrieves movie picture path of the given request.
     *
     * @param request the request
     *
     * @return the path to the picture
     */
    private String getPicturePathFromRequest(HttpServletRequest request)
    {
        String picture = null;

        if (request.getParameter("movie") != null)
        {
            picture = buildPicturePath("movies", request.getParameter("movie"));
        }
        else if (request.getParameter("cover") != null)
        {
            picture = buildPicturePath("cover", request.getParameter("cover"));
        }
        else if (request.getParameter("thumb") != null)
        {
            picture = buildPicturePath("thumbs", request.getParameter("thumb"));
        }

        return picture;
    }

    /**
     * Retrieves the correct path to the requested picture
     *
     * @param folder  the folder where the picture lays
     * @param picture the picture id
     *
     * @return the picture path, null if the picture id leaves the image folder
     */
    private String buildPicturePath(String folder, String picture)
    {
        // Any id containing two dots, such as a/../b, is refused here and reported as a wrong
        // parameter.
        if (picture.contains(".."))
        {
            return null;
        }
        // Collapses repeated slashes. For example, data/ + /images/ + cover + / + /x.jpg becomes
        // data/images/cover/x.jpg.
        return (Settings.dataDirectory + "/images/" + folder + "/" + picture).replaceAll("/+", "/");
    }

    /**
     * Sends an user defined message if a picture could not be found or if the request was wrong
     *
     * @param response    the HTTP response
     * @param description an user defined string for error telling, which error occurred
     */
    private void sendPictureNotFound(HttpServletResponse response, String description)
    {
        final OutputStream outputStream;
        try
        {
            outputStream = response.getOutputStream();
            response.setContentType("text");
            // Both error cases answer 400 with the description as the plain body.
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            outputStream.write(description.getBytes(), 0, description.length());
        }
        catch (IOException exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Retrieves the input stream which represents the content of a picture
     *
     * @param pathToImage the path to the picture
     *
     * @return the image input stream if file can be found, null otherwise.
     */
    private InputStream getImageInputStream(String pathToImage)
    {
        try
        {
            // The caller closes this stream.
            return new BufferedInputStream(new FileInputStream(pathToImage));
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
