// Stand-in for the generated LuxLayoutSource: which side lays a panel out.
package com.jetbrains.rd.ide.model

enum class LuxLayoutSource { Frontend, Backend }
