// Stand-in for the host IDE platform's RunInspectionIntention: the intention that runs an inspection on a scope.
package com.intellij.codeInspection.actions;

import com.intellij.codeInsight.intention.IntentionAction;

public class RunInspectionIntention implements IntentionAction {
  private final String inspectionName;

  public RunInspectionIntention(String inspectionName) {
    this.inspectionName = inspectionName;
  }

  @Override
  public String getText() {
    return "Run inspection '" + inspectionName + "'";
  }
}
