// Stand-in for the host IDE platform's FileDocumentManager: the file of each document; this stand-in knows of none.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.Map;
import java.util.WeakHashMap;

public class FileDocumentManager {
  private static final FileDocumentManager instance = new FileDocumentManager();
  private final Map<Document, VirtualFile> files = new WeakHashMap<>();

  public static FileDocumentManager getInstance() {
    return instance;
  }

  public synchronized VirtualFile getFile(Document document) {
    return files.get(document);
  }
}
