// Stand-in for the rd platform's generated RdUserModel model: a user of the session, known by its client id.
package com.jetbrains.codeWithMe.model

class RdUserModel(val userId: RdClientId)
