package norlavan.database2;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Contract for table access that exposes rows as string maps and vectors. Implementations may
 * throw SQLException, Exception or nothing depending on the method, so callers must handle each
 * signature separately.
 */
public interface Database {
    /**
     * Result is keyed by an Integer per row; the columns array selects which fields appear in each
     * inner map.
     */
    public HashMap<Integer, HashMap<String, String>> queryRows(String[] columns, String where);
    public HashMap<String, String> queryRow(String table, String[] columns, int id);
    public HashMap<Integer, HashMap<String, String>> selectAll(String table) throws Exception;
    public Vector<String> getColumnValues(String[] columns, int index);
    public HashMap<Integer, String> mapColumnByKey(String query, String keyColumn, String valueColumn);
    public String[] getFieldNames(String table, String column, boolean distinct);
    public String[] getNames(String query, String column);
    public HashMap<String, Integer> countByKey(String query);
    public java.util.Vector<java.util.Vector<String>> listAllRows();
    public java.util.Vector<java.util.Vector<String>> queryTable(String table, String[] columns, String where);
    public List<HashMap<String, String>> queryRecords(String[] columns, String table, String where);
    public Vector<String> getTableColumns(String table) throws SQLException;
    public Vector<String> listTableNames() throws SQLException;
    /**
     * Returns a boxed Integer, so callers unboxing it must allow for null.
     */
    public Integer updateRows(String command, String column);
    public Integer deleteRows(String command, String column);
    public String getSingleValue(String column);
    public void insertRecord(HashMap<String,String> values) throws Exception;
    public void updateRecord(HashMap<String,String> values, String where) throws Exception;
    public void executeSql(String sql) throws Exception;
    public void saveRecord(HashMap<String,String> values) throws Exception;
    public void updateWhere(HashMap<String,String> values, String newId, String oldId) throws Exception;
    public void deleteById(int id) throws Exception;
    public void setField(String field, String value) throws Exception;
    /**
     * Declares SQLException, unlike most methods here.
     */
    public void close() throws SQLException;
    boolean isConnected() throws Exception;
}
