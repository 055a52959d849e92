package com.intellij.ide.eula;

import com.intellij.handle.model.NotificationHandle;
import com.intellij.ide.context.ActionContext;
import com.intellij.ide.context.ClientEntry;
import com.intellij.ide.remote.RemoteAssetConfig;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ReflectionArgs;
import com.jetbrains.crypto.CryptoException;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EndUserAgreementUpdater {
  private static final Logger LOG;
  private static final String CONSTANT_TEXT;

  private final @NotNull String productCode;
  private final @NotNull String userName;
  private final long buildDate;
  private final boolean eap;

  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  // Per-character key selected by the first character of an encoded entry.
  private static final int[] KEY_TABLE = {
    22, 173, 110, 168, 102, 234, 23, 36, 60, 64,
    18, 57, 167, 31, 144, 203, 246, 255, 193, 184,
    114, 229, 235, 225, 186, 45, 46, 216, 3, 5,
    115, 201, 137, 240, 122, 62, 97, 183, 228, 140,
    219, 139, 243, 149, 95, 252, 170, 230, 169, 42,
    85, 202, 111, 176, 207, 209, 101, 107, 215, 153,
    171, 40, 20, 156, 94, 10, 68, 54, 155, 250,
    128, 8, 135, 158, 145, 104, 17, 239, 28, 187,
    127, 84, 227, 120, 196, 48, 210, 6, 247, 221,
    121, 65, 212, 98, 224, 43, 1, 74, 26, 89,
    33, 88, 38, 148, 93, 251, 70, 142, 249, 204,
    236, 69, 125, 157, 143, 147, 61, 78, 41, 79,
    118, 11, 119, 185, 161, 136, 172, 254, 113, 223,
    63, 4, 80, 92, 66, 220, 152, 130, 199, 198,
    211, 75, 205, 244, 231, 9, 132, 87, 49, 208,
    188, 25, 242, 24, 245, 150, 179, 82, 164, 32,
    190, 96, 106, 200, 241, 129, 99, 112, 35, 154,
    67, 178, 151, 76, 91, 81, 177, 159, 166, 194,
    19, 192, 214, 226, 2, 56, 72, 37, 180, 15,
    30, 16, 141, 175, 253, 134, 206, 109, 39, 108,
    181, 55, 182, 124, 218, 133, 217, 53, 237, 100,
    197, 105, 103, 44, 238, 165, 59, 73, 12, 50,
    21, 126, 191, 116, 162, 27, 189, 213, 233, 83,
    14, 47, 71, 13, 174, 7, 146, 195, 160, 34,
    222, 90, 52, 163, 58, 51, 86, 0, 232, 123,
    138, 29, 248, 131, 117, 77
  };

  // Builds the encoded string table from its packed chunks.
  static {
    long seed = 83976810781044L;
    String[] decoded = new String[23];
    int count = 0;
    String buffer = "";
    int length = "".length();
    char chunkLength = '\b';
    int pos = -1;
    outer:
    while (true) {
      int key = 29;
      pos++;
      String chunk = buffer.substring(pos, pos + chunkLength);
      int stage = -1;
      while (true) {
        String value = new String(decodeEncodedPart(chunk.toCharArray(), key)).intern();
        decoded[count++] = value;
        if (stage == 0) {
          if ((pos += chunkLength) < length) {
            chunkLength = buffer.charAt(pos);
          }
          else {
            break outer;
          }
        }
        else {
          if ((pos += chunkLength) < length) {
            chunkLength = buffer.charAt(pos);
            continue outer;
          }
          buffer = "";
          length = "".length();
          chunkLength = '\u000f';
          pos = -1;
        }
        key = 13;
        pos++;
        chunk = buffer.substring(pos, pos + chunkLength);
        stage = 0;
      }
    }
    encodedStrings = decoded;
    decodedCache = new String[23];
    CONSTANT_TEXT = decodeString(1610199608, 1610193745, (int) seed);
    LOG = Logger.getInstance(decodeString(1610194950 + 4639, 1610194950 + 10511, (int) seed));
  }

  public EndUserAgreementUpdater(@NotNull String productCode, @NotNull String userName) {
    long seed = 63399617708860L;
    boolean enabled = EulaFlags.isEnabled();

    this.productCode = productCode;
    this.userName = userName;

    ApplicationInfoEx app = ApplicationInfoImpl.getShadowInstance();
    buildDate = Long.parseLong(new SimpleDateFormat(decodeString(1605476430 - 30696, 1605476430 - (char) -26808, (int) seed), Locale.US)
                                 .format(app.getMajorReleaseBuildDate().getTime()));
    eap = app.isEAP();
    if (enabled) {
      return;
    }
    boolean active = ActionContext.isActive();
    ActionContext.setActive(active);
  }

  private @NotNull Version getAcceptedVersion() {
    return EndUserAgreement.getAcceptedVersion(userName);
  }

  public void updateAgreement() {
    long seed = 122908096254161L;
    long contextKey = seed ^ 0x576427b4949aL;
    long entryKey = seed ^ 0x704920f0d6f7L;
    long handleKey = seed ^ 0x5e895d243337L;
    int handleKeyByte = (int) (handleKey >>> 56);
    long handleKeyRest = handleKey << 8 >>> 8;
    long providerKey = seed ^ 0x7697e10583aL;
    long sourceKey = seed ^ 0x70b20c1c42e6L;
    long fallbackUrlKey = seed ^ 0x23120d21240aL;
    long remoteUrlKey = seed ^ 0x1f2a39777e59L;
    boolean suppressed = EulaFlags.isSuppressed();

    Version version = getAcceptedVersion();
    if (!suppressed) {
      if (version.isUnknown()) {
        return;
      }
      LOG.info(decodeString(-982893930 - -(char) -32524, -982893930 - -(char) -17080, (int) seed) + userName
               + decodeString(-982893930 - -(char) -32525, 982893930 - (char) -32478, (int) seed));
    }

    try {
      String eulaUrl = null;
      Object[] contextArgs = ReflectionArgs.of(contextKey);
      ActionContext context = (ActionContext) invoke(ReflectionArgs.lookup(-3340066283076748886L, seed), null, contextArgs);
      Object[] entryArgs = ReflectionArgs.of(entryKey);
      ClientEntry entry = (ClientEntry) invoke(ReflectionArgs.lookup(-3363832219935656847L, seed), context, entryArgs);
      Object[] handleArgs = ReflectionArgs.of((byte) handleKeyByte, handleKeyRest);
      NotificationHandle notification =
        (NotificationHandle) invoke(ReflectionArgs.lookup(-3339245573086153407L, seed), entry, handleArgs);
      Object[] providerArgs = ReflectionArgs.of(providerKey);
      Object provider = invoke(ReflectionArgs.lookup(-3386224225775832462L, seed), null, providerArgs);
      Object[] sourceArgs = ReflectionArgs.of(sourceKey);
      Object source = invoke(ReflectionArgs.lookup(-3360092458267313262L, seed), provider, sourceArgs);
      Object[] urlArgs = ReflectionArgs.none();
      String privacyPolicyUrl = (String) invoke(ReflectionArgs.lookup(-3368288076644497175L, seed), source, urlArgs);

      if (suppressed || notification instanceof RemoteAssetConfig) {
        RemoteAssetConfig remoteAssetConfig = (RemoteAssetConfig)notification;
        String resolvedUrl = privacyPolicyUrl;
        if (!suppressed) {
          if (resolvedUrl == null) {
            Object[] fallbackArgs = ReflectionArgs.of(fallbackUrlKey);
            privacyPolicyUrl = (String) invoke(ReflectionArgs.lookup(-3378239934829363263L, seed), remoteAssetConfig, fallbackArgs);
          }
          Object[] remoteArgs = ReflectionArgs.of(remoteUrlKey);
          resolvedUrl = (String) invoke(ReflectionArgs.lookup(-3277482565877247999L, seed), remoteAssetConfig, remoteArgs);
        }
        eulaUrl = resolvedUrl;
      }
      try {
        fetchAndStoreAgreement(version, eulaUrl, privacyPolicyUrl);
      }
      catch (Throwable e) {
        // ignore exceptions
      }
    }
    catch (Throwable e) {
      // ignore exceptions
    }
  }

  private void fetchAndStoreAgreement(@NotNull Version version, @Nullable String eulaUrl, @Nullable String privacyPolicyUrl)
    throws IOException, CryptoException {
    long seed = 113652157314184L;
    long requestKey = seed ^ 0x3b10b277321aL;
    int requestKeyByte = (int) (requestKey >>> 56);
    long requestKeyRest = requestKey << 8 >>> 8;
    boolean enabled = EulaFlags.isEnabled();
    String error = null;
    try {
      Object[] requestArgs = ReflectionArgs.of(productCode, userName, (byte) requestKeyByte, version.toString(), eulaUrl,
                                               privacyPolicyUrl, null, buildDate, requestKeyRest, eap);
      ObtainAgreementResponse response =
        (ObtainAgreementResponse) invoke(ReflectionArgs.lookup(-775318181093758131L, seed), null, requestArgs);
      ResponseCode code = null;
      if (enabled) {
        Object[] codeArgs = ReflectionArgs.none();
        code = (ResponseCode) invoke(ReflectionArgs.lookup(-1099252786568854377L, seed), response, codeArgs);
      }
      if (code == ResponseCode.OK) {
        Object[] contentArgs = ReflectionArgs.none();
        String content = (String) invoke(ReflectionArgs.lookup(-1099133414529594922L, seed), response, contentArgs);
        if (content != null && !content.isEmpty()) {
          LOG.info(decodeString(-1267315830 - -21575, 1267315830 - 14011, (int) seed) + userName
                   + decodeString(-1267315830 - -21580, -1267315830 - -(char) -26802, (int) seed));
          EndUserAgreement.updateContent(userName, content);
        }
        else {
          LOG.info(decodeString(-1267315830 - -21581, 1267315830 - (char) -32547, (int) seed) + userName
                   + decodeString(-1267315830 - -21578, 1267315830 - 17382, (int) seed));
        }
      }
      else {
        Object[] messageArgs = ReflectionArgs.none();
        error = (String) invoke(ReflectionArgs.lookup(-1099046374263846341L, seed), response, messageArgs);
      }
    }
    catch (Throwable e) {
      if (e instanceof IOException || e instanceof CryptoException) {
        error = e.getMessage();
      }
      if (error != null) {
        LOG.info(decodeString(-1267315830 - -21585, 1267315830 - 22800, (int) seed) + userName
                 + decodeString(-1267315830 - -21582, 1267315830 - (char) -31735, (int) seed) + error);
      }
      throw sneakyThrow(e);
    }
    if (error != null) {
      LOG.info(decodeString(-1267315830 - -21579, -1267315830 - -25839, (int) seed) + userName
               + decodeString(-1267315830 - -21584, -1267315830 - -(char) -30229, (int) seed) + error);
    }
  }

  // Invokes a resolved method and rethrows whatever the target threw, unchanged.
  private static Object invoke(Method method, Object target, Object[] args) {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
    catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int index, int key, int seed) {
    int slot = (index ^ seed ^ 0x6b5a) & 0xffff;
    if (decodedCache[slot] == null) {
      char[] c = encodedStrings[slot].toCharArray();
      int shift = decodeNumber(c[0]);
      int mixed = key ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int p = 0; p < c.length; p++) {
        if (p % 2 == 0) {
          c[p] = (char) (c[p] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ c[p]) & 0xff;
        }
        else {
          c[p] = (char) (c[p] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ c[p]) & 0xff;
        }
      }
      decodedCache[slot] = new String(c).intern();
    }
    return decodedCache[slot];
  }

  private static int decodeNumber(final char p) {
    return KEY_TABLE[p & 0xff];
  }

  // Unmasks one chunk of the packed string table.
  private static char[] decodeEncodedPart(char[] b, int key) {
    int i = 0;
    do {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 64;
          break;
        case 1:
          mask = 24;
          break;
        case 2:
          mask = 56;
          break;
        case 3:
          mask = 33;
          break;
        case 4:
          mask = 104;
          break;
        case 5:
          mask = 83;
          break;
        default:
          mask = 85;
          break;
      }
      b[i] = (char) (b[i] ^ (key ^ mask));
      i++;
    }
    while (i < b.length);
    return b;
  }
}
