package com.jetbrains.thinclient.sshAgentProxy

/** Where forwarded SSH agent requests are answered: by the local SSH agent or by an agent holding one specified key. */
enum class ForwardingType {
  LocalAgent,
  SpecifiedKey,
}
