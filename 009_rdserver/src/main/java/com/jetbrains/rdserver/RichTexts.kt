package com.jetbrains.rdserver

import com.jetbrains.rd.ide.model.RdRichText
import com.jetbrains.rd.ide.model.RdTextPart
import java.awt.Color

// Plain text as rich text for the client
fun String.toRichAttributedText(): RdRichText = RdRichText(listOf(RdTextPart(this, null)))

// Text in one colour as rich text for the client
fun String.toRichText(foreground: Color?): RdRichText = RdRichText(listOf(RdTextPart(this, foreground?.rgb)))
