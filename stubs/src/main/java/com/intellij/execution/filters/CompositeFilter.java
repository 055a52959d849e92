// Stand-in for the host IDE platform's CompositeFilter: the results of all its filters on a line.
package com.intellij.execution.filters;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CompositeFilter implements Filter {
  private final List<Filter> filters;

  public CompositeFilter(Project project, List<? extends Filter> filters) {
    this.filters = new ArrayList<>(filters);
  }

  @Override
  public Result applyFilter(String line, int entireLength) {
    List<ResultItem> items = new ArrayList<>();
    for (Filter filter : filters) {
      Result result = filter.applyFilter(line, entireLength);
      if (result != null) items.addAll(result.getResultItems());
    }
    return items.isEmpty() ? null : new Result(items);
  }

  /** There are no heavy filters here. */
  public boolean shouldRunHeavy() {
    return false;
  }

  public void applyHeavyFilter(Document document, int startOffset, int startLineNumber, Consumer<? super Result> consumer) {
  }
}
