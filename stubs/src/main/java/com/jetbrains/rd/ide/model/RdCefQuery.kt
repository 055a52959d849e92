// Stand-in for the generated CEF query models: a query from a client browser and the answers to it.
package com.jetbrains.rd.ide.model

class RdCefFrame

data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame?)

sealed class RdCefQueryResponse

data class RdCefQuerySuccess(val response: String?) : RdCefQueryResponse()

data class RdCefQueryFailure(val errorCode: Int, val message: String?) : RdCefQueryResponse()
