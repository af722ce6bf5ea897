package app.gui;

import com.sun.jna.FunctionMapper;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.WString;

import java.lang.reflect.Method;
import java.util.Collections;

class MediaInfo {
  /**
   * This is used as the JNA library name unless the static block below finds a bundled copy.
   */
  static String libraryName = "mediainfo"; // default name
  
  static {
    try {
      // on systems other than Windows and Mac, try to load the libraries next to this class
      String OS = System.getProperty("os.name");
      // A bundled library is only searched for on systems other than Windows and macOS.
      if (OS != null && !OS.toLowerCase().startsWith("windows") && !OS.toLowerCase().startsWith("mac")) {
        String myLibPath = "";
        ClassLoader cl = MediaInfo.class.getClassLoader();
        if (cl != null) { // maybe null if run from bootstrap
          // The folder holding this .class file is found; this works only when the class is loaded
          // from a directory, not a jar.
          myLibPath = cl.getResource(MediaInfo.class.getName().replace('.', '/') + ".class").getPath().replace("MediaInfo.class", "");
          try {
            // libzen is loaded first because libmediainfo depends on it.
            NativeLibrary.getInstance(myLibPath + "libzen.so.0");
          } // try
          catch (java.lang.LinkageError e) {
            // fall back to the system library
            NativeLibrary.getInstance ("zen");
          } // catch
        } // if
        else {
          NativeLibrary.getInstance ("zen");
        } // else
        // libraryName changes only if the bundled libmediainfo loads; otherwise the system name
        // "mediainfo" is kept.
        if (myLibPath.length() > 0) {
          try {
            NativeLibrary.getInstance(myLibPath + "libmediainfo.so.0");
            libraryName = myLibPath + "libmediainfo.so.0";
          } // try
          catch (LinkageError e) {
            // Nothing to do here
          } // catch
        } // if
      } // if
    } // try
    catch (LinkageError e) { // give up for now
      // Nothing to do here
    } // catch
  } // static

  interface MediaInfoDLL_Internal extends Library {
    /**
     * Java method names map to native symbols by adding the prefix, so New becomes MediaInfo_New.
     */
    MediaInfoDLL_Internal INSTANCE = Native.loadLibrary(libraryName, MediaInfoDLL_Internal.class,
        Collections.singletonMap("function-mapper", new FunctionMapper() { @Override public final String getFunctionName(NativeLibrary library, Method method) {
          return "MediaInfo_" + method.getName();
        } // getFunctionName
        })); // new FunctionMapper

    Pointer New();
    void Delete(Pointer Handle);
    int Open(Pointer Handle, WString File);
    int Open_Buffer_Init(Pointer Handle, long File_Size, long File_Offset);
    int Open_Buffer_Continue(Pointer Handle, byte[] Buffer, int Buffer_Size);
    long Open_Buffer_Continue_GoTo_Get(Pointer Handle);
    int Open_Buffer_Finalize(Pointer Handle);
    void Close(Pointer Handle);
    WString Inform(Pointer Handle, int Reserved);
    WString Get(Pointer Handle, int StreamKind, int StreamNumber, WString Parameter, int KindOfInfo, int KindOfSearch);
    WString GetI(Pointer Handle, int StreamKind, int StreamNumber, int Parameter, int KindOfInfo);
    int Count_Get(Pointer Handle, int StreamKind, int StreamNumber);
    WString Option(Pointer Handle, WString Option, WString Value);
  } // interface MediaInfoDLL_Internal

  public static final class StreamKind {
    public final static int GENERAL = 1;
    public final static int VIDEO = 2;
    public final static int AUDIO = 3;
    @SuppressWarnings("unused")
    private static int TEXT = 4;
    @SuppressWarnings("unused")
    private static int OTHER = 5;
    @SuppressWarnings("unused")
    private static int IMAGE = 6;
    @SuppressWarnings("unused")
    private static int MENU= 7;

    static {
      // This array only lists the constants and is thrown away.
      @SuppressWarnings("unused")
      int[] values = {GENERAL, VIDEO, AUDIO, TEXT, OTHER, IMAGE, MENU};
    } // static
  } // class StreamKind

  public static final class InfoKind {
    public static final int NAME = 1;
    public static final int TEXT = 2;
    @SuppressWarnings("unused")
    private static int MEASURE = 3;
    @SuppressWarnings("unused")
    private static int OPTIONS = 4;
    @SuppressWarnings("unused")
    private static int NAME_TEXT = 5;
    @SuppressWarnings("unused")
    private static int MEASURE_TEXT = 6;
    @SuppressWarnings("unused")
    private static int INFO = 7;
    @SuppressWarnings("unused")
    private static int HOW_TO = 8;
    @SuppressWarnings("unused")
    private static int DOMAIN = 9;

    static {
      @SuppressWarnings("unused")
      int[] values = {NAME, TEXT, MEASURE, OPTIONS, NAME_TEXT, MEASURE_TEXT, INFO, HOW_TO, DOMAIN};
    } // static
  } // class InfoKind

  private Pointer Handle;

  /*-**********************************************************
   * Constructor/Destructor
   ************************************************************/

  /** Constructor */
  public MediaInfo() {
    // Each object owns one native handle, which is released only in finalize.
    Handle = MediaInfoDLL_Internal.INSTANCE.New();
  } // MediaInfo

  @Override
  protected void finalize() throws Throwable {
    // make sure the native handle is only freed once
    if (Handle != null) {
      // This inner check can never be true inside the outer non-null check.
      if (Handle == null) {
        throw new IllegalStateException();
      } // if
      MediaInfoDLL_Internal.INSTANCE.Delete(Handle);
      // Setting the handle to null keeps a second finalize call from freeing it twice.
      Handle = null;
    } // if
  } // finalize

  public final int open(String FileName) {
    return MediaInfoDLL_Internal.INSTANCE.Open(Handle, new WString(FileName));
  } // open

  public final void close() {
    // Close releases the opened file but keeps the handle for later open calls.
    MediaInfoDLL_Internal.INSTANCE.Close(Handle);
  } // close

  public final String get(int StreamKind, int StreamNumber, String Parameter) {
    // StreamNumber counts the streams of the given kind from 0
    return MediaInfoDLL_Internal.INSTANCE.Get(Handle, StreamKind-1, StreamNumber, new WString(Parameter), InfoKind.TEXT-1, InfoKind.NAME-1).toString();
  } // get

  @SuppressWarnings("deprecation")
  public static String getOption(String Option) {
    // A new native handle is made for each call and deleted once the answer is read.
    Pointer handle = MediaInfoDLL_Internal.INSTANCE.New();
    try {
      return MediaInfoDLL_Internal.INSTANCE.Option(handle, new WString(Option), new WString("")).toString();
    } // try
    finally {
      MediaInfoDLL_Internal.INSTANCE.Delete(handle);
    } // finally
  } // getOption
} // MediaInfo
