// Stand-in for the host IDE platform's TreeUtil: only the members this project calls.
package com.intellij.util.ui.tree;

import com.intellij.ui.tree.AsyncTreeModel;
import com.intellij.ui.tree.TreeVisitor;
import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public final class TreeUtil {
  /** Standard tree key bindings are already those of JTree. */
  public static void installActions(JTree tree) {
  }

  /** Finds the path the visitor stops at and expands its parents. */
  public static Promise<TreePath> promiseMakeVisible(JTree tree, TreeVisitor visitor) {
    TreeModel model = tree.getModel();
    if (model instanceof AsyncTreeModel async) {
      AsyncPromise<TreePath> promise = new AsyncPromise<>();
      async.accept(visitor, true).onSuccess(path -> {
        if (path != null && path.getParentPath() != null) tree.expandPath(path.getParentPath());
        promise.setResult(path);
      });
      return promise;
    }
    AsyncPromise<TreePath> promise = new AsyncPromise<>();
    promise.setError(new IllegalStateException("Tree model cannot be visited"));
    return promise;
  }

  public static void selectPath(JTree tree, TreePath path) {
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }
}
