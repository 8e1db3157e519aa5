/*
 * Stand-in for the METS toolkit au.edu.apsr.mtk, which no registry here serves: holds a new METS
 * document and writes it as XML.
 */
package au.edu.apsr.mtk.base;

import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class METSWrapper {
    private final Document document;

    public METSWrapper() throws METSException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new METSException(e);
        }
        document.appendChild(document.createElementNS(METSElement.NAMESPACE, "mets:mets"));
    }

    public METS getMETSObject() {
        return new METS(document.getDocumentElement());
    }

    public void write(OutputStream out) throws METSException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } catch (TransformerException e) {
            throw new METSException(e);
        }
    }
}
