// Stand-in for the host IDE platform's AbstractTreeNode: a tree node for a value in a project.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.project.Project;

import java.util.Collection;

public abstract class AbstractTreeNode<T> {
  private final T value;

  protected AbstractTreeNode(Project project, T value) {
    this.value = value;
  }

  public abstract Collection<? extends AbstractTreeNode<?>> getChildren();

  public String getName() {
    return String.valueOf(value);
  }

  @Override
  public String toString() {
    return getName();
  }
}
