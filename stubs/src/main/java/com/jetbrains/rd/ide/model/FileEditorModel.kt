// Stand-in for the generated FileEditorModel and FileEditorIdAndModel.
package com.jetbrains.rd.ide.model

open class FileEditorModel

data class FileEditorIdAndModel(val id: RdFileEditorId, val model: FileEditorModel)
