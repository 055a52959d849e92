// Stand-in for the generated RdSaveAllRequest: asks the backend to save documents and settings.
package com.jetbrains.rd.ide.model

class RdSaveAllRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : RdRequest()
