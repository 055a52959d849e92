// Stand-in for the generated RdRefreshRequest: asks the backend to refresh its file system.
package com.jetbrains.rd.ide.model

class RdRefreshRequest : RdRequest()
