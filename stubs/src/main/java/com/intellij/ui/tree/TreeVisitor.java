// Stand-in for the host IDE platform's TreeVisitor: walks tree paths, choosing where to go on.
package com.intellij.ui.tree;

import javax.swing.tree.TreePath;

@FunctionalInterface
public interface TreeVisitor {
  Action visit(TreePath path);

  enum Action {
    INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS
  }
}
