/*
 * Gives backend code a per-session view of account data and account operations, all carried over
 * the session's protocol model. Two reactive views derive the user data and the ID token from the
 * model's auth-data property. Each suspend method wraps its arguments in a parameter object,
 * starts the matching model call, suspends until it answers, and converts the reply with
 * fromModel.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

class BackendJbaInfoModelHost(private val session: ClientAppSession) {
    companion object {
        /**
         * Returns the instance registered as a service of the given session, not an
         * application-wide one.
         */
        fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = session.service<BackendJbaInfoModelHost>()
    }

    /**
     * Being a getter, it fetches the model from the session's protocol on every access rather than
     * caching it.
     */
    private val jbaInfoModel: JbaInfoModel
        get() = session.protocol.jbaInfoModel

    /**
     * Yields null when either the auth data or its user is null, and follows every change of the
     * auth-data property.
     */
    val userData: IPropertyView<JBAccountInfoService.JBAData?> = jbaInfoModel.jbaAuthData.map { jbaAuthData ->
        jbaAuthData?.jbaUser?.fromModel();
    }

    val idToken: IPropertyView<String?> = jbaInfoModel.jbaAuthData.map { jbaAuthData ->
        jbaAuthData?.idToken;
    }

    suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration? {
        return jbaInfoModel.getServiceConfiguration.startSuspending(Unit).fromModel()
    }

    suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode, authProviderId: String?): JBAccountInfoService.LoginResult? {
        val params = LoginParams(loginMode.toModel(), authProviderId)
        return jbaInfoModel.performLogin.startSuspending(params).fromModel()
    }

    suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult? {
        return jbaInfoModel.getAvailableLicenses.startSuspending(GetLicensesParams(productCode)).fromModel()
    }

    suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult? {
        // The parameter object takes consent options before the product code, the reverse of this
        // method's argument order.
        return jbaInfoModel.issueTrialLicense.startSuspending(IssueTrialLicenseParams(consentOptions, productCode)).fromModel()
    }

    suspend fun dryRunIssueTrialLicense(productCode: String): JBAccountInfoService.LicenseListResult? {
        // Reuses the license-query parameter type, so only the product code is sent for the dry
        // run.
        return jbaInfoModel.issueTrialLicenseDryRun.startSuspending(GetLicensesParams(productCode)).fromModel()
    }

    suspend fun recordAgreementAcceptance(productCode: String, documentName: String, acceptedVersion: Version): JBAccountInfoService.AgreementAcceptanceResult? {
        // The accepted version travels as its toString text.
        return jbaInfoModel.recordAgreementAcceptance.startSuspending(RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())).fromModel()
    }
}
