package com.intellij.ide.access.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.access.AccessBundle;
import com.intellij.ide.consent.LicenseProvider;
import com.intellij.ide.consent.LinkItem;
import com.intellij.ide.remote.proxy.ChannelApi;
import com.intellij.ide.access.ui.model.Step;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import javax.swing.GroupLayout;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class BackNavigationPanel<T extends Step> extends AbstractStepPanel<T> implements LicensePresenter {
    private final @NotNull LicenseProvider context;
    private final @NotNull JComponent leftPanel;
    private final @NotNull JComponent rightPanel;
    private final @NotNull Disposable disposable;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    BackNavigationPanel(@NotNull T step, @NotNull LicenseProvider context) {
        super(LinkItem.BACK, step);
        this.context = context;
        leftPanel = createPanel();
        rightPanel = createContentPanel();

        disposable = Disposer.newDisposable();

        leftPanel.setBorder(JBUI.Borders.empty(8, 40, 0, 40));
        rightPanel.setBorder(JBUI.Borders.empty(0, 4));

        GroupLayout groupLayout = new GroupLayout(this);
        setLayout(groupLayout);
        GroupLayout.SequentialGroup horizontalLayout = groupLayout.createSequentialGroup();
        GroupLayout.SequentialGroup verticalLayout = groupLayout.createSequentialGroup();

        groupLayout.setHorizontalGroup(horizontalLayout);
        groupLayout.setVerticalGroup(verticalLayout);

        rebuildContent();
        rebuildButtons();

        horizontalLayout
                .addGap(JBUI.scale(4))
                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(leftPanel)
                        .addComponent(rightPanel))
                .addGap(JBUI.scale(4));
        verticalLayout
                .addComponent(leftPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(rightPanel);
    }

    @Override
    void onLayoutChanged() {
        // empty
    }

    @Override
    public void removeNotify() {
        Disposer.dispose(disposable);
        super.removeNotify();
    }

    @Override
    public void applyState() {
        step.apply();
    }

    private static @NotNull JComponent createPanel() {
        var panel = new JBPanel<>();
        panel.setVisible(false);
        return panel;
    }

    private void rebuildButtons() {
        step.onStepChange(Step.BACK_ACTION, (@Nullable Runnable r) -> {
            leftPanel.removeAll();
            var buttonBar = new GroupLayout(leftPanel);
            leftPanel.setLayout(buttonBar);
            var horizontalLayout = buttonBar.createSequentialGroup();
            var verticalLayout = buttonBar.createSequentialGroup();
            buttonBar.setHorizontalGroup(horizontalLayout);
            buttonBar.setVerticalGroup(verticalLayout);
            if (r != null) {
                leftPanel.setVisible(true);

                var back = createButton(AccessBundle.message(
                        decodeString(-1884000180 - -18573, 1884000180 - 15538, (int) 276761870777L)));
                back.putClientProperty(decodeString(-1884000180 - -18572, -1884000180 - -7143, (int) 276761870777L),
                        new JBColor(0x28000000, 0x33ffffff));
                back.setIcon(AllIcons.Actions.Back);
                back.addActionListener((var e) -> r.run());

                horizontalLayout.addComponent(back);
                verticalLayout.addComponent(back);

            } else {
                leftPanel.setVisible(false);
            }

            leftPanel.revalidate();
            leftPanel.repaint();
        });
    }

    private static @NotNull JComponent createContentPanel() {
        return new JBPanel<>();
    }

    private void rebuildContent() {
        step.onStepChange(Step.CONTENT, (@Nullable ChannelApi channel) -> {
            rightPanel.removeAll();
            var contentBar = new GroupLayout(rightPanel);
            rightPanel.setLayout(contentBar);
            var horizontalLayout = contentBar.createSequentialGroup();
            var verticalLayout = contentBar.createSequentialGroup();
            contentBar.setHorizontalGroup(horizontalLayout);
            contentBar.setVerticalGroup(verticalLayout);

            if (channel != null) {
                var contentPanel = PanelBase.createPanel(channel, context, logProvider);
                if (contentPanel instanceof BaseBannerPanel) {
                    ((BaseBannerPanel)contentPanel).setup(true);
                }
                horizontalLayout.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
                verticalLayout.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
            }

            rightPanel.revalidate();
            rightPanel.repaint();
        });
    }

    // Decodes the stored string selected by the keys once and caches it.
    private static String decodeString(final int slotKey, final int seed, final int key) {
        final int index = (slotKey ^ key ^ 0xFFFFB960) & 0xFFFF;
        if (BackNavigationPanel.decodedStrings[index] == null) {
            final char[] charArray = BackNavigationPanel.encodedStrings[index].toCharArray();
            int offsetValue;
            switch (charArray[0] & '\u00ff') {
                case 0: {
                    offsetValue = 115;
                    break;
                }
                case 1: {
                    offsetValue = 8;
                    break;
                }
                case 2: {
                    offsetValue = 176;
                    break;
                }
                case 3: {
                    offsetValue = 142;
                    break;
                }
                case 4: {
                    offsetValue = 240;
                    break;
                }
                case 5: {
                    offsetValue = 23;
                    break;
                }
                case 6: {
                    offsetValue = 160;
                    break;
                }
                case 7: {
                    offsetValue = 44;
                    break;
                }
                case 8: {
                    offsetValue = 146;
                    break;
                }
                case 9: {
                    offsetValue = 20;
                    break;
                }
                case 10: {
                    offsetValue = 61;
                    break;
                }
                case 11: {
                    offsetValue = 202;
                    break;
                }
                case 12: {
                    offsetValue = 207;
                    break;
                }
                case 13: {
                    offsetValue = 159;
                    break;
                }
                case 14: {
                    offsetValue = 98;
                    break;
                }
                case 15: {
                    offsetValue = 74;
                    break;
                }
                case 16: {
                    offsetValue = 190;
                    break;
                }
                case 17: {
                    offsetValue = 101;
                    break;
                }
                case 18: {
                    offsetValue = 48;
                    break;
                }
                case 19: {
                    offsetValue = 204;
                    break;
                }
                case 20: {
                    offsetValue = 182;
                    break;
                }
                case 21: {
                    offsetValue = 251;
                    break;
                }
                case 22: {
                    offsetValue = 147;
                    break;
                }
                case 23: {
                    offsetValue = 165;
                    break;
                }
                case 24: {
                    offsetValue = 39;
                    break;
                }
                case 25: {
                    offsetValue = 131;
                    break;
                }
                case 26: {
                    offsetValue = 180;
                    break;
                }
                case 27: {
                    offsetValue = 31;
                    break;
                }
                case 28: {
                    offsetValue = 187;
                    break;
                }
                case 29: {
                    offsetValue = 17;
                    break;
                }
                case 30: {
                    offsetValue = 172;
                    break;
                }
                case 31: {
                    offsetValue = 163;
                    break;
                }
                case 32: {
                    offsetValue = 158;
                    break;
                }
                case 33: {
                    offsetValue = 25;
                    break;
                }
                case 34: {
                    offsetValue = 246;
                    break;
                }
                case 35: {
                    offsetValue = 59;
                    break;
                }
                case 36: {
                    offsetValue = 49;
                    break;
                }
                case 37: {
                    offsetValue = 241;
                    break;
                }
                case 38: {
                    offsetValue = 217;
                    break;
                }
                case 39: {
                    offsetValue = 137;
                    break;
                }
                case 40: {
                    offsetValue = 156;
                    break;
                }
                case 41: {
                    offsetValue = 124;
                    break;
                }
                case 42: {
                    offsetValue = 141;
                    break;
                }
                case 43: {
                    offsetValue = 53;
                    break;
                }
                case 44: {
                    offsetValue = 45;
                    break;
                }
                case 45: {
                    offsetValue = 22;
                    break;
                }
                case 46: {
                    offsetValue = 200;
                    break;
                }
                case 47: {
                    offsetValue = 56;
                    break;
                }
                case 48: {
                    offsetValue = 102;
                    break;
                }
                case 49: {
                    offsetValue = 148;
                    break;
                }
                case 50: {
                    offsetValue = 181;
                    break;
                }
                case 51: {
                    offsetValue = 46;
                    break;
                }
                case 52: {
                    offsetValue = 12;
                    break;
                }
                case 53: {
                    offsetValue = 73;
                    break;
                }
                case 54: {
                    offsetValue = 52;
                    break;
                }
                case 55: {
                    offsetValue = 196;
                    break;
                }
                case 56: {
                    offsetValue = 72;
                    break;
                }
                case 57: {
                    offsetValue = 237;
                    break;
                }
                case 58: {
                    offsetValue = 201;
                    break;
                }
                case 59: {
                    offsetValue = 38;
                    break;
                }
                case 60: {
                    offsetValue = 129;
                    break;
                }
                case 61: {
                    offsetValue = 225;
                    break;
                }
                case 62: {
                    offsetValue = 170;
                    break;
                }
                case 63: {
                    offsetValue = 244;
                    break;
                }
                case 64: {
                    offsetValue = 122;
                    break;
                }
                case 65: {
                    offsetValue = 65;
                    break;
                }
                case 66: {
                    offsetValue = 93;
                    break;
                }
                case 67: {
                    offsetValue = 234;
                    break;
                }
                case 68: {
                    offsetValue = 126;
                    break;
                }
                case 69: {
                    offsetValue = 188;
                    break;
                }
                case 70: {
                    offsetValue = 139;
                    break;
                }
                case 71: {
                    offsetValue = 79;
                    break;
                }
                case 72: {
                    offsetValue = 91;
                    break;
                }
                case 73: {
                    offsetValue = 177;
                    break;
                }
                case 74: {
                    offsetValue = 212;
                    break;
                }
                case 75: {
                    offsetValue = 184;
                    break;
                }
                case 76: {
                    offsetValue = 205;
                    break;
                }
                case 77: {
                    offsetValue = 219;
                    break;
                }
                case 78: {
                    offsetValue = 3;
                    break;
                }
                case 79: {
                    offsetValue = 104;
                    break;
                }
                case 80: {
                    offsetValue = 92;
                    break;
                }
                case 81: {
                    offsetValue = 191;
                    break;
                }
                case 82: {
                    offsetValue = 87;
                    break;
                }
                case 83: {
                    offsetValue = 195;
                    break;
                }
                case 84: {
                    offsetValue = 128;
                    break;
                }
                case 85: {
                    offsetValue = 239;
                    break;
                }
                case 86: {
                    offsetValue = 194;
                    break;
                }
                case 87: {
                    offsetValue = 66;
                    break;
                }
                case 88: {
                    offsetValue = 123;
                    break;
                }
                case 89: {
                    offsetValue = 28;
                    break;
                }
                case 90: {
                    offsetValue = 231;
                    break;
                }
                case 91: {
                    offsetValue = 120;
                    break;
                }
                case 92: {
                    offsetValue = 164;
                    break;
                }
                case 93: {
                    offsetValue = 206;
                    break;
                }
                case 94: {
                    offsetValue = 6;
                    break;
                }
                case 95: {
                    offsetValue = 113;
                    break;
                }
                case 96: {
                    offsetValue = 221;
                    break;
                }
                case 97: {
                    offsetValue = 193;
                    break;
                }
                case 98: {
                    offsetValue = 85;
                    break;
                }
                case 99: {
                    offsetValue = 222;
                    break;
                }
                case 100: {
                    offsetValue = 161;
                    break;
                }
                case 101: {
                    offsetValue = 109;
                    break;
                }
                case 102: {
                    offsetValue = 253;
                    break;
                }
                case 103: {
                    offsetValue = 90;
                    break;
                }
                case 104: {
                    offsetValue = 89;
                    break;
                }
                case 105: {
                    offsetValue = 229;
                    break;
                }
                case 106: {
                    offsetValue = 114;
                    break;
                }
                case 107: {
                    offsetValue = 60;
                    break;
                }
                case 108: {
                    offsetValue = 136;
                    break;
                }
                case 109: {
                    offsetValue = 88;
                    break;
                }
                case 110: {
                    offsetValue = 168;
                    break;
                }
                case 111: {
                    offsetValue = 33;
                    break;
                }
                case 112: {
                    offsetValue = 134;
                    break;
                }
                case 113: {
                    offsetValue = 42;
                    break;
                }
                case 114: {
                    offsetValue = 226;
                    break;
                }
                case 115: {
                    offsetValue = 111;
                    break;
                }
                case 116: {
                    offsetValue = 149;
                    break;
                }
                case 117: {
                    offsetValue = 130;
                    break;
                }
                case 118: {
                    offsetValue = 145;
                    break;
                }
                case 119: {
                    offsetValue = 166;
                    break;
                }
                case 120: {
                    offsetValue = 121;
                    break;
                }
                case 121: {
                    offsetValue = 96;
                    break;
                }
                case 122: {
                    offsetValue = 2;
                    break;
                }
                case 123: {
                    offsetValue = 5;
                    break;
                }
                case 124: {
                    offsetValue = 35;
                    break;
                }
                case 125: {
                    offsetValue = 215;
                    break;
                }
                case 126: {
                    offsetValue = 247;
                    break;
                }
                case 127: {
                    offsetValue = 84;
                    break;
                }
                case 128: {
                    offsetValue = 10;
                    break;
                }
                case 129: {
                    offsetValue = 254;
                    break;
                }
                case 130: {
                    offsetValue = 218;
                    break;
                }
                case 131: {
                    offsetValue = 67;
                    break;
                }
                case 132: {
                    offsetValue = 75;
                    break;
                }
                case 133: {
                    offsetValue = 238;
                    break;
                }
                case 134: {
                    offsetValue = 132;
                    break;
                }
                case 135: {
                    offsetValue = 78;
                    break;
                }
                case 136: {
                    offsetValue = 155;
                    break;
                }
                case 137: {
                    offsetValue = 118;
                    break;
                }
                case 138: {
                    offsetValue = 179;
                    break;
                }
                case 139: {
                    offsetValue = 233;
                    break;
                }
                case 140: {
                    offsetValue = 95;
                    break;
                }
                case 141: {
                    offsetValue = 16;
                    break;
                }
                case 142: {
                    offsetValue = 4;
                    break;
                }
                case 143: {
                    offsetValue = 197;
                    break;
                }
                case 144: {
                    offsetValue = 245;
                    break;
                }
                case 145: {
                    offsetValue = 209;
                    break;
                }
                case 146: {
                    offsetValue = 103;
                    break;
                }
                case 147: {
                    offsetValue = 43;
                    break;
                }
                case 148: {
                    offsetValue = 69;
                    break;
                }
                case 149: {
                    offsetValue = 55;
                    break;
                }
                case 150: {
                    offsetValue = 151;
                    break;
                }
                case 151: {
                    offsetValue = 150;
                    break;
                }
                case 152: {
                    offsetValue = 119;
                    break;
                }
                case 153: {
                    offsetValue = 11;
                    break;
                }
                case 154: {
                    offsetValue = 249;
                    break;
                }
                case 155: {
                    offsetValue = 248;
                    break;
                }
                case 156: {
                    offsetValue = 62;
                    break;
                }
                case 157: {
                    offsetValue = 117;
                    break;
                }
                case 158: {
                    offsetValue = 15;
                    break;
                }
                case 159: {
                    offsetValue = 192;
                    break;
                }
                case 160: {
                    offsetValue = 220;
                    break;
                }
                case 161: {
                    offsetValue = 232;
                    break;
                }
                case 162: {
                    offsetValue = 152;
                    break;
                }
                case 163: {
                    offsetValue = 175;
                    break;
                }
                case 164: {
                    offsetValue = 34;
                    break;
                }
                case 165: {
                    offsetValue = 19;
                    break;
                }
                case 166: {
                    offsetValue = 198;
                    break;
                }
                case 167: {
                    offsetValue = 252;
                    break;
                }
                case 168: {
                    offsetValue = 107;
                    break;
                }
                case 169: {
                    offsetValue = 58;
                    break;
                }
                case 170: {
                    offsetValue = 80;
                    break;
                }
                case 171: {
                    offsetValue = 51;
                    break;
                }
                case 172: {
                    offsetValue = 50;
                    break;
                }
                case 173: {
                    offsetValue = 94;
                    break;
                }
                case 174: {
                    offsetValue = 125;
                    break;
                }
                case 175: {
                    offsetValue = 54;
                    break;
                }
                case 176: {
                    offsetValue = 108;
                    break;
                }
                case 177: {
                    offsetValue = 97;
                    break;
                }
                case 178: {
                    offsetValue = 1;
                    break;
                }
                case 179: {
                    offsetValue = 7;
                    break;
                }
                case 180: {
                    offsetValue = 29;
                    break;
                }
                case 181: {
                    offsetValue = 144;
                    break;
                }
                case 182: {
                    offsetValue = 186;
                    break;
                }
                case 183: {
                    offsetValue = 68;
                    break;
                }
                case 184: {
                    offsetValue = 36;
                    break;
                }
                case 185: {
                    offsetValue = 27;
                    break;
                }
                case 186: {
                    offsetValue = 230;
                    break;
                }
                case 187: {
                    offsetValue = 0;
                    break;
                }
                case 188: {
                    offsetValue = 167;
                    break;
                }
                case 189: {
                    offsetValue = 227;
                    break;
                }
                case 190: {
                    offsetValue = 138;
                    break;
                }
                case 191: {
                    offsetValue = 224;
                    break;
                }
                case 192: {
                    offsetValue = 171;
                    break;
                }
                case 193: {
                    offsetValue = 255;
                    break;
                }
                case 194: {
                    offsetValue = 57;
                    break;
                }
                case 195: {
                    offsetValue = 26;
                    break;
                }
                case 196: {
                    offsetValue = 112;
                    break;
                }
                case 197: {
                    offsetValue = 64;
                    break;
                }
                case 198: {
                    offsetValue = 178;
                    break;
                }
                case 199: {
                    offsetValue = 21;
                    break;
                }
                case 200: {
                    offsetValue = 133;
                    break;
                }
                case 201: {
                    offsetValue = 203;
                    break;
                }
                case 202: {
                    offsetValue = 199;
                    break;
                }
                case 203: {
                    offsetValue = 14;
                    break;
                }
                case 204: {
                    offsetValue = 173;
                    break;
                }
                case 205: {
                    offsetValue = 32;
                    break;
                }
                case 206: {
                    offsetValue = 157;
                    break;
                }
                case 207: {
                    offsetValue = 250;
                    break;
                }
                case 208: {
                    offsetValue = 183;
                    break;
                }
                case 209: {
                    offsetValue = 110;
                    break;
                }
                case 210: {
                    offsetValue = 223;
                    break;
                }
                case 211: {
                    offsetValue = 211;
                    break;
                }
                case 212: {
                    offsetValue = 189;
                    break;
                }
                case 213: {
                    offsetValue = 63;
                    break;
                }
                case 214: {
                    offsetValue = 140;
                    break;
                }
                case 215: {
                    offsetValue = 135;
                    break;
                }
                case 216: {
                    offsetValue = 105;
                    break;
                }
                case 217: {
                    offsetValue = 41;
                    break;
                }
                case 218: {
                    offsetValue = 37;
                    break;
                }
                case 219: {
                    offsetValue = 127;
                    break;
                }
                case 220: {
                    offsetValue = 18;
                    break;
                }
                case 221: {
                    offsetValue = 82;
                    break;
                }
                case 222: {
                    offsetValue = 216;
                    break;
                }
                case 223: {
                    offsetValue = 235;
                    break;
                }
                case 224: {
                    offsetValue = 77;
                    break;
                }
                case 225: {
                    offsetValue = 242;
                    break;
                }
                case 226: {
                    offsetValue = 214;
                    break;
                }
                case 227: {
                    offsetValue = 169;
                    break;
                }
                case 228: {
                    offsetValue = 86;
                    break;
                }
                case 229: {
                    offsetValue = 154;
                    break;
                }
                case 230: {
                    offsetValue = 236;
                    break;
                }
                case 231: {
                    offsetValue = 24;
                    break;
                }
                case 232: {
                    offsetValue = 13;
                    break;
                }
                case 233: {
                    offsetValue = 210;
                    break;
                }
                case 234: {
                    offsetValue = 40;
                    break;
                }
                case 235: {
                    offsetValue = 174;
                    break;
                }
                case 236: {
                    offsetValue = 81;
                    break;
                }
                case 237: {
                    offsetValue = 153;
                    break;
                }
                case 238: {
                    offsetValue = 143;
                    break;
                }
                case 239: {
                    offsetValue = 228;
                    break;
                }
                case 240: {
                    offsetValue = 99;
                    break;
                }
                case 241: {
                    offsetValue = 71;
                    break;
                }
                case 242: {
                    offsetValue = 162;
                    break;
                }
                case 243: {
                    offsetValue = 47;
                    break;
                }
                case 244: {
                    offsetValue = 100;
                    break;
                }
                case 245: {
                    offsetValue = 208;
                    break;
                }
                case 246: {
                    offsetValue = 243;
                    break;
                }
                case 247: {
                    offsetValue = 116;
                    break;
                }
                case 248: {
                    offsetValue = 83;
                    break;
                }
                case 249: {
                    offsetValue = 213;
                    break;
                }
                case 250: {
                    offsetValue = 30;
                    break;
                }
                case 251: {
                    offsetValue = 106;
                    break;
                }
                case 252: {
                    offsetValue = 70;
                    break;
                }
                case 253: {
                    offsetValue = 76;
                    break;
                }
                case 254: {
                    offsetValue = 185;
                    break;
                }
                default: {
                    offsetValue = 9;
                    break;
                }
            }
            final int offset = offsetValue;
            int evenKey = ((seed ^ key) & 0xFF) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = (((seed ^ key) & 0xFFFF) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] ^= evenKey;
                    evenKey = (charArray[i] ^ (evenKey >>> 3 | evenKey << 5)) & 0xFF;
                }
                else {
                    charArray[i] ^= oddKey;
                    oddKey = (charArray[i] ^ (oddKey >>> 3 | oddKey << 5)) & 0xFF;
                }
            }
            BackNavigationPanel.decodedStrings[index] = new String(charArray).intern();
        }
        return BackNavigationPanel.decodedStrings[index];
    }

    // Splits the stored data into length-prefixed chunks and unmasks each one.
    static {
        final String[] strings = new String[11];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u000b';
        int position = -1;
        int mask = 74;
        boolean secondPart = false;
        while (true) {
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0: {
                        salt = 48;
                        break;
                    }
                    case 1: {
                        salt = 56;
                        break;
                    }
                    case 2: {
                        salt = 33;
                        break;
                    }
                    case 3: {
                        salt = 92;
                        break;
                    }
                    case 4: {
                        salt = 119;
                        break;
                    }
                    case 5: {
                        salt = 64;
                        break;
                    }
                    default: {
                        salt = 85;
                        break;
                    }
                }
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0012';
            position = -1;
            mask = 94;
            secondPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[11];
    }
}
