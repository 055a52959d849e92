package com.intellij.ide.A.h.h;

import com.intellij.ide.A.h.A.hZ;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class f extends o<com.intellij.ide.A.h.A.F> {
    @NotNull
    private final com.intellij.ide.A.h.D p;
    @NotNull
    private final com.intellij.ide.A.R v;
    private static final String[] g;
    private static final String[] i;

    // Decodes the packed string table used by d().
    static {
        String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\r';
        int offset = -1;
        outer: while (true) {
            int salt = 58;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                int currentSalt = salt;
                int checkDone;
                if (charCount <= 1) {
                    checkDone = 0;
                } else {
                    checkDone = 1;
                }
                while (true) {
                    if (checkDone != 0) {
                        if (limit <= index) {
                            String text = new String(chars).intern();
                            switch (currentPass) {
                                case 0:
                                    decoded[count++] = text;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    g = decoded;
                                    i = new String[11];
                                    break outer;
                                default:
                                    decoded[count++] = text;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = "".length();
                                    chunkLength = '\u0006';
                                    offset = -1;
                                    break;
                            }
                            salt = 32;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        checkDone = 0;
                        continue;
                    }
                    int target = index;
                    int targetSalt = currentSalt;
                    while (true) {
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 103;
                                break;
                            case 1:
                                mask = 35;
                                break;
                            case 2:
                                mask = 74;
                                break;
                            case 3:
                                mask = 17;
                                break;
                            case 4:
                                mask = 62;
                                break;
                            case 5:
                                mask = 126;
                                break;
                            default:
                                mask = 30;
                                break;
                        }
                        chars[target] = (char) (chars[target] ^ (targetSalt ^ mask));
                        index++;
                        if (currentSalt != 0) {
                            checkDone = 1;
                            break;
                        }
                        target = currentSalt;
                        targetSalt = currentSalt;
                    }
                }
            }
        }
    }

    f(@NotNull long key, @NotNull com.intellij.ide.A.h.A.F settingsController, @NotNull com.intellij.ide.A.h.D presenter) {
        super(key ^ 0x619419f5ae28L, settingsController);
        long serviceKey = key ^ 0x176d6d33528eL;
        long resolverKey = key ^ 0x2aba1178c7c3L;
        try {
            this.p = presenter;
            Object[] serviceArguments = com.jetbrains.codeWithMe.model.w.a(serviceKey);
            Method serviceMethod = com.jetbrains.codeWithMe.model.w.d(1707413328406822846L, key);
            Object service;
            try {
                service = serviceMethod.invoke(null, serviceArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] resolverArguments = com.jetbrains.codeWithMe.model.w.a(resolverKey);
            Method resolverMethod = com.jetbrains.codeWithMe.model.w.d(1675644516913367102L, key);
            com.intellij.ide.A.R resolved;
            try {
                resolved = (com.intellij.ide.A.R) resolverMethod.invoke(service, resolverArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            v = resolved;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    JPanel h_6(long key) {
        try {
            long panelKey = key ^ 0x6640ca3f49c8L;
            long listenerKey = key ^ 0x3a85a2a5279cL;
            Object[] panelArguments = com.jetbrains.codeWithMe.model.w.a(panelKey);
            Method panelMethod = com.jetbrains.codeWithMe.model.w.d(1822968792373519370L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) panelMethod.invoke(null, panelArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // Each of the three watched settings rebuilds the panel when it changes.
            com.intellij.ide.A.h.A.F stateSettings = (com.intellij.ide.A.h.A.F) com.jetbrains.codeWithMe.model.w.c(1823401232084340676L,
                    key).get(this);
            Object[] stateArguments = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(1853732947508494855L,
                    key).get(null), (Consumer<hZ>) state -> {
                try {
                    long lambdaKey = 74546356514519L;
                    Object[] callArguments = com.jetbrains.codeWithMe.model.w.a(lambdaKey ^ 0x6d4d1af12826L, panel);
                    Method callMethod = com.jetbrains.codeWithMe.model.w.d(7865885726387277255L, lambdaKey);
                    try {
                        callMethod.invoke(this, callArguments);
                        return;
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, listenerKey);
            Method stateMethod = com.jetbrains.codeWithMe.model.w.d(1851388371536328648L, key);
            try {
                stateMethod.invoke(stateSettings, stateArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            com.intellij.ide.A.h.A.F kindSettings = (com.intellij.ide.A.h.A.F) com.jetbrains.codeWithMe.model.w.c(1823401232084340676L,
                    key).get(this);
            Object[] kindArguments = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(1850877738042036877L,
                    key).get(null), (Consumer<com.intellij.ide.A.K>) kind -> {
                try {
                    long lambdaKey = 37311783189854L;
                    Object[] callArguments = com.jetbrains.codeWithMe.model.w.a(lambdaKey ^ 0xf6ee47d7bafL, panel);
                    Method callMethod = com.jetbrains.codeWithMe.model.w.d(4512711586979077710L, lambdaKey);
                    try {
                        callMethod.invoke(this, callArguments);
                        return;
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, listenerKey);
            Method kindMethod = com.jetbrains.codeWithMe.model.w.d(1851388371536328648L, key);
            try {
                kindMethod.invoke(kindSettings, kindArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            com.intellij.ide.A.h.A.F flagSettings = (com.intellij.ide.A.h.A.F) com.jetbrains.codeWithMe.model.w.c(1823401232084340676L,
                    key).get(this);
            Object[] flagArguments = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(1743919267199263454L,
                    key).get(null), (Consumer<Boolean>) enabled -> {
                try {
                    long lambdaKey = 97611732283614L;
                    Object[] callArguments = com.jetbrains.codeWithMe.model.w.a(lambdaKey ^ 0x7646b748b62fL, panel);
                    Method callMethod = com.jetbrains.codeWithMe.model.w.d(-927699264105573426L, lambdaKey);
                    try {
                        callMethod.invoke(this, callArguments);
                        return;
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, listenerKey);
            Method flagMethod = com.jetbrains.codeWithMe.model.w.d(1851388371536328648L, key);
            try {
                flagMethod.invoke(flagSettings, flagArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds the panel content from the current settings.
    private void h(@NotNull long key, @NotNull JPanel panel) {
        try {
            long valueKey = key ^ 0x322498f84cdaL;
            long handleKey = key ^ 0x67a51d2a5a82L;
            long builderKey = key ^ 0x5a68bc6335b3L;
            long kindKey = key ^ 0x744be1d712a5L;
            long fontPacked = key ^ 0x1777be5404faL;
            int fontHigh = (int) (fontPacked >>> 56);
            long fontKey = fontPacked << 8 >>> 8;
            long stylePacked = key ^ 0x4208f922c118L;
            int styleHigh = (int) (stylePacked >>> 56);
            long styleKey = stylePacked << 8 >>> 8;
            long stepKey = key ^ 0x6e4bf5816929L;
            long componentKey = key ^ 0x68e8b6bdac0aL;
            long firstLabelKey = key ^ 0x4b9003c64634L;
            long buttonKey = key ^ 0x64fc83c54adaL;
            long secondLabelKey = key ^ 0x20333fd2685aL;
            com.intellij.ide.A.n[] flags = b.h();
            Object stateValue = panel;
            if (flags != null) {
                com.intellij.ide.A.h.A.F stateSettings = (com.intellij.ide.A.h.A.F) com.jetbrains.codeWithMe.model.w.c(4929588625163014883L,
                        key).get(this);
                Object[] stateArguments = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(4944573288558812960L,
                        key).get(null), valueKey);
                Method stateMethod = com.jetbrains.codeWithMe.model.w.d(4942032769963225630L, key);
                try {
                    stateValue = (Object) stateMethod.invoke(stateSettings, stateArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            hZ state = (hZ) stateValue;
            com.intellij.ide.A.h.A.F kindSettings = (com.intellij.ide.A.h.A.F) com.jetbrains.codeWithMe.model.w.c(4929588625163014883L,
                    key).get(this);
            Object[] kindArguments = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(4938421296488566698L, key)
                    .get(null), valueKey);
            Method kindMethod = com.jetbrains.codeWithMe.model.w.d(4942032769963225630L, key);
            Object kindValue;
            try {
                kindValue = kindMethod.invoke(kindSettings, kindArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            com.intellij.ide.A.K kind = (com.intellij.ide.A.K) kindValue;
            com.intellij.ide.A.h.A.F flagSettings = (com.intellij.ide.A.h.A.F) com.jetbrains.codeWithMe.model.w.c(4929588625163014883L,
                    key).get(this);
            Object[] flagArguments = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(4977825776274472953L,
                    key).get(null), valueKey);
            Method flagMethod = com.jetbrains.codeWithMe.model.w.d(4942032769963225630L, key);
            Object flagValue;
            try {
                flagValue = flagMethod.invoke(flagSettings, flagArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Boolean showButtons = (Boolean) flagValue;
            Object[] handleArguments = com.jetbrains.codeWithMe.model.w.a(handleKey);
            Method handleMethod = com.jetbrains.codeWithMe.model.w.d(4944630897147882262L, key);
            Object handleValue;
            try {
                handleValue = handleMethod.invoke(state, handleArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            com.intellij.h.F.A handle = (com.intellij.h.F.A) handleValue;
            if (flags != null) {
                if (handle == null) {
                    return;
                }
                panel.removeAll();
            }
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            e builder = new e((com.intellij.ide.A.h.D) com.jetbrains.codeWithMe.model.w.c(4975892719083309535L, key).get(this),
                    builderKey);
            Object[] kindStepArguments = com.jetbrains.codeWithMe.model.w.a(kind, kindKey);
            Method kindStepMethod = com.jetbrains.codeWithMe.model.w.d(5039808846306991428L, key);
            Object kindStep;
            try {
                kindStep = kindStepMethod.invoke(builder, kindStepArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] fontStepArguments = com.jetbrains.codeWithMe.model.w.a((byte) fontHigh, fontKey, JBFont.regular().biggerOn(7.0F));
            Method fontStepMethod = com.jetbrains.codeWithMe.model.w.d(4975365156279460560L, key);
            Object fontStep;
            try {
                fontStep = fontStepMethod.invoke(kindStep, fontStepArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] styleStepArguments = com.jetbrains.codeWithMe.model.w.a((byte) styleHigh, styleKey);
            Method styleStepMethod = com.jetbrains.codeWithMe.model.w.d(4975488003308557602L, key);
            Object styleStep;
            try {
                styleStep = styleStepMethod.invoke(fontStep, styleStepArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] lastStepArguments = com.jetbrains.codeWithMe.model.w.a(stepKey);
            Method lastStepMethod = com.jetbrains.codeWithMe.model.w.d(4975507752305791897L, key);
            Object lastStep;
            try {
                lastStep = lastStepMethod.invoke(styleStep, lastStepArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] componentArguments = com.jetbrains.codeWithMe.model.w.a(componentKey, handle, true);
            Method componentMethod = com.jetbrains.codeWithMe.model.w.d(5039690937449744208L, key);
            JComponent header;
            try {
                header = (JComponent) componentMethod.invoke(lastStep, componentArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            horizontal.addComponent(header);
            vertical.addComponent(header).addGap(JBUI.scale(18));
            if (flags == null) {
                return;
            }
            if (showButtons) {
                Object firstLabels = com.jetbrains.codeWithMe.model.w.c(4974956489696661563L, key).get(this);
                Object[] firstLabelArguments = com.jetbrains.codeWithMe.model.w.a(firstLabelKey, kind);
                Method firstLabelMethod = com.jetbrains.codeWithMe.model.w.d(5121468583697801709L, key);
                Object firstLabel;
                try {
                    firstLabel = firstLabelMethod.invoke(firstLabels, firstLabelArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] firstButtonArguments = com.jetbrains.codeWithMe.model.w.a(buttonKey, firstLabel);
                Method firstButtonMethod = com.jetbrains.codeWithMe.model.w.d(5029598961006666771L, key);
                JButton firstButton;
                try {
                    firstButton = (JButton) firstButtonMethod.invoke(this, firstButtonArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                firstButton.addActionListener(event -> {
                    try {
                        long lambdaKey = 99762760139327L;
                        long actionKey = lambdaKey ^ 0x61e8e7cc6da5L;
                        com.intellij.ide.A.h.A.F listenerSettings = (com.intellij.ide.A.h.A.F) com.jetbrains.codeWithMe.model.w.c(4658725904433600045L,
                                lambdaKey).get(this);
                        Object[] callArguments = com.jetbrains.codeWithMe.model.w.a(actionKey);
                        Method callMethod = com.jetbrains.codeWithMe.model.w.d(4738503732961202982L, lambdaKey);
                        try {
                            callMethod.invoke(listenerSettings, callArguments);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                Object secondLabels = com.jetbrains.codeWithMe.model.w.c(4974956489696661563L, key).get(this);
                Object[] secondLabelArguments = com.jetbrains.codeWithMe.model.w.a(secondLabelKey, kind);
                Method secondLabelMethod = com.jetbrains.codeWithMe.model.w.d(5121583772396678988L, key);
                Object secondLabel;
                try {
                    secondLabel = secondLabelMethod.invoke(secondLabels, secondLabelArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] secondButtonArguments = com.jetbrains.codeWithMe.model.w.a(buttonKey, secondLabel);
                Method secondButtonMethod = com.jetbrains.codeWithMe.model.w.d(5029598961006666771L, key);
                JButton secondButton;
                try {
                    secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                secondButton.addActionListener(event -> {
                    try {
                        long lambdaKey = 138807334382432L;
                        Object[] callArguments = com.jetbrains.codeWithMe.model.w.a(lambdaKey ^ 0xe253b5b331dL, kind);
                        Method callMethod = com.jetbrains.codeWithMe.model.w.d(-6296455525877987656L, lambdaKey);
                        try {
                            callMethod.invoke(this, callArguments);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                horizontal.addGroup(layout.createSequentialGroup().addComponent(firstButton).addGap(JBUI.scale(16))
                        .addComponent(secondButton));
                vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(firstButton)
                        .addComponent(secondButton));
            }
            panel.revalidate();
            panel.repaint();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Shows a yes/no dialog for the given kind and, when confirmed, triggers the settings action.
    private void h(@Nullable long key, @Nullable com.intellij.ide.A.K kind) {
        try {
            long valueKey = key ^ 0x6cbe8d909256L;
            long yesPacked = key ^ 0xbda0032bfdcL;
            int yesHigh = (int) (yesPacked >>> 56);
            long yesKey = yesPacked << 8 >>> 8;
            long noKey = key ^ 0x19f90b1935f9L;
            long titleKey = key ^ 0x2c8b115294e0L;
            long messageKey = key ^ 0x6eefafaab673L;
            long fallbackYesKey = key ^ 0x7ea92abab6d6L;
            long fallbackNoPacked = key ^ 0x40e67cc6a92L;
            int fallbackNoHigh = (int) (fallbackNoPacked >>> 56);
            long fallbackNoKey = fallbackNoPacked << 8 >>> 8;
            long confirmKey = key ^ 0x396c06e23b16L;
            com.intellij.ide.A.n[] flags = b.h();
            com.intellij.ide.A.h.A.F settings = (com.intellij.ide.A.h.A.F) com.jetbrains.codeWithMe.model.w.c(-7285359481724269457L,
                    key).get(this);
            Object[] valueArguments = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(-7285473260733962018L,
                    key).get(null), valueKey);
            Method valueMethod = com.jetbrains.codeWithMe.model.w.d(-7342558420616631150L, key);
            Object value;
            try {
                value = valueMethod.invoke(settings, valueArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            String currentValue = (String) value;
            Object yesLabels = com.jetbrains.codeWithMe.model.w.c(-7239881597450973513L, key).get(this);
            Object[] yesArguments = com.jetbrains.codeWithMe.model.w.a((byte) yesHigh, kind, yesKey);
            Method yesMethod = com.jetbrains.codeWithMe.model.w.d(-7239891417149790810L, key);
            String yesLabel;
            try {
                yesLabel = (String) yesMethod.invoke(yesLabels, yesArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object noLabels = com.jetbrains.codeWithMe.model.w.c(-7239881597450973513L, key).get(this);
            Object[] noArguments = com.jetbrains.codeWithMe.model.w.a(kind, noKey);
            Method noMethod = com.jetbrains.codeWithMe.model.w.d(-7241435951987446195L, key);
            String noLabel;
            try {
                noLabel = (String) noMethod.invoke(noLabels, noArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object titleLabels = com.jetbrains.codeWithMe.model.w.c(-7239881597450973513L, key).get(this);
            Object[] titleArguments = com.jetbrains.codeWithMe.model.w.a(kind, titleKey);
            Method titleMethod = com.jetbrains.codeWithMe.model.w.d(-7377012460480108524L, key);
            String title;
            try {
                title = (String) titleMethod.invoke(titleLabels, titleArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object messageLabels = com.jetbrains.codeWithMe.model.w.c(-7239881597450973513L, key).get(this);
            Object[] messageArguments = com.jetbrains.codeWithMe.model.w.a(kind, currentValue, messageKey);
            Method messageMethod = com.jetbrains.codeWithMe.model.w.d(-7377324534092603043L, key);
            String message;
            try {
                message = (String) messageMethod.invoke(messageLabels, messageArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            MessageDialogBuilder.YesNo dialog = MessageDialogBuilder.yesNo(title, message);
            String yesText = yesLabel;
            if (flags != null && yesText == null) {
                Object fallbackLabels = com.jetbrains.codeWithMe.model.w.c(-7239881597450973513L, key).get(this);
                Object[] fallbackArguments = com.jetbrains.codeWithMe.model.w.a(fallbackYesKey, kind);
                Method fallbackMethod = com.jetbrains.codeWithMe.model.w.d(-7376935959613197888L, key);
                try {
                    yesText = (String) fallbackMethod.invoke(fallbackLabels, fallbackArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            MessageDialogBuilder.YesNo withYes = dialog.yesText(yesText);
            String noText = noLabel;
            if (flags != null && noText == null) {
                Object[] fallbackArguments = com.jetbrains.codeWithMe.model.w.a((byte) fallbackNoHigh, fallbackNoKey,
                        d(1568645760 - 25146, 1568645760 - (char) -24187, (int) key), new Object[0]);
                Method fallbackMethod = com.jetbrains.codeWithMe.model.w.d(-7414769343600161173L, key);
                try {
                    noText = (String) fallbackMethod.invoke(null, fallbackArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            MessageDialogBuilder.YesNo confirmation = withYes.noText(noText);
            if (key > 0L && confirmation.ask(this)) {
                com.intellij.ide.A.h.A.F confirmSettings = (com.intellij.ide.A.h.A.F) com.jetbrains.codeWithMe.model.w.c(-7285359481724269457L,
                        key).get(this);
                Object[] confirmArguments = com.jetbrains.codeWithMe.model.w.a(confirmKey);
                Method confirmMethod = com.jetbrains.codeWithMe.model.w.d(-7241485113103261931L, key);
                try {
                    confirmMethod.invoke(confirmSettings, confirmArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns the string table entry chosen by the seeds, decoding and caching it on first use.
    private static String d(int slotSeed, int keySeed, int key) {
        int slot = (slotSeed ^ key ^ 0xffffd83b) & 0xffff;
        if (i[slot] == null) {
            char[] chars = g[slot].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 132;
                    break;
                case 1:
                    seed = 21;
                    break;
                case 2:
                    seed = 39;
                    break;
                case 3:
                    seed = 181;
                    break;
                case 4:
                    seed = 172;
                    break;
                case 5:
                    seed = 241;
                    break;
                case 6:
                    seed = 40;
                    break;
                case 7:
                    seed = 121;
                    break;
                case 8:
                    seed = 37;
                    break;
                case 9:
                    seed = 125;
                    break;
                case 10:
                    seed = 244;
                    break;
                case 11:
                    seed = 42;
                    break;
                case 12:
                    seed = 234;
                    break;
                case 13:
                    seed = 61;
                    break;
                case 14:
                    seed = 85;
                    break;
                case 15:
                    seed = 1;
                    break;
                case 16:
                    seed = 128;
                    break;
                case 17:
                    seed = 219;
                    break;
                case 18:
                    seed = 233;
                    break;
                case 19:
                    seed = 47;
                    break;
                case 20:
                    seed = 102;
                    break;
                case 21:
                    seed = 170;
                    break;
                case 22:
                    seed = 151;
                    break;
                case 23:
                    seed = 50;
                    break;
                case 24:
                    seed = 141;
                    break;
                case 25:
                    seed = 66;
                    break;
                case 26:
                    seed = 221;
                    break;
                case 27:
                    seed = 144;
                    break;
                case 28:
                    seed = 232;
                    break;
                case 29:
                    seed = 92;
                    break;
                case 30:
                    seed = 90;
                    break;
                case 31:
                    seed = 145;
                    break;
                case 32:
                    seed = 68;
                    break;
                case 33:
                    seed = 223;
                    break;
                case 34:
                    seed = 202;
                    break;
                case 35:
                    seed = 8;
                    break;
                case 36:
                    seed = 154;
                    break;
                case 37:
                    seed = 218;
                    break;
                case 38:
                    seed = 26;
                    break;
                case 39:
                    seed = 124;
                    break;
                case 40:
                    seed = 148;
                    break;
                case 41:
                    seed = 179;
                    break;
                case 42:
                    seed = 30;
                    break;
                case 43:
                    seed = 231;
                    break;
                case 44:
                    seed = 196;
                    break;
                case 45:
                    seed = 82;
                    break;
                case 46:
                    seed = 255;
                    break;
                case 47:
                    seed = 200;
                    break;
                case 48:
                    seed = 229;
                    break;
                case 49:
                    seed = 70;
                    break;
                case 50:
                    seed = 17;
                    break;
                case 51:
                    seed = 189;
                    break;
                case 52:
                    seed = 190;
                    break;
                case 53:
                    seed = 99;
                    break;
                case 54:
                    seed = 117;
                    break;
                case 55:
                    seed = 147;
                    break;
                case 56:
                    seed = 161;
                    break;
                case 57:
                    seed = 7;
                    break;
                case 58:
                    seed = 235;
                    break;
                case 59:
                    seed = 51;
                    break;
                case 60:
                    seed = 98;
                    break;
                case 61:
                    seed = 119;
                    break;
                case 62:
                    seed = 214;
                    break;
                case 63:
                    seed = 34;
                    break;
                case 64:
                    seed = 25;
                    break;
                case 65:
                    seed = 76;
                    break;
                case 66:
                    seed = 166;
                    break;
                case 67:
                    seed = 94;
                    break;
                case 68:
                    seed = 142;
                    break;
                case 69:
                    seed = 96;
                    break;
                case 70:
                    seed = 69;
                    break;
                case 71:
                    seed = 169;
                    break;
                case 72:
                    seed = 227;
                    break;
                case 73:
                    seed = 45;
                    break;
                case 74:
                    seed = 194;
                    break;
                case 75:
                    seed = 111;
                    break;
                case 76:
                    seed = 59;
                    break;
                case 77:
                    seed = 254;
                    break;
                case 78:
                    seed = 230;
                    break;
                case 79:
                    seed = 100;
                    break;
                case 80:
                    seed = 134;
                    break;
                case 81:
                    seed = 136;
                    break;
                case 82:
                    seed = 10;
                    break;
                case 83:
                    seed = 80;
                    break;
                case 84:
                    seed = 38;
                    break;
                case 85:
                    seed = 86;
                    break;
                case 86:
                    seed = 171;
                    break;
                case 87:
                    seed = 242;
                    break;
                case 88:
                    seed = 115;
                    break;
                case 89:
                    seed = 143;
                    break;
                case 90:
                    seed = 55;
                    break;
                case 91:
                    seed = 212;
                    break;
                case 92:
                    seed = 178;
                    break;
                case 93:
                    seed = 11;
                    break;
                case 94:
                    seed = 41;
                    break;
                case 95:
                    seed = 33;
                    break;
                case 96:
                    seed = 5;
                    break;
                case 97:
                    seed = 131;
                    break;
                case 98:
                    seed = 193;
                    break;
                case 99:
                    seed = 217;
                    break;
                case 100:
                    seed = 247;
                    break;
                case 101:
                    seed = 187;
                    break;
                case 102:
                    seed = 184;
                    break;
                case 103:
                    seed = 150;
                    break;
                case 104:
                    seed = 185;
                    break;
                case 105:
                    seed = 36;
                    break;
                case 106:
                    seed = 248;
                    break;
                case 107:
                    seed = 206;
                    break;
                case 108:
                    seed = 97;
                    break;
                case 109:
                    seed = 216;
                    break;
                case 110:
                    seed = 64;
                    break;
                case 111:
                    seed = 14;
                    break;
                case 112:
                    seed = 176;
                    break;
                case 113:
                    seed = 243;
                    break;
                case 114:
                    seed = 138;
                    break;
                case 115:
                    seed = 239;
                    break;
                case 116:
                    seed = 48;
                    break;
                case 117:
                    seed = 13;
                    break;
                case 118:
                    seed = 15;
                    break;
                case 119:
                    seed = 72;
                    break;
                case 120:
                    seed = 35;
                    break;
                case 121:
                    seed = 87;
                    break;
                case 122:
                    seed = 158;
                    break;
                case 123:
                    seed = 53;
                    break;
                case 124:
                    seed = 109;
                    break;
                case 125:
                    seed = 113;
                    break;
                case 126:
                    seed = 159;
                    break;
                case 127:
                    seed = 105;
                    break;
                case 128:
                    seed = 104;
                    break;
                case 129:
                    seed = 204;
                    break;
                case 130:
                    seed = 43;
                    break;
                case 131:
                    seed = 9;
                    break;
                case 132:
                    seed = 183;
                    break;
                case 133:
                    seed = 63;
                    break;
                case 134:
                    seed = 245;
                    break;
                case 135:
                    seed = 65;
                    break;
                case 136:
                    seed = 44;
                    break;
                case 137:
                    seed = 27;
                    break;
                case 138:
                    seed = 253;
                    break;
                case 139:
                    seed = 2;
                    break;
                case 140:
                    seed = 236;
                    break;
                case 141:
                    seed = 95;
                    break;
                case 142:
                    seed = 110;
                    break;
                case 143:
                    seed = 107;
                    break;
                case 144:
                    seed = 160;
                    break;
                case 145:
                    seed = 114;
                    break;
                case 146:
                    seed = 137;
                    break;
                case 147:
                    seed = 101;
                    break;
                case 148:
                    seed = 28;
                    break;
                case 149:
                    seed = 210;
                    break;
                case 150:
                    seed = 168;
                    break;
                case 151:
                    seed = 123;
                    break;
                case 152:
                    seed = 60;
                    break;
                case 153:
                    seed = 77;
                    break;
                case 154:
                    seed = 156;
                    break;
                case 155:
                    seed = 182;
                    break;
                case 156:
                    seed = 29;
                    break;
                case 157:
                    seed = 88;
                    break;
                case 158:
                    seed = 31;
                    break;
                case 159:
                    seed = 127;
                    break;
                case 160:
                    seed = 118;
                    break;
                case 161:
                    seed = 251;
                    break;
                case 162:
                    seed = 157;
                    break;
                case 163:
                    seed = 213;
                    break;
                case 164:
                    seed = 129;
                    break;
                case 165:
                    seed = 163;
                    break;
                case 166:
                    seed = 246;
                    break;
                case 167:
                    seed = 153;
                    break;
                case 168:
                    seed = 16;
                    break;
                case 169:
                    seed = 197;
                    break;
                case 170:
                    seed = 208;
                    break;
                case 171:
                    seed = 120;
                    break;
                case 172:
                    seed = 4;
                    break;
                case 173:
                    seed = 238;
                    break;
                case 174:
                    seed = 23;
                    break;
                case 175:
                    seed = 164;
                    break;
                case 176:
                    seed = 203;
                    break;
                case 177:
                    seed = 252;
                    break;
                case 178:
                    seed = 188;
                    break;
                case 179:
                    seed = 207;
                    break;
                case 180:
                    seed = 201;
                    break;
                case 181:
                    seed = 52;
                    break;
                case 182:
                    seed = 75;
                    break;
                case 183:
                    seed = 116;
                    break;
                case 184:
                    seed = 106;
                    break;
                case 185:
                    seed = 84;
                    break;
                case 186:
                    seed = 191;
                    break;
                case 187:
                    seed = 3;
                    break;
                case 188:
                    seed = 54;
                    break;
                case 189:
                    seed = 19;
                    break;
                case 190:
                    seed = 57;
                    break;
                case 191:
                    seed = 73;
                    break;
                case 192:
                    seed = 135;
                    break;
                case 193:
                    seed = 74;
                    break;
                case 194:
                    seed = 112;
                    break;
                case 195:
                    seed = 46;
                    break;
                case 196:
                    seed = 22;
                    break;
                case 197:
                    seed = 180;
                    break;
                case 198:
                    seed = 139;
                    break;
                case 199:
                    seed = 149;
                    break;
                case 200:
                    seed = 173;
                    break;
                case 201:
                    seed = 83;
                    break;
                case 202:
                    seed = 165;
                    break;
                case 203:
                    seed = 167;
                    break;
                case 204:
                    seed = 12;
                    break;
                case 205:
                    seed = 152;
                    break;
                case 206:
                    seed = 140;
                    break;
                case 207:
                    seed = 146;
                    break;
                case 208:
                    seed = 155;
                    break;
                case 209:
                    seed = 122;
                    break;
                case 210:
                    seed = 79;
                    break;
                case 211:
                    seed = 91;
                    break;
                case 212:
                    seed = 228;
                    break;
                case 213:
                    seed = 108;
                    break;
                case 214:
                    seed = 195;
                    break;
                case 215:
                    seed = 126;
                    break;
                case 216:
                    seed = 89;
                    break;
                case 217:
                    seed = 175;
                    break;
                case 218:
                    seed = 237;
                    break;
                case 219:
                    seed = 103;
                    break;
                case 220:
                    seed = 174;
                    break;
                case 221:
                    seed = 186;
                    break;
                case 222:
                    seed = 133;
                    break;
                case 223:
                    seed = 32;
                    break;
                case 224:
                    seed = 130;
                    break;
                case 225:
                    seed = 0;
                    break;
                case 226:
                    seed = 220;
                    break;
                case 227:
                    seed = 81;
                    break;
                case 228:
                    seed = 71;
                    break;
                case 229:
                    seed = 58;
                    break;
                case 230:
                    seed = 6;
                    break;
                case 231:
                    seed = 225;
                    break;
                case 232:
                    seed = 249;
                    break;
                case 233:
                    seed = 62;
                    break;
                case 234:
                    seed = 24;
                    break;
                case 235:
                    seed = 211;
                    break;
                case 236:
                    seed = 78;
                    break;
                case 237:
                    seed = 93;
                    break;
                case 238:
                    seed = 250;
                    break;
                case 239:
                    seed = 20;
                    break;
                case 240:
                    seed = 162;
                    break;
                case 241:
                    seed = 177;
                    break;
                case 242:
                    seed = 199;
                    break;
                case 243:
                    seed = 56;
                    break;
                case 244:
                    seed = 240;
                    break;
                case 245:
                    seed = 224;
                    break;
                case 246:
                    seed = 215;
                    break;
                case 247:
                    seed = 222;
                    break;
                case 248:
                    seed = 49;
                    break;
                case 249:
                    seed = 18;
                    break;
                case 250:
                    seed = 192;
                    break;
                case 251:
                    seed = 198;
                    break;
                case 252:
                    seed = 67;
                    break;
                case 253:
                    seed = 205;
                    break;
                case 254:
                    seed = 209;
                    break;
                default:
                    seed = 226;
                    break;
            }
            int mix;
            int evenKey = ((mix = keySeed ^ key) & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mix & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                char current = chars[pos];
                if (pos % 2 == 0) {
                    chars[pos] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            i[slot] = new String(chars).intern();
        }
        return i[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
