// Stand-in for the host IDE platform's ActionContext: the project and offset a command runs in.
package com.intellij.modcommand;

import com.intellij.openapi.project.Project;

public record ActionContext(Project project, int offset) {
}
