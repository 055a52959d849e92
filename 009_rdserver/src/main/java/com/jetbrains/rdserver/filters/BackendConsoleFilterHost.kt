/*
 * Answers the thin client's console-filter requests for one project session by running the
 * project's stack-trace and console filters over text the client sends. To filter, it wraps the
 * text in a read-only document, collects result items line by line plus any heavy pass, and turns
 * each item into a highlighter or hyperlink model with a fresh id, returned through an
 * asynchronous task. To navigate, it reruns the same filters on the same text and follows the item
 * whose rebuilt model equals the clicked hyperlink. Both handlers run as non-blocking read actions
 * that stop once the service lifetime ends.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter.ResultItem
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

class BackendConsoleFilterHost(
  private val session: ClientProjectSession
) : LifetimedService() {
  init {
    // Binding runs on the UI thread under the service lifetime, so both handlers are dropped when
    // the service is disposed.
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }

  private fun bindWithModel() {
    val filterProviderModel = session.protocolModel.filterProviderModel
    filterProviderModel.navigate.advise(serviceLifetime) { navigationContext ->
      ReadAction
        .nonBlocking<ResultItem?> {
          // Items carry no ids, so the clicked item is found by rebuilding each model with the
          // hyperlink's id and comparing whole models. A match needs the same text, filter kind
          // and filter output as the earlier applyFilter call.
          calculateItems(navigationContext.text, navigationContext.filterKind).find {
            createModel(it, navigationContext.hyperlink.id) == navigationContext.hyperlink
          }
        }.expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .finishOnUiThread(ModalityState.any()) {
          // Navigation runs on the UI thread in any modality. If no item matched, the result is
          // null and nothing happens.
          it?.hyperlinkInfo?.navigate(session.project)
        }
        .submit(AppExecutorUtil.getAppExecutorService())
    }

    // The task is returned at once and is completed later from the read action.
    filterProviderModel.applyFilter.set { _, filterContext ->
      val result = RdTask<List<FilterHighlighterModelBase>>()

      ReadAction.nonBlocking {
        // A throwing filter is logged and yields an empty list, so the client still gets an
        // answer.
        val models = runCatching {
          calculateItems(filterContext.text, filterContext.filterKind).mapNotNull {
            // The counter advances before createModel, so items that produce no model still use up
            // an id. For example, three items where the second yields null give models with ids 0
            // and 2.
            val id = idCounter++
            createModel(
              it, id
            )
          }
        }.getOrLogException(LOG).orEmpty()

        result.set(models)
      }.expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .submit(AppExecutorUtil.getAppExecutorService())

      return@set result
    }
  }

  /**
   * Model ids are shared by every applyFilter call of this service and are never reset.
   */
  private var idCounter = 0L

  private fun calculateItems(text: String, filterKind: FilterKind): List<ResultItem> {
    // The true argument lets the document accept carriage returns. Making it read-only keeps
    // filters from editing the text.
    val document = DocumentImpl(text, true).also {
      it.setReadOnly(true)
    }
    val filter = createFilter(filterKind)

    val items = mutableListOf<ResultItem>()
    repeat(document.lineCount) {
      val lineStart = document.getLineStartOffset(it)
      val line = EditorHyperlinkSupport.getLineText(document, it, true)
      filter.applyFilter(line, lineStart + line.length)?.run {
        items.addAll(this.resultItems)
      }
    }
    if (!filter.shouldRunHeavy()) return items
    filter.applyHeavyFilter(document, 0, 0) { items.addAll(it.resultItems) }
    return items
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project

    // All turns on both groups, and stack-trace filters come before console filters in the
    // composite.
    val isStackTraceFilter = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val isConsoleFilter = filterKind == FilterKind.Console || filterKind == FilterKind.All

    val stackTraceFilters = if (isStackTraceFilter) AnalyzeStacktraceUtil.EP_NAME.getExtensions(project) else emptyList()
    val consoleFilters = if (isConsoleFilter) {
      ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.flatMap {
        it.getDefaultFilters(project).toList()
      }
    } else {
      emptyList()
    }
    return CompositeFilter(project, stackTraceFilters + consoleFilters)
  }

  private fun createModel(item: ResultItem, id: Long): FilterHighlighterModelBase? {
    val scheme = EditorColorsManager.getInstance().globalScheme

    // Followed-link attributes take priority. Otherwise the key is recovered from the highlight
    // attributes through the global scheme, which may give null.
    val followedLinkAttributesKey = item.followedHyperlinkAttributes?.let {
      CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
    }
    val textAttributesKey = followedLinkAttributesKey
                            ?: scheme.tryRecoverKey(item.highlightAttributes)
    val itemInfo = item.hyperlinkInfo
    // Items without a hyperlink become plain highlighters and need a key. Without one, their
    // attributes are logged and the item is dropped.
    return if (itemInfo == null) {
      if (textAttributesKey == null) {
        LOG.warn(decodeString(
          2098727072,
          2098734995,
          58516830678491L.toInt()
        ) + item.highlightAttributes)
        return null
      }
      FilterHighlighterModel(
        textAttributesKey.toModel(),
        id,
        BackendHighlighterRegistrationsHost.createDefaultProperties(textAttributesKey),
        item.highlightStartOffset,
        item.highlightEndOffset
      )
    }
    else {
      val includeInOccurenceNavigation = itemInfo.includeInOccurenceNavigation()
      // Hyperlinks fall back to the default hyperlink attributes when no key was found.
      val key = textAttributesKey ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
      FilterHyperlinkModel(
        includeInOccurenceNavigation,
        key.toModel(),
        id,
        BackendHighlighterRegistrationsHost.createDefaultProperties(key),
        item.highlightStartOffset,
        item.highlightEndOffset
      )
    }
  }

  companion object {
    /**
     * Seven masks are cycled by character position within each chunk in unpackInto. They are
     * declared before encryptedStrings because unpackStrings reads them during companion
     * initialization.
     */
    private val CHUNK_MASKS = intArrayOf(109, 11, 31, 20, 65, 90, 65)

    /**
     * The low byte of an entry's first character indexes this table to give the seed used in
     * decodeString.
     */
    private val SEED_TABLE = intArrayOf(
      253, 248, 73, 163, 147, 129, 237, 223, 204, 103, 161, 246, 173, 57, 137, 130,
      93, 111, 218, 121, 53, 69, 136, 206, 83, 116, 176, 79, 216, 149, 20, 196,
      220, 6, 44, 148, 145, 2, 34, 36, 9, 189, 182, 222, 76, 203, 75, 26,
      1, 68, 181, 152, 97, 142, 212, 166, 65, 115, 45, 25, 122, 109, 89, 3,
      151, 132, 112, 250, 200, 12, 62, 13, 146, 74, 98, 169, 70, 135, 110, 249,
      21, 226, 90, 126, 213, 123, 180, 60, 100, 191, 91, 58, 198, 214, 49, 154,
      16, 210, 141, 113, 207, 85, 99, 102, 236, 78, 77, 178, 179, 96, 95, 81,
      124, 156, 87, 252, 54, 66, 105, 50, 254, 197, 107, 30, 165, 241, 134, 255,
      7, 215, 88, 15, 17, 240, 217, 230, 175, 106, 39, 143, 185, 238, 5, 29,
      63, 211, 0, 11, 247, 190, 160, 155, 28, 229, 101, 138, 172, 171, 51, 64,
      174, 157, 199, 244, 251, 72, 227, 24, 120, 221, 128, 245, 80, 140, 167, 231,
      205, 208, 23, 159, 233, 158, 94, 32, 55, 235, 186, 114, 150, 184, 219, 18,
      92, 225, 232, 86, 104, 8, 224, 194, 61, 41, 183, 40, 153, 239, 131, 67,
      119, 177, 31, 127, 118, 10, 243, 56, 117, 209, 37, 201, 42, 125, 27, 144,
      170, 195, 162, 133, 193, 192, 35, 164, 188, 139, 4, 242, 47, 22, 46, 52,
      228, 38, 59, 48, 33, 82, 168, 14, 19, 234, 187, 84, 202, 108, 71, 43
    )

    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Filled lazily by decodeString, with one slot per entry of the unpacked table.
     */
    private val decodedStrings = arrayOfNulls<String>(11)

    private val LOG = logger<BackendConsoleFilterHost>()

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(11)
      val count = unpackInto(strings, 0, "", 7, 2)
      // This call starts at the index where the first one stopped, so both groups of chunks land
      // in one array.
      unpackInto(strings, count, "", 19, 110)
      return strings
    }

    // Splits a packed literal into length-prefixed chunks (the first has a fixed length) and unmasks each one
    private fun unpackInto(out: Array<String?>, start: Int, packed: String, firstLength: Int, key: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // Each character is xored with the call's key combined with the mask for its position
          // modulo 7.
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        out[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) break
        // After the first chunk, each chunk's length is stored as the character just before it,
        // which is skipped once read.
        length = packed[position].code
        position++
      }
      return count
    }

    // Decrypts and caches one entry of the string table, selected by the given key values
    private fun decodeString(selector: Int, seedBits: Int, salt: Int): String {
      // Only the low 16 bits pick the entry, and they must fall within the 11 slots.
      val index = (selector xor salt xor 0xffffe57e.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val seed = SEED_TABLE[chars[0].code and 0xff]
      val mixed = seedBits xor salt
      // Two running keys come from the low byte and the next byte of seedBits xor salt, each minus
      // the seed and wrapped into 0..255. For example, a byte of 10 with seed 20 gives -10, then
      // 246.
      var evenKey = (mixed and 0xff) - seed
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - seed
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // After each character is decoded, its key is rotated right by 3 within 8 bits and mixed
          // with that decoded character. So each output depends on every earlier character of the
          // same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The result is interned and cached, so later calls for the same index return it without
      // decoding again.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
