// Stand-in for the host IDE platform's service<T>() on a project: one instance per project and class, made on request.
package com.intellij.openapi.components

import com.intellij.openapi.project.Project
import java.util.WeakHashMap

inline fun <reified T : Any> Project.service(): T = projectServiceOf(this, T::class.java)

private val projectServices = WeakHashMap<Project, HashMap<Class<*>, Any>>()

fun <T : Any> projectServiceOf(project: Project, serviceClass: Class<T>): T = synchronized(projectServices) {
  val services = projectServices.getOrPut(project) { HashMap() }
  serviceClass.cast(services.getOrPut(serviceClass) {
    val withProject = serviceClass.declaredConstructors.firstOrNull {
      it.parameterCount == 1 && it.parameterTypes[0].isAssignableFrom(project.javaClass)
    }
    if (withProject != null) {
      withProject.isAccessible = true
      withProject.newInstance(project)
    }
    else {
      serviceClass.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
    }
  })
}
