// Stand-in for the generated ActionRegistrationModel: an action as registered on the client.
package com.jetbrains.rd.ide.model

data class ActionRegistrationModel(val id: String)
