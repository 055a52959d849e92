// Stand-in for the host IDE platform's JBAccountInfoService: the account data types this project passes on.
package com.intellij.ui

interface JBAccountInfoService {
  class JBAData(val id: String, val loginName: String, val email: String?, val presentableName: String?)

  class JbaServiceConfiguration(val accountServerUrl: String?) {
    var authServerUrl: String? = null
      private set
    var tokenServerUrl: String? = null
      private set
    var oauthProviders: List<*> = emptyList<Any>()
      private set

    constructor(accountServerUrl: String?, authServerUrl: String?, tokenServerUrl: String?, oauthProviders: List<*>) : this(accountServerUrl) {
      this.authServerUrl = authServerUrl
      this.tokenServerUrl = tokenServerUrl
      this.oauthProviders = oauthProviders
    }
  }

  class JbaOAuthProvider(val id: String?, val name: String?, val url: String?, val iconUrl: String?)

  enum class LicenseKind { TRIAL, FREE, STANDARD }

  enum class LicenseeType { COMPANY, INDIVIDUAL, STUDENT, CLASSROOM, UNKNOWN }

  enum class LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  class JbaLicense(
    val licenseId: String?,
    val licensedTo: String?,
    val kind: LicenseKind?,
    val licenseeType: LicenseeType?,
    val pack: LicensePack?,
    val subscriptionId: String?,
    val expiresOn: java.time.Instant?,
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
