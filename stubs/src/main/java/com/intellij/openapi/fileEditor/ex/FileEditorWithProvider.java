// Stand-in for the host IDE platform's FileEditorWithProvider: an editor and the provider that made it; only its type is used here.
package com.intellij.openapi.fileEditor.ex;

public final class FileEditorWithProvider {
}
