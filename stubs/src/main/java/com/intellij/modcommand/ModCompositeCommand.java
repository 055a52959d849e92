// Stand-in for the host IDE platform's ModCompositeCommand: commands run one after another.
package com.intellij.modcommand;

import java.util.List;

public record ModCompositeCommand(List<ModCommand> commands) implements ModCommand {
}
