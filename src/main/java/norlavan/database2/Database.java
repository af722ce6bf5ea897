/*
 * Declares the operations a database back end offers: reading rows as maps or string vectors,
 * listing tables and columns, counting, inserting, saving, moving and deleting records, renaming
 * tables and closing the connection. Callers pass and receive only strings, integers and
 * collections of them. Only the methods with a throws clause declare checked exceptions, so calls
 * to the others need no try block.
 */
package norlavan.database2;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public interface Database {
    /**
     * Each integer key maps to one row, held as its own string-to-string map.
     */
    public HashMap<Integer, HashMap<String, String>> queryRows(String[] columns, String table);
    public HashMap<String, String> queryRow(String table, String[] columns, int id);
    public HashMap<Integer, HashMap<String, String>> selectAll(String table) throws Exception;
    public Vector<String> getColumnValues(String[] columns, int id);
    public HashMap<Integer, String> mapColumnByKey(String table, String valueColumn, String where);
    public String[] getFilledValues(String table, String column, boolean distinct);
    public String[] getAllValues(String table, String column);
    public HashMap<String, Integer> countFilledValues(String table);
    public java.util.Vector<java.util.Vector<String>> listAllRows();
    public java.util.Vector<java.util.Vector<String>> queryTable(String table, String[] columns, String where);
    public List<HashMap<String, String>> queryRecords(String[] columns, String table, String editedSince);
    public Vector<String> getTableColumns(String table) throws SQLException;
    public Vector<String> listTableNames() throws SQLException;
    public Integer countByValue(String column, String value);
    public Integer countWhere(String table, String where);
    public String getLastEdited(String table);
    public void insertRecord(HashMap<String,String> values) throws Exception;
    /**
     * Unlike insertRecord, this names the target table, so the implementation does not choose it.
     */
    public void insertInto(HashMap<String,String> values, String table) throws Exception;
    public void executeSql(String sql) throws Exception;
    public void saveRecord(HashMap<String,String> values) throws Exception;
    /**
     * The new and old ids are passed as strings, while deleteById takes an int.
     */
    public void moveRecord(HashMap<String,String> values, String newId, String oldId) throws Exception;
    public void deleteById(int id) throws Exception;
    public void renameTable(String oldName, String newName) throws Exception;
    public void close() throws SQLException;
    /**
     * Written without public, but interface methods are implicitly public, so it is as visible as
     * the others.
     */
    boolean isConnected() throws Exception;
}
