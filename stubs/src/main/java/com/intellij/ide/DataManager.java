// Stand-in for the host IDE platform's DataManager: the data a component's hierarchy provides.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;
import java.awt.Component;
import javax.swing.JComponent;

public class DataManager {
  private static final String DATA_PROVIDER_KEY = "DataManager.dataProvider";
  private static final DataManager instance = new DataManager();

  public static DataManager getInstance() {
    return instance;
  }

  public static void registerDataProvider(JComponent component, DataProvider provider) {
    component.putClientProperty(DATA_PROVIDER_KEY, provider);
  }

  public static void removeDataProvider(JComponent component) {
    component.putClientProperty(DATA_PROVIDER_KEY, null);
  }

  /** Asks the component and then its parents for the data. */
  public DataContext getDataContext(Component component) {
    return dataId -> {
      for (Component current = component; current != null; current = current.getParent()) {
        if (current instanceof JComponent jComponent && jComponent.getClientProperty(DATA_PROVIDER_KEY) instanceof DataProvider provider) {
          Object data = provider.getData(dataId);
          if (data != null) return data;
        }
      }
      return null;
    };
  }
}
