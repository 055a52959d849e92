// Stand-in for the host IDE platform's TextAttributes.
package com.intellij.openapi.editor.markup;

public class TextAttributes {
}
