package Rosetta;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 *
 * Reads the rows that MetsCreator writes into a METS file, from the PostgreSQL database named in
 * database.properties. Each instance has its own connection.
 *
 */
public class DataBase {
    private final Properties settings = new Properties();
    private Connection connection;

    public DataBase() throws IOException {
        try (InputStream in = DataBase.class.getResourceAsStream("/database.properties")) {
            settings.load(in);
        }
    }

    // a new connection to the database of the settings; the tests use it too
    Connection connect() throws SQLException {
        return DriverManager.getConnection(settings.getProperty("url"),
                settings.getProperty("user"), settings.getProperty("password"));
    }

    // number of file rows; opens and closes a connection of its own
    public Integer getNrOfFiles() throws SQLException {
        try (Connection c = connect();
                ResultSet count = c.createStatement().executeQuery("SELECT count(*) FROM files")) {
            count.next();
            return count.getInt(1);
        }
    }

    // opens the connection that getDataForMets reads through
    public void setDbForRs() throws SQLException {
        connection = connect();
    }

    // query 2: the file rows, query 3: the metadata record
    public ResultSet getDataForMets(int query) throws SQLException {
        String sql = switch (query) {
            case 2 -> "SELECT * FROM files ORDER BY id";
            case 3 -> "SELECT * FROM metadata ORDER BY id";
            default -> throw new IllegalArgumentException("no query " + query);
        };
        return connection.createStatement().executeQuery(sql);
    }

    // closes the connection, and with it the rows that getDataForMets returned
    public void setCloseDbForRs() throws SQLException {
        connection.close();
    }
}
