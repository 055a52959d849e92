// Stand-in for the host IDE platform's JBAccountInfoService: the account data types this project passes on.
package com.intellij.ui

interface JBAccountInfoService {
  class JBAData(id: String, val loginName: String, email: String?, presentableName: String?)

  class JbaServiceConfiguration(accountServerUrl: String?) {
    constructor(accountServerUrl: String?, authServerUrl: String?, tokenServerUrl: String?, oauthProviders: List<*>) : this(accountServerUrl)
  }

  class JbaOAuthProvider(id: String?, name: String?, url: String?, iconUrl: String?)

  enum class LicenseKind { TRIAL, FREE, STANDARD }

  enum class LicenseeType { COMPANY, INDIVIDUAL, STUDENT, CLASSROOM, UNKNOWN }

  enum class LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  class JbaLicense(
    licenseId: String?,
    licensedTo: String?,
    kind: LicenseKind?,
    licenseeType: LicenseeType?,
    pack: LicensePack?,
    subscriptionId: String?,
    expiresOn: java.time.Instant?,
  )

  fun interface AuthStateListener {
    fun authStateChanged(newState: JBAData?)

    companion object {
      @JvmField
      val TOPIC: com.intellij.util.messages.Topic<AuthStateListener> =
        com.intellij.util.messages.Topic("JBA auth state", AuthStateListener::class.java)
    }
  }

  enum class LoginMode { AUTH, CHOOSE, IMPORT }

  sealed class LoginResult {
    class LoginSuccessful(jbaUser: JBAData) : LoginResult()
    class LoginFailed(errorMessage: String) : LoginResult()
  }

  sealed class LicenseListResult {
    class LicenseList(licenses: List<String>) : LicenseListResult()
    class RequestFailed(errorMessage: String) : LicenseListResult()
  }

  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    class Failure(errorMessage: String) : AgreementAcceptanceResult()
  }
}
