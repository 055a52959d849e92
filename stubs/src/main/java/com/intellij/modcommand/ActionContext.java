// Stand-in for the host IDE platform's ActionContext: the context a command runs in; only its type is used here.
package com.intellij.modcommand;

public record ActionContext() {
}
