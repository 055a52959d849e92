package com.jetbrains.rdserver.actions

// What a timestamp validator decided for a requested set: run with the given set, or refuse with a reason
sealed class TimestampUpgradeResult {
  class Upgraded(val set: ActionTimestampSet) : TimestampUpgradeResult()
  class Refused(val reason: String) : TimestampUpgradeResult()
}
