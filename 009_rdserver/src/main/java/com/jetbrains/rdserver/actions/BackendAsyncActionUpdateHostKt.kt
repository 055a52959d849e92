/*
 * Walks the cached entries of a suspending action update session and turns them into three lists
 * of remote models: presentations keyed by action id, child lists keyed by group id, and inline
 * actions keyed by their owner's id. Each cache entry goes through collectCacheEntry, which files
 * it by its key and records which ids already have a presentation and which action owns each child
 * list. After the walk, groups that have children but no cached presentation get one computed
 * concurrently from the session. When a target group is given, the result is checked and errors
 * are logged. Cache keys, the key name and log texts come from a string table decoded on first
 * use.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionInternal
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-position XOR keys used when unpacking the encrypted string table
private val TABLE_XOR_KEYS = intArrayOf(86, 48, 100, 122, 87, 31, 121)

// Substitution table selected by the first character of an encrypted string
private val DECODE_SHIFTS = intArrayOf(
  101, 188, 112, 163, 133, 98, 49, 186, 82, 31, 40, 71, 218, 70, 18, 4,
  167, 77, 21, 176, 135, 226, 243, 149, 216, 95, 29, 38, 164, 206, 111, 3,
  88, 222, 58, 240, 39, 54, 168, 45, 72, 223, 69, 60, 160, 80, 114, 37,
  220, 81, 86, 146, 99, 251, 104, 122, 12, 55, 196, 44, 124, 231, 107, 15,
  148, 118, 16, 17, 198, 147, 159, 113, 130, 14, 144, 230, 233, 36, 169, 10,
  141, 234, 67, 136, 237, 246, 91, 183, 42, 254, 108, 247, 1, 30, 19, 238,
  89, 24, 187, 174, 204, 229, 166, 210, 239, 205, 2, 227, 171, 134, 32, 140,
  173, 79, 100, 157, 177, 197, 225, 47, 191, 156, 151, 90, 106, 170, 50, 138,
  53, 150, 179, 94, 25, 110, 125, 224, 132, 153, 87, 66, 236, 75, 8, 242,
  52, 35, 154, 121, 213, 137, 201, 235, 126, 162, 241, 76, 63, 48, 120, 92,
  192, 56, 202, 78, 255, 212, 84, 43, 165, 250, 185, 232, 190, 68, 6, 128,
  193, 209, 253, 155, 116, 26, 117, 203, 64, 103, 214, 123, 23, 195, 161, 115,
  96, 105, 145, 178, 217, 41, 152, 139, 228, 244, 102, 175, 97, 61, 85, 245,
  119, 7, 249, 131, 199, 28, 129, 46, 221, 20, 180, 74, 33, 200, 142, 73,
  0, 181, 13, 189, 248, 93, 182, 172, 57, 59, 65, 211, 51, 11, 127, 143,
  109, 207, 27, 9, 184, 158, 194, 5, 219, 215, 208, 22, 252, 34, 62, 83
)

/**
 * Built once when the file is initialised; decodedStrings below has the same 17 slots and caches
 * each decoded entry by slot.
 */
private val encryptedStrings: Array<String?> = loadStringTable()

private val decodedStrings = arrayOfNulls<String>(17)

internal val LOG = Logger.getInstance(BackendAsyncActionHost::class.java)

/**
 * Key for a list of actions; its name is read from the string table when the file is initialised.
 */
internal val CompositeIdWrapperGroupKey = Key.create<List<AnAction>>(
  decodeString(450163864, -450142444, 139397008424650L.toInt())
)

// Splits the packed blobs into length-prefixed chunks and unmasks each chunk
private fun loadStringTable(): Array<String?> {
  // count runs across both blobs, so the second blob's entries are stored after the first blob's.
  val table = arrayOfNulls<String>(17)
  var count = 0
  // Each triple holds a blob, the length of its first chunk and the XOR seed for that blob.
  for ((blob, firstLength, seed) in listOf(Triple("", 'W'.code, 33), Triple("", 0x1a, 48))) {
    var index = -1
    var length = firstLength
    while (true) {
      // Starting at -1 makes the first chunk begin at 0; on later passes index sits on a length
      // character, and this increment steps past it.
      index++
      val chars = blob.substring(index, index + length).toCharArray()
      for (j in chars.indices) {
        // The mask is the blob seed XORed with a key that repeats every 7 characters.
        chars[j] = (chars[j].code xor (seed xor TABLE_XOR_KEYS[j % 7])).toChar()
      }
      table[count++] = String(chars).intern()
      index += length
      // The loop stops when no length character is left after the chunk just read.
      if (index >= blob.length) break
      length = blob[index].code
    }
  }
  return table
}

// Decrypts a table entry on first use and caches the result
private fun decodeString(index: Int, seed: Int, salt: Int): String {
  // Only the low 16 bits are kept, and the result indexes the 17-slot arrays directly, so it must
  // fall in 0..16.
  val slot = (index xor salt xor 0xffff8a5d.toInt()) and 0xffff
  decodedStrings[slot]?.let { return it }
  val chars = encryptedStrings[slot]!!.toCharArray()
  // The low byte of the first character selects the shift from the substitution table.
  val shift = DECODE_SHIFTS[chars[0].code and 0xff]
  val mixed = seed xor salt
  // The even and odd keys come from the low and second bytes of seed xor salt, minus the shift,
  // wrapped into 0..255; for example a low byte of 10 and a shift of 20 gives -10, which becomes
  // 246.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) evenKey += 256
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) oddKey += 256
  for (j in chars.indices) {
    if (j % 2 == 0) {
      chars[j] = (chars[j].code xor evenKey).toChar()
      // Each key is rotated right by 3 bits within a byte, then XORed with the character just
      // decoded, so every key depends on earlier output at the same parity.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
    }
    else {
      chars[j] = (chars[j].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
    }
  }
  val decoded = String(chars).intern()
  decodedStrings[slot] = decoded
  return decoded
}

internal suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?,
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
  // Suspends until the service is available; the cast requires the session to be a
  // ComponentManagerEx.
  val dynamicIdsHolder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)

  // Ids that got a presentation from the cache, and for each group id the action whose children
  // were recorded.
  val actionsWithPresentation = HashSet<String>()
  val actionChildren = HashMap<String, AnAction>()
  val presentationResult = ArrayList<ActionIdAndPresentationModel>()
  val childrenResult = ArrayList<GroupIdAndChildrenModel>()
  val inlineActions = ArrayList<GroupIdAndChildrenModel>()

  (updateSession as SuspendingUpdateSessionInternal).visitCaches { action, key, value ->
    collectCacheEntry(
      session, dynamicIdsHolder,
      presentationResult, actionsWithPresentation, inlineActions, childrenResult, actionChildren,
      converter, options,
      action, key, value
    )
  }

  coroutineScope {
    // Only groups whose presentation was not in the cache are computed here; awaitAll keeps the
    // order of childrenResult, and these entries go after the cached ones.
    presentationResult.addAll(childrenResult
                                .filter { !actionsWithPresentation.contains(it.id) }
                                .map {
                                  async {
                                    // The lookup cannot miss: every id in childrenResult was put
                                    // into actionChildren in the same step.
                                    val action = actionChildren[it.id]!!
                                    val actionModel = updateSession.presentationEx(action).toModel(action)
                                    ActionIdAndPresentationModel(it.id, actionModel)
                                  }
                                }.awaitAll())
  }

  // The consistency check runs only when a target group was requested.
  if (targetGroup != null)
    checkResultForTargetGroup(targetGroup, session, presentationResult, childrenResult, actionChildren)

  // Order of the result: presentations, children, inline actions.
  return Triple(presentationResult, childrenResult, inlineActions)
}

private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: ClientAppSession,
  presentationResult: List<ActionIdAndPresentationModel>,
  childrenResult: List<GroupIdAndChildrenModel>,
  actionChildren: HashMap<String, AnAction>,
) {
  // Nothing at all was collected, so one error with the group's class name and id is logged and no
  // further check runs.
  if (presentationResult.isEmpty() && childrenResult.isEmpty()) {
    val groupId = (targetGroup as? CompositeIdWrapperGroup)?.id ?: BackendActionIdProvider.getId(targetGroup, session)
    LOG.error(decodeString(2073876124, -2073863391,
                           13179180768450L.toInt()
    ) + targetGroup.javaClass.name + decodeString(2073876123, 2073865469,
                                                  13179180768450L.toInt()
    ) + groupId)
    return
  }

  // A composite wrapper is checked through the actions it wraps; any other target is checked as
  // itself.
  val actions = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)

  // Collects the ids of requested groups that have an id but no recorded child list, joined with a
  // separator from the table.
  val notFound = actions
    .asSequence()
    .filterIsInstance<ActionGroup>()
    .mapNotNull { action ->
      val actionId = BackendActionIdProvider.getId(action, session)
      if (actionId != null && actionChildren[actionId] == null) actionId else null
    }
    .joinToString(separator = decodeString(2073876121, 2073854727, 13179180768450L.toInt()))
  if (notFound.isNotEmpty()) {
    LOG.error(decodeString(2073876120, -2073875269, 13179180768450L.toInt()) + notFound)
  }
}

private fun collectCacheEntry(
  session: ClientAppSession,
  dynamicIdsHolder: DynamicActionsIdHolder,
  presentationResult: ArrayList<ActionIdAndPresentationModel>,
  actionsWithPresentation: HashSet<String>,
  inlineActions: ArrayList<GroupIdAndChildrenModel>,
  childrenResult: ArrayList<GroupIdAndChildrenModel>,
  actionChildren: HashMap<String, AnAction>,
  actionConverter: BackendActionConverter,
  options: BackendActionConverter.Options,
  action: AnAction,
  key: String,
  value: Any,
) {
  // Separators, empty actions, composite wrappers and frontend-only actions produce no entries.
  if (action is Separator) return
  if (action is EmptyAction) return
  if (action is CompositeIdWrapperGroup || (action as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) return

  // Id fallback order: the provider's id, then the merge id, then an id created by the dynamic
  // holder for this action.
  val id = BackendActionIdProvider.getId(action, session)
           ?: (action as? ActionWithMergeId)?.mergeId
           ?: dynamicIdsHolder.getOrCreateId(action)

  // The first key's value is a Presentation; the other key's value is the list of child actions.
  if (key == decodeString(452501727, -452507634, 70948112247433L.toInt())) {
    val presentation = value as Presentation
    val model = presentation.toModel(action)
    presentationResult.add(ActionIdAndPresentationModel(id, model))
    actionsWithPresentation.add(id)

    // Without inline actions the method stops here, with the presentation already recorded.
    val inline = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS) as List<AnAction>? ?: return
    // Inline actions the converter cannot model are dropped.
    val inlineModels = inline.mapNotNull { a -> actionConverter.createModel(a, options) }
    inlineActions.add(GroupIdAndChildrenModel(id, inlineModels))
  }
  else if (key == decodeString(452501720, 452513289, 70948112247433L.toInt())) {
    val children = value as List<AnAction>
    // Frontend-only children are filtered out, and children the converter returns null for are
    // dropped.
    val models = children
      .filter { a -> (a as? ActionRemoteBehaviorSpecification)?.behavior != ActionRemoteBehavior.FrontendOnly }
      .mapNotNull { a -> actionConverter.createModel(a, options) }
    childrenResult.add(GroupIdAndChildrenModel(id, models))
    // A later entry with the same id replaces the stored action, so the presentation computed
    // later uses the last action seen.
    actionChildren[id] = action
  }
}
