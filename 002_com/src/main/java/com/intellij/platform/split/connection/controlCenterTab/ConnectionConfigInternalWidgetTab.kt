/*
 * Builds the control-center panel for tuning and inspecting a split-mode connection, described as
 * a declarative UI tree. getControl first binds a model to the caller's lifetime, starts its
 * proxy-state subscription and wire-stats updater, and only then builds rows, because every
 * builder helper reads `model`. The enable checkbox drives which of the disabled text and the
 * ping, connection-state and configuration panels is visible. Collapsible panels copy their
 * expanded flags into the model's component state, and the reset link compares that state with its
 * defaults while ignoring those flags. Display strings come from a companion table that is decoded
 * once and cached per entry.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigIntProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {
  /**
   * Non-null only between the opening and termination of the lifetime passed to getControl; the
   * termination action clears it again.
   */
  private var _model: ConnectionConfigInternalWidgetModel? = null
  /**
   * Any access outside that window fails with an error instead of returning a stale model, so
   * helpers must only be called while building or serving the control.
   */
  protected val model: ConnectionConfigInternalWidgetModel
    get() = _model ?: error(decryptString(1604690010 - 62332, -1604690010 + 48877, 60132232478103L.toInt()))

  /**
   * Availability is decided by the application-level widget service, not by the project, so every
   * project gets the same answer.
   */
  override fun isAvailable(project: Project): Boolean {
    return ApplicationManager.getApplication()
      .service<ConnectionConfigurationWidgetService>()
      .isAvailable()
  }

  /**
   * Called once per getControl; the returned model must stay usable for the whole lifetime passed
   * in.
   */
  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel
  abstract fun dropTransport(project: Project)
  abstract fun dropWire(project: Project)

  /**
   * Rows added here go into the enabled panel after the configuration panel, so they appear and
   * disappear together with it.
   */
  open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {
    // no additional panels by default
  }

  override fun getControl(lifetime: Lifetime, project: Project): BeControl {
    // The opening block runs only if the lifetime is still alive, and the paired block resets the
    // backing field when the lifetime ends; the model is read a few lines below, so this has to
    // come first.
    lifetime.bracketIfAlive({
                              _model = getModel(lifetime, project).apply {
                                subscribeOnProxyState(lifetime)
                                startWireStatsUpdater(lifetime)
                              }
                            }) { _model = null }

    // The three sub-grids are built up front so the enabled-state subscription below can toggle
    // their visibility before they are placed into rows.
    return scrollablePanel(verticalScrollbarPolicy = BeScrollbarPolicy.VERTICAL) {
      val enabledTogglePanelExpression = verticalGrid {
        enableTogglePanel(lifetime)
      }

      val disabledTextExpression = verticalGrid {
        disabledTextPanel()
      }

      val enabledPanelExpression = verticalGrid {
        pingPanel(lifetime)
        connectionStatePanel(lifetime, project)
        connectionConfigPanel(lifetime)
        addAdditionalPanels(this, lifetime, project)
      }

      // A null value counts as disabled: null gives `it != true` as true, so the disabled text
      // shows and the enabled panel hides.
      model.enabledProperty.advise(lifetime) {
        disabledTextExpression.setVisibility(it != true)
        enabledPanelExpression.setVisibility(it == true)
      }

      verticalGrid {
        row {
          enabledTogglePanelExpression
        }

        row {
          disabledTextExpression
        }

        row {
          enabledPanelExpression
        }
      }.withMargin(15, 20, 20, 20)
    }
  }

  /**
   * The checkbox binds two-way to the model's enabled flag, and the reset link sits in the same
   * row next to it.
   */
  private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime) {
    row {
      verticalGrid(decryptString(1305588270 + 19825, -1305588270 + 7277, 10963745926855L.toInt())) {
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
          checkbox(PlatformSplitBundle.message(decryptString(-47054130 - 55339, -47054130 - 53207, 127994367491064L.toInt())),
                   model.enabledProperty, lifetime)
        }

        existingRowChild(BeSizingType.Fit, 1, stretch = false) {
          createResetButton(lifetime)
        }
      }
    }
  }

  /**
   * Returns false while the widget service reports itself disabled; otherwise true as soon as any
   * stored property, other than the names in propertiesExpandState, differs from its default.
   */
  private fun requireReset(): Boolean {
    val enabled = ApplicationManager.getApplication().service<ConnectionConfigurationWidgetService>().isEnabled()

    if (!enabled) return false

    // panel expand states are not part of the configuration
    return !model.componentState.isEqualToDefault { property -> propertiesExpandState.none { it == property.name } }
  }

  /**
   * The filter defaults to accepting every property, so without an argument this checks the whole
   * state against its defaults.
   */
  private fun BaseState.isEqualToDefault(filter: (StoredProperty<Any>) -> Boolean = { true }): Boolean {
    val properties = __getProperties().filter(filter)
    return properties.all { it.isEqualToDefault() }
  }

  private fun VerticalGridBuilder.disabledTextPanel() {
    row {
      label(PlatformSplitBundle.message(decryptString(2121236880 - 33772, -2121236880 + 51365, 89655321128184L.toInt())))
        .withMargin(left = DISABLED_LABEL_MARGIN_LEFT)
    }
  }

  /**
   * Visibility is recomputed on every relevant change. Toggling enabled shows the link only if
   * enabled and something differs from default. Clearing either delay text box to empty shows it
   * regardless of the other rule. Any configuration property change falls back to requireReset
   * alone.
   */
  private fun createResetButton(lifetime: Lifetime) = link(PlatformSplitBundle.message(decryptString(575921580 - 6289, -575921580 + 10589, 84137833419851L.toInt())), lifetime) {
    model.resetConfiguration()
  }.also { resetButton ->
    model.enabledProperty.advise(lifetime) {
      resetButton.setVisibility(it == true && requireReset())
    }
    model.delayPingDirectProperty.subscribeOnChange(lifetime) {
      resetButton.setVisibility(it.value.isEmpty() || requireReset())
    }
    model.delayPingUiProperty.subscribeOnChange(lifetime) {
      resetButton.setVisibility(it.value.isEmpty() || requireReset())
    }
    model.connectionConfigProperties.forEach { property ->
      property.subscribeOnChange(lifetime) {
        resetButton.setVisibility(requireReset())
      }
    }

    // Sets the initial visibility, which covers the case where no subscription above fires before
    // the link is first shown.
    resetButton.setVisibility(requireReset())
  }

  /**
   * Builds one row per ping kind inside a collapsible panel whose starting expanded state comes
   * from the component state.
   */
  private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
    row {
      val panel = verticalGrid(decryptString(-449045820 - 51881, -449045820 - 51985, 16171000971642L.toInt())) {
        createPingRow(lifetime, PingKind.DIRECT)
        createPingRow(lifetime, PingKind.UI)
      }

      panel.inCollapsiblePanel(PlatformSplitBundle.message(decryptString(-449045820 - 51882, -449176890 + 62070, 16171000971642L.toInt())),
                               model.componentState.pingPanelExpanded).apply {
        // Writes each expand or collapse back to the component state so it persists; requireReset
        // ignores these fields.
        this.isExpanded.advise(lifetime) {
          model.componentState.pingPanelExpanded = it
        }
      }
    }
  }

  /**
   * The same row layout serves both ping kinds. Only the displayed ping value and the bound delay
   * property differ, and both are chosen by the kind.
   */
  private fun SpanGridBuilder.createPingRow(lifetime: Lifetime, kind: PingKind) {
    val pingValue = when (kind) {
      PingKind.DIRECT -> {
        model.pingsDirectProperty
      }
      PingKind.UI -> {
        model.pingUiProperty
      }
    }
    val delayDurationProperty = when (kind) {
      PingKind.DIRECT -> {
        model.delayPingDirectProperty
      }
      PingKind.UI -> {
        model.delayPingUiProperty
      }
    }

    // A stored delay text that is not a whole number is cleared before binding. For example, "abc"
    // becomes "" while "250" is kept.
    if (delayDurationProperty.value.value.toLongOrNull() == null) {
      delayDurationProperty.value.set("")
    }

    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(kind.description).withSubItemMargin()
    }

    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      label(pingValue, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE).withMinSize(width = 50).withMargin(left = 20)
    }

    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      label(PlatformSplitBundle.message(decryptString(1527882990 + 14545, 1527882990 + 5130, 132339299405020L.toInt()))
      ).withMargin(left = 25)
    }

    // Edits are checked by intValueTextBoxValidationRule. A text such as "3000000000" survives the
    // Long check above but fails this Int-based rule.
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      textBox(delayDurationProperty.value, lifetime)
        .withValidationRule(lifetime, this@ConnectionConfigInternalWidgetTab::intValueTextBoxValidationRule)
        .withMargin(left = 5)
    }

    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      durationUnitComboBox(lifetime, delayDurationProperty)
    }
  }

  /**
   * Groups the transport and wire status rows in one collapsible panel whose expanded flag is
   * stored in the component state.
   */
  private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
    row {
      val stateExpression = verticalGrid(decryptString(1861849350 + 17878, -1861849350 - 10746, 68859348797374L.toInt())) {
        transportPanel(lifetime, project)
        wirePanel(lifetime, project)
      }
      stateExpression.inCollapsiblePanel(PlatformSplitBundle.message(decryptString(1861849350 + 17877, 1861849350 + 13945, 68859348797374L.toInt())),
                                         model.componentState.connectionStatePanelExpanded).apply {
        this.isExpanded.advise(lifetime) {
          model.componentState.connectionStatePanelExpanded = it
        }
      }
    }
  }

  /**
   * Shows the live transport speed text, and a button that hands the project to the subclass's
   * dropTransport.
   */
  private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(PlatformSplitBundle.message(decryptString(-822988530 + 22393, -822988530 + 34999, 134884270873059L.toInt()))).withSubItemMargin()
    }

    existingRowChild(BeSizingType.Fill, 1, stretch = false) {
      label(model.transportSpeedStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }

    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      button(PlatformSplitBundle.message(decryptString(238940610 - 5677, -238940610 + 2421, 49366115175154L.toInt())), lifetime) {
        dropTransport(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Same layout as the transport row, showing the wire connection state and calling dropWire.
   */
  private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(PlatformSplitBundle.message(decryptString(-2033682120 - 21156, -2033682120 - 6809, 29706027513842L.toInt()))).withSubItemMargin()
    }

    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      label(model.wireConnectionStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }

    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      button(PlatformSplitBundle.message(decryptString(1250669940 - 700, 1250669940 + 4227, 44095178548177L.toInt())), lifetime) {
        dropWire(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Places every configuration property inside a collapsible panel whose expanded flag is kept in
   * the component state.
   */
  private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    row {
      val panel = verticalGrid(decryptString(-354937560 + 30307, 354937560 - 41345, 26392928918243L.toInt())) {
        connectionControlPanel(lifetime)
      }

      panel.inCollapsiblePanel(PlatformSplitBundle.message(decryptString(-354937560 + 30304, 354937560 - 39722, 26392928918243L.toInt())),
                               model.componentState.connectionConfigPanelExpanded).apply {
        this.isExpanded.advise(lifetime) {
          model.componentState.connectionConfigPanelExpanded = it
        }
      }
    }
  }

  /**
   * Resolves to the SpanGridBuilder overload below, not to the VerticalGridBuilder one above,
   * because the receiver here is a SpanGridBuilder.
   */
  private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
    connectionConfigPanel(lifetime)
  }

  /**
   * Properties are added in the model's list order, one row each.
   */
  private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    model.connectionConfigProperties.forEach {
      addConnectionConfigProperty(lifetime, it)
    }
  }

  /**
   * Each row holds the property name, a validated text box and a unit control. Like the ping
   * delays, an unparsable stored value is cleared to "" first.
   */
  private fun SpanGridBuilder.addConnectionConfigProperty(lifetime: Lifetime, property: ConnectionConfigProperty<*>) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(property.name).withSubItemMargin()
    }

    if (property.value.value.toLongOrNull() == null) {
      property.value.set("")
    }

    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      textBox(property.value, lifetime)
        .withValidationRule(lifetime, this@ConnectionConfigInternalWidgetTab::intValueTextBoxValidationRule)
        .withMargin(left = 10)
    }

    // A duration property gets a unit combobox bound to its unit. An int property gets a fixed
    // label holding its suffix. Any other subclass stops with an error, so a new property type
    // needs a branch here.
    val valueComponent = when (property) {
      is ConnectionConfigDurationProperty -> {
        durationUnitComboBox(lifetime, property)
      }
      is ConnectionConfigIntProperty -> {
        label(Property(property.suffix), lifetime)
      }
      else -> error(decryptString(-386001150 + 16379, 386001150 - 7051, 85255486818222L.toInt()))
    }
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      valueComponent.withMargin(left = 5)
    }
  }

  /**
   * Checks run in order: text that is not an Int (including "") fails first, then a negative value
   * fails. For example, "-5" fails the second check and "12" passes.
   */
  private fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
    val valueLong: Int? = valueString.toIntOrNull()

    if (valueLong == null) return ValidationCheckResult(
      decryptString(-546561900 - 53486, 546561900 + 42635, 131568279805684L.toInt()))
    if (valueLong < 0) return ValidationCheckResult(
      decryptString(-546561900 - 53491, 546561900 + 61241, 131568279805684L.toInt()))

    return ValidationCheckResult(state = ValidationStates.validationPassed)
  }

  /**
   * Offers the model's shared list of duration units, showing each through shorten, and caps the
   * width at 150.
   */
  private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty): BeControl {
    return combobox(property.unit, lifetime, ConnectionConfigInternalWidgetModel.durationUnitValues) { unit ->
      label(unit.shorten())
    }.withMargin(left = 5).withMaxSize(width = 150)
  }

  /**
   * Gives nested labels the common left indent, so sub-items line up under their panel title.
   */
  protected fun BeControl.withSubItemMargin(): BeControl =
    withMargin(left = SUB_ITEM_MARGIN_LEFT)

  /**
   * Only milliseconds is mapped to a table string; any other unit shows its enum name, for example
   * SECONDS.
   */
  @NlsSafe
  private fun DurationUnit.shorten(): @NlsSafe kotlin.String {
    // milliseconds get a short name
    return when (this) {
      DurationUnit.MILLISECONDS -> decryptString(-198046770 - 53141, 198046770 + 54426, 109805331983726L.toInt())
      else -> name
    }
  }

  companion object {
    private const val SUB_ITEM_MARGIN_LEFT = 20
    private const val DISABLED_LABEL_MARGIN_LEFT = 27

    /**
     * Filled once when the companion initializes. It must be ready before any decryptString call,
     * including the instance field propertiesExpandState.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Cache with one slot per table entry; a slot is filled the first time its entry is decoded.
     */
    private val decryptedStrings = arrayOfNulls<String>(44)

    // Builds the table of encoded strings from the length-prefixed segments
    private fun decodeStringTable(): Array<String?> {
      // The two segment runs fill the same 44-slot table; the second starts at the index returned
      // by the first.
      val table = arrayOfNulls<String>(44)
      val count = decodeSegments("", '\u0011'.code, 41, table, 0)
      decodeSegments("", 'I'.code, 121, table, count)
      return table
    }

    /**
     * Walks the blob segment by segment. The first segment's length is given; every later one is
     * prefixed by a single character holding its length. For example, with a first length of 17,
     * characters 0 to 16 form one entry and the character at position 17 gives the next length.
     * Each character is XORed with the key combined with a mask that cycles every seven positions.
     */
    private fun decodeSegments(blob: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      var index = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          val mask = when (i % 7) {
            0 -> 72
            1 -> 77
            2 -> 74
            3 -> 15
            4 -> 3
            5 -> 44
            else -> 5
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
        }
        // Entries are stored at consecutive indices, and the index after the last one is returned
        // so the caller can continue from it.
        table[index++] = String(chars).intern()
        position += length
        // Stops as soon as the position reaches the blob end, so the last segment is not followed
        // by a length prefix.
        if (position >= blob.length) return index
        // each following segment starts with its length
        length = blob[position].code
        position++
      }
    }

    // Decodes (and caches) one entry of the string table
    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // Only the low 16 bits of id, key and the constant combined are kept, and the result must
      // land inside the 44-slot table.
      val index = (id xor key xor 0xffff9141.toInt()) and 0xffff
      // A cached entry is returned directly, so each entry is decoded at most once.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the entry's first character picks a seed from the fixed lookup table, and
      // values above 254 fall to the default.
      val seed = when (chars[0].code and 0xff) {
        0 -> 161; 1 -> 61; 2 -> 54; 3 -> 59; 4 -> 76; 5 -> 173; 6 -> 30; 7 -> 158
        8 -> 234; 9 -> 219; 10 -> 216; 11 -> 65; 12 -> 237; 13 -> 101; 14 -> 79; 15 -> 164
        16 -> 244; 17 -> 181; 18 -> 99; 19 -> 83; 20 -> 43; 21 -> 11; 22 -> 218; 23 -> 55
        24 -> 130; 25 -> 215; 26 -> 66; 27 -> 58; 28 -> 92; 29 -> 131; 30 -> 232; 31 -> 107
        32 -> 20; 33 -> 241; 34 -> 165; 35 -> 228; 36 -> 49; 37 -> 252; 38 -> 118; 39 -> 60
        40 -> 243; 41 -> 102; 42 -> 10; 43 -> 174; 44 -> 108; 45 -> 163; 46 -> 91; 47 -> 245
        48 -> 129; 49 -> 119; 50 -> 35; 51 -> 81; 52 -> 48; 53 -> 201; 54 -> 212; 55 -> 206
        56 -> 167; 57 -> 229; 58 -> 162; 59 -> 22; 60 -> 231; 61 -> 150; 62 -> 144; 63 -> 146
        64 -> 128; 65 -> 160; 66 -> 188; 67 -> 224; 68 -> 23; 69 -> 180; 70 -> 17; 71 -> 183
        72 -> 249; 73 -> 90; 74 -> 72; 75 -> 103; 76 -> 238; 77 -> 24; 78 -> 148; 79 -> 132
        80 -> 112; 81 -> 236; 82 -> 117; 83 -> 93; 84 -> 4; 85 -> 217; 86 -> 121; 87 -> 138
        88 -> 205; 89 -> 192; 90 -> 240; 91 -> 42; 92 -> 141; 93 -> 149; 94 -> 170; 95 -> 159
        96 -> 239; 97 -> 242; 98 -> 53; 99 -> 94; 100 -> 116; 101 -> 82; 102 -> 235; 103 -> 143
        104 -> 133; 105 -> 178; 106 -> 126; 107 -> 203; 108 -> 50; 109 -> 123; 110 -> 213; 111 -> 26
        112 -> 195; 113 -> 255; 114 -> 14; 115 -> 74; 116 -> 80; 117 -> 210; 118 -> 214; 119 -> 184
        120 -> 28; 121 -> 189; 122 -> 250; 123 -> 169; 124 -> 230; 125 -> 136; 126 -> 154; 127 -> 111
        128 -> 115; 129 -> 145; 130 -> 175; 131 -> 109; 132 -> 187; 133 -> 40; 134 -> 52; 135 -> 7
        136 -> 88; 137 -> 84; 138 -> 204; 139 -> 98; 140 -> 139; 141 -> 177; 142 -> 39; 143 -> 36
        144 -> 176; 145 -> 12; 146 -> 8; 147 -> 199; 148 -> 100; 149 -> 38; 150 -> 251; 151 -> 97
        152 -> 211; 153 -> 0; 154 -> 62; 155 -> 46; 156 -> 9; 157 -> 202; 158 -> 68; 159 -> 142
        160 -> 1; 161 -> 25; 162 -> 44; 163 -> 197; 164 -> 106; 165 -> 185; 166 -> 78; 167 -> 182
        168 -> 5; 169 -> 87; 170 -> 227; 171 -> 89; 172 -> 95; 173 -> 191; 174 -> 29; 175 -> 222
        176 -> 71; 177 -> 196; 178 -> 27; 179 -> 6; 180 -> 179; 181 -> 134; 182 -> 221; 183 -> 18
        184 -> 75; 185 -> 51; 186 -> 125; 187 -> 220; 188 -> 70; 189 -> 155; 190 -> 193; 191 -> 186
        192 -> 124; 193 -> 15; 194 -> 207; 195 -> 47; 196 -> 198; 197 -> 122; 198 -> 246; 199 -> 77
        200 -> 140; 201 -> 200; 202 -> 3; 203 -> 135; 204 -> 223; 205 -> 96; 206 -> 168; 207 -> 64
        208 -> 104; 209 -> 247; 210 -> 253; 211 -> 2; 212 -> 63; 213 -> 209; 214 -> 69; 215 -> 171
        216 -> 172; 217 -> 153; 218 -> 248; 219 -> 21; 220 -> 147; 221 -> 33; 222 -> 152; 223 -> 254
        224 -> 157; 225 -> 56; 226 -> 37; 227 -> 156; 228 -> 85; 229 -> 57; 230 -> 19; 231 -> 31
        232 -> 73; 233 -> 151; 234 -> 113; 235 -> 16; 236 -> 41; 237 -> 166; 238 -> 208; 239 -> 137
        240 -> 127; 241 -> 45; 242 -> 86; 243 -> 120; 244 -> 233; 245 -> 194; 246 -> 32; 247 -> 105
        248 -> 13; 249 -> 34; 250 -> 226; 251 -> 225; 252 -> 190; 253 -> 110; 254 -> 114
        else -> 67
      }
      // The two masks start from the low and second bytes of salt XOR key, each minus the seed and
      // wrapped into 0..255. A difference of -20, for example, becomes 236.
      val mixed = salt xor key
      var evenMask = (mixed and 0xff) - seed
      if (evenMask < 0) {
        evenMask += 256
      }
      var oddMask = ((mixed and 0xffff) ushr 8) - seed
      if (oddMask < 0) {
        oddMask += 256
      }
      // Even and odd positions use separate running masks. After each character, its mask is
      // rotated right by three bits within a byte and mixed with the decoded character, so the
      // characters must be decoded in order from the start.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenMask).toChar()
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The decoded text is interned and cached under its index before being returned.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }

  /**
   * Names of the component-state properties that hold panel expand flags; requireReset leaves them
   * out of the default comparison.
   */
  private val propertiesExpandState =
    arrayOf(decryptString(-2043381300 - 37119, -2043381300 - 50858, 104270964488588L.toInt()),
            decryptString(-2043381300 - 37120, 2043381300 + 56104, 104270964488588L.toInt()),
            decryptString(-2043381300 - 37117, 2043381300 + 62874, 104270964488588L.toInt()),
            decryptString(-2043381300 - 37118, 2043381300 + 36000, 104270964488588L.toInt()))
}
