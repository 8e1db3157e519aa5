package Rosetta;

import au.edu.apsr.mtk.base.AmdSec;
import au.edu.apsr.mtk.base.DmdSec;
import au.edu.apsr.mtk.base.METS;
import au.edu.apsr.mtk.base.METSException;
import au.edu.apsr.mtk.base.METSWrapper;
import au.edu.apsr.mtk.base.MdWrap;
import au.edu.apsr.mtk.base.SourceMD;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.ResultSet;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.StringEscapeUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 *
 * A class for creating a METS (Metadata Encoding & Transmission Standard) file for the Rosetta System
 *
 */


public class MetsCreator {
    /**
     * The METS object and the output path are static, so every MetsCreator instance shares them,
     * and a call to the setter on any instance changes the path for all of them.
     */
    private static METS mets = null;
    private static String pathToMetsfile;
    public void setPathToMetsfile(String pathToMetsfile) {
        // This must be set before metsForRosetta runs, because a null path makes the
        // FileOutputStream constructor throw NullPointerException once all the sections have been
        // built.
        MetsCreator.pathToMetsfile = pathToMetsfile;
    }
    /*
     * this is where METS are created and written to the METS file.
     * @throws METSException
     * @throws FileNotFoundException
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws IOException
     */
    public void metsForRosetta() throws METSException, FileNotFoundException, SAXException, ParserConfigurationException, IOException, Exception {
        //number of amd sections that get written to a METS file
        Integer count = 0;
        Integer index = 0;
        DataBase db = new DataBase();

        
        // The file count is only printed here; the number of amd sections comes from the rows of
        // query 2.
        Integer maxNrFiles = db.getNrOfFiles();
        System.out.println(maxNrFiles+" file(s) will be packaged");
        // declaring a wrapper for the METS schema                                                

        METSWrapper mw = new METSWrapper();
        // creating a METS object

        mets = mw.getMETSObject();
        // creating a DMD descriptive section                                

        DmdSec dmdsec = mets.newDmdSec();
        dmdsec.setID("ie-dmd");

        // wrap in xml data in the metadata  
        MdWrap mdwrap = dmdsec.newMdWrap();

        // set the metadata type of the dmd wrapper to ''DC''                                
        mdwrap.setMDType("DC");

        // use the Dublin Core record as the wrapped XML data                                
        mdwrap.setXmlData(createDC().getDocumentElement());
        dmdsec.setMdWrap(mdwrap);
        // add a dmd (description metadata section) node to the entire file                                
        mets.addDmdSec(dmdsec);

        
                //select file data                                                                              
        db.setDbForRs();
        // Each row of query 2 gives one amd section. When the query returns no rows, the file is
        // still written, with only the dmd section.
        ResultSet rows = db.getDataForMets(2);

        // The n-th file row of query 2 takes its content from the n-th row of query 3, and its
        // IDs from n, so that no two sections share an ID.
        while (rows.next()) {
            index++;
            // creating amd                                               

            AmdSec amdsec = mets.newAmdSec();
            mets.addAmdSec(amdsec);
            // creating a source metadata node (source info)                                                                                                    

            SourceMD sourcemd = amdsec.newSourceMD();
            // add to amd node                                                           

            amdsec.addSourceMD(sourcemd);
            sourcemd.setID("ie-amd-source-dc-" + index);
            //source metadata wrapper (to hold metadata)
            MdWrap sourcewrap = sourcemd.newMdWrap();
            //type of metadata in the wrapper
            sourcewrap.setMDType("OTHER");
            // adding data to the xmldata tag in METS 
            sourcewrap.setXmlData(createBuildmplus(index).getDocumentElement());
            // Each call to createBuildmplus opens its own DataBase and closes it before returning,
            // so the outer result set stays open while the loop runs.
            sourcemd.setMdWrap(sourcewrap);
            mets.addAmdSec(amdsec);
            amdsec.setID("ie-amd-" + index);

            count++;

        }
        // This is called only after the loop has finished, because closing it earlier would end
        // the cursor that the loop is reading.
        db.setCloseDbForRs();
       
        count = 0;
        // creating a fileoutputStream object, to save the object to the specified file
        OutputStream outToFile = new FileOutputStream(pathToMetsfile);
        // write with outstream a new mets object                                
        mw.write(outToFile);
        // close outstream                               
        outToFile.close();
    }
    //populate Dublin core section
    private static Document createDC() throws ParserConfigurationException, IOException, Exception {
        DataBase db = new DataBase();
        db.setDbForRs();
        // The return value of next() is ignored. If query 3 returns no rows, the first getString
        // call throws SQLException.
        ResultSet row = db.getDataForMets(3);
        row.next();
        
        //Document Namespace                                                                                   
        String namespaces ="xmlns:dc=&quot;http://purl.org/dc/elements/1.1/&quot; xmlns:dcterms=&quot;http://purl.org/dc/terms/&quot; xmlns:xsi=&quot;http://www.w3.org/2001/XMLSchema-instance&quot;";
        // This prints the namespace string with the entities replaced, for example &quot; becomes
        // a double quote: the declarations that the root gets below.
        System.out.println("UnEscaped XML String: "+ StringEscapeUtils.unescapeXml(namespaces));
        // Creating a DOM document builder
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        //Create a new DOM document                                                                           
        Document doc = builder.newDocument();
        //adding namespace to the root                                                                          
        Element record = doc.createElementNS("http://purl.org/dc/elements/1.1/", "dc:record");
        record.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:dcterms", "http://purl.org/dc/terms/");
        record.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        doc.appendChild(record);

        //Creation of the dublin core metadata for rosetta
        //
        //dc title                                   
        Element titleElement = doc.createElement("dc:title");
        // JDBC columns count from 1. The fields are taken from columns 3 (title), 2 (publisher),
        // 23 (creator), 4 (date) and 31 (identifier).
        titleElement.setTextContent(row.getString(3));
        record.appendChild(titleElement);
        //end of dc:title                                
        //start dc:publisher                     
        Element publisherElement = doc.createElement("dc:publisher");
        publisherElement.setTextContent(row.getString(2));
        record.appendChild(publisherElement);
        //end-publisher                                
        //start dc:creator                                
        Element creatorElement = doc.createElement("dc:creator");
        creatorElement.setTextContent(row.getString(23));
        record.appendChild(creatorElement);
        //end dc:creator                                
        //start dc:date                                 
        Element dateElement = doc.createElement("dc:date");
        dateElement.setTextContent(row.getString(4));
        record.appendChild(dateElement);
        //end dc:date                                
        //start dc:identifier                              
        Element identifierElement = doc.createElement("dc:identifier");
        identifierElement.setTextContent(row.getString(31));
        record.appendChild(identifierElement);
        //end dc:identifier                                    
        db.setCloseDbForRs();
        return doc;
    }
    
        /**
         * This builds a duraarkMetadata root with three children: buildm/physicalAsset, filled
         * from column 45, and e57m/E57root and ifcm, both filled from column 46 of the row of
         * query 3 at the given position, counted from 1.
         */
        private static Document createBuildmplus(int index) throws ParserConfigurationException, IOException, Exception {
        
        DataBase db = new DataBase();
        db.setDbForRs();
        ResultSet row = db.getDataForMets(3);
        for (int i = 0; i < index; i++) {
            row.next();
        }
                
        // Creating a DOM document builder
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        //Create a new DOM document                                                                           
        Document doc = builder.newDocument();

        Element duraarkMetadata = doc.createElementNS("/http/..........",
                "duraarkMetadata");

        doc.appendChild(duraarkMetadata);

        // createElement makes an element with no namespace, so the children do not take on the
        // namespace of the root.
        Element buildmElement = doc.createElement("buildm");
        duraarkMetadata.appendChild(buildmElement);

        Element physicalAssetElement = doc.createElement("physicalAsset");
        buildmElement.appendChild(physicalAssetElement);
        /**
         * Importing the buildm metadata from the database
         */
        physicalAssetElement.setTextContent(row.getString(45));

        Element e57mElement = doc.createElement("e57m");
        duraarkMetadata.appendChild(e57mElement);

        Element e57Root = doc.createElement("E57root");
        e57mElement.appendChild(e57Root);
         /**
         * Importing the e57m metadata from the database
         */
        e57Root.setTextContent(row.getString(46));

        Element ifcmElement = doc.createElement("ifcm");
        duraarkMetadata.appendChild(ifcmElement);
 /**
         * Importing the ifcm metadata from the database
         */
        ifcmElement.setTextContent(row.getString(46));
                db.setCloseDbForRs();

        return doc;

    }
    
    
     
    //e57m metadata 
    private static Document createe57m() throws ParserConfigurationException, IOException, Exception {
        // This always reads the first row of query 3. Column 45 is used both as the root text and
        // as the E57root text.
        DataBase db = new DataBase();
        db.setDbForRs();
        ResultSet row = db.getDataForMets(3);
        row.next();
        
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.newDocument();
        //Namespace root                                                                                        
        Element root = doc.createElementNS("http://purl.org/dnx/elements/1.1/", "e57m");
        doc.appendChild(root);
        root.setTextContent(row.getString(45));

        Element e57mElement = doc.createElement("e57m");

        Element e57Root = doc.createElement("E57root");
        e57mElement.appendChild(e57Root);
        e57Root.setTextContent(row.getString(45));

  
        root.appendChild(e57mElement);
                db.setCloseDbForRs();
        return doc;

    }
    
        /**
         * This builds a single ifcm element whose text is column 45 of the first row of query 3,
         * and it closes the database before returning.
         */
        private static Document createifcm() throws ParserConfigurationException, IOException, Exception {
                
        DataBase db = new DataBase();
        db.setDbForRs();
        ResultSet row = db.getDataForMets(3);
        row.next();
        //Builder                                                                                              
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.newDocument();
        //Namespace root                                                                                        

        Element root = doc.createElementNS(
                "http://purl.org/dnx/elements/1.1/", "ifcm");

        doc.appendChild(root);
        root.setTextContent(row.getString(45));
        db.setCloseDbForRs();
        return doc;

    }

}
