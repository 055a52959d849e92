// Stand-in for the host IDE platform's ActionManager: actions registered by id, run on request.
package com.intellij.openapi.actionSystem;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionManager {
  private static final ActionManager instance = new ActionManager();

  private final Map<String, AnAction> actions = new ConcurrentHashMap<>();

  public static ActionManager getInstance() {
    return instance;
  }

  public void registerAction(String actionId, AnAction action) {
    actions.put(actionId, action);
  }

  public String getId(AnAction action) {
    for (Map.Entry<String, AnAction> entry : actions.entrySet()) {
      if (entry.getValue() == action) return entry.getKey();
    }
    return null;
  }

  public java.util.List<String> getActionIdList(String idPrefix) {
    java.util.List<String> ids = new java.util.ArrayList<>();
    for (String id : actions.keySet()) {
      if (id.startsWith(idPrefix)) ids.add(id);
    }
    return ids;
  }

  public AnAction getAction(String actionId) {
    return actions.get(actionId);
  }

  public void tryToExecute(AnAction action, InputEvent inputEvent, Component contextComponent, String place, boolean now) {
    if (action != null) action.actionPerformed(new AnActionEvent());
  }
}
