// Stand-in for the host IDE platform's AnActionEvent: only the members this project calls.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
}
