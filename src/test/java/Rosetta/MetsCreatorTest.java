/*
 * Tests that MetsCreator turns the rows of the files and metadata tables into a METS file, against
 * the PostgreSQL database of database.properties. Before each test both tables are emptied, then
 * rows go in through fresh connections. runJob writes mets.xml into a JUnit temporary folder, and
 * parse reads it back with namespaces on. The assertions then find elements by their prefixed tag
 * names, such as mets:amdSec or dc:title.
 */
package Rosetta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Runs the METS job against the PostgreSQL database of database.properties.
class MetsCreatorTest {
    /**
     * JUnit injects a new temporary directory, which runJob uses as the place for mets.xml.
     */
    @TempDir
    Path folder;

    /**
     * Uses the package-private DataBase.connect, reachable here because the test shares the
     * Rosetta package; each call opens a new connection, which callers close with
     * try-with-resources.
     */
    private Connection connect() throws Exception {
        return new DataBase().connect();
    }

    /**
     * TRUNCATE empties both tables, and RESTART IDENTITY resets their id sequences, so rows
     * inserted afterwards get ids from 1 again; errorPaths also calls this directly, partway
     * through.
     */
    @BeforeEach
    void emptyTables() throws Exception {
        try (Connection c = connect()) {
            c.createStatement().execute("TRUNCATE files, metadata RESTART IDENTITY");
        }
    }

    /**
     * JDBC parameters count from 1, so values[0] binds to the first question mark, values[1] to
     * the second, and so on; every value is bound as a string.
     */
    private void insert(String sql, String... values) throws Exception {
        try (Connection c = connect(); PreparedStatement insert = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                insert.setString(i + 1, values[i]);
            }
            insert.executeUpdate();
        }
    }

    /**
     * The title holds angle brackets and an ampersand, so reading back "A <Title> & more" checks
     * that these characters reach the XML as escaped text.
     */
    private void insertMetadata(String buildm, String e57m) throws Exception {
        insert("INSERT INTO metadata (publisher, title, date, creator, identifier, buildm, e57m)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)",
                "The Publisher", "A <Title> & more", "2014-05-01", "The Creator", "id-42",
                buildm, e57m);
    }

    private Path runJob() throws Exception {
        Path file = folder.resolve("mets.xml");
        MetsCreator creator = new MetsCreator();
        creator.setPathToMetsfile(file.toString());
        creator.metsForRosetta();
        return file;
    }

    private static Document parse(Path file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getNamespaceURI and lookupNamespaceURI would return null,
        // and the namespace assertions would fail.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(file.toFile());
    }

    private static String text(Document doc, String tag, int index) {
        // item returns null when there are fewer matching elements than index+1, so a missing tag
        // ends in a NullPointerException rather than a failed assertion.
        return doc.getElementsByTagName(tag).item(index).getTextContent();
    }

    @Test
    void writesDublinCoreAndOneAmdSecPerFileRow() throws Exception {
        insert("INSERT INTO files (name) VALUES (?), (?)", "model.ifc", "scan.e57");
        insertMetadata("the asset", "the e57 root");
        insertMetadata("asset 2", "e57 root 2");

        // Captures what the job prints; the finally block restores System.out even when the job
        // throws, so later tests still print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        Path file;
        try {
            file = runJob();
        } finally {
            System.setOut(out);
        }
        assertEquals("2 file(s) will be packaged", printed.toString().lines().findFirst().get());

        Document doc = parse(file);
        assertEquals("ie-dmd", doc.getElementsByTagName("mets:dmdSec").item(0)
                .getAttributes().getNamedItem("ID").getNodeValue());
        Element record = (Element) doc.getElementsByTagName("dc:record").item(0);
        assertEquals("http://purl.org/dc/elements/1.1/", record.getNamespaceURI());
        assertEquals("http://purl.org/dc/terms/", record.lookupNamespaceURI("dcterms"));
        assertEquals("http://www.w3.org/2001/XMLSchema-instance", record.lookupNamespaceURI("xsi"));
        assertEquals("A <Title> & more", text(doc, "dc:title", 0));
        assertEquals("The Publisher", text(doc, "dc:publisher", 0));
        assertEquals("The Creator", text(doc, "dc:creator", 0));
        assertEquals("2014-05-01", text(doc, "dc:date", 0));
        assertEquals("id-42", text(doc, "dc:identifier", 0));

        // The test expects one amdSec per file row, with IDs counted from 1: for i = 0 it expects
        // ie-amd-1 and ie-amd-source-dc-1.
        NodeList amdSecs = doc.getElementsByTagName("mets:amdSec");
        assertEquals(2, amdSecs.getLength());
        for (int i = 0; i < 2; i++) {
            Element amdSec = (Element) amdSecs.item(i);
            assertEquals("ie-amd-" + (i + 1), amdSec.getAttribute("ID"));
            assertEquals("ie-amd-source-dc-" + (i + 1),
                    ((Element) amdSec.getElementsByTagName("mets:sourceMD").item(0)).getAttribute("ID"));
            assertEquals(1, amdSec.getElementsByTagName("duraarkMetadata").getLength());
        }
        // The amdSec at index n is expected to carry the buildm and e57m of metadata row n+1, and
        // its ifcm element is expected to hold the e57m value as well.
        assertEquals("the asset", text(doc, "physicalAsset", 0));
        assertEquals("the e57 root", text(doc, "E57root", 0));
        assertEquals("the e57 root", text(doc, "ifcm", 0));
        assertEquals("asset 2", text(doc, "physicalAsset", 1));
        assertEquals("e57 root 2", text(doc, "E57root", 1));
        assertEquals("e57 root 2", text(doc, "ifcm", 1));
    }

    @Test
    void errorPaths() throws Exception {
        // no file row: the file holds the dmd section alone
        insertMetadata("the asset", "the e57 root");
        Document doc = parse(runJob());
        assertEquals(1, doc.getElementsByTagName("mets:dmdSec").getLength());
        assertEquals(0, doc.getElementsByTagName("mets:amdSec").getLength());

        // no metadata row: no file at all
        emptyTables();
        insert("INSERT INTO files (name) VALUES (?)", "model.ifc");
        Files.delete(folder.resolve("mets.xml"));
        assertThrows(SQLException.class, this::runJob);
        assertFalse(Files.exists(folder.resolve("mets.xml")));
    }
}
