package com.intellij.h;

import com.intellij.ide.A.n;
import com.intellij.ide.A.x.AO;
import com.intellij.ide.A.x.Ai;
import com.intellij.ide.A.x.Aq;
import com.intellij.ide.A.x.hG;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBus;
import com.jetbrains.codeWithMe.model.w;
import com.jetbrains.crypto.hH;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class R {
   private static String[] sessionKeys;
   private static final String[] decodedStrings;
   private static final String[] stringCache;

   // Builds the encoded string table that decodeString works on.
   static {
      String[] strings = new String[23];
      int count = 0;
      String encoded = "";
      int length = encoded.length();
      char chunkLength = '\u0006';
      setSessionKeys(new String[4]);
      int pos = -1;
      decode:
      while (true) {
         int chunkKey = 60;
         pos++;
         String chunk = encoded.substring(pos, pos + chunkLength);
         int stage = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
            int i = 0;
            // every character is XORed with the chunk key and a mask picked by its position
            do {
               int mask;
               switch (i % 7) {
               case 0:
                  mask = 39;
                  break;
               case 1:
                  mask = 80;
                  break;
               case 2:
                  mask = 95;
                  break;
               case 3:
                  mask = 18;
                  break;
               case 4:
                  mask = 60;
                  break;
               case 5:
                  mask = 115;
                  break;
               default:
                  mask = 118;
                  break;
               }
               chars[i] = (char) (chars[i] ^ (chunkKey ^ mask));
               i++;
            } while (i < chars.length);
            String decoded = new String(chars).intern();
            switch (stage) {
            case 0:
               strings[count++] = decoded;
               if ((pos += chunkLength) < length) {
                  chunkLength = encoded.charAt(pos);
                  break;
               }
               break decode;
            default:
               strings[count++] = decoded;
               if ((pos += chunkLength) < length) {
                  chunkLength = encoded.charAt(pos);
                  continue decode;
               }
               encoded = "";
               length = encoded.length();
               chunkLength = '\u001e';
               pos = -1;
               break;
            }
            chunkKey = 127;
            pos++;
            chunk = encoded.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
      decodedStrings = strings;
      stringCache = new String[23];
   }

   @Nullable
   public static JBAccountInfoService.JBAData loadAccountData(@Nullable long key, @Nullable com.intellij.ide.A.h.i info) {
      try {
         long secondKey = key ^ 0x421a4243449L;
         long thirdKey = key ^ 0x88775123bceL;
         long fourthMixed = key ^ 0x75b695a47e9cL;
         int fourthPrefix = (int) (fourthMixed >>> 56);
         long fourthKey = fourthMixed << 8 >>> 8;
         if (getSessionKeys() != null && info == null) {
            return null;
         }
         Object[] args = w.d();
         Method method = w.d(-4757141145565420461L, key);
         String accountId;
         try {
            accountId = (String) method.invoke(info, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         if (accountId == null) {
            return null;
         }
         Object[] secondArgs = w.a(secondKey);
         Method secondMethod = w.d(-4764832190734103948L, key);
         String secondValue;
         try {
            secondValue = (String) secondMethod.invoke(info, secondArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] thirdArgs = w.a(thirdKey);
         Method thirdMethod = w.d(-4726862685009664561L, key);
         String thirdValue;
         try {
            thirdValue = (String) thirdMethod.invoke(info, thirdArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] fourthArgs = w.a((byte) fourthPrefix, fourthKey);
         Method fourthMethod = w.d(-4769786145514230157L, key);
         String fourthValue;
         try {
            fourthValue = (String) fourthMethod.invoke(info, fourthArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         return new JBAccountInfoService.JBAData(accountId, secondValue, thirdValue, fourthValue);
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   @NotNull
   public static JBAccountInfoService.LicenseListResult.LicenseList loadLicenseList(@NotNull long key, @NotNull Aq source) {
      try {
         Object[] args = getSessionKeys();
         if (key >= 0L) {
            args = w.d();
         }
         Method method = w.d(-2264495629379428997L, key);
         List list;
         try {
            list = (List) method.invoke(source, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         List licenses = ContainerUtil.map(list, item -> toJbaLicense((Ai) item));
         return new JBAccountInfoService.LicenseListResult.LicenseList(licenses);
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   @NotNull
   public static JBAccountInfoService.JbaLicense loadJbaLicense(@NotNull long key, @NotNull Ai license) {
      try {
         long firstKey = key ^ 0x63a2a34d9e60L;
         long secondKey = key ^ 0x5f9a971bc433L;
         long kindKey = key ^ 0x4a39b86556feL;
         long typeKey = key ^ 0xa58b40dc005L;
         long packKey = key ^ 0x251d0cfd6dfcL;
         long sixthKey = key ^ 0x7d3750f24561L;
         long dateKey = key ^ 0x730b33fcf70dL;
         String[] flags = getSessionKeys();
         Object[] args = w.a(firstKey);
         Method method = w.d(3656208695993511992L, key);
         String licenseId;
         try {
            licenseId = (String) method.invoke(license, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] secondArgs = w.a(secondKey);
         Method secondMethod = w.d(3541914140413927416L, key);
         String secondValue;
         try {
            secondValue = (String) secondMethod.invoke(license, secondArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] kindArgs = w.a(license, kindKey);
         Method kindMethod = w.d(3697030575212844368L, key);
         JBAccountInfoService.LicenseKind kind;
         try {
            kind = (JBAccountInfoService.LicenseKind) kindMethod.invoke(null, kindArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] typeArgs = w.a(license, typeKey);
         Method typeMethod = w.d(3697040186541046503L, key);
         JBAccountInfoService.LicenseeType type;
         try {
            type = (JBAccountInfoService.LicenseeType) typeMethod.invoke(null, typeArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] packArgs = w.a(packKey, license);
         Method packMethod = w.d(3697126059828863251L, key);
         JBAccountInfoService.LicensePack pack;
         try {
            pack = (JBAccountInfoService.LicensePack) packMethod.invoke(null, packArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] sixthArgs = w.a(sixthKey);
         Method sixthMethod = w.d(3564424059816217607L, key);
         String sixthValue;
         try {
            sixthValue = (String) sixthMethod.invoke(license, sixthArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] dateArgs = w.a(dateKey);
         Method dateMethod = w.d(3667295676381557290L, key);
         Date date;
         try {
            date = (Date) dateMethod.invoke(license, dateArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Instant instant;
         if (flags != null && date == null) {
            instant = null;
         } else {
            instant = date.toInstant();
         }
         JBAccountInfoService.JbaLicense result = new JBAccountInfoService.JbaLicense(licenseId, secondValue, kind, type, pack, sixthValue, instant);
         if (flags != null) {
            return result;
         }
         boolean state = n.p();
         n.A(state);
         return result;
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   @NotNull
   private static JBAccountInfoService.LicensePack loadLicensePack(@NotNull long key, @NotNull Ai license) {
      try {
         long firstKey = key ^ 0x5964e8900282L;
         long secondMixed = key ^ 0x30c5d706ba55L;
         int secondPrefix = (int) (secondMixed >>> 56);
         long secondKey = secondMixed << 8 >>> 8;
         long thirdKey = key ^ 0x7547cb52c31L;
         String[] flags = getSessionKeys();
         Object[] args = w.a(firstKey);
         Method method = w.d(6823917842523942946L, key);
         boolean matches;
         try {
            matches = (Boolean) method.invoke(license, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         if (key > 0L && flags != null) {
            if (matches) {
               return JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
            }
            args = w.a((byte) secondPrefix, secondKey);
            method = w.d(6823945859121477584L, key);
            try {
               matches = (Boolean) method.invoke(license, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         if (flags != null) {
            if (matches) {
               return JBAccountInfoService.LicensePack.DOTULTIMATE;
            }
            args = w.a(thirdKey);
            method = w.d(6824060605915933265L, key);
            try {
               matches = (Boolean) method.invoke(license, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         if (matches && (key < 0L || flags != null)) {
            return JBAccountInfoService.LicensePack.STUDENT;
         }
         return JBAccountInfoService.LicensePack.NONE;
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   @NotNull
   private static JBAccountInfoService.LicenseeType loadLicenseeType(@NotNull Ai license, long key) {
      try {
         long firstKey = key ^ 0x2fdfc847d446L;
         long secondKey = key ^ 0x3397f08a0b25L;
         long thirdKey = key ^ 0x6574cd08c78bL;
         long fourthKey = key ^ 0x500a5a15ac31L;
         long fifthKey = key ^ 0x64abb9f92332L;
         String[] flags = getSessionKeys();
         Object[] args = w.a(firstKey);
         Method method = w.d(-917292546544904072L, key);
         boolean matches;
         try {
            matches = (Boolean) method.invoke(license, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         if (key > 0L && flags != null) {
            if (matches) {
               return JBAccountInfoService.LicenseeType.COMPANY;
            }
            args = w.a(secondKey);
            method = w.d(-917240135863693466L, key);
            try {
               matches = (Boolean) method.invoke(license, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         if (key >= 0L && flags != null) {
            if (matches) {
               return JBAccountInfoService.LicenseeType.INDIVIDUAL;
            }
            args = w.a(thirdKey);
            method = w.d(-917128598862049049L, key);
            try {
               matches = (Boolean) method.invoke(license, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         if (key > 0L && flags != null) {
            if (matches) {
               return JBAccountInfoService.LicenseeType.INDIVIDUAL;
            }
            args = w.a(fourthKey);
            method = w.d(-917086324252112935L, key);
            try {
               matches = (Boolean) method.invoke(license, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         if (flags != null) {
            if (matches) {
               return JBAccountInfoService.LicenseeType.STUDENT;
            }
            args = w.a(fifthKey);
            method = w.d(-917604487408433525L, key);
            try {
               matches = (Boolean) method.invoke(license, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         if (matches && (key <= 0L || flags != null)) {
            return JBAccountInfoService.LicenseeType.CLASSROOM;
         }
         return JBAccountInfoService.LicenseeType.UNKNOWN;
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   @NotNull
   private static JBAccountInfoService.LicenseKind loadLicenseKind(@NotNull Ai license, long key) {
      try {
         long firstKey = key ^ 0x15726af6fea9L;
         long secondKey = key ^ 0x31988bb1cf32L;
         String[] flags = getSessionKeys();
         String text;
         if (flags != null && !(license instanceof hG)) {
            text = "";
         } else {
            hG extended = (hG) license;
            Object[] args = w.a(firstKey);
            Method method = w.d(7452452993830426573L, key);
            Object value;
            try {
               value = method.invoke(extended, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] secondArgs = w.a(new AO(), secondKey);
            Method secondMethod = w.d(7452350497134518188L, key);
            Object result;
            try {
               result = secondMethod.invoke(value, secondArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            text = String.valueOf(result);
         }
         boolean matches = text.startsWith(decodeString(415885110 + (char) -10546, 416016180 - (char) -2409, (int) key));
         if (key > 0L && flags != null) {
            if (matches) {
               return JBAccountInfoService.LicenseKind.TRIAL;
            }
            matches = text.startsWith(decodeString(415885110 + (char) -10545, -415885110 + -(char) -20850, (int) key));
         }
         if (matches) {
            return JBAccountInfoService.LicenseKind.FREE;
         }
         return JBAccountInfoService.LicenseKind.STANDARD;
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   @NotNull
   public static JBAccountInfoService.JbaServiceConfiguration loadServiceConfiguration(long key) throws IOException {
      try {
         long firstMixed = key ^ 0x3a7eab012be5L;
         int firstPrefix = (int) (firstMixed >>> 56);
         long firstKey = firstMixed << 8 >>> 8;
         long secondMixed = key ^ 0x73a66cc37c6eL;
         int secondPrefix = (int) (secondMixed >>> 56);
         long secondKey = secondMixed << 8 >>> 8;
         long thirdKey = key ^ 0x6e2c69a6848L;
         long sourceKey = key ^ 0x1955bc2c920cL;
         long providersKey = key ^ 0x46ed415b6c04L;
         Object[] args = w.a((byte) firstPrefix, firstKey);
         Method method = w.d(8940984462345477321L, key);
         String firstValue;
         try {
            firstValue = (String) method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] secondArgs = w.a((byte) secondPrefix, secondKey);
         Method secondMethod = w.d(9068450143127210216L, key);
         String secondValue;
         try {
            secondValue = (String) secondMethod.invoke(null, secondArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] thirdArgs = w.a(thirdKey);
         Method thirdMethod = w.d(8946477282630375056L, key);
         String thirdValue;
         try {
            thirdValue = (String) thirdMethod.invoke(null, thirdArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] sourceArgs = w.a(sourceKey);
         Method sourceMethod = w.d(9016955924281350558L, key);
         Object source;
         try {
            source = sourceMethod.invoke(null, sourceArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] providersArgs = w.a(providersKey);
         Method providersMethod = w.d(8983118568958881463L, key);
         List entries;
         try {
            entries = (List) providersMethod.invoke(source, providersArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         List providers = ContainerUtil.map(entries, item -> loadOAuthProvider((hH) item));
         return new JBAccountInfoService.JbaServiceConfiguration(firstValue, secondValue, thirdValue, providers);
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   @NotNull
   private static JBAccountInfoService.JbaOAuthProvider loadOAuthProvider(@NotNull hH entry) {
      try {
         long key = 123877654882437L;
         long firstKey = key ^ 0x1b48a583a55cL;
         long secondMixed = key ^ 0x62c389a6bf8cL;
         int secondPrefix = (int) (secondMixed >>> 56);
         long secondKey = secondMixed << 8 >>> 8;
         long thirdKey = key ^ 0x19f207242a0dL;
         long fourthMixed = key ^ 0x72ee0686f567L;
         int fourthPrefix = (int) (fourthMixed >>> 56);
         long fourthKey = fourthMixed << 8 >>> 8;
         Object[] args = w.a(firstKey);
         Method method = w.d(7748653307658882319L, key);
         String firstValue;
         try {
            firstValue = (String) method.invoke(entry, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] secondArgs = w.a((byte) secondPrefix, secondKey);
         Method secondMethod = w.d(7718096594159776927L, key);
         String secondValue;
         try {
            secondValue = (String) secondMethod.invoke(entry, secondArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] thirdArgs = w.a(thirdKey);
         Method thirdMethod = w.d(7718251209614150403L, key);
         String thirdValue;
         try {
            thirdValue = (String) thirdMethod.invoke(entry, thirdArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] fourthArgs = w.a((byte) fourthPrefix, fourthKey);
         Method fourthMethod = w.d(7718319320545179630L, key);
         String fourthValue;
         try {
            fourthValue = (String) fourthMethod.invoke(entry, fourthArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         return new JBAccountInfoService.JbaOAuthProvider(firstValue, secondValue, thirdValue, fourthValue);
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   @Nullable
   private static String loadVersionText(long key) {
      try {
         long valueKey = key ^ 0x5c9a99ab9e8cL;
         try {
            Object[] args = w.a(valueKey);
            Method method = w.d(1472119699622610955L, key);
            try {
               return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } catch (IOException e) {
            return null;
         }
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   public static void publishAuthStateChanged(@Nullable JBAccountInfoService.JBAData data, long key) {
      try {
         String[] flags = getSessionKeys();
         Application application = ApplicationManager.getApplication();
         Object listener = application;
         if (flags != null) {
            if (application == null) {
               return;
            }
            Object[] args = w.d();
            Method method = w.d(-4750262099178614793L, key);
            MessageBus bus;
            try {
               bus = (MessageBus) method.invoke(application, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            listener = bus.syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
         }
         ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(data);
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   @NotNull
   public static n loadAccountService(long key) {
      try {
         long checkKey = key ^ 0x154585d8b2d4L;
         long serviceKey = key ^ 0x49b38af683d2L;
         Object[] args = w.a(checkKey);
         Method method = w.d(-4159320284671524923L, key);
         boolean available;
         try {
            available = (Boolean) method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         if (!available) {
            throw new IllegalStateException(decodeString(-1747556310 - -(char) -18593, -1747556310 - -(char) -3878,
                    (int) key));
         }
         Object[] serviceArgs = w.a(serviceKey);
         Method serviceMethod = w.d(-4112439849478164766L, key);
         n service;
         try {
            service = (n) serviceMethod.invoke(null, serviceArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         return service;
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   public static void validateIdentifier(@NotNull String identifier, long key) {
      try {
         String[] flags = getSessionKeys();
         char[] chars = identifier.toCharArray();
         int length = chars.length;
         int i = 0;
         while (i < length) {
            char c = chars[i];
            if (key > 0L && flags != null) {
               if (c != '_' && !Character.isLetterOrDigit(c)) {
                  throw new IllegalArgumentException(decodeString(1306636830 - (char) -23394,
                          1306636830 - (char) -29217, (int) key) + identifier);
               }
               i++;
            }
            if (flags == null) {
               break;
            }
         }
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   private static JBAccountInfoService.JbaLicense toJbaLicense(Ai license) {
      try {
         long key = 134456892170139L;
         Object[] args = w.a(key ^ 0x6909f01baf73L, license);
         Method method = w.d(-7191465575204502977L, key);
         try {
            return (JBAccountInfoService.JbaLicense) method.invoke(null, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable t) {
         throw rethrowUnchecked(t);
      }
   }

   public static void setSessionKeys(String[] sessionKeys) {
      R.sessionKeys = sessionKeys;
   }

   public static String[] getSessionKeys() {
      return sessionKeys;
   }

   // Decodes an entry of the string table on first use and caches it.
   private static String decodeString(int indexPart, int seedPart, int key) {
      int index = (indexPart ^ key ^ 0xffffd812) & 0xffff;
      if (stringCache[index] == null) {
         char[] chars = decodedStrings[index].toCharArray();
         int shift;
         switch (chars[0] & 0xff) {
         case 0:
            shift = 6;
            break;
         case 1:
            shift = 123;
            break;
         case 2:
            shift = 241;
            break;
         case 3:
            shift = 198;
            break;
         case 4:
            shift = 217;
            break;
         case 5:
            shift = 243;
            break;
         case 6:
            shift = 204;
            break;
         case 7:
            shift = 105;
            break;
         case 8:
            shift = 18;
            break;
         case 9:
            shift = 83;
            break;
         case 10:
            shift = 124;
            break;
         case 11:
            shift = 175;
            break;
         case 12:
            shift = 46;
            break;
         case 13:
            shift = 95;
            break;
         case 14:
            shift = 12;
            break;
         case 15:
            shift = 82;
            break;
         case 16:
            shift = 49;
            break;
         case 17:
            shift = 134;
            break;
         case 18:
            shift = 157;
            break;
         case 19:
            shift = 66;
            break;
         case 20:
            shift = 33;
            break;
         case 21:
            shift = 149;
            break;
         case 22:
            shift = 208;
            break;
         case 23:
            shift = 100;
            break;
         case 24:
            shift = 5;
            break;
         case 25:
            shift = 164;
            break;
         case 26:
            shift = 92;
            break;
         case 27:
            shift = 9;
            break;
         case 28:
            shift = 196;
            break;
         case 29:
            shift = 244;
            break;
         case 30:
            shift = 165;
            break;
         case 31:
            shift = 23;
            break;
         case 32:
            shift = 94;
            break;
         case 33:
            shift = 13;
            break;
         case 34:
            shift = 255;
            break;
         case 35:
            shift = 63;
            break;
         case 36:
            shift = 55;
            break;
         case 37:
            shift = 138;
            break;
         case 38:
            shift = 11;
            break;
         case 39:
            shift = 228;
            break;
         case 40:
            shift = 148;
            break;
         case 41:
            shift = 133;
            break;
         case 42:
            shift = 44;
            break;
         case 43:
            shift = 42;
            break;
         case 44:
            shift = 187;
            break;
         case 45:
            shift = 75;
            break;
         case 46:
            shift = 27;
            break;
         case 47:
            shift = 28;
            break;
         case 48:
            shift = 127;
            break;
         case 49:
            shift = 128;
            break;
         case 50:
            shift = 151;
            break;
         case 51:
            shift = 57;
            break;
         case 52:
            shift = 85;
            break;
         case 53:
            shift = 26;
            break;
         case 54:
            shift = 250;
            break;
         case 55:
            shift = 220;
            break;
         case 56:
            shift = 41;
            break;
         case 57:
            shift = 17;
            break;
         case 58:
            shift = 248;
            break;
         case 59:
            shift = 158;
            break;
         case 60:
            shift = 197;
            break;
         case 61:
            shift = 254;
            break;
         case 62:
            shift = 251;
            break;
         case 63:
            shift = 76;
            break;
         case 64:
            shift = 191;
            break;
         case 65:
            shift = 77;
            break;
         case 66:
            shift = 114;
            break;
         case 67:
            shift = 147;
            break;
         case 68:
            shift = 30;
            break;
         case 69:
            shift = 47;
            break;
         case 70:
            shift = 201;
            break;
         case 71:
            shift = 74;
            break;
         case 72:
            shift = 131;
            break;
         case 73:
            shift = 16;
            break;
         case 74:
            shift = 180;
            break;
         case 75:
            shift = 15;
            break;
         case 76:
            shift = 188;
            break;
         case 77:
            shift = 176;
            break;
         case 78:
            shift = 233;
            break;
         case 79:
            shift = 199;
            break;
         case 80:
            shift = 117;
            break;
         case 81:
            shift = 226;
            break;
         case 82:
            shift = 81;
            break;
         case 83:
            shift = 231;
            break;
         case 84:
            shift = 215;
            break;
         case 85:
            shift = 150;
            break;
         case 86:
            shift = 37;
            break;
         case 87:
            shift = 113;
            break;
         case 88:
            shift = 10;
            break;
         case 89:
            shift = 51;
            break;
         case 90:
            shift = 31;
            break;
         case 91:
            shift = 8;
            break;
         case 92:
            shift = 222;
            break;
         case 93:
            shift = 218;
            break;
         case 94:
            shift = 106;
            break;
         case 95:
            shift = 155;
            break;
         case 96:
            shift = 135;
            break;
         case 97:
            shift = 102;
            break;
         case 98:
            shift = 60;
            break;
         case 99:
            shift = 140;
            break;
         case 100:
            shift = 119;
            break;
         case 101:
            shift = 22;
            break;
         case 102:
            shift = 142;
            break;
         case 103:
            shift = 88;
            break;
         case 104:
            shift = 183;
            break;
         case 105:
            shift = 253;
            break;
         case 106:
            shift = 182;
            break;
         case 107:
            shift = 50;
            break;
         case 108:
            shift = 125;
            break;
         case 109:
            shift = 212;
            break;
         case 110:
            shift = 72;
            break;
         case 111:
            shift = 236;
            break;
         case 112:
            shift = 190;
            break;
         case 113:
            shift = 61;
            break;
         case 114:
            shift = 115;
            break;
         case 115:
            shift = 116;
            break;
         case 116:
            shift = 192;
            break;
         case 117:
            shift = 186;
            break;
         case 118:
            shift = 34;
            break;
         case 119:
            shift = 107;
            break;
         case 120:
            shift = 78;
            break;
         case 121:
            shift = 167;
            break;
         case 122:
            shift = 136;
            break;
         case 123:
            shift = 70;
            break;
         case 124:
            shift = 58;
            break;
         case 125:
            shift = 173;
            break;
         case 126:
            shift = 225;
            break;
         case 127:
            shift = 156;
            break;
         case 128:
            shift = 178;
            break;
         case 129:
            shift = 227;
            break;
         case 130:
            shift = 118;
            break;
         case 131:
            shift = 126;
            break;
         case 132:
            shift = 68;
            break;
         case 133:
            shift = 211;
            break;
         case 134:
            shift = 38;
            break;
         case 135:
            shift = 56;
            break;
         case 136:
            shift = 237;
            break;
         case 137:
            shift = 184;
            break;
         case 138:
            shift = 71;
            break;
         case 139:
            shift = 177;
            break;
         case 140:
            shift = 96;
            break;
         case 141:
            shift = 121;
            break;
         case 142:
            shift = 214;
            break;
         case 143:
            shift = 230;
            break;
         case 144:
            shift = 144;
            break;
         case 145:
            shift = 90;
            break;
         case 146:
            shift = 160;
            break;
         case 147:
            shift = 112;
            break;
         case 148:
            shift = 223;
            break;
         case 149:
            shift = 35;
            break;
         case 150:
            shift = 109;
            break;
         case 151:
            shift = 40;
            break;
         case 152:
            shift = 234;
            break;
         case 153:
            shift = 166;
            break;
         case 154:
            shift = 69;
            break;
         case 155:
            shift = 159;
            break;
         case 156:
            shift = 62;
            break;
         case 157:
            shift = 249;
            break;
         case 158:
            shift = 189;
            break;
         case 159:
            shift = 239;
            break;
         case 160:
            shift = 104;
            break;
         case 161:
            shift = 99;
            break;
         case 162:
            shift = 20;
            break;
         case 163:
            shift = 202;
            break;
         case 164:
            shift = 141;
            break;
         case 165:
            shift = 143;
            break;
         case 166:
            shift = 80;
            break;
         case 167:
            shift = 93;
            break;
         case 168:
            shift = 53;
            break;
         case 169:
            shift = 207;
            break;
         case 170:
            shift = 174;
            break;
         case 171:
            shift = 3;
            break;
         case 172:
            shift = 171;
            break;
         case 173:
            shift = 216;
            break;
         case 174:
            shift = 179;
            break;
         case 175:
            shift = 132;
            break;
         case 176:
            shift = 14;
            break;
         case 177:
            shift = 65;
            break;
         case 178:
            shift = 224;
            break;
         case 179:
            shift = 110;
            break;
         case 180:
            shift = 146;
            break;
         case 181:
            shift = 235;
            break;
         case 182:
            shift = 162;
            break;
         case 183:
            shift = 1;
            break;
         case 184:
            shift = 209;
            break;
         case 185:
            shift = 181;
            break;
         case 186:
            shift = 247;
            break;
         case 187:
            shift = 168;
            break;
         case 188:
            shift = 89;
            break;
         case 189:
            shift = 232;
            break;
         case 190:
            shift = 101;
            break;
         case 191:
            shift = 120;
            break;
         case 192:
            shift = 39;
            break;
         case 193:
            shift = 210;
            break;
         case 194:
            shift = 86;
            break;
         case 195:
            shift = 245;
            break;
         case 196:
            shift = 52;
            break;
         case 197:
            shift = 64;
            break;
         case 198:
            shift = 221;
            break;
         case 199:
            shift = 242;
            break;
         case 200:
            shift = 103;
            break;
         case 201:
            shift = 2;
            break;
         case 202:
            shift = 139;
            break;
         case 203:
            shift = 163;
            break;
         case 204:
            shift = 185;
            break;
         case 205:
            shift = 25;
            break;
         case 206:
            shift = 0;
            break;
         case 207:
            shift = 48;
            break;
         case 208:
            shift = 108;
            break;
         case 209:
            shift = 73;
            break;
         case 210:
            shift = 129;
            break;
         case 211:
            shift = 252;
            break;
         case 212:
            shift = 59;
            break;
         case 213:
            shift = 98;
            break;
         case 214:
            shift = 213;
            break;
         case 215:
            shift = 238;
            break;
         case 216:
            shift = 219;
            break;
         case 217:
            shift = 153;
            break;
         case 218:
            shift = 170;
            break;
         case 219:
            shift = 169;
            break;
         case 220:
            shift = 152;
            break;
         case 221:
            shift = 161;
            break;
         case 222:
            shift = 29;
            break;
         case 223:
            shift = 206;
            break;
         case 224:
            shift = 87;
            break;
         case 225:
            shift = 43;
            break;
         case 226:
            shift = 7;
            break;
         case 227:
            shift = 200;
            break;
         case 228:
            shift = 97;
            break;
         case 229:
            shift = 203;
            break;
         case 230:
            shift = 154;
            break;
         case 231:
            shift = 122;
            break;
         case 232:
            shift = 24;
            break;
         case 233:
            shift = 91;
            break;
         case 234:
            shift = 19;
            break;
         case 235:
            shift = 32;
            break;
         case 236:
            shift = 193;
            break;
         case 237:
            shift = 229;
            break;
         case 238:
            shift = 130;
            break;
         case 239:
            shift = 84;
            break;
         case 240:
            shift = 45;
            break;
         case 241:
            shift = 194;
            break;
         case 242:
            shift = 240;
            break;
         case 243:
            shift = 145;
            break;
         case 244:
            shift = 67;
            break;
         case 245:
            shift = 21;
            break;
         case 246:
            shift = 4;
            break;
         case 247:
            shift = 54;
            break;
         case 248:
            shift = 205;
            break;
         case 249:
            shift = 79;
            break;
         case 250:
            shift = 172;
            break;
         case 251:
            shift = 195;
            break;
         case 252:
            shift = 111;
            break;
         case 253:
            shift = 246;
            break;
         case 254:
            shift = 36;
            break;
         default:
            shift = 137;
            break;
         }
         int seed = seedPart ^ key;
         int evenMask = (seed & 0xff) - shift;
         if (evenMask < 0) {
            evenMask += 256;
         }
         int oddMask = ((seed & 0xffff) >>> 8) - shift;
         if (oddMask < 0) {
            oddMask += 256;
         }
         for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (i % 2 == 0) {
               chars[i] = (char) (c ^ evenMask);
               evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (c ^ oddMask);
               oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
            }
         }
         stringCache[index] = new String(chars).intern();
      }
      return stringCache[index];
   }

   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
