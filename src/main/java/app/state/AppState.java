/*
 * Holds the application's mutable state as public static fields that any class can read and write,
 * with no locking and no reset beyond what callers do. The only logic is at class load, where two
 * lookup maps are built by inverting maps from Settings, and in setSelection, which stores a new
 * tab, table name and table together.
 */
package app.state;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.JTable;

import app.gui.Settings;
import app.meta.DisplayMode;

public final class AppState {

	public static JTable mainTable = null;

	public static JTable detailTable = null;

	public static int selectedTab = -1;

	public static int sortIndex = -1;

	public static int lastRow = -1;

	public static int lastColumn = -1;

	public static String selectedTableName = "";

	public static boolean sortAscending = true;

	public static boolean loading = false;

	public static boolean showCovers = true;

	public static int page = 0;

	public static int currentMovieId = 0;

	public static DisplayMode displayMode = DisplayMode.SHOW_ALL;

	public static boolean searchActive = false;

	public static HashMap<String, String> rowValues = new HashMap<>();

	public static HashMap<String, Integer> awardCounts = new HashMap<>();

	public static HashMap<String, String> fieldValues = new HashMap<>();

	public static HashMap<String, String> overrides = null;

	public static HashMap<String, String> cache = new HashMap<>();

	public static int dbCount = 0;

	public static int duplicateAnswer = -2;

	public static boolean initialized = false;

	public static boolean readOnly = false;

	public static boolean multiDatabase = false;

	public static boolean dirty = false;

	public static String filterText = "";

	public static String sortField = "";

	public static String searchText = "";

	public static String coverPath = "";

	public static String coverName = "";

	public static String storedFilter = "";

	public static String storedLocation = "";

	public static HashMap<String, Integer> sourceIdCache = null;

	public static Vector<String> columnNames = null;

	public static Vector<String> displayNames = null;

    public static HashMap<Integer, String> lentMovies = new HashMap<>();
    
    public static Vector<String> databaseNames = null;

    /**
     * The reference is final but the contents are not, and a LinkedHashMap keeps entries in the
     * order they were first put.
     */
    public static final LinkedHashMap<String, HashMap<String, String>> tableData = new LinkedHashMap<>();
    
    /**
     * Age ratings and media types by the text the list editor shows for them (the tool tips of
     * Settings turned round).
     */
    public static final HashMap<String, String> fskFromDisplay = reversed(Settings.fskTooltips);

    /**
     * If two media types share one description, only one survives as a key here, whichever the
     * HashMap iteration in reversed visits last.
     */
    public static final HashMap<String, String> mediaTypeFromDisplay = reversed(Settings.mediaTypeDescriptions);

    /** The filter of the movie table that is active; "" for none. */
    public static String currentFilter = "";

    /**
     * Starts as an empty array rather than null, so getFilterCategories returns an array until a
     * caller sets null.
     */
    private static String[] filterCategories = {};

    /** Options of the filter: [0] keeps the active filter when the filter entries change. */
    private static final boolean[] filterFlags = { false };

    /**
     * Returns the stored array itself, so writing into the result changes the shared state.
     */
    public static String[] getFilterCategories() {
        return filterCategories;
    }

    public static void setFilterCategories(String[] categories) {
        filterCategories = categories;
    }

    /**
     * The array is final and fixed at one element, so callers change the option by writing element
     * 0 of the returned array.
     */
    public static boolean[] getFilterFlags() {
        return filterFlags;
    }

    /**
     * Builds a value-to-key map, e.g. {"A"→"x"} gives {"x"→"A"}; duplicate values collapse to one
     * entry.
     */
    private static HashMap<String, String> reversed(HashMap<String, String> map) {
        final HashMap<String, String> reversed = new HashMap<>();
        map.forEach((key, value) -> reversed.put(value, key));
        return reversed;
    }

    /**
     * Sets the current selection state.
     */
    public static void setSelection(int tab, String tableName, JTable table) {
        selectedTab = tab;
        selectedTableName = tableName;
        mainTable = table;
        // Any new selection starts out not dirty.
        dirty = false;
    }
}
