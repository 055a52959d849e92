// Stand-in for the host IDE platform's FileEditorProvider: only the members this project calls.
package com.intellij.openapi.fileEditor;

public interface FileEditorProvider {
}
