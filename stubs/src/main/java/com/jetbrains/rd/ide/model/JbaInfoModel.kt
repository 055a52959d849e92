// Stand-in for the generated JbaInfoModel: the client's account data and the account/licence calls it answers.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class JbaUserModel(val id: String, val loginName: String, val email: String?, val presentableName: String?)

class JbaAuthData(val jbaUser: JbaUserModel?, val idToken: String?)

class JbaServiceConfigurationModel(val accountServerUrl: String?)

enum class LoginModeModel { AUTH, CHOOSE, IMPORT }

class LoginResultModel(val success: Boolean, val user: JbaUserModel?, val errorMessage: String?)

class LicenseListResultModel(val licenses: List<String>, val errorMessage: String?)

class AgreementAcceptanceResultModel(val success: Boolean, val errorMessage: String?)

class LoginParams(val loginMode: LoginModeModel, authProviderId: String?)

class GetLicensesParams(val productCode: String)

class IssueTrialLicenseParams(consentOptions: List<String>, productCode: String)

class RecordAgreementAcceptanceParams(productCode: String, documentName: String, acceptedVersion: String)

class JbaInfoModel {
  val jbaAuthData: Property<JbaAuthData?> = Property(null)
  val getServiceConfiguration: RdCall<Unit, JbaServiceConfigurationModel?> = RdCall()
  val performLogin: RdCall<LoginParams, LoginResultModel?> = RdCall()
  val getAvailableLicenses: RdCall<GetLicensesParams, LicenseListResultModel?> = RdCall()
  val issueTrialLicense: RdCall<IssueTrialLicenseParams, LicenseListResultModel?> = RdCall()
  val issueTrialLicenseDryRun: RdCall<GetLicensesParams, LicenseListResultModel?> = RdCall()
  val recordAgreementAcceptance: RdCall<RecordAgreementAcceptanceParams, AgreementAcceptanceResultModel?> = RdCall()
}

val IProtocol.jbaInfoModel: JbaInfoModel get() = getOrCreateExtension("jbaInfoModel") { JbaInfoModel() }
