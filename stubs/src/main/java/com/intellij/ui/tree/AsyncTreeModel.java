// Stand-in for the host IDE platform's AsyncTreeModel: a tree model over another one, walked by visitors.
package com.intellij.ui.tree;

import com.intellij.openapi.Disposable;
import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class AsyncTreeModel implements TreeModel {
  private final TreeModel model;

  public AsyncTreeModel(TreeModel model, boolean foreground, Disposable parent) {
    this.model = model;
  }

  /** Walks the tree depth first as the visitor says; the result is the path it stopped at, or null. */
  public Promise<TreePath> accept(TreeVisitor visitor, boolean allowLoading) {
    AsyncPromise<TreePath> promise = new AsyncPromise<>();
    Object root = model.getRoot();
    promise.setResult(root == null ? null : visit(new TreePath(root), visitor));
    return promise;
  }

  private TreePath visit(TreePath path, TreeVisitor visitor) {
    TreeVisitor.Action action = visitor.visit(path);
    if (action == TreeVisitor.Action.INTERRUPT) return path;
    if (action != TreeVisitor.Action.CONTINUE) return null;
    Object node = path.getLastPathComponent();
    int count = model.getChildCount(node);
    for (int i = 0; i < count; i++) {
      TreePath found = visit(path.pathByAddingChild(model.getChild(node, i)), visitor);
      if (found != null) return found;
    }
    return null;
  }

  @Override
  public Object getRoot() {
    return model.getRoot();
  }

  @Override
  public Object getChild(Object parent, int index) {
    return model.getChild(parent, index);
  }

  @Override
  public int getChildCount(Object parent) {
    return model.getChildCount(parent);
  }

  @Override
  public boolean isLeaf(Object node) {
    return model.isLeaf(node);
  }

  @Override
  public void valueForPathChanged(TreePath path, Object newValue) {
    model.valueForPathChanged(path, newValue);
  }

  @Override
  public int getIndexOfChild(Object parent, Object child) {
    return model.getIndexOfChild(parent, child);
  }

  @Override
  public void addTreeModelListener(TreeModelListener listener) {
    model.addTreeModelListener(listener);
  }

  @Override
  public void removeTreeModelListener(TreeModelListener listener) {
    model.removeTreeModelListener(listener);
  }
}
