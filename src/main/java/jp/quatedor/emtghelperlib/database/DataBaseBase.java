/*
 * Builds SQL statement strings: one drops a table if it exists, one creates a table with an
 * integer primary key and two text columns.
 */
package jp.quatedor.emtghelperlib.database;

public class DataBaseBase {
    public DataBaseBase(){}

    public String deleteTable(String table){
        StringBuilder sb = new StringBuilder();

        sb.append("DROP TABLE IF EXISTS ");
        sb.append(table);

        return sb.toString();
    }

    public String setTable(String table, String idColumn, String firstColumn, String secondColumn){
        return "CREATE TABLE " + table + " (" + idColumn + " INTEGER PRIMARY KEY," + firstColumn + " TEXT," + secondColumn + " TEXT)";
    }

}
