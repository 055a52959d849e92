/*
 * Shows a warning header on tool windows whose backend mode is unsupported while the project has
 * followers, and takes it down once no followers remain. The constructor subscribes to tool-window
 * shown events and to the followers collection, and both paths go through addNotification. Closing
 * the header sets KEY on the window's decorator so it is not offered again. When sessionEnabled
 * turns false, KEY is cleared on every created decorator. Message keys and the KEY name come from
 * decryptString, which caches each decoded string by slot.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

@Suppress("DEPRECATION")
class BackendToolwindowUnsupportedNotificationTracker(@Suppress("MemberVisibilityCanBePrivate") val project: Project) {
  companion object {
    // Packed encrypted strings, unpacked once at class initialization
    private val encryptedStrings: Array<String?> = unpackStrings()
    // Lazily decrypted strings, indexed by slot
    private val decryptedStrings = arrayOfNulls<String>(8)

    /**
     * Marks a decorator whose notification the user closed; addNotification skips such decorators
     * until the sessionEnabled handler removes the mark.
     */
    val KEY: Key<Boolean> = Key.create<Boolean>(
      decryptString(627956370 - (-28558).toChar().code, 627956370 - (-21975).toChar().code, 96907975004781L.toInt()))

    // Each blob holds entries of the form [length][chars...]; the first entry's length is given separately
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(8)
      var count = 0
      // Each Triple gives a blob, the length of its first entry and a per-blob key; slots are
      // filled in order across both blobs, so all entries together must fit the 8-slot array.
      for ((blob, firstLength, key) in listOf(Triple("", 7, 55), Triple("", 30, 21))) {
        var length = firstLength
        // Starting at -1 lets the increment at the top of the loop step over each length char:
        // after an entry, index points at the next length char, and the next pass moves one past
        // it to that entry's first char.
        var index = -1
        while (true) {
          index++
          strings[count++] = unmask(blob.substring(index, index + length), key)
          index += length
          if (index >= blob.length) break
          length = blob[index].code
        }
      }
      return strings
    }

    private fun unmask(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (j in chars.indices) {
        // The mask repeats every 7 chars and is combined with the blob key; XOR is its own
        // inverse, so the same pass both masks and unmasks.
        val mask = when (j % 7) { 0 -> 81; 1 -> 55; 2 -> 1; 3 -> 89; 4 -> 11; 5 -> 105; else -> 40 }
        chars[j] = (chars[j].code xor (key xor mask)).toChar()
      }
      return String(chars).intern()
    }

    private fun decryptString(slotSeed: Int, keySeed: Int, seed: Int): String {
      // The slot comes from XOR-ing both seeds with a constant and must land in 0..7, or the array
      // lookups below throw.
      val slot = (slotSeed xor seed xor 0x584b) and 0xffff
      // Decoding happens once per slot; later calls return the cached string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The shift is taken from the low byte of the first char through a fixed table covering
        // 0..254, with 255 falling to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 173; 1 -> 233; 2 -> 52; 3 -> 226; 4 -> 250; 5 -> 221; 6 -> 65; 7 -> 44; 8 -> 182; 9 -> 160
          10 -> 212; 11 -> 232; 12 -> 135; 13 -> 78; 14 -> 223; 15 -> 174; 16 -> 21; 17 -> 215; 18 -> 9; 19 -> 94
          20 -> 16; 21 -> 115; 22 -> 170; 23 -> 180; 24 -> 92; 25 -> 108; 26 -> 167; 27 -> 87; 28 -> 88; 29 -> 243
          30 -> 179; 31 -> 142; 32 -> 50; 33 -> 63; 34 -> 206; 35 -> 24; 36 -> 30; 37 -> 51; 38 -> 11; 39 -> 176
          40 -> 116; 41 -> 255; 42 -> 57; 43 -> 157; 44 -> 184; 45 -> 71; 46 -> 61; 47 -> 2; 48 -> 158; 49 -> 172
          50 -> 19; 51 -> 90; 52 -> 128; 53 -> 217; 54 -> 75; 55 -> 47; 56 -> 5; 57 -> 181; 58 -> 144; 59 -> 171
          60 -> 111; 61 -> 83; 62 -> 67; 63 -> 6; 64 -> 202; 65 -> 165; 66 -> 121; 67 -> 248; 68 -> 59; 69 -> 96
          70 -> 55; 71 -> 68; 72 -> 228; 73 -> 196; 74 -> 242; 75 -> 208; 76 -> 203; 77 -> 187; 78 -> 69; 79 -> 155
          80 -> 33; 81 -> 209; 82 -> 74; 83 -> 141; 84 -> 66; 85 -> 192; 86 -> 193; 87 -> 154; 88 -> 246; 89 -> 102
          90 -> 214; 91 -> 97; 92 -> 0; 93 -> 254; 94 -> 48; 95 -> 197; 96 -> 40; 97 -> 77; 98 -> 80; 99 -> 140
          100 -> 236; 101 -> 241; 102 -> 120; 103 -> 146; 104 -> 89; 105 -> 234; 106 -> 119; 107 -> 249; 108 -> 14; 109 -> 178
          110 -> 131; 111 -> 12; 112 -> 82; 113 -> 251; 114 -> 34; 115 -> 99; 116 -> 17; 117 -> 134; 118 -> 186; 119 -> 230
          120 -> 53; 121 -> 60; 122 -> 149; 123 -> 58; 124 -> 114; 125 -> 73; 126 -> 200; 127 -> 163; 128 -> 36; 129 -> 85
          130 -> 185; 131 -> 227; 132 -> 204; 133 -> 237; 134 -> 195; 135 -> 205; 136 -> 35; 137 -> 218; 138 -> 231; 139 -> 129
          140 -> 189; 141 -> 188; 142 -> 98; 143 -> 105; 144 -> 130; 145 -> 164; 146 -> 15; 147 -> 27; 148 -> 117; 149 -> 86
          150 -> 23; 151 -> 37; 152 -> 39; 153 -> 239; 154 -> 183; 155 -> 235; 156 -> 198; 157 -> 112; 158 -> 139; 159 -> 42
          160 -> 156; 161 -> 46; 162 -> 211; 163 -> 191; 164 -> 247; 165 -> 150; 166 -> 22; 167 -> 143; 168 -> 229; 169 -> 122
          170 -> 125; 171 -> 7; 172 -> 41; 173 -> 54; 174 -> 4; 175 -> 124; 176 -> 81; 177 -> 18; 178 -> 109; 179 -> 244
          180 -> 168; 181 -> 104; 182 -> 38; 183 -> 106; 184 -> 190; 185 -> 177; 186 -> 127; 187 -> 29; 188 -> 162; 189 -> 240
          190 -> 151; 191 -> 166; 192 -> 222; 193 -> 62; 194 -> 136; 195 -> 107; 196 -> 91; 197 -> 138; 198 -> 147; 199 -> 45
          200 -> 207; 201 -> 56; 202 -> 133; 203 -> 26; 204 -> 123; 205 -> 28; 206 -> 137; 207 -> 159; 208 -> 219; 209 -> 100
          210 -> 49; 211 -> 132; 212 -> 118; 213 -> 210; 214 -> 148; 215 -> 103; 216 -> 213; 217 -> 161; 218 -> 175; 219 -> 10
          220 -> 84; 221 -> 95; 222 -> 76; 223 -> 32; 224 -> 101; 225 -> 126; 226 -> 70; 227 -> 238; 228 -> 201; 229 -> 3
          230 -> 20; 231 -> 1; 232 -> 152; 233 -> 93; 234 -> 8; 235 -> 252; 236 -> 110; 237 -> 245; 238 -> 199; 239 -> 64
          240 -> 169; 241 -> 194; 242 -> 225; 243 -> 43; 244 -> 113; 245 -> 220; 246 -> 153; 247 -> 25; 248 -> 13; 249 -> 224
          250 -> 216; 251 -> 31; 252 -> 72; 253 -> 79; 254 -> 145
          else -> 253
        }
        val key = keySeed xor seed
        // Each key byte is reduced by the shift modulo 256, e.g. a low byte of 10 with shift 30
        // gives -20, corrected to 236.
        var evenKey = (key and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((key and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // Even and odd positions use separate running keys. After each char, its key is rotated
        // right by 3 within 8 bits and XOR-ed with the decoded char, so every char depends on the
        // ones before it of the same parity, and decoding must start from index 0.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * Reads the follower set at call time; both the shown listener and the followers handler rely on
   * it.
   */
  private fun hasFollowers(): Boolean {
    return UserManager.getInstance(project).followers.isNotEmpty()
  }

  init {
    // Session of the local client; the !! makes construction throw if the project has no such
    // session.
    val session = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!

    project.messageBus.connect()
      .subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
        // Only adds the header for windows opened later; removal is left to the followers handler.
        override fun toolWindowShown(toolWindow: ToolWindow) {
          if (!hasFollowers()) return
          val backendToolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, session)
          if (backendToolWindowMode.isUnsupported) {
            addNotification(toolWindow)
          }
        }
      })

    // Records whether notifications are up for the current follower state, so further changes
    // while followers stay non-empty do not rescan, and removal runs only once after the set
    // empties.
    var isShown = false

    UserManager.getInstance(project).followers.advise(project.lifetime) {
      if (hasFollowers()) {
        if (isShown) return@advise
        isShown = true
        ToolWindowManager.getInstance(project).toolWindowIds.forEach {
          // Ids whose window can no longer be looked up are skipped.
          val id = ToolWindowManager.getInstance(project).getToolWindow(it) ?: return@forEach
          val backendToolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(it, session)
          if (backendToolWindowMode.isUnsupported) {
            addNotification(id)
          }
        }
      }
      else {
        if (!isShown) return@advise
        isShown = false
        ToolWindowManager.getInstance(project).toolWindowIds.forEach {
          // removeNotification leaves any header that is not a MyNotification in place.
          removeNotification(ToolWindowManager.getInstance(project).getToolWindow(it) ?: return@forEach)
        }
      }
    }

    // Ending the session clears the dismissed mark on each window whose content exists, so a later
    // session can show the warning again; headers still showing are not removed here.
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      ToolWindowManager.getInstance(project).toolWindowIds.forEach {
        val window = ToolWindowManager.getInstance(project).getToolWindow(it) ?: return@forEach
        if (window.contentManagerIfCreated == null) return@forEach
        val impl = ((window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl) ?: return@forEach
        ClientProperty.remove(impl, KEY)
      }
    }
  }


  /**
   * Does nothing for windows whose content manager is not yet created, for decorators of another
   * kind, and for windows the user already dismissed.
   */
  private fun addNotification(it: ToolWindow) {
    if (it.contentManagerIfCreated == null) return
    val impl = ((it as? ToolWindowEx)?.decorator as? InternalDecoratorImpl) ?: return
    if (ClientProperty.get(impl, KEY) == true) return
    // An existing header, whether this warning or another component, is never replaced, which also
    // prevents a second copy.
    if (impl.headerComponent == null) {
      val notification = MyNotification().apply {
        // The text and the tooltip are bundle messages whose keys come from neighbouring decoded
        // slots.
        text = CodeWithMeBackendBundle.message(decryptString(-1135983690 - 1753, -1135983690 - 16456, 71256666432660L.toInt()))
        toolTipText = CodeWithMeBackendBundle.message(decryptString(-1135983690 - 1754, -1135983690 - 9142, 71256666432660L.toInt()))
        setCloseAction {
          // Acts only if the header is still this panel, so closing does not clear a component
          // that replaced it.
          if (impl.headerComponent is MyNotification) {
            // The mark is set before the header is cleared, so a later shown event finds the
            // window already dismissed.
            ClientProperty.put(impl, KEY, true)
            impl.headerComponent = null
          }
        }
      }
      impl.headerComponent = notification
    }
  }

  private fun removeNotification(it: ToolWindow) {
    if (it.contentManagerIfCreated == null) return
    val impl = ((it as? ToolWindowEx)?.decorator as? InternalDecoratorImpl) ?: return
    // Only this class's own panel is removed.
    if (impl.headerComponent !is MyNotification) return
    impl.headerComponent = null
  }

  /**
   * A dedicated subclass lets the type checks above tell this warning apart from any other header
   * component.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())
}
