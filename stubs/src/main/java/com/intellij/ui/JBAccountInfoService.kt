// Stand-in for the host IDE platform's JBAccountInfoService: the account data types this project passes on.
package com.intellij.ui

interface JBAccountInfoService {
  class JBAData(val id: String, val loginName: String, val email: String?, val presentableName: String?)

  class JbaServiceConfiguration(val accountServerUrl: String?)

  enum class LoginMode { AUTH, CHOOSE, IMPORT }

  sealed class LoginResult {
    class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    class LoginFailed(val errorMessage: String) : LoginResult()
  }

  sealed class LicenseListResult {
    class LicenseList(val licenses: List<String>) : LicenseListResult()
    class RequestFailed(val errorMessage: String) : LicenseListResult()
  }

  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    class Failure(val errorMessage: String) : AgreementAcceptanceResult()
  }
}
