// Stand-in for the host IDE platform's NlsContexts: only the members this project calls.
package com.intellij.openapi.util;

public class NlsContexts {
  @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
  public @interface ConfigurableName {
  }
  @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
  public @interface DetailedDescription {
  }
  @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
  public @interface Label {
  }
  @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
  public @interface NotificationContent {
  }
  @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
  public @interface NotificationTitle {
  }
}
