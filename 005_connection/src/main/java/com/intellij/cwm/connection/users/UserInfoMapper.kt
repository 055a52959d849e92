package com.intellij.cwm.connection.users

import com.jetbrains.codeWithMe.model.ParticipantInfo

/** A participant as the connection dialog shows it. */
data class UserInfo(val name: String, val email: String?)

object UserInfoMapper {
  fun toUserInfo(participant: ParticipantInfo): UserInfo = UserInfo(participant.name, participant.email)
}
