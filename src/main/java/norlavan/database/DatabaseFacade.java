package norlavan.database;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import app.gui.ErrorReporter;
import app.gui.Settings;
import norlavan.database2.Database;
import norlavan.database2.DatabaseConnection;
import app.state.AppState;

import org.apache.commons.lang.ArrayUtils;

/**
 * Singleton wrapper over one Database connection. The static methods read `instance` directly, so
 * getInstance() must run before open() or any query.
 */
public final class DatabaseFacade {
	
	private static DatabaseFacade instance;

	private Database connection;

	/**
	 * Lazy and unsynchronized, so the first call should come from a single thread.
	 */
	public static DatabaseFacade getInstance() {
		if(instance == null) {
            instance = new DatabaseFacade();
        }

        return instance;
	}

	/**
	 * Returns false both when the connection fails to open and when it reports itself as not
	 * connected. The exception case also shows an error dialog.
	 */
	public static boolean open() {
		boolean connected = false;

		try {
			instance.connection = new DatabaseConnection("norlavan");
			connected = instance.connection.isConnected();
		} catch (Exception e) {
			ErrorReporter.showError("Die MyMDb-CE-Datenbank konnte unter" + "\n" + "\"" + Settings.dbFilePath
					+ "\"" + "\n" + " nicht gefunden werden!", null, "Datenbank wurde nicht gefunden!", e.getStackTrace());
		}

		return connected;
	}

	/**
	 * Liest alle Datensätze der Standard-Datenbank.
	 *
	 * @param columns Die gewünschten Spalten.
	 * @return HashMap<Integer, HashMap<String,String>> Das ResultSet 
	 */
	public static HashMap<Integer, HashMap<String,String>> findAll(String[] columns) {
		return instance.connection.queryRows(columns, Settings.defaultDb);
	}
	
	public static HashMap<Integer, HashMap<String,String>> findAllIn(String[] columns, String fromTable) {
		return instance.connection.queryRows(columns, fromTable);
	}

	/**
	 * Liest einen Datensatz aus der Datenbank.
	 *
	 * @param columns Die gewünschten Spalten.
	 * @param id ID des Datensatzes, der gelesen werden soll.
	 * @return HashMap<String,String> Das ResultSet 
	 */
	public synchronized HashMap<String,String> findById(String[] columns, int id) {
		// Ids above 1000000 encode a database index. For example, 2000057 reads id 57 from
		// databaseNames index 2. Index 0 ids are never offset, and exactly 1000000 counts as a
		// plain id.
		if(AppState.multiDatabase && id > 1000000) {
			return this.connection.queryRow(AppState.databaseNames.get(id/1000000), columns, id%1000000);
		} else {
			return this.connection.queryRow(Settings.defaultDb, columns, id);
		}
	}
	
	/**
	 * Liest alle Datensätze der angegebenen Tabelle.
	 * 
	 * @param table Tabellenname
	 * @return HashMap<Integer, HashMap<String,String>> Das ResultSet
	 * @throws Exception DatabaseFacade exception
	 */
	public static HashMap<Integer,HashMap<String,String>> findAllIn(String table) throws Exception {
		return instance.connection.selectAll(table);
	}

	public static Vector<Vector<String>> getAllRows() {
		return instance.connection.listAllRows();
	}

	/**
	 * Liest einen Datensatz aus der Datenbank.
	 * 
	 * @param columns Die gewünschten Spalten
	 * @param id ID des Datensatzes, der gelesen werden soll
	 * @return Vector<String> Das ResultSet
	 */
	public synchronized Vector<String> getRow(String[] columns, int id) {
		return this.connection.getColumnValues(columns, id);
	}

	public static List<HashMap<String, String>> findMovies(String table, String editedSince) {
		final String[] dbColumns = { "id", "nr", "bild", "titel", "originaltitel", "alternativtitel", "regie", "genre",
		"fsk", "erscheinungsjahr", "laenge", "herstellungsland",
		"medientyp", "ort", "filter", "gesehen", "note",
		"imdbnote", "selfnote", "inhalt", "darsteller", "comment", "cut",
		"uschutz", "format3d", "indiziert", "regionalcode", "videobreite", "videohoehe", "ean",
		"imdb", "ofdb" };
		return instance.connection.queryRecords(dbColumns, table, editedSince);
	}
	
	public static List<HashMap<String, String>> findMoviesWithFields(String table, String[] fields) {
		if(fields.length == 0) {
			return new ArrayList<>();
		}
		final String[] cols = new String[] {
			"id", "nr"
		};
		String[] dbColumns = (String[]) ArrayUtils.addAll(cols, fields);
		
		return instance.connection.queryRecords(dbColumns, table, null);
	}

	/**
	 * Liest aus der Standard-Tabelle die gewünschten Spalten und liefert sie
	 * als Übersichtstabelle zurück.
	 * 
	 * @param columns Benötigte Spaltennamen
	 * @param where Filterkriterien
	 * @return Vector<Vector<String>> Das ResultSet 
	 */
	public static Vector<Vector<String>> queryRows(String[] columns, String where) {
		return instance.connection.queryTable(Settings.defaultDb, columns, where);
	}

	/**
	 * Liest Nummern und Namen der Datensätze der Standard-Tabelle, die die
	 * Filterkriterien auswählen, und liefert diese als Hashmap zurück.
	 * 
	 * @param field Spaltenname
	 * @param where Filterkriterien
	 * @return HashMap<Integer,String> Die Daten
	 */
	public static HashMap<Integer,String> getIdNameMap(String field, String where) {
		return instance.connection.mapColumnByKey(Settings.defaultDb, field, where);
	}

	/**
	 * Liest aus der Standard-Tabelle die Werte der angegebenen Spalte.
	 * 
	 * @param field  Symbolic field name
	 * @param distinct  
	 * @return String[] Array mit Daten
	 */
	public static String[] getDistinctValues(String field, boolean distinct) {
		return instance.connection.getFilledValues(Settings.defaultDb, field, distinct);
	}

	/**
	 * Liest aus der Standard-Tabelle die Einträge der angegebenen Spalte.
	 * 
	 * @param column Spaltenname
	 * @return String[] Array mit Daten
	 */
	public static String[] getAllValues(String column) {
		return instance.connection.getAllValues(Settings.defaultDb, column);
	}

	public static HashMap<String,Integer> countItems() {
		return instance.connection.countFilledValues(Settings.defaultDb);
	}
	
	/**
	 * Fragt alle geladenen Datenbanken ab; die ID jeder Zeile wird um
	 * Datenbankindex * 1000000 erhöht.
	 */
	public static Vector<Vector<String>> queryAcrossDatabases(String[] columns, String filter) {
		if(AppState.multiDatabase) {
			String[] filters = new String[AppState.databaseNames.size()];
			// A filter of the form ")|f0|f1|..." supplies one filter per database, in
			// databaseNames order. Otherwise the same filter is used for all.
			if(filter.startsWith(")|")) {
				filters = filter.substring(2).split("\\|");
			} else {
				for(int i = 0; i < AppState.databaseNames.size(); i++) {
					filters[i] = filter;
				}
			}
			Vector<Vector<String>> allResults = new Vector<>();
			// multiDatabase stays true only if a database beyond index 0 actually contributed a
			// query.
			AppState.multiDatabase = false;
			for(int i = 0; i < AppState.databaseNames.size(); i++) {
				// The "<Andere Datenbank>" entry is not a real database. "id in ()" marks a
				// database with nothing to select.
				if(!AppState.databaseNames.get(i).equals("<Andere Datenbank>") && !filters[i].equals("id in ()")) {
					if(i > 0) {
						AppState.multiDatabase = true;
					}
					Vector<Vector<String>> result = instance.connection.queryTable(AppState.databaseNames.get(i), columns, filters[i]);
					for(int j = 0; j < result.size(); j++) {
						Vector<String> row = result.get(j);
						// The returned row objects are modified in place. Column 0 must hold a
						// numeric id.
						row.set(0, String.valueOf(i*1000000 + Integer.valueOf(row.get(0))));
						allResults.add(row);
					}
				}
			}
			return allResults;
		}
		return instance.connection.queryTable(Settings.defaultDb, columns, filter);
	}
	
	public static Vector<Vector<String>> queryAllDatabases(String filter) {
		Vector<Vector<String>> allResults = new Vector<>();
		AppState.multiDatabase = false;
		for(int i = 0; i < AppState.databaseNames.size(); i++) {
			if(!AppState.databaseNames.get(i).equals("<Andere Datenbank>")) {
				// Each row holds the filter expression, the database index as a string literal,
				// and the id. The ids are not offset here.
				String[] columns = {
					filter, "'" + i + "'", "id"
				};
				// Set as soon as index 1 is reached, unless index 1 is the "<Andere Datenbank>"
				// entry.
				if(i == 1) {
					AppState.multiDatabase = true;
				}
				Vector<Vector<String>> result = instance.connection.queryTable(AppState.databaseNames.get(i), columns, null);
				for(int j = 0; j < result.size(); j++) {
					allResults.add(result.get(j));
				}
			}
		}
		return allResults;
	}
	
	/**
	 * Ermittelt die Spalten der angegebenen Tabelle und liefert deren Anzahl zurück.
	 * Datenbankverbindung wird vorausgesetzt
	 * 
	 * @param table Tabellenname
	 * 
	 * @return Integer Anzahl der Spalten
	 */

	public static int countColumns(String table) throws SQLException {
		return instance.connection.getTableColumns(table).size();
	}

	public static Vector<String> listTableNames() throws SQLException {
		return instance.connection.listTableNames();
	}

	public static Integer countMatching(String column, String value) {
		return instance.connection.countByValue(column, value);
	}

	/**
	 * @param filter  Die betreffenden Filterkriterien
	 */
	public synchronized Integer countWhere(String filter) {
		return this.connection.countWhere(Settings.defaultDb, filter);
	}
	
	public synchronized Integer countWhereIn(String table, String filter) {
		return this.connection.countWhere(table, filter);
	}
	
	public synchronized String getLastEdited(String table) {
		return this.connection.getLastEdited(table);
	}
	
	public synchronized Integer countMatchingAll(String filter) {
		if(AppState.multiDatabase) {
			Integer count = 0;
			for(int i = 0; i < AppState.databaseNames.size(); i++) {
				// Stops at the first real database that returns a positive count. That count is
				// returned, not a sum across databases.
				if(!AppState.databaseNames.get(i).equals("<Andere Datenbank>") 
						&& (count = instance.connection.countWhere(AppState.databaseNames.get(i), filter)) > 0) {
					break;
				}
			}
			
			return count;
		}
		return this.connection.countWhere(Settings.defaultDb, filter);
	}
	
	/**
	 * Fügt den Datensatz ein.
	 * 
	 * @param values Die Werte des Datensatzes
	 * @throws Exception DatabaseFacade exception
	 */
	public synchronized void insert(HashMap<String, String> values) throws Exception {
		this.connection.insertRecord(values);
	}

	/**
	 * Erstellt einen neuen Eintrag in einer angegebenen Tabelle.
	 * 
	 * @param values Die Werte des Eintrags
	 * @param tableName Tabellenname
	 * @throws Exception DatabaseFacade exception
	 */
	public synchronized void insertInto(HashMap<String, String> values, String tableName) throws Exception {
		this.connection.insertInto(values, tableName);
	}

	/**
	 * Führt den angegebenen SQL-Befehl aus.
	 * 
	 * @param sql
	 * @throws Exception DatabaseFacade exception
	 */
	public synchronized void execute(String sql) throws Exception {
		this.connection.executeSql(sql);
	}
	
	public synchronized void moveRecord(HashMap<String, String> values, String newId, String oldId) throws Exception {
		this.connection.moveRecord(values, newId, oldId);
	}

	/**
	 * Speichert einen Datensatz.
	 * 
	 * @param values Die Werte des Datensatzes
	 * @throws Exception DatabaseFacade exception
	 */
	public synchronized void update(HashMap<String, String> values) throws Exception {
		this.connection.saveRecord(values);
	}
	
	/**
	 * Löscht einen Datensatz.
	 * 
	 * @param id ID des Datensatzes
	 * @throws Exception DatabaseFacade exception
	 */
	public static void deleteRow(int id) throws Exception {
		instance.connection.deleteById(id);
	}

	/**
	 * Ändert einen Namen.
	 * 
	 * @param oldName Alten Namen
	 * @param newName Neuen Namen 
	 * @throws Exception DatabaseFacade exception
	 */
	public synchronized void rename(String oldName, String newName) throws Exception {
		this.connection.renameTable(oldName, newName);
	}

	/**
	 * Schließt die Datenbankverbindung wieder
	 * 
	 * @throws SQLException
	 */
	public static void close() throws SQLException {
		instance.connection.close();
	}
	
	private DatabaseFacade() {
    	super();
    }
}
