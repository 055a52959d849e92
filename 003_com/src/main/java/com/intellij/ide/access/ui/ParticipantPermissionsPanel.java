/*
 * Shows one checkbox per permission group from AccessSettings, with an optional header above them
 * and a collapsible details area below them, and rebuilds the whole panel whenever the settings
 * publish a change. The constructor subscribes to settings updates, and each update calls rebuild,
 * which clears the panel and calls buildPermissionRows to lay out new rows. Each checkbox writes
 * its state back to the settings as soon as it is clicked. The arrow and link row toggles the
 * details pane through the shared expanded flag and the two nullable component fields. Message
 * keys and error texts are fetched through decodeString, which decodes each entry once and caches
 * it.
 */
package com.intellij.ide.access.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.ExpandableIconLabel;
import com.intellij.ide.remote.proxy.AccessSettings;
import com.intellij.ide.remote.proxy.TipEntry;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The panel uses a GridBagLayout in which each call to bag.nextLine() starts a new full-width row,
 * so rows appear in the order they are added.
 */
class ParticipantPermissionsPanel extends JBPanel<ParticipantPermissionsPanel> {
  /**
   * Holds whether the details pane is open. Each rebuild that reaches the details section resets
   * it to false, so a refresh always shows the pane collapsed.
   */
  @NotNull private final AtomicBoolean expanded = new AtomicBoolean(false);
  /**
   * Stays null until a build has at least one group, because the early return for an empty list
   * skips creating this label.
   */
  @Nullable private ExpandableIconLabel arrowLabel;
  /**
   * Like arrowLabel, this is only assigned on a build that has at least one group, so it may still
   * point to a component from an earlier build.
   */
  @Nullable private JEditorPane detailsPane;
  final ContentPane contentPane;

  ParticipantPermissionsPanel(@NotNull ContentPane contentPane, @NotNull AccessSettings settings) {
    super(new GridBagLayout());
    // A null settings object makes throwFormatError(0) throw an IllegalArgumentException before
    // any field is assigned.
    if (settings == null) {
      throwFormatError(0);
    }
    this.contentPane = contentPane;
    PermissionComponents.setup(this);

    // The subscription is the only trigger for building rows: nothing is laid out here, so the
    // panel stays empty until the settings publish an update for these keys.
    settings.subscribe(AccessSettings.PERMISSION_GROUPS, AccessSettings.OVERRIDE_ALLOWED, (Consumer<Pair>) update -> {
      rebuild(settings, update);
    });
  }

  /**
   * Adds rows to a panel that rebuild has just emptied. The visible flag decides whether the
   * header goes first, and groups gives one checkbox each, in list order.
   */
  private void buildPermissionRows(@NotNull AccessSettings settings, List<TipEntry> groups, boolean visible) {
    long K = 116527969886117L ^ 0x6fe8dd05b494L;
    if (settings == null) {
      throwFormatError(1);
    }
    // These defaults make every row anchor top-left and stretch horizontally to the panel width.
    GridBag bag = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0).setDefaultFill(GridBagConstraints.HORIZONTAL);
    if (visible) {
      JPanel panel = contentPane.createHeaderPanel();
      add(panel, bag.nextLine().insetBottom(20));
    }
    // With no groups, focus goes to the content pane's default component and the method returns,
    // so neither the link row nor the details pane is added.
    if (groups.isEmpty()) {
      contentPane.setFocusComponent(contentPane.defaultFocusComponent);
      return;
    }
    for (int i = 0; i < groups.size(); i++) {
      TipEntry group = groups.get(i);
      JCheckBox toggle = PermissionComponents.createCheckBox(group.getTitle());
      // The initial tick comes from settings.isEnabled for the group's id, so the checkboxes
      // always reflect the stored state after a rebuild.
      toggle.setSelected(settings.isEnabled(group.getId()));
      toggle.addActionListener(e -> { onCheckBoxToggled(settings, group, toggle, e); });

      GridBag constraints = (bag.nextLine());
      // Every row except the last gets a 4-pixel bottom inset. For example, with 3 groups, rows 0
      // and 1 get the gap and row 2 gets none, so the spacing before the link row comes only from
      // its own 15-pixel top inset.
      if (i != groups.size() - 1) {
        constraints = (constraints.insetBottom(4));
      }
      add(toggle, constraints);
      // Only the first checkbox becomes the focus component, which gives keyboard focus to the top
      // of the list.
      if (i == 0) {
        contentPane.setFocusComponent(toggle);
      }
    }

    // The details text is a hyperlink pane whose links open through BrowserHyperlinkListener. Its
    // message key comes from decodeString.
    detailsPane = HtmlUtils.createHyperlink(
      AccessBundle.message(decodeString(-1790547270 - 32182, -1790547270 + -(char) -20059, (int) K), new Object[0]),
      JBUI.Fonts.label());
    detailsPane.addHyperlinkListener(new BrowserHyperlinkListener());
    // The pane starts hidden, and expanded is reset to match, so toggleExpanded's first flip opens
    // it.
    detailsPane.setVisible(false);
    expanded.set(false);

    JEditorPane link = HtmlUtils.createHyperlink(
      AccessBundle.message(decodeString(-1790547270 - 32181, -1790547270 + -(char) -24223, (int) K), new Object[0]),
      JBUI.Fonts.label());
    // Link clicks on this line go to LinkHandler, which receives this panel, while clicking the
    // arrow icon calls onArrowClicked.
    link.addHyperlinkListener(new LinkHandler(this));
    link.setFont(JBUI.Fonts.smallFont());
    arrowLabel = ExpandableIconLabel.create(null, AllIcons.General.ArrowRight, this::onArrowClicked);
    Box box = JBBox.createHorizontalBox();
    box.add(arrowLabel);
    box.add(link);
    // The arrow and link share one horizontal box so that they sit on a single row above the
    // details pane.
    add(box, bag.nextLine().insetTop(15));

    add(detailsPane, bag.nextLine().insetTop(10));
  }

  /**
   * Callback passed to ExpandableIconLabel.create. It only forwards to toggleExpanded.
   */
  private void onArrowClicked() {
    toggleExpanded();
  }

  /**
   * Flips the expanded flag, shows or hides the details pane to match, and swaps the arrow between
   * right (collapsed) and down (expanded).
   */
  private void toggleExpanded() {
    boolean newExpanded = !expanded.get();
    expanded.set(newExpanded);
    // The null checks cover a click that arrives before any build with groups has assigned these
    // fields.
    if (detailsPane != null) {
      detailsPane.setVisible(newExpanded);
    }
    if (arrowLabel != null) {
      arrowLabel.setIcon(newExpanded ? AllIcons.General.ArrowDown : AllIcons.General.ArrowRight);
    }
    // Showing or hiding the pane changes the preferred height, so the enclosing content pane is
    // revalidated and repainted, not just this panel.
    contentPane.revalidate();
    contentPane.repaint();
  }

  /**
   * Writes the checkbox's new selection for the group's id straight into the settings. Any
   * resulting update from the settings comes back through the subscription and rebuilds the panel.
   */
  static void onCheckBoxToggled(AccessSettings settings, TipEntry channel, JCheckBox toggle, ActionEvent e) {
    settings.setEnabled(channel.getId(), toggle.isSelected());
  }

  /**
   * data.first is the list of groups, and data.second is the flag for whether the header is shown.
   */
  private void rebuild(AccessSettings settings, Pair<List<TipEntry>, Boolean> data) {
    List<TipEntry> groups = data.first;
    // Boolean.TRUE.equals treats a null second value the same as false, so the header is hidden
    // and no unboxing error occurs.
    boolean visible = Boolean.TRUE.equals(data.second);
    // Every existing child is removed first. Without this, each update would add a second set of
    // rows under the old ones.
    removeAll();
    buildPermissionRows(settings, groups, visible);
    contentPane.revalidate();
    contentPane.repaint();
  }

  /**
   * This method always throws. It builds a message from one format string and three arguments, and
   * code 1 selects a different third argument from every other code.
   */
  private static void throwFormatError(int code) {
    long K = 127776990277912L;
    String errFormat;
    Object[] args;
    // Any IllegalArgumentException thrown while the texts are decoded is rethrown as it is, so the
    // caller sees that error instead of the formatted one.
    try {
      errFormat = decodeString(1713215970 + 7501, 1713215970 + 24666, (int) K);
      args = new Object[(3)];
      args[0] = decodeString(1713215970 + 7500, 1713215970 + 9550, (int) K);
      args[(1)] = decodeString(1713215970 + 7495, -1713215970 - 14946, (int) K);
      switch (code) {
        case 1:
          args[(2)] = decodeString(1713215970 + 7497,
                                   -1713215970 - -3593,
                                   (int) K);
          break;
        default:
          args[(2)] = decodeString(1713215970 + 7494,
                                   1713215970 + 891,
                                   (int) K);
          break;
      }
    }
    catch (IllegalArgumentException e) {
      throw passThrough(e);
    }
    // If formatting itself fails, String.format's own exception propagates, and the
    // IllegalArgumentException below is never reached.
    String msg = String.format(errFormat, args);
    throw new IllegalArgumentException(msg);
  }

  /**
   * Returns its argument unchanged, so throw passThrough(e) rethrows the original exception
   * object.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  /**
   * Returns the cached text for a slot, decoding it on the first request. The first and third
   * arguments choose the slot, and the second and third arguments seed the two running keys.
   */
  private static String decodeString(int desiredSbi, int startI, int key) {
    // Only the low 16 bits are kept, but both arrays hold 7 entries, so callers must pass values
    // whose result falls between 0 and 6, or the array access throws.
    int encryptIdx = (desiredSbi ^ key ^ 1589) & 0xFFFF;
    if (decodedStrings[encryptIdx] == null) {
      char[] enc = encodedStrings[encryptIdx].toCharArray();
      int crc = 0;
      // The low byte of the first encoded char selects a seed from this 256-entry table. The first
      // char is itself XORed in the loop below like every other char.
      switch (enc[0] & 0xFF) {
        case 0: crc = 223; break;
        case 1: crc = 2; break;
        case 2: crc = 129; break;
        case 3: crc = 212; break;
        case 4: crc = 10; break;
        case 5: crc = 65; break;
        case 6: crc = 154; break;
        case 7: crc = 104; break;
        case 8: crc = 192; break;
        case 9: crc = 43; break;
        case 10: crc = 208; break;
        case 11: crc = 7; break;
        case 12: crc = 29; break;
        case 13: crc = 85; break;
        case 14: crc = 211; break;
        case 15: crc = 102; break;
        case 16: crc = 71; break;
        case 17: crc = 5; break;
        case 18: crc = 196; break;
        case 19: crc = 76; break;
        case 20: crc = 230; break;
        case 21: crc = 147; break;
        case 22: crc = 108; break;
        case 23: crc = 66; break;
        case 24: crc = 146; break;
        case 25: crc = 37; break;
        case 26: crc = 174; break;
        case 27: crc = 87; break;
        case 28: crc = 164; break;
        case 29: crc = 127; break;
        case 30: crc = 221; break;
        case 31: crc = 25; break;
        case 32: crc = 96; break;
        case 33: crc = 136; break;
        case 34: crc = 72; break;
        case 35: crc = 8; break;
        case 36: crc = 210; break;
        case 37: crc = 99; break;
        case 38: crc = 217; break;
        case 39: crc = 175; break;
        case 40: crc = 183; break;
        case 41: crc = 142; break;
        case 42: crc = 3; break;
        case 43: crc = 45; break;
        case 44: crc = 165; break;
        case 45: crc = 42; break;
        case 46: crc = 94; break;
        case 47: crc = 111; break;
        case 48: crc = 181; break;
        case 49: crc = 155; break;
        case 50: crc = 83; break;
        case 51: crc = 101; break;
        case 52: crc = 177; break;
        case 53: crc = 48; break;
        case 54: crc = 91; break;
        case 55: crc = 227; break;
        case 56: crc = 214; break;
        case 57: crc = 15; break;
        case 58: crc = 57; break;
        case 59: crc = 229; break;
        case 60: crc = 121; break;
        case 61: crc = 115; break;
        case 62: crc = 197; break;
        case 63: crc = 61; break;
        case 64: crc = 126; break;
        case 65: crc = 131; break;
        case 66: crc = 195; break;
        case 67: crc = 89; break;
        case 68: crc = 114; break;
        case 69: crc = 204; break;
        case 70: crc = 254; break;
        case 71: crc = 219; break;
        case 72: crc = 64; break;
        case 73: crc = 128; break;
        case 74: crc = 88; break;
        case 75: crc = 56; break;
        case 76: crc = 233; break;
        case 77: crc = 205; break;
        case 78: crc = 30; break;
        case 79: crc = 253; break;
        case 80: crc = 239; break;
        case 81: crc = 130; break;
        case 82: crc = 137; break;
        case 83: crc = 151; break;
        case 84: crc = 158; break;
        case 85: crc = 11; break;
        case 86: crc = 19; break;
        case 87: crc = 203; break;
        case 88: crc = 23; break;
        case 89: crc = 116; break;
        case 90: crc = 168; break;
        case 91: crc = 98; break;
        case 92: crc = 180; break;
        case 93: crc = 182; break;
        case 94: crc = 150; break;
        case 95: crc = 107; break;
        case 96: crc = 209; break;
        case 97: crc = 198; break;
        case 98: crc = 17; break;
        case 99: crc = 172; break;
        case 100: crc = 145; break;
        case 101: crc = 79; break;
        case 102: crc = 33; break;
        case 103: crc = 215; break;
        case 104: crc = 90; break;
        case 105: crc = 95; break;
        case 106: crc = 36; break;
        case 107: crc = 50; break;
        case 108: crc = 109; break;
        case 109: crc = 122; break;
        case 110: crc = 67; break;
        case 111: crc = 44; break;
        case 112: crc = 1; break;
        case 113: crc = 251; break;
        case 114: crc = 60; break;
        case 115: crc = 40; break;
        case 116: crc = 169; break;
        case 117: crc = 20; break;
        case 118: crc = 241; break;
        case 119: crc = 139; break;
        case 120: crc = 185; break;
        case 121: crc = 248; break;
        case 122: crc = 228; break;
        case 123: crc = 246; break;
        case 124: crc = 97; break;
        case 125: crc = 189; break;
        case 126: crc = 156; break;
        case 127: crc = 58; break;
        case 128: crc = 125; break;
        case 129: crc = 31; break;
        case 130: crc = 201; break;
        case 131: crc = 46; break;
        case 132: crc = 141; break;
        case 133: crc = 237; break;
        case 134: crc = 110; break;
        case 135: crc = 218; break;
        case 136: crc = 13; break;
        case 137: crc = 103; break;
        case 138: crc = 206; break;
        case 139: crc = 68; break;
        case 140: crc = 24; break;
        case 141: crc = 120; break;
        case 142: crc = 53; break;
        case 143: crc = 21; break;
        case 144: crc = 184; break;
        case 145: crc = 250; break;
        case 146: crc = 178; break;
        case 147: crc = 51; break;
        case 148: crc = 232; break;
        case 149: crc = 113; break;
        case 150: crc = 179; break;
        case 151: crc = 63; break;
        case 152: crc = 34; break;
        case 153: crc = 119; break;
        case 154: crc = 105; break;
        case 155: crc = 74; break;
        case 156: crc = 194; break;
        case 157: crc = 78; break;
        case 158: crc = 117; break;
        case 159: crc = 162; break;
        case 160: crc = 255; break;
        case 161: crc = 124; break;
        case 162: crc = 159; break;
        case 163: crc = 247; break;
        case 164: crc = 167; break;
        case 165: crc = 236; break;
        case 166: crc = 93; break;
        case 167: crc = 22; break;
        case 168: crc = 28; break;
        case 169: crc = 77; break;
        case 170: crc = 157; break;
        case 171: crc = 152; break;
        case 172: crc = 148; break;
        case 173: crc = 170; break;
        case 174: crc = 144; break;
        case 175: crc = 47; break;
        case 176: crc = 32; break;
        case 177: crc = 235; break;
        case 178: crc = 245; break;
        case 179: crc = 12; break;
        case 180: crc = 188; break;
        case 181: crc = 160; break;
        case 182: crc = 191; break;
        case 183: crc = 86; break;
        case 184: crc = 106; break;
        case 185: crc = 69; break;
        case 186: crc = 16; break;
        case 187: crc = 55; break;
        case 188: crc = 70; break;
        case 189: crc = 213; break;
        case 190: crc = 27; break;
        case 191: crc = 18; break;
        case 192: crc = 242; break;
        case 193: crc = 73; break;
        case 194: crc = 52; break;
        case 195: crc = 199; break;
        case 196: crc = 143; break;
        case 197: crc = 133; break;
        case 198: crc = 118; break;
        case 199: crc = 92; break;
        case 200: crc = 149; break;
        case 201: crc = 224; break;
        case 202: crc = 244; break;
        case 203: crc = 80; break;
        case 204: crc = 135; break;
        case 205: crc = 14; break;
        case 206: crc = 216; break;
        case 207: crc = 234; break;
        case 208: crc = 6; break;
        case 209: crc = 222; break;
        case 210: crc = 243; break;
        case 211: crc = 226; break;
        case 212: crc = 193; break;
        case 213: crc = 100; break;
        case 214: crc = 4; break;
        case 215: crc = 220; break;
        case 216: crc = 112; break;
        case 217: crc = 202; break;
        case 218: crc = 59; break;
        case 219: crc = 41; break;
        case 220: crc = 252; break;
        case 221: crc = 171; break;
        case 222: crc = 207; break;
        case 223: crc = 231; break;
        case 224: crc = 49; break;
        case 225: crc = 35; break;
        case 226: crc = 132; break;
        case 227: crc = 163; break;
        case 228: crc = 75; break;
        case 229: crc = 140; break;
        case 230: crc = 81; break;
        case 231: crc = 200; break;
        case 232: crc = 0; break;
        case 233: crc = 238; break;
        case 234: crc = 134; break;
        case 235: crc = 176; break;
        case 236: crc = 82; break;
        case 237: crc = 62; break;
        case 238: crc = 240; break;
        case 239: crc = 54; break;
        case 240: crc = 26; break;
        case 241: crc = 225; break;
        case 242: crc = 186; break;
        case 243: crc = 249; break;
        case 244: crc = 38; break;
        case 245: crc = 39; break;
        case 246: crc = 123; break;
        case 247: crc = 9; break;
        case 248: crc = 161; break;
        case 249: crc = 138; break;
        case 250: crc = 84; break;
        case 251: crc = 173; break;
        case 252: crc = 166; break;
        case 253: crc = 187; break;
        case 254: crc = 190; break;
        default: crc = 153; break;
      }
      int mixed = startI ^ key;
      // The low byte of mixed minus the seed gives the key for even positions, and a negative
      // difference is wrapped into 0 to 255. For example, a low byte of 10 and a seed of 30 give
      // -20, which becomes 236.
      int key1 = (mixed & 0xFF) - crc;
      if (key1 < 0) {
        key1 += 256;
      }
      // The second byte of mixed, minus the same seed and wrapped the same way, gives the key for
      // odd positions.
      int key2 = ((mixed & 0xFFFF) >>> 8) - crc;
      if (key2 < 0) {
        key2 += 256;
      }
      // Even and odd positions use separate keys. After each char is XORed, its key is rotated
      // left by 5 within 8 bits and XORed with the char just produced, so every char depends on
      // the ones before it at the same parity.
      for (int i = 0; i < enc.length; i++) {
        enc[i] = (char) (enc[i] ^ (i % 2 == 0 ? key1 : key2));
        if (i % 2 == 0) {
          key1 = ((key1 << 5 | key1 >>> 3) ^ enc[i]) & 0xff;
        } else {
          key2 = ((key2 << 5 | key2 >>> 3) ^ enc[i]) & 0xff;
        }
      }
      // The result is interned and stored, so later calls for the same slot return the same String
      // instance without decoding again.
      decodedStrings[encryptIdx] = new String(enc).intern();
    }
    return decodedStrings[encryptIdx];
  }
  /**
   * Holds one entry per slot, filled by the static initializer and read by decodeString.
   */
  private static final String[] encodedStrings;
  /**
   * A parallel cache of decoded results, where a null entry means that slot has not been requested
   * yet.
   */
  private static final String[] decodedStrings = new String[7];
  // Splits the two length-prefixed data blocks into pieces and unmasks each piece.
  static {
    encodedStrings = new String[7];
    int index = 0;
    String stringPart = "";
    int partLen = "".length();
    // The first piece's length is this char's code. After each piece, the char that follows it
    // holds the next piece's length.
    int pieceLen = '=';
    int charIdx = -1;
    int xorKey = 17;
    boolean secondPart = false;
    while (true) {
      // charIdx is moved forward here, before the substring, so that it skips the length char, or
      // the start of the block on the first pass.
      charIdx++;
      char[] piece = stringPart.substring(charIdx, charIdx + pieceLen).toCharArray();
      for (int i = 0; i < piece.length; i++) {
        int mask;
        // The mask cycles through seven values by position within the piece, and each mask is
        // combined with the current block's xorKey.
        switch (i % 7) {
          case 0: mask = 110; break;
          case 1: mask = 88; break;
          case 2: mask = 51; break;
          case 3: mask = 78; break;
          case 4: mask = 63; break;
          case 5: mask = 19; break;
          default: mask = 78; break;
        }
        piece[i] = (char) (piece[i] ^ (xorKey ^ mask));
      }
      encodedStrings[index++] = new String(piece).intern();
      // If unread chars remain in the current block, the next length is read and the loop
      // continues. Otherwise the loop moves on to the second block, or stops if the second block
      // is done.
      if ((charIdx += pieceLen) < partLen) {
        pieceLen = stringPart.charAt(charIdx);
        continue;
      }
      if (secondPart) {
        break;
      }
      // Switches to the second block with its own first piece length and xorKey. The index keeps
      // counting, so the second block's pieces fill the slots after the first block's.
      stringPart = "";
      partLen = "".length();
      pieceLen = 6;
      charIdx = -1;
      xorKey = 45;
      secondPart = true;
    }
  }
}
