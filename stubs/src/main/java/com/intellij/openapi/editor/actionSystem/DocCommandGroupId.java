// Stand-in for the host IDE platform's DocCommandGroupId: a command group tied to a document; only its type is used here.
package com.intellij.openapi.editor.actionSystem;

public final class DocCommandGroupId {
}
