package norlavan.database2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

import app.gui.Settings;

/**
 * The program's database: one SQLite file at {@link Settings#dbFilePath} in which every user
 * database is one table of movie records, all columns TEXT but the id. The ids of a table stay
 * contiguous from 1, so that the record count is the id of the newest record.
 */
public final class DatabaseConnection implements Database {

	private final Connection connection;

	/**
	 * Opens the database file, creating it with the default table when it is new.
	 *
	 * @param name the name the program gives the connection
	 */
	public DatabaseConnection(final String name) throws Exception {
		final File file = new File(Settings.dbFilePath);
		// A bare file name has no parent folder; the file then lands in the working directory.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		// SQLite creates the file when it does not exist yet.
		connection = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
		// Only a file without any table gets the default one. A file with other tables is left as
		// it is.
		if (listTableNames().isEmpty()) {
			createTable(Settings.defaultDb);
		}
	}

	/**
	 * The table statement of the schema that ships with the program.
	 */
	public static String schema() throws IOException {
		try (InputStream in = DatabaseConnection.class.getResourceAsStream("/schema.sql")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Creates a table for a user database after the shipped schema.
	 */
	public void createTable(final String table) throws Exception {
		try (Statement statement = connection.createStatement()) {
			// Every "{table}" in the schema is replaced by the quoted name.
			statement.execute(schema().replace("{table}", quote(table)));
		}
	}

	private static String quote(final String name) {
		// Inner double quotes are doubled, as SQL asks for quoted names: a"b becomes "a""b".
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	private static String columnList(final String[] columns) {
		// null selects all columns.
		return columns == null ? "*" : String.join(", ", columns);
	}

	private static String where(final String where) {
		return where == null || where.isEmpty() ? "" : " WHERE " + where;
	}

	private static HashMap<String, String> toMap(final ResultSet rs) throws SQLException {
		final ResultSetMetaData meta = rs.getMetaData();
		final HashMap<String, String> row = new HashMap<>();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			final String value = rs.getString(i);
			// SQL NULL is read as "", so callers cannot tell it from an empty value. The key is
			// the column label, which is the AS alias where one is given.
			row.put(meta.getColumnLabel(i), value == null ? "" : value);
		}
		return row;
	}

	private static Vector<String> toVector(final ResultSet rs) throws SQLException {
		final Vector<String> row = new Vector<>();
		for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
			final String value = rs.getString(i);
			row.add(value == null ? "" : value);
		}
		return row;
	}

	private PreparedStatement prepare(final String sql, final Object... values) throws SQLException {
		final PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// JDBC parameters count from 1.
			statement.setObject(i + 1, values[i]);
		}
		return statement;
	}

	private List<HashMap<String, String>> maps(final String sql, final Object... values) {
		final List<HashMap<String, String>> rows = new ArrayList<>();
		try (PreparedStatement statement = prepare(sql, values); ResultSet rs = statement.executeQuery()) {
			while (rs.next()) {
				rows.add(toMap(rs));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return rows;
	}

	private Vector<Vector<String>> vectors(final String sql, final Object... values) {
		final Vector<Vector<String>> rows = new Vector<>();
		try (PreparedStatement statement = prepare(sql, values); ResultSet rs = statement.executeQuery()) {
			while (rs.next()) {
				rows.add(toVector(rs));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return rows;
	}

	private HashMap<Integer, HashMap<String, String>> byId(final String sql) {
		final HashMap<Integer, HashMap<String, String>> rows = new HashMap<>();
		for (final HashMap<String, String> row : maps(sql)) {
			// The result must contain the id column; queryRows adds it for this.
			rows.put(Integer.valueOf(row.get("id")), row);
		}
		return rows;
	}

	private Integer count(final String sql, final Object... values) {
		final Vector<Vector<String>> rows = vectors(sql, values);
		// COUNT always yields one row, so null only comes from a failed statement.
		return rows.isEmpty() ? null : Integer.valueOf(rows.get(0).get(0));
	}

	private static String stamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	@Override
	public HashMap<Integer, HashMap<String, String>> queryRows(final String[] columns, final String table) {
		final String[] withId = columns == null || ArrayUtils.contains(columns, "id") ? columns
				: (String[]) ArrayUtils.add(columns, 0, "id");
		return byId("SELECT " + columnList(withId) + " FROM " + quote(table));
	}

	@Override
	public HashMap<String, String> queryRow(final String table, final String[] columns, final int id) {
		final List<HashMap<String, String>> rows = maps(
				"SELECT " + columnList(columns) + " FROM " + quote(table) + " WHERE id = ?", id);
		// null when no record has the id.
		return rows.isEmpty() ? null : rows.get(0);
	}

	@Override
	public HashMap<Integer, HashMap<String, String>> selectAll(final String table) throws Exception {
		return byId("SELECT * FROM " + quote(table));
	}

	@Override
	public Vector<String> getColumnValues(final String[] columns, final int id) {
		final Vector<Vector<String>> rows = vectors(
				"SELECT " + columnList(columns) + " FROM " + quote(Settings.defaultDb) + " WHERE id = ?", id);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * Maps the id of each row of the table that the where clause selects to the value of a column.
	 */
	@Override
	public HashMap<Integer, String> mapColumnByKey(final String table, final String valueColumn, final String where) {
		final HashMap<Integer, String> result = new HashMap<>();
		for (final Vector<String> row : vectors(
				"SELECT id, " + valueColumn + " FROM " + quote(table) + where(where) + " ORDER BY id")) {
			result.put(Integer.valueOf(row.get(0)), row.get(1));
		}
		return result;
	}

	@Override
	public String[] getFilledValues(final String table, final String column, final boolean distinct) {
		// NULL and empty values are left out. The TEXT columns sort as text, so "10" comes before
		// "9".
		return column(vectors("SELECT " + (distinct ? "DISTINCT " : "") + column + " FROM " + quote(table)
				+ " WHERE " + column + " IS NOT NULL AND " + column + " <> '' ORDER BY " + column));
	}

	@Override
	public String[] getAllValues(final String table, final String column) {
		// One value per record, in id order, with empty ones included.
		return column(vectors("SELECT " + column + " FROM " + quote(table) + " ORDER BY id"));
	}

	private static String[] column(final Vector<Vector<String>> rows) {
		final String[] values = new String[rows.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = rows.get(i).get(0);
		}
		return values;
	}

	/**
	 * Counts the filled values of each column of the table.
	 */
	@Override
	public HashMap<String, Integer> countFilledValues(final String table) {
		final HashMap<String, Integer> counts = new HashMap<>();
		try {
			for (final String column : getTableColumns(table)) {
				// One query per column. A failed count maps the column to null.
				counts.put(column, count("SELECT COUNT(*) FROM " + quote(table) + " WHERE " + column
						+ " IS NOT NULL AND " + column + " <> ''"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return counts;
	}

	@Override
	public Vector<Vector<String>> listAllRows() {
		return vectors("SELECT * FROM " + quote(Settings.defaultDb) + " ORDER BY id");
	}

	@Override
	public Vector<Vector<String>> queryTable(final String table, final String[] columns, final String where) {
		return vectors("SELECT " + columnList(columns) + " FROM " + quote(table) + where(where) + " ORDER BY id");
	}

	/**
	 * Reads the records of a table; with an edit stamp, only those edited after it.
	 */
	@Override
	public List<HashMap<String, String>> queryRecords(final String[] columns, final String table,
			final String editedSince) {
		if (editedSince == null) {
			return maps("SELECT " + columnList(columns) + " FROM " + quote(table) + " ORDER BY id");
		}
		return maps("SELECT " + columnList(columns) + " FROM " + quote(table)
				+ " WHERE CAST(edited AS INTEGER) > ? ORDER BY id", Long.parseLong(editedSince));
	}

	@Override
	public Vector<String> getTableColumns(final String table) throws SQLException {
		final Vector<String> columns = new Vector<>();
		try (ResultSet rs = connection.getMetaData().getColumns(null, null, table, null)) {
			while (rs.next()) {
				columns.add(rs.getString("COLUMN_NAME"));
			}
		}
		return columns;
	}

	@Override
	public Vector<String> listTableNames() throws SQLException {
		final Vector<String> names = new Vector<>();
		for (final Vector<String> row : vectors(
				"SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' ORDER BY rowid")) {
			names.add(row.get(0));
		}
		return names;
	}

	/**
	 * Counts the records of the current table whose column holds the value.
	 */
	@Override
	public Integer countByValue(final String column, final String value) {
		// The value is bound as a parameter.
		return count("SELECT COUNT(*) FROM " + quote(Settings.defaultDb) + " WHERE " + column + " = ?", value);
	}

	/**
	 * Counts the records of a table that the where clause selects (all with none).
	 */
	@Override
	public Integer countWhere(final String table, final String where) {
		return count("SELECT COUNT(*) FROM " + quote(table) + where(where));
	}

	/**
	 * The newest edit stamp of a table, "0" when it has none.
	 */
	@Override
	public String getLastEdited(final String table) {
		final Vector<Vector<String>> rows = vectors(
				"SELECT MAX(CAST(edited AS INTEGER)) FROM " + quote(table) + " WHERE edited <> ''");
		return rows.isEmpty() || rows.get(0).get(0).isEmpty() ? "0" : rows.get(0).get(0);
	}

	@Override
	public void insertRecord(final HashMap<String, String> values) throws Exception {
		insertInto(values, Settings.defaultDb);
	}

	/**
	 * Inserts a record into a table as its newest id, stamped as created and edited now.
	 */
	@Override
	public void insertInto(final HashMap<String, String> values, final String table) throws Exception {
		final HashMap<String, String> record = new HashMap<>(values);
		// The new id relies on contiguous ids: with ids 1 to 5 the record gets 6. An id or stamps
		// given by the caller are overwritten.
		record.put("id", String.valueOf(countWhere(table, null) + 1));
		record.put("created", stamp());
		record.put("edited", stamp());
		// Keys that are no column of the table are dropped, so extra form fields do not break the
		// insert.
		record.keySet().retainAll(getTableColumns(table));
		final List<String> keys = new ArrayList<>(record.keySet());
		final StringBuilder marks = new StringBuilder();
		for (int i = 0; i < keys.size(); i++) {
			marks.append(i == 0 ? "?" : ", ?");
		}
		try (PreparedStatement statement = prepare("INSERT INTO " + quote(table) + " (" + String.join(", ", keys)
				+ ") VALUES (" + marks + ")", keys.stream().map(record::get).toArray())) {
			statement.executeUpdate();
		}
	}

	@Override
	public void executeSql(final String sql) throws Exception {
		try (Statement statement = connection.createStatement()) {
			statement.execute(sql);
		}
	}

	/**
	 * Saves the values of the record with their id in the current table.
	 */
	@Override
	public void saveRecord(final HashMap<String, String> values) throws Exception {
		// values must hold "id" as a whole number.
		write(values, Integer.parseInt(values.get("id")));
	}

	/**
	 * Stores the values of the record oldId of the current table under newId; the records between
	 * move up or down one id, so that the ids stay contiguous.
	 */
	@Override
	public void moveRecord(final HashMap<String, String> values, final String newId, final String oldId)
			throws Exception {
		final int from = Integer.parseInt(oldId);
		final int to = Integer.parseInt(newId);
		final String table = quote(Settings.defaultDb);
		// Negative ids are free: the moved range waits there for its new ids.
		execute("UPDATE " + table + " SET id = -id WHERE id BETWEEN ? AND ?", Math.min(from, to), Math.max(from, to));
		execute("UPDATE " + table + " SET id = ? WHERE id = ?", to, -from);
		// Moving 2 to 5 among ids 1 to 6: ids 2 to 5 become -2 to -5, and -2 becomes 5. Then id =
		// -1 - id turns -3, -4, -5 into 2, 3, 4. Moving 5 to 2 uses 1 - id instead, turning -2,
		// -3, -4 into 3, 4, 5.
		execute("UPDATE " + table + " SET id = ? - id WHERE id < 0", from < to ? -1 : 1);
		// The values are written after the move, to the record's new id.
		write(values, to);
	}

	/**
	 * Writes the values into the record of the current table, stamped as edited now.
	 */
	private void write(final HashMap<String, String> values, final int id) throws Exception {
		final HashMap<String, String> record = new HashMap<>(values);
		// edited is always renewed; created stays as given.
		record.put("edited", stamp());
		record.keySet().retainAll(getTableColumns(Settings.defaultDb));
		final List<Object> params = new ArrayList<>();
		final StringBuilder set = new StringBuilder();
		for (final Map.Entry<String, String> entry : record.entrySet()) {
			// Names and values are added in one loop, so each ? gets its own value. The id is the
			// last parameter, for WHERE id = ?.
			set.append(set.length() == 0 ? "" : ", ").append(entry.getKey()).append(" = ?");
			params.add(entry.getValue());
		}
		params.add(id);
		execute("UPDATE " + quote(Settings.defaultDb) + " SET " + set + " WHERE id = ?", params.toArray());
	}

	private void execute(final String sql, final Object... values) throws SQLException {
		try (PreparedStatement statement = prepare(sql, values)) {
			statement.executeUpdate();
		}
	}

	/**
	 * Deletes a record of the current table; the records after it move up one id, so that the ids
	 * stay contiguous.
	 */
	@Override
	public void deleteById(final int id) throws Exception {
		execute("DELETE FROM " + quote(Settings.defaultDb) + " WHERE id = ?", id);
		// This closes the gap: deleting 3 of ids 1 to 5 turns 4 and 5 into 3 and 4.
		execute("UPDATE " + quote(Settings.defaultDb) + " SET id = id - 1 WHERE id > ?", id);
	}

	/**
	 * Renames a table, that is a user database.
	 */
	@Override
	public void renameTable(final String oldName, final String newName) throws Exception {
		executeSql("ALTER TABLE " + quote(oldName) + " RENAME TO " + quote(newName));
	}

	@Override
	public void close() throws SQLException {
		connection.close();
	}

	@Override
	public boolean isConnected() throws Exception {
		// true from construction until close.
		return !connection.isClosed();
	}
}
