// Stand-in for the host IDE platform's DocumentReference: a document or the file it belongs to.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.vfs.VirtualFile;

public interface DocumentReference {
  VirtualFile getFile();
}
