package com.intellij.ide.A.x;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

/**
 * A host session for a product that is not bundled with the backend. It holds no licence for the product, so the licence
 * check it runs ({@link #h(com.intellij.ide.A.w, long)}) always fails: it reports (project, false) through the given
 * check callback. It reports no licensing facade.
 */
public class hy extends hU {
  private final com.intellij.ide.A.K descriptor;
  private final boolean bundled;
  private final List<?> products;
  private final String productName;
  private final long key;
  private final String version;
  private final Collection<? extends com.intellij.ide.A.F.h> plugins;
  private final String licenseServerUrl;
  private final Future<?> defaultProject;
  private final BiConsumer<Object, Object> onLicenseCheck;
  private final BiConsumer<Object, Object> onLicensingFacade;
  private final File configDir;

  public hy(com.intellij.ide.A.K descriptor, boolean bundled, List<?> products, String productName, long key,
            String version, Collection<? extends com.intellij.ide.A.F.h> plugins, String licenseServerUrl,
            Future<?> defaultProject, BiConsumer<Object, Object> onLicenseCheck,
            BiConsumer<Object, Object> onLicensingFacade, File configDir) {
    this.descriptor = descriptor;
    this.bundled = bundled;
    this.products = products;
    this.productName = productName;
    this.key = key;
    this.version = version;
    this.plugins = plugins;
    this.licenseServerUrl = licenseServerUrl;
    this.defaultProject = defaultProject;
    this.onLicenseCheck = onLicenseCheck;
    this.onLicensingFacade = onLicensingFacade;
    this.configDir = configDir;
  }

  @Override
  public void h(com.intellij.ide.A.w model, long key) {
    try {
      onLicenseCheck.accept(defaultProject.get(), false);
    } catch (InterruptedException | ExecutionException e) {
      throw new IllegalStateException(e);
    }
  }
}
