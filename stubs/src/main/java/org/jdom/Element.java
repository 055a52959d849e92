// Stand-in for JDOM's Element: only the members this project calls, over the JDK's DOM.
package org.jdom;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/** An XML element: a name, a namespace, text and child elements. */
public class Element {
  private final String name;
  private final Namespace namespace;
  private final String text;
  private final List<Element> children = new ArrayList<>();

  public Element(String name, Namespace namespace, String text) {
    this.name = name;
    this.namespace = namespace == null ? Namespace.NO_NAMESPACE : namespace;
    this.text = text == null ? "" : text;
  }

  /** Parses XML text (namespace-aware) into an element tree. */
  public static Element parse(String xml) throws IOException {
    try {
      javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature(javax.xml.XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      org.w3c.dom.Document document = factory.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(xml)));
      return from(document.getDocumentElement());
    }
    catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
      throw new IOException(e);
    }
  }

  private static Element from(org.w3c.dom.Element dom) {
    String uri = dom.getNamespaceURI();
    Namespace ns = uri == null ? Namespace.NO_NAMESPACE : Namespace.getNamespace(dom.getPrefix() == null ? "" : dom.getPrefix(), uri);
    StringBuilder text = new StringBuilder();
    List<Element> kids = new ArrayList<>();
    for (org.w3c.dom.Node node = dom.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof org.w3c.dom.Element child) kids.add(from(child));
      else if (node.getNodeType() == org.w3c.dom.Node.TEXT_NODE || node.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) text.append(node.getNodeValue());
    }
    String local = dom.getLocalName() != null ? dom.getLocalName() : dom.getTagName();
    Element element = new Element(local, ns, text.toString());
    element.children.addAll(kids);
    return element;
  }

  public String getName() {
    return name;
  }

  public Namespace getNamespace() {
    return namespace;
  }

  public String getText() {
    return text;
  }

  public Element getChild(String name, Namespace ns) {
    for (Element child : children) if (child.matches(name, ns)) return child;
    return null;
  }

  public List<Element> getChildren(String name, Namespace ns) {
    List<Element> result = new ArrayList<>();
    for (Element child : children) if (child.matches(name, ns)) result.add(child);
    return result;
  }

  public String getChildText(String name, Namespace ns) {
    Element child = getChild(name, ns);
    return child == null ? null : child.getText();
  }

  private boolean matches(String name, Namespace ns) {
    Namespace wanted = ns == null ? Namespace.NO_NAMESPACE : ns;
    return this.name.equals(name) && namespace.getURI().equals(wanted.getURI());
  }
}
