// Stand-in for the rd platform's generated RelayData model: where the relay of a session is and how to join it; only its type is used here.
package com.jetbrains.codeWithMe.model

class RelayData
