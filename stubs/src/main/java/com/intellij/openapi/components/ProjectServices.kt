// Stand-in for the host IDE platform's service<T>() on a project: one instance per project and class, made on request.
package com.intellij.openapi.components

import com.intellij.openapi.client.ClientSessionServices
import com.intellij.openapi.project.Project

inline fun <reified T : Any> Project.service(): T = projectServiceOf(this, T::class.java)

fun <T : Any> projectServiceOf(project: Project, serviceClass: Class<T>): T = ClientSessionServices.getOrCreate(project, serviceClass)
