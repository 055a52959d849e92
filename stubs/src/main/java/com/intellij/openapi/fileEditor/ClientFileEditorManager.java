// Stand-in for the host IDE platform's ClientFileEditorManager: which client an editor was opened for.
package com.intellij.openapi.fileEditor;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.util.Key;

public final class ClientFileEditorManager {
  private static final Key<ClientId> CLIENT_ID = Key.create("ClientFileEditorManager.clientId");

  public static ClientId getClientId(FileEditor editor) {
    return editor.getUserData(CLIENT_ID);
  }
}
