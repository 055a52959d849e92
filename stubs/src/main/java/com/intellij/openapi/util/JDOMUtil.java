// Stand-in for the host IDE platform's JDOMUtil: only the members this project calls, over JDOM.
package com.intellij.openapi.util;

import java.io.IOException;
import java.io.StringReader;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class JDOMUtil {
  /** Parses the XML text into an element tree. */
  public static Element load(CharSequence text) throws IOException {
    try {
      return new SAXBuilder().build(new StringReader(text.toString())).getRootElement();
    }
    catch (JDOMException e) {
      throw new IOException(e);
    }
  }
}
