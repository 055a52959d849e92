// Stand-in for the host IDE platform's ModCommand: the kinds of command this project tells apart.
package com.intellij.modcommand;

public sealed interface ModCommand permits ModChooseAction, ModCompositeCommand, ModCopyToClipboard, ModCreateFile, ModDeleteFile,
  ModDisplayMessage, ModEditOptions, ModHighlight, ModMoveFile, ModNavigate, ModNothing, ModOpenUrl, ModShowConflicts, ModStartRename,
  ModStartTemplate, ModUpdateFileText, ModUpdateReferences, ModUpdateSystemOptions {

  static ModCommand error(String message) {
    return new ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR);
  }
}
