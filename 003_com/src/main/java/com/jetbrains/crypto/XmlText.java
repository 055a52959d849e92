package com.jetbrains.crypto;

/** Escapes text for XML content ({@link #ESCAPER}) and turns the five entities back ({@link #UNESCAPER}). */
public class XmlText {
  private static final String[][] ENTITIES = {{"&", "&amp;"}, {"<", "&lt;"}, {">", "&gt;"}, {"\"", "&quot;"}, {"'", "&apos;"}};

  public static final XmlText ESCAPER = new XmlText(true);
  public static final XmlText UNESCAPER = new XmlText(false);

  private final boolean escape;

  private XmlText(boolean escape) {
    this.escape = escape;
  }

  public String translate(CharSequence text, long key) {
    if (text == null) return null;
    String result = text.toString();
    if (escape) {
      for (String[] entity : ENTITIES) result = result.replace(entity[0], entity[1]);
    }
    else {
      for (int i = ENTITIES.length - 1; i >= 0; i--) result = result.replace(ENTITIES[i][1], ENTITIES[i][0]);
    }
    return result;
  }

  public String translate(byte keyHigh, CharSequence text, long keyLow) {
    return translate(text, keyLow);
  }
}
