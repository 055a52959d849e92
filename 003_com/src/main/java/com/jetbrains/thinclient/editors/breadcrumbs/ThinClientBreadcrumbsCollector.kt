package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.project.Project

/**
 * Collects breadcrumbs of a frontend editor from the backend crumb session.
 */
class ThinClientBreadcrumbsCollector {
  /** A breadcrumb received from the backend, shown in [project]. */
  class RdCrumb(val project: Project)
}
