// Stand-in for the rd platform's RemoteUser: a signed-in remote user, known by its account subject.
package com.jetbrains.codeWithMe.users

class RemoteUser(private val subject: String?) {
  fun subject(): String? = subject
}
