/*
 * JAXB adapter that reads an XML element as its serialized text, without the XML declaration and
 * with indentation. It works in one direction only.
 */
package pl.ixranix.niebieskaKartaAplikacja.utils.xmlAdapters;

import java.io.StringWriter;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public class ElementAdapter extends XmlAdapter<Object, String> {

	/**
	 * Each adapter instance keeps its own Transformer and reuses it for every unmarshal call.
	 */
	private final Transformer transformer = TransformerFactory.newInstance().newTransformer();

	public ElementAdapter() throws Exception {
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	}

	@Override
	public String unmarshal(Object element) throws Exception {
		StringWriter writer = new StringWriter();
		// The value must be a DOM Element, because the cast throws ClassCastException otherwise.
		transformer.transform(new DOMSource((Element) element), new StreamResult(writer));
		return writer.toString();
	}

	@Override
	public Element marshal(String xml) throws Exception {
		// Writing is unsupported, so this adapter only works when reading XML.
		throw new UnsupportedOperationException();
	}
}
