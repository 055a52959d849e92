// Stand-in for the rd UI DSL's getText: the text without its mnemonic marker ("&&" stands for "&").
package com.jetbrains.rd.ui.bedsl.dsl

fun String.getText(): String = replace("&&", "\u0000").replace("&", "").replace("\u0000", "&")
