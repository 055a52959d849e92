// Stand-in for the generated RdRequest: a request the frontend sends to the backend.
package com.jetbrains.rd.ide.model

abstract class RdRequest
