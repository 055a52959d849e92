/*
 * Sends gateway notifications and requests over HTTP to the server URL that the backend parameters
 * give, and builds its own message texts from a packed string table when the class loads. connect
 * and disconnect first send a credentialed notification through executeRequest. Only an
 * IOException leads to a second, legacy request; other failures are logged and swallowed.
 * sendRequest, sendHandshake and sendCredentials turn an HTTP 404 into EndpointNotFoundException,
 * while exchangeToken passes errors through unchanged. The only mutable state the methods share is
 * the companion's lazily filled string cache.
 */
package com.intellij.cwm.h.gateway

import com.intellij.cwm.impl.gateway.requests.ClientGatewayRequest
import com.intellij.cwm.impl.gateway.requests.ConnectRequest
import com.intellij.cwm.impl.gateway.requests.CredentialsRequest
import com.intellij.cwm.impl.gateway.requests.DisconnectRequest
import com.intellij.cwm.impl.gateway.requests.GatewayRequest
import com.intellij.cwm.impl.gateway.requests.HandshakeGatewayRequest
import com.intellij.cwm.impl.gateway.requests.LegacyConnectRequest
import com.intellij.cwm.impl.gateway.requests.LegacyDisconnectRequest
import com.intellij.cwm.impl.gateway.requests.TokenExchangeRequest
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.ClientRequest
import com.jetbrains.codeWithMe.model.ClientResponse
import com.jetbrains.codeWithMe.model.ConnectionNotification
import com.jetbrains.codeWithMe.model.Credentials
import com.jetbrains.codeWithMe.model.DisconnectionNotification
import com.jetbrains.codeWithMe.model.HandshakeRequest
import com.jetbrains.codeWithMe.model.HandshakeResponse
import com.jetbrains.codeWithMe.model.LegacyConnectionNotification
import com.jetbrains.codeWithMe.model.LegacyDisconnectionNotification
import com.jetbrains.codeWithMe.model.StringValue
import com.jetbrains.codeWithMe.model.TokenExchangeResponse
import com.jetbrains.codeWithMe.model.Transport
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URISyntaxException

/**
 * The backend's runtime type decides which calls can work: the credential-based ones need
 * CredentialedParams and exchangeToken needs TokenParams. This is checked on each call, not when
 * the client is built.
 */
class HttpGatewayClient(private val backend: GatewayParams) : GatewayClientBase(backend), GatewayClient {

  /**
   * The URL is parsed again on every call, so a malformed server URL shows up as
   * URISyntaxException from whichever method calls this first.
   */
  @Throws(URISyntaxException::class)
  override fun getUri(): URI {
    return URI(backend.serverUrl())
  }

  override fun connect(transport: Transport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?) {
    // The message lambda runs only when the check fails, so the table entry is decoded only then.
    // A failing check throws IllegalArgumentException before any network work, and the casts below
    // can no longer fail.
    require(backend is CredentialedParams) { decryptString(-2015987670 - -6145, 2015987670 - 24705, 117748807415979L.toInt()) }
    try {
      val uri: URI = getUri()
      // The optional moniker and subject are wrapped in StringValue only when they are non-null;
      // otherwise the fields are sent as null.
      val notification = ConnectionNotification(
        username = (backend as CredentialedParams).username(),
        password = (backend as CredentialedParams).password(),
        transport = transport,
        connectionClientId = connectionClientId,
        connectedClientMoniker = connectedClientMoniker?.let { StringValue(it) },
        connectedUserSubject = connectedUserSubject?.let { StringValue(it) }
      )
      val request: GatewayRequest = ConnectRequest(uri, notification)
      // This goes through executeRequest, so a 404 becomes EndpointNotFoundException. The response
      // body is ignored, and success returns at once, skipping the legacy path.
      executeRequest<EmptyResponse>(request)
      return
    }
    catch (e: IOException) {
      // An I/O failure is logged at info level, and control falls out of the try into the legacy
      // request below.
      logger.info(decryptString(-2015987670 - -6146, 2015987670 - 10901, 117748807415979L.toInt()), e)
    }
    catch (t: Throwable) {
      // Any other failure, such as a URISyntaxException from getUri, is logged as a warning and
      // swallowed. No legacy attempt is made and the caller sees no exception.
      logger.warn(decryptString(-2015987670 - -6147, -2015987670 - -16834, 117748807415979L.toInt()), t)
      return
    }

    // Fallback to the legacy request when the first attempt failed with an I/O error
    val fallbackRequest: GatewayRequest = LegacyConnectRequest(
      getUri(),
      LegacyConnectionNotification(
        transport = transport,
        connectionClientId = connectionClientId
      )
    )
    // The legacy notification carries only the transport and client id, with no credentials,
    // moniker or subject. It calls performRequest directly, so anything it throws reaches the
    // caller without the 404 mapping.
    performRequest<EmptyResponse>(fallbackRequest)
  }

  override fun disconnect(
    transport: Transport,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?,
  ) {
    // Same type precondition as connect. This notification also carries the connection duration
    // and the disconnect reason.
    require(backend is CredentialedParams) { decryptString(-696768120 - -8899, -696768120 - 6985, 135587125814465L.toInt()) }
    try {
      val uri: URI = getUri()
      val notification = DisconnectionNotification(
        username = (backend as CredentialedParams).username(),
        password = (backend as CredentialedParams).password(),
        transport = transport,
        connectionTimeMs = connectionTimeMs,
        disconnectReason = disconnectReason,
        connectionClientId = connectionClientId,
        disconnectedClientMoniker = disconnectedClientMoniker?.let { StringValue(it) },
        disconnectedUserSubject = disconnectedUserSubject?.let { StringValue(it) }
      )
      val request: GatewayRequest = DisconnectRequest(uri, notification)
      // A 404 here surfaces as EndpointNotFoundException, and a successful send returns before the
      // legacy path.
      executeRequest<EmptyResponse>(request)
      return
    }
    catch (e: IOException) {
      // Only this branch reaches the legacy disconnect below.
      logger.info(decryptString(-696768120 - -8896, -696768120 - -163, 135587125814465L.toInt()), e)
    }
    catch (t: Throwable) {
      // Non-I/O failures end the method quietly, after this warning, with no retry.
      logger.warn(decryptString(-696768120 - -8897, -696768120 - -10304, 135587125814465L.toInt()), t)
      return
    }

    // Fallback to the legacy request when the first attempt failed with an I/O error
    val fallbackRequest: GatewayRequest = LegacyDisconnectRequest(
      getUri(),
      LegacyDisconnectionNotification(
        transport = transport,
        connectionTimeMs = connectionTimeMs,
        disconnectReason = disconnectReason,
        connectionClientId = connectionClientId
      )
    )
    // The legacy form keeps the duration, reason and client id but drops the credentials, moniker
    // and subject. Errors here are not caught.
    performRequest<EmptyResponse>(fallbackRequest)
  }

  override fun sendRequest(request: ClientRequest): ClientResponse {
    // The URI is built outside the try, so a URISyntaxException escapes unchanged.
    val responseRequest: GatewayRequest = ClientGatewayRequest(getUri(), request)
    try {
      return performRequest<ClientResponse>(responseRequest).first
    }
    catch (e: ErrorHttpResponseException) {
      // Only 404 is translated, and the original exception is kept as the cause. Every other HTTP
      // error is rethrown as it is.
      if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw EndpointNotFoundException(e.presentableMessage, e)
      }

      throw e
    }
  }

  override fun sendHandshake(request: HandshakeRequest): HandshakeResponse {
    val responseRequest: GatewayRequest = HandshakeGatewayRequest(getUri(), request)
    try {
      // The result is the first component of what performRequest returns. The 404 handling matches
      // sendRequest.
      return performRequest<HandshakeResponse>(responseRequest).first
    }
    catch (e: ErrorHttpResponseException) {
      if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw EndpointNotFoundException(e.presentableMessage, e)
      }

      throw e
    }
  }

  override fun sendCredentials() {
    // Only the credentials are sent, with no transport or client id. The check must pass before
    // the casts below.
    require(backend is CredentialedParams) {
      decryptString(1037025840 - (-13527).toChar().code, 1036894770 + (-3263).toChar().code, 23266874810253L.toInt())
    }

    val credentials = Credentials(
      username = (backend as CredentialedParams).username(),
      password = (backend as CredentialedParams).password()
    )
    val request: GatewayRequest = CredentialsRequest(getUri(), credentials)
    try {
      // The returned value is discarded; only whether the call succeeds or throws matters.
      performRequest<EmptyResponse>(request).first
    }
    catch (e: ErrorHttpResponseException) {
      if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw EndpointNotFoundException(e.presentableMessage, e)
      }

      throw e
    }
  }

  override fun exchangeToken(oneTimeToken: String): TokenExchangeResponse {
    // Unlike the credential calls, this needs TokenParams, and an HTTP error, including 404, is
    // not mapped to EndpointNotFoundException.
    require(backend is TokenParams) {
      decryptString(1771673190 - 15315, 1771673190 - 22626, 140296878387743L.toInt())
    }
    val request = TokenExchangeRequest(getUri(), oneTimeToken)
    return performRequest<TokenExchangeResponse>(request).first
  }

  /**
   * Being inline and reified lets each call site pass its concrete TResp on to performRequest.
   * connect and disconnect use this to share the 404 translation.
   */
  private inline fun <reified TResp : Any> executeRequest(request: GatewayRequest): TResp {
    try {
      return performRequest<TResp>(request).first
    }
    catch (e: ErrorHttpResponseException) {
      if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw EndpointNotFoundException(e.presentableMessage, e)
      }

      throw e
    }
  }

  private companion object {
    /**
     * Packed entries filled once by init. Their indices line up with decryptedStrings.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache of decoded texts. Each slot stays null until decryptString first asks for it.
     */
    private val decryptedStrings: Array<String?>

    // Builds the encoded string table of this class
    init {
      // There is room for 17 entries; the loop must not produce more, or the store throws
      // ArrayIndexOutOfBoundsException.
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var data = ""
      var dataLength = data.length
      // This is the first chunk's length. After each chunk, the character at the current position
      // gives the next chunk's length.
      var chunkLength = '\r'.code
      // It starts at -1 because the loop increments before reading. With a length of 13, the first
      // chunk covers indices 0 to 12, and index 13 holds the next length.
      var position = -1
      var mask = 46
      var lastPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          // Each character is XORed with mask XOR a shift value that cycles with period seven over
          // the chunk position. The do-while reads chars[0] before it checks anything, so every
          // chunk must be at least one character long.
          val shift = when (i % 7) {
            0 -> 18
            1 -> 16
            2 -> 42
            3 -> 6
            4 -> 106
            5 -> 93
            else -> 22
          }
          chars[i] = (chars[i].code xor (mask xor shift)).toChar()
          i++
        } while (i < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // While data remains, the character at position holds the next chunk's length, and the
        // increment at the top of the loop skips over it.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // The second segment ends the loop. After the first segment, the loop switches to the
        // second one with its own mask and starting length.
        if (lastPart) {
          break
        }
        data = ""
        dataLength = data.length
        chunkLength = '6'.code
        position = -1
        mask = 15
        lastPart = true
      }
      // decryptedStrings gets the same size, so each slot index works for both arrays.
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(17)
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The three arguments fold into one slot. The mask alone allows values up to 65535, so
      // callers must choose arguments whose slot falls within 0 to 16.
      val slot = (index xor key xor 0x2883) and 0xffff
      // Each slot is decoded once. Later calls return the cached, interned string without redoing
      // the work.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character selects a starting offset from this lookup.
        // Because of the mask the input is 0 to 255, so the else branch covers only 255.
        val offset = when (chars[0].code and 0xff) {
          0 -> 74
          1 -> 200
          2 -> 242
          3 -> 1
          4 -> 5
          5 -> 33
          6 -> 181
          7 -> 127
          8 -> 207
          9 -> 31
          10 -> 73
          11 -> 139
          12 -> 54
          13 -> 217
          14 -> 197
          15 -> 107
          16 -> 100
          17 -> 115
          18 -> 230
          19 -> 205
          20 -> 88
          21 -> 79
          22 -> 185
          23 -> 59
          24 -> 224
          25 -> 6
          26 -> 204
          27 -> 219
          28 -> 65
          29 -> 32
          30 -> 81
          31 -> 101
          32 -> 114
          33 -> 60
          34 -> 23
          35 -> 253
          36 -> 206
          37 -> 164
          38 -> 50
          39 -> 155
          40 -> 133
          41 -> 128
          42 -> 208
          43 -> 140
          44 -> 71
          45 -> 162
          46 -> 159
          47 -> 108
          48 -> 19
          49 -> 246
          50 -> 221
          51 -> 109
          52 -> 53
          53 -> 111
          54 -> 145
          55 -> 94
          56 -> 103
          57 -> 199
          58 -> 170
          59 -> 117
          60 -> 136
          61 -> 9
          62 -> 189
          63 -> 75
          64 -> 25
          65 -> 229
          66 -> 41
          67 -> 104
          68 -> 130
          69 -> 186
          70 -> 90
          71 -> 4
          72 -> 58
          73 -> 16
          74 -> 245
          75 -> 196
          76 -> 223
          77 -> 80
          78 -> 116
          79 -> 141
          80 -> 105
          81 -> 17
          82 -> 192
          83 -> 165
          84 -> 42
          85 -> 209
          86 -> 228
          87 -> 248
          88 -> 239
          89 -> 220
          90 -> 182
          91 -> 20
          92 -> 227
          93 -> 12
          94 -> 202
          95 -> 55
          96 -> 70
          97 -> 234
          98 -> 14
          99 -> 97
          100 -> 158
          101 -> 175
          102 -> 119
          103 -> 173
          104 -> 61
          105 -> 49
          106 -> 37
          107 -> 237
          108 -> 102
          109 -> 216
          110 -> 226
          111 -> 143
          112 -> 238
          113 -> 47
          114 -> 51
          115 -> 67
          116 -> 153
          117 -> 150
          118 -> 250
          119 -> 179
          120 -> 243
          121 -> 251
          122 -> 76
          123 -> 89
          124 -> 34
          125 -> 232
          126 -> 82
          127 -> 156
          128 -> 236
          129 -> 174
          130 -> 15
          131 -> 63
          132 -> 72
          133 -> 167
          134 -> 191
          135 -> 163
          136 -> 210
          137 -> 218
          138 -> 68
          139 -> 21
          140 -> 18
          141 -> 254
          142 -> 178
          143 -> 148
          144 -> 106
          145 -> 195
          146 -> 113
          147 -> 28
          148 -> 144
          149 -> 249
          150 -> 24
          151 -> 212
          152 -> 231
          153 -> 52
          154 -> 66
          155 -> 126
          156 -> 134
          157 -> 92
          158 -> 187
          159 -> 198
          160 -> 44
          161 -> 225
          162 -> 95
          163 -> 213
          164 -> 252
          165 -> 98
          166 -> 177
          167 -> 30
          168 -> 45
          169 -> 129
          170 -> 86
          171 -> 3
          172 -> 11
          173 -> 255
          174 -> 69
          175 -> 26
          176 -> 62
          177 -> 168
          178 -> 171
          179 -> 188
          180 -> 147
          181 -> 244
          182 -> 27
          183 -> 40
          184 -> 77
          185 -> 193
          186 -> 214
          187 -> 172
          188 -> 132
          189 -> 84
          190 -> 39
          191 -> 149
          192 -> 154
          193 -> 118
          194 -> 64
          195 -> 222
          196 -> 110
          197 -> 112
          198 -> 201
          199 -> 99
          200 -> 122
          201 -> 87
          202 -> 121
          203 -> 169
          204 -> 125
          205 -> 93
          206 -> 190
          207 -> 166
          208 -> 91
          209 -> 10
          210 -> 235
          211 -> 183
          212 -> 194
          213 -> 233
          214 -> 160
          215 -> 138
          216 -> 35
          217 -> 203
          218 -> 184
          219 -> 120
          220 -> 180
          221 -> 215
          222 -> 247
          223 -> 13
          224 -> 135
          225 -> 36
          226 -> 176
          227 -> 48
          228 -> 151
          229 -> 0
          230 -> 142
          231 -> 137
          232 -> 8
          233 -> 38
          234 -> 22
          235 -> 7
          236 -> 85
          237 -> 56
          238 -> 211
          239 -> 57
          240 -> 96
          241 -> 157
          242 -> 240
          243 -> 46
          244 -> 152
          245 -> 123
          246 -> 2
          247 -> 146
          248 -> 124
          249 -> 29
          250 -> 131
          251 -> 43
          252 -> 241
          253 -> 161
          254 -> 83
          else -> 78
        }
        // seed and key are folded together. The low byte feeds even positions and the next byte
        // feeds odd positions, each reduced by the offset modulo 256. For example, a low byte of
        // 10 with an offset of 20 gives -10, which is corrected to 246.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // The two running keys are independent. After each character, its key is rotated right by
        // three bits within a byte and then XORed with the character just decoded, so each output
        // depends on all earlier characters of the same parity. For example, a key of 1 rotates to
        // 32.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      // By this point the slot has always been filled, either earlier or just above.
      return decryptedStrings[slot]!!
    }
  }
}
