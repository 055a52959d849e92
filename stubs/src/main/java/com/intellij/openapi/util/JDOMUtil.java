// Stand-in for the host IDE platform's JDOMUtil: only the members this project calls.
package com.intellij.openapi.util;

import org.jdom.Element;

public class JDOMUtil {
  /** Parses the XML text into an element tree. */
  public static Element load(CharSequence text) throws java.io.IOException {
    return Element.parse(text.toString());
  }
}
