/*
 * Serialises jdom2 elements to strings and parses strings into documents; the script's output goes
 * through these methods.
 */
package util;

import java.io.IOException;
import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Converts between jdom2 elements and XML strings.
 */
public class XMLTransformer {

    public static String XMLtoString(Element element) {
        return new XMLOutputter().outputString(element);
    }

    public static Document stringToXMLDocument(String xml) throws JDOMException, IOException {
        // Malformed XML surfaces as a JDOMException to the caller.
        return new SAXBuilder().build(new StringReader(xml));
    }

    public static String XMLtoStringWithoutRootElement(Element element) {
        // Only the element's content is written: for <r><a>1</a><b>2</b></r> this gives
        // "<a>1</a><b>2</b>", and for <r>42</r> it gives "42".
        return new XMLOutputter().outputElementContentString(element);
    }
}
