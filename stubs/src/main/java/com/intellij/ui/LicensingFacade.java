// Stand-in for the host IDE platform's LicensingFacade: the host's licensing state; the project only names the type.
package com.intellij.ui;

public class LicensingFacade {
}
