// Stand-in for the host IDE platform's Presentation: text, state and client properties of an action.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.util.Key;
import java.util.concurrent.ConcurrentHashMap;

public final class Presentation {
  private final ConcurrentHashMap<Key<?>, Object> properties = new ConcurrentHashMap<>();
  private String text;
  private boolean enabled = true;
  private boolean visible = true;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isVisible() {
    return visible;
  }

  @SuppressWarnings("unchecked")
  public <T> T getClientProperty(Key<T> key) {
    return (T)properties.get(key);
  }
}
