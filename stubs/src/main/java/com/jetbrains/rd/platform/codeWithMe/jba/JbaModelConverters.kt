// Stand-in for the rd platform's account model converters: between the protocol models and JBAccountInfoService types.
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel

fun JbaUserModel.fromModel(): JBAccountInfoService.JBAData = JBAccountInfoService.JBAData(id, loginName, email, presentableName)

fun JbaServiceConfigurationModel?.fromModel(): JBAccountInfoService.JbaServiceConfiguration? =
  this?.let { JBAccountInfoService.JbaServiceConfiguration(it.accountServerUrl) }

fun LoginResultModel?.fromModel(): JBAccountInfoService.LoginResult? = when {
  this == null -> null
  success && user != null -> JBAccountInfoService.LoginResult.LoginSuccessful(user.fromModel())
  else -> JBAccountInfoService.LoginResult.LoginFailed(errorMessage ?: "")
}

fun LicenseListResultModel?.fromModel(): JBAccountInfoService.LicenseListResult? = when {
  this == null -> null
  errorMessage != null -> JBAccountInfoService.LicenseListResult.RequestFailed(errorMessage)
  else -> JBAccountInfoService.LicenseListResult.LicenseList(licenses)
}

fun AgreementAcceptanceResultModel?.fromModel(): JBAccountInfoService.AgreementAcceptanceResult? = when {
  this == null -> null
  success -> JBAccountInfoService.AgreementAcceptanceResult.Success
  else -> JBAccountInfoService.AgreementAcceptanceResult.Failure(errorMessage ?: "")
}

fun JBAccountInfoService.LoginMode.toModel(): LoginModeModel = LoginModeModel.valueOf(name)
