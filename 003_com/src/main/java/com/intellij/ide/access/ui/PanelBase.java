package com.intellij.ide.access.ui;

import com.intellij.ide.consent.LicenseProvider;
import com.intellij.ide.remote.proxy.ChannelApi;

import javax.swing.JComponent;

/** Makes the content panel for a step's channel. */
public class PanelBase {
  /** A plain panel; the channel fills it with its own components. */
  public static JComponent createPanel(ChannelApi channel, LicenseProvider context, Object logProvider) {
    return new BaseBannerPanel();
  }
}
