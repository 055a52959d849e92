// Stand-in for the host IDE platform's ClientEditorManager: which client an editor was opened for.
package com.intellij.openapi.editor;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.util.Key;

public final class ClientEditorManager {
  private static final Key<ClientId> CLIENT_ID = Key.create("ClientEditorManager.clientId");

  public static ClientId getClientId(Editor editor) {
    return editor.getUserData(CLIENT_ID);
  }
}
