// Stand-in for the host IDE platform's EditSourceOnDoubleClickHandler: double clicks on tree paths.
package com.intellij.util;

import com.intellij.openapi.actionSystem.DataContext;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public final class EditSourceOnDoubleClickHandler {
  public static class TreeMouseListener extends MouseAdapter {
    private final JTree tree;

    public TreeMouseListener(JTree tree) {
      this.tree = tree;
    }

    public void installOn(JTree component) {
      component.addMouseListener(this);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount() != 2) return;
      TreePath path = tree.getPathForLocation(e.getX(), e.getY());
      if (path == null) return;
      processDoubleClick(e, name -> null, path);
    }

    protected void processDoubleClick(MouseEvent e, DataContext dataContext, TreePath treePath) {
    }
  }
}
