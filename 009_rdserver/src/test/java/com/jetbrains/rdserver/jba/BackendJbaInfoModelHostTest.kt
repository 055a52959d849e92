package com.jetbrains.rdserver.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.JbaAuthData
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.LoginResultModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.TestSessions
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendJbaInfoModelHostTest {
  @Test
  fun `account and licence queries are forwarded to the client and its answers returned`() = TestSessions("jba").use { s ->
    val client = s.app.protocol.jbaInfoModel
    val requests = ArrayList<Any>()
    client.getAvailableLicenses.set { p: GetLicensesParams -> requests.add(p.productCode); LicenseListResultModel(emptyList(), "not signed in") }
    client.performLogin.set { p: LoginParams -> requests.add(p.loginMode); LoginResultModel(false, null, "cancelled") }
    val host = BackendJbaInfoModelHost.getInstance(s.app)

    assertNull(host.userData.value)
    client.jbaAuthData.set(JbaAuthData(JbaUserModel("id1", "user", null, "User"), "token"))
    assertEquals("user", host.userData.value?.loginName)
    assertEquals("token", host.idToken.value)

    runBlocking {
      val licenses = host.getAvailableLicenses("XX")
      assertTrue(licenses is JBAccountInfoService.LicenseListResult.RequestFailed)
      assertTrue(host.performLogin(JBAccountInfoService.LoginMode.AUTH, null) is JBAccountInfoService.LoginResult.LoginFailed)
    }
    assertEquals(listOf("XX", LoginModeModel.AUTH), requests)
  }
}
