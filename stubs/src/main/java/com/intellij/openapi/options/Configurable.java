// Stand-in for the host IDE platform's Configurable: only the members this project calls.
package com.intellij.openapi.options;

public interface Configurable extends UnnamedConfigurable {
  default String getDisplayName() {
    return getClass().getSimpleName();
  }

  /** Controls the top area of a settings page that shows a [TopComponentProvider]'s component. */
  interface TopComponentController {
    void setLeftComponent(java.awt.Component component);

    void showProgress(boolean start);

    void showProject(boolean hasProject);
  }

  /** A configurable with its own component at the top of the settings page. */
  interface TopComponentProvider {
    default boolean isAvailable() {
      return true;
    }

    java.awt.Component getCenterComponent(TopComponentController controller);
  }

  /** A configurable that is project level or application level depending on its state. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** A configurable whose page is not put into a scroll pane. */
  interface NoScroll {
  }

  /** A configurable whose page has no margin. */
  interface NoMargin {
  }

  /** A configurable that tells whether it stands for a configurable of another class. */
  interface ClassCastChecker {
    <T> boolean tryToCast(Class<T> type);
  }
}
