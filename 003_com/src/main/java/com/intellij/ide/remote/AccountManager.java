package com.intellij.ide.remote;

import com.intellij.ide.Prefs;
import com.intellij.ide.account.ActionContext;
import com.intellij.ide.consent.AssetNode;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionArgs;
import com.jetbrains.crypto.ConfigSection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountManager {
  private static final Charset charset;
  private static final byte[] keyBytes;
  @NotNull
  private final Config owner;
  @NotNull
  private final Map<@NotNull String, @NotNull String> settings;
  @NotNull
  private volatile AssetNode session;
  private static final String[] encodedStrings;
  private static final String[] decodeCache;

  static {
    try {
      long key = 82094680593355L;
      String[] decoded = new String[25];
      int count = 0;
      String packed = "";
      int packedLength = ""
          .length();
      char chunkLength = '\u0007';
      int position = -1;
      outer:
      while (true) {
        int shift = 6;
        position++;
        String chunk = packed.substring(position, position + chunkLength);
        int table = -1;
        while (true) {
          int tableIndex = table;
          int tableCopy = table;
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int index = 0;
          int limit = charCount;
          char[] buffer = chars;
          int mask = shift;
          int pending;
          if (charCount <= 1) {
            pending = 0;
          } else {
            pending = 1;
          }
          while (true) {
            if (pending != 0) {
              int limitCopy = limit;
              char[] bufferCopy = buffer;
              int maskCopy = mask;
              limit = limitCopy;
              if (limitCopy <= index) {
                String value = new String(buffer).intern();
                int valueLimit = limit;
                switch (tableIndex) {
                  case 0:
                    decoded[count++] = value;
                    if ((position += chunkLength) < packedLength) {
                      chunkLength = packed.charAt(position);
                      break;
                    }
                    encodedStrings = decoded;
                    decodeCache = new String[25];
                    charset = StandardCharsets.UTF_8;
                    keyBytes = decodeString(675665850 + 16308, -675665850 - 17005, (int) key)
                        .getBytes((Charset) ReflectionArgs.field(5832129724668463136L,
                            key).get(null));
                    break outer;
                  default:
                    decoded[count++] = value;
                    if ((position += chunkLength) < packedLength) {
                      chunkLength = packed.charAt(position);
                      continue outer;
                    }
                    packed = "";
                    packedLength = ""
                        .length();
                    chunkLength = '\u0019';
                    position = -1;
                    break;
                }
                shift = 4;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                table = 0;
                break;
              }
              pending = 0;
              continue;
            }
            int maskValue = mask;
            char[] target = buffer;
            int offset = index;
            while (true) {
              char[] targetChars = target;
              int targetIndex = offset;
              int maskBits = maskValue;
              char current = target[offset];
              int salt;
              switch (index % 7) {
                case 0:
                  salt = 13;
                  break;
                case 1:
                  salt = 56;
                  break;
                case 2:
                  salt = 125;
                  break;
                case 3:
                  salt = 10;
                  break;
                case 4:
                  salt = 78;
                  break;
                case 5:
                  salt = 12;
                  break;
                default:
                  salt = 56;
                  break;
              }
              targetChars[targetIndex] = (char) (current ^ (maskBits ^ salt));
              index++;
              if (mask != 0) {
                pending = 1;
                break;
              }
              maskValue = mask;
              target = buffer;
              offset = mask;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public AccountManager(@NotNull long key, @NotNull Config owner) {
    try {
      long sessionKey = key ^ 0x3afc1a8e4c94L;
      if (owner == null) {
        throwError(0);
      }
      Object initial = ReflectionArgs.field(-7767464176232813649L, key).get(null);
      ReflectionArgs.field(-7766161106693811239L, key).set(this, initial);
      this.owner = owner;
      BuildNumber build = ApplicationInfoImpl.getShadowInstance().getBuild();
      Object[] mapArgs = ReflectionArgs.args(decodeString(-1252111710 - -(char) -30437, 1252111710 - (char) -29531,
          (int) key), build.getProductCode(), decodeString(-1252111710 - -(char) -30438, -1252111710 - -28780, (int) key),
          build.asStringWithoutProductCodeAndSnapshot());
      Method mapOf = ReflectionArgs.method(-7767417134540620614L, key);
      Map map;
      try {
        map = (Map) mapOf.invoke(null, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.settings = map;
      Object[] loadArgs = ReflectionArgs.args(sessionKey);
      Method load = ReflectionArgs.method(-7767368358796872703L, key);
      Object loaded;
      try {
        loaded = load.invoke(null, loadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionArgs.field(-7766161106693811239L, key).set(this, loaded);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static AssetNode loadSession(long key) {
    try {
      long readKey = key ^ 0x11186dcad6bdL;
      long parseKey = key ^ 0x8063dbd71fL;
      long wrapKey = key ^ 0x2cac9ea87850L;
      long fallbackKey = key ^ 0x1f48d066fb97L;
      long defaultKey = key ^ 0x46e0460dab85L;
      long packedKey = key ^ 0x3f5d9e3f3d0eL;
      int packedFlag = (int) (packedKey >>> 56);
      long packedLow = packedKey << 8 >>> 8;
      Object[] readArgs = ReflectionArgs.args(readKey);
      Method read = ReflectionArgs.method(-2836534639845418605L, key);
      String stored;
      try {
        stored = (String) read.invoke(null, readArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String token = stored;
      Object value = token;
      IllegalArgumentException error;
      check:
      {
        if (key > 0L) {
          if (value != null) {
            Object[] parseArgs = ReflectionArgs.args(token, parseKey);
            Method parse = ReflectionArgs.method(-2836461008589728248L, key);
            AssetNode parsed;
            try {
              parsed = (AssetNode) parse.invoke(null, parseArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            try {
              value = parsed;
              if (key < 0L) {
                break check;
              }
              if (value != null) {
                return new SessionImpl(parsed, wrapKey);
              }
            } catch (IllegalArgumentException e) {
              throw passThrough(e);
            }
          }
          try {
            Object[] fallbackArgs = ReflectionArgs.args(fallbackKey);
            Method fallback = ReflectionArgs.method(-2835835831844248365L, key);
            try {
              value = fallback.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            error = e;
            throw passThrough(error);
          }
        }
      }
      try {
        byte flag = (byte) packedFlag;
        Object base = value;
        Object[] defaultArgs = ReflectionArgs.args(defaultKey);
        Method defaults = ReflectionArgs.method(-2835730228925055931L, key);
        Object defaultValue;
        try {
          defaultValue = defaults.invoke(null, defaultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] createArgs = ReflectionArgs.args(flag, packedLow, base, defaultValue);
        Method create = ReflectionArgs.method(-2835689284986848198L, key);
        AssetNode created;
        try {
          created = (AssetNode) create.invoke(null, createArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && created == null) {
          Object[] failArgs = ReflectionArgs.args(1);
          Method fail = ReflectionArgs.method(-2834182750228254333L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return created;
      } catch (IllegalArgumentException e) {
        error = e;
      }
      throw passThrough(error);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public Config getOwner(long key) {
    try {
      try {
        Config current = (Config) ReflectionArgs.field(2964465380702252330L, key).get(this);
        if (key >= 0L && current == null) {
          Object[] failArgs = ReflectionArgs.args(2);
          Method fail = ReflectionArgs.method(2964940604691644428L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return current;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public boolean isPresent(byte flag, long key) {
    try {
      long fullKey = (long) flag << 56 | key << 8 >>> 8;
      try {
        Object store = ReflectionArgs.field(5413052668091387135L, fullKey).get(this);
        Object[] noArgs = ReflectionArgs.noArgs();
        Method getToken = ReflectionArgs.method(5308354330397593603L, fullKey);
        try {
          return (String) getToken.invoke(store, noArgs) != null;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public AssetNode getSession(long key) {
    try {
      try {
        AssetNode current = (AssetNode) ReflectionArgs.field(-7993033924120439053L,
            key).get(this);
        if (key >= 0L && current == null) {
          Object[] failArgs = ReflectionArgs.args(3);
          Method fail = ReflectionArgs.method(-7992539883770169283L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return current;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void storeSession(@NotNull AssetNode node, long key) {
    try {
      long dataKey = key ^ 0x3483d27de596L;
      long publishKey = key ^ 0x78ff4c85e44bL;
      int[] flags = FeatureFlags.flags();
      AssetNode current;
      stored:
      {
        checked:
        {
          IllegalArgumentException error;
          try {
            current = node;
            if (flags != null) {
              break stored;
            }
            if (current != null) {
              break checked;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException inner) {
              error = inner;
              throw passThrough(error);
            }
          }
          try {
            Object[] failArgs = ReflectionArgs.args(4);
            Method fail = ReflectionArgs.method(6547914869006103543L, key);
            try {
              fail.invoke(null, failArgs);
              break checked;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw passThrough(error);
        }
        ReflectionArgs.field(6546297950392311097L, key).set(this, node);
        current = node;
      }
      Object[] dataArgs = ReflectionArgs.args(dataKey, current);
      Method toData = ReflectionArgs.method(6545471988671839548L, key);
      JBAccountInfoService.JBAData data;
      try {
        data = (JBAccountInfoService.JBAData) toData.invoke(null, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] publishArgs = ReflectionArgs.args(data, publishKey);
      Method publish = ReflectionArgs.method(6545517951824422131L, key);
      try {
        publish.invoke(null, publishArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public CompletableFuture fetchListAsync(long key) {
    try {
      try {
        Object[] supplyArgs = ReflectionArgs.args((Supplier<List>) () -> {
          try {
            long lambdaKey = 123016313273296L;
            long serviceKey = lambdaKey ^ 0x1fd474969653L;
            long listKey = lambdaKey ^ 0x406c89e1685bL;
            try {
              Object[] serviceArgs = ReflectionArgs.args(serviceKey);
              Method getService = ReflectionArgs.method(8754345813097766337L, lambdaKey);
              Object service;
              try {
                service = getService.invoke(null, serviceArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] listArgs = ReflectionArgs.args(listKey);
              Method getList = ReflectionArgs.method(8716000470574328552L, lambdaKey);
              try {
                return (List) getList.invoke(service, listArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable e) {
              Object[] emptyArgs = ReflectionArgs.noArgs();
              Method emptyList = ReflectionArgs.method(8823458891280148109L, lambdaKey);
              try {
                return (List) emptyList.invoke(null, emptyArgs);
              } catch (InvocationTargetException inner) {
                throw inner.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, AppExecutorUtil.getAppExecutorService());
        Method supplyAsync = ReflectionArgs.method(461526998933491341L, key);
        CompletableFuture future;
        try {
          future = (CompletableFuture) supplyAsync.invoke(null, supplyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && future == null) {
          Object[] failArgs = ReflectionArgs.args(5);
          Method fail = ReflectionArgs.method(299707365586578689L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return future;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public Result2 getProfileAsync(byte flag, long key) {
    try {
      long fullKey = (long) flag << 56 | key << 8 >>> 8;
      long tokenKey = fullKey ^ 0x543e7e4ee21aL;
      int tokenFlag = (int) (tokenKey >>> 56);
      long tokenLow = tokenKey << 8 >>> 8;
      long awaitKey = fullKey ^ 0x74e8615f4736L;
      Object store = ReflectionArgs.field(-4664598750612571996L, fullKey).get(this);
      Object[] tokenArgs = ReflectionArgs.args((byte) tokenFlag, tokenLow);
      Method getToken = ReflectionArgs.method(-4697967513282326651L, fullKey);
      String token;
      try {
        token = (String) getToken.invoke(store, tokenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object pending;
      InvocationTargetException failure;
      started:
      {
        present:
        {
          Result2 result;
          IllegalArgumentException error;
          try {
            pending = token;
            if (flag < 0) {
              break started;
            }
            if (pending != null) {
              break present;
            }
            Object[] emptyArgs = ReflectionArgs.args(null);
            Method empty = ReflectionArgs.method(-4824263173067782028L, fullKey);
            try {
              result = (Result2) empty.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (result != null) {
              return result;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException inner) {
              error = inner;
              throw passThrough(error);
            }
          }
          try {
            Object[] failArgs = ReflectionArgs.args(6);
            Method fail = ReflectionArgs.method(-4664666491413948822L, fullKey);
            try {
              fail.invoke(null, failArgs);
              return result;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw passThrough(error);
        }
        Object[] supplyArgs = ReflectionArgs.args((Supplier<Result2>) () -> {
          try {
            long lambdaKey = 7044357910439L;
            long clientKey = lambdaKey ^ 0x340bbc616033L;
            long fetchKey = lambdaKey ^ 0x86a9a53f4ffL;
            try {
              Object service = ReflectionArgs.field(7818990072485456011L, lambdaKey).get(this);
              Object[] clientArgs = ReflectionArgs.args(clientKey);
              Method getClient = ReflectionArgs.method(7874475685258034037L, lambdaKey);
              Object client;
              try {
                client = getClient.invoke(null, clientArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] fetchArgs = ReflectionArgs.args(fetchKey, client, token);
              Method fetch = ReflectionArgs.method(7822635645506403841L, lambdaKey);
              try {
                return (Result2) fetch.invoke(service, fetchArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable e) {
              Object[] emptyArgs = ReflectionArgs.args(null);
              Method empty = ReflectionArgs.method(7983706755465485235L, lambdaKey);
              try {
                return (Result2) empty.invoke(null, emptyArgs);
              } catch (InvocationTargetException inner) {
                throw inner.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, AppExecutorUtil.getAppExecutorService());
        Method supplyAsync = ReflectionArgs.method(-4824291346205411866L, fullKey);
        try {
          pending = supplyAsync.invoke(null, supplyArgs);
        } catch (InvocationTargetException e) {
          failure = e;
          throw failure.getTargetException();
        }
      }
      CompletableFuture future;
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        future = (CompletableFuture) pending;
      } catch (InvocationTargetException e) {
        failure = e;
        throw failure.getTargetException();
      }
      try {
        Object[] awaitArgs = ReflectionArgs.args(future, awaitKey, (Supplier<String>) () -> null);
        Method await = ReflectionArgs.method(-4664514383739227129L, fullKey);
        Result2 result;
        try {
          result = (Result2) await.invoke(null, awaitArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flag >= 0 && result == null) {
          Object[] failArgs = ReflectionArgs.args(7);
          Method fail = ReflectionArgs.method(-4664666491413948822L, fullKey);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public Result2 connect(@Nullable String description, @NotNull Credentials credentials, long key, Map settings) {
    try {
      long fallbackKey = key ^ 0x59e9661258f4L;
      try {
        if (credentials == null) {
          Object[] failArgs = ReflectionArgs.args(8);
          Method fail = ReflectionArgs.method(-6880959771921905240L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object[] supplyArgs = ReflectionArgs.args((Supplier<ClientResult>) () -> {
        try {
          long lambdaKey = 129879522567502L;
          long sectionKey = lambdaKey ^ 0x62a6dff88cdL;
          long contextKey = lambdaKey ^ 0x447c76dc6adaL;
          long firstSettingKey = lambdaKey ^ 0x11af2b005faeL;
          long secondSettingKey = lambdaKey ^ 0x6e6628233b56L;
          long thirdSettingKey = lambdaKey ^ 0x68e291291168L;
          long fourthSettingKey = lambdaKey ^ 0x669fe159f97aL;
          long mergeKey = lambdaKey ^ 0xe052c1252bbL;
          long connectKey = lambdaKey ^ 0x4646ab3802cdL;
          int connectFlag = (int) (connectKey >>> 56);
          long connectLow = connectKey << 8 >>> 8;
          long startKey = lambdaKey ^ 0x2cd41e7f4c66L;
          int startFlag = (int) (startKey >>> 56);
          long startLow = startKey << 8 >>> 8;
          long errorKey = lambdaKey ^ 0x3da92cb6bed8L;
          long resultKey = lambdaKey ^ 0x6c27a921d243L;
          try {
            Object[] sectionArgs = ReflectionArgs.args(sectionKey);
            Method getSection = ReflectionArgs.method(7486028063641682783L, lambdaKey);
            ConfigSection loaded;
            try {
              loaded = (ConfigSection) getSection.invoke(null, sectionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ConfigSection section = loaded;
            Object connector = ReflectionArgs.field(7380223846649963106L, lambdaKey).get(this);
            Object[] contextArgs = ReflectionArgs.args(contextKey);
            Method getContext = ReflectionArgs.method(7471104123865952668L, lambdaKey);
            Object context;
            try {
              context = getContext.invoke(null, contextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] firstArgs = ReflectionArgs.args(firstSettingKey);
            Method getFirst = ReflectionArgs.method(7380155035125874413L, lambdaKey);
            Object firstSetting;
            try {
              firstSetting = getFirst.invoke(section, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            byte connectMode = (byte) connectFlag;
            Object[] secondArgs = ReflectionArgs.args(secondSettingKey);
            Method getSecond = ReflectionArgs.method(7485093277512824781L, lambdaKey);
            Object secondSetting;
            try {
              secondSetting = getSecond.invoke(section, secondArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] thirdArgs = ReflectionArgs.args(thirdSettingKey);
            Method getThird = ReflectionArgs.method(7379274800434360750L, lambdaKey);
            Object thirdSetting;
            try {
              thirdSetting = getThird.invoke(section, thirdArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] fourthArgs = ReflectionArgs.args(fourthSettingKey);
            Method getFourth = ReflectionArgs.method(7379185493345868838L, lambdaKey);
            Object fourthSetting;
            try {
              fourthSetting = getFourth.invoke(section, fourthArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Consumer consumer = (Consumer<Descriptor>) this::applyState;
            Object[] mergeArgs = ReflectionArgs.args(mergeKey, settings);
            Method merge = ReflectionArgs.method(7379414345899517877L, lambdaKey);
            Object merged;
            try {
              merged = merge.invoke(this, mergeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] connectArgs = ReflectionArgs.args(context, connectMode, firstSetting, secondSetting, thirdSetting,
                true, fourthSetting, description, consumer, credentials, merged, connectLow);
            Method connectCall = ReflectionArgs.method(7379299200949398289L, lambdaKey);
            ClientResult response;
            try {
              response = (ClientResult) connectCall.invoke(connector, connectArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ClientResult started = response;
            Object[] startArgs = ReflectionArgs.args((byte) startFlag, startLow);
            Method start = ReflectionArgs.method(7379481574449677716L, lambdaKey);
            try {
              start.invoke(started, startArgs);
              return started;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable e) {
            Object[] errorArgs = ReflectionArgs.args(e, errorKey);
            Method toClient = ReflectionArgs.method(7380040664414130930L, lambdaKey);
            Client failed;
            try {
              failed = (Client) toClient.invoke(null, errorArgs);
            } catch (InvocationTargetException inner) {
              throw inner.getTargetException();
            }
            return new ClientResult<>(resultKey, failed, null);
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyAsync = ReflectionArgs.method(-6715287514340234716L, key);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyAsync.invoke(null, supplyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] fallbackArgs = ReflectionArgs.args(future, fallbackKey, (Supplier<Client>) Client::empty);
        Method withFallback = ReflectionArgs.method(-6879672976702641211L, key);
        Object guarded;
        try {
          guarded = withFallback.invoke(null, fallbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] mapArgs = ReflectionArgs.args(guarded, (Function<Client, Client>) client -> {
          try {
            long lambdaKey = 68962586324866L;
            Object[] mapNodeArgs = ReflectionArgs.args(lambdaKey ^ 0x50ce74e98bL,
                (Function<Descriptor, AssetNode>) descriptor -> {
                  try {
                    long innerKey = 68148249534755L;
                    long nodeKey = innerKey ^ 0x4580a8b83e08L;
                    int[] flags = FeatureFlags.flags();
                    Descriptor current;
                    try {
                      current = descriptor;
                      if (flags == null) {
                        if (current == null) {
                          return null;
                        }
                        current = descriptor;
                      }
                    } catch (IllegalArgumentException e) {
                      throw passThrough(e);
                    }
                    Object[] nodeArgs = ReflectionArgs.args(nodeKey);
                    Method getNode = ReflectionArgs.method(-6768927298992038262L, innerKey);
                    Descriptor source = current;
                    try {
                      return (AssetNode) getNode.invoke(source, nodeArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (Throwable thrown) {
                    throw rethrow(thrown);
                  }
                });
            Method mapNode = ReflectionArgs.method(-1395720815924368226L, lambdaKey);
            try {
              return (Client) mapNode.invoke(client, mapNodeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
        Method combine = ReflectionArgs.method(-6712766849447834357L, key);
        Result2 result;
        try {
          result = (Result2) combine.invoke(null, mapArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && result == null) {
          Object[] failArgs = ReflectionArgs.args(9);
          Method fail = ReflectionArgs.method(-6880959771921905240L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public Result2 connectWithOptions(@Nullable String description, @NotNull Credentials credentials, Map settings,
                                    byte flag, long key) {
    try {
      long fullKey = (long) flag << 56 | key << 8 >>> 8;
      long awaitKey = fullKey ^ 0x5989c6cfd545L;
      int awaitFlag = (int) (awaitKey >>> 56);
      long awaitLow = awaitKey << 8 >>> 8;
      try {
        if (credentials == null) {
          Object[] failArgs = ReflectionArgs.args(10);
          Method fail = ReflectionArgs.method(-708228412480364798L, fullKey);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      Object[] supplyArgs = ReflectionArgs.args((Supplier<ClientResult>) () -> {
        try {
          long lambdaKey = 42161379231152L;
          long sectionKey = lambdaKey ^ 0x566df539a833L;
          long contextKey = lambdaKey ^ 0x143bee1a4a24L;
          long firstSettingKey = lambdaKey ^ 0x41e8b3c67f50L;
          long secondSettingKey = lambdaKey ^ 0x3e21b0e51ba8L;
          long thirdSettingKey = lambdaKey ^ 0x38a509ef3196L;
          long fourthSettingKey = lambdaKey ^ 0x36d8799fd984L;
          long mergeKey = lambdaKey ^ 0x5e42b4d47245L;
          long connectKey = lambdaKey ^ 0x160133fe2233L;
          int connectFlag = (int) (connectKey >>> 56);
          long connectLow = connectKey << 8 >>> 8;
          long nodeMapKey = lambdaKey ^ 0x31ab4556fccbL;
          long errorKey = lambdaKey ^ 0x6deeb4709e26L;
          long resultKey = lambdaKey ^ 0x3c6031e7f2bdL;
          try {
            Object[] sectionArgs = ReflectionArgs.args(sectionKey);
            Method getSection = ReflectionArgs.method(5124505508424836001L, lambdaKey);
            ConfigSection loaded;
            try {
              loaded = (ConfigSection) getSection.invoke(null, sectionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ConfigSection section = loaded;
            Object connector = ReflectionArgs.field(5086114544614769308L, lambdaKey).get(this);
            Object[] contextArgs = ReflectionArgs.args(contextKey);
            Method getContext = ReflectionArgs.method(5138855503098171746L, lambdaKey);
            Object context;
            try {
              context = getContext.invoke(null, contextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] firstArgs = ReflectionArgs.args(firstSettingKey);
            Method getFirst = ReflectionArgs.method(5086186448550026771L, lambdaKey);
            Object firstSetting;
            try {
              firstSetting = getFirst.invoke(section, firstArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            byte connectMode = (byte) connectFlag;
            Object[] secondArgs = ReflectionArgs.args(secondSettingKey);
            Method getSecond = ReflectionArgs.method(5124591605689800499L, lambdaKey);
            Object secondSetting;
            try {
              secondSetting = getSecond.invoke(section, secondArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] thirdArgs = ReflectionArgs.args(thirdSettingKey);
            Method getThird = ReflectionArgs.method(5086291393188958544L, lambdaKey);
            Object thirdSetting;
            try {
              thirdSetting = getThird.invoke(section, thirdArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] fourthArgs = ReflectionArgs.args(fourthSettingKey);
            Method getFourth = ReflectionArgs.method(5086378566851935448L, lambdaKey);
            Object fourthSetting;
            try {
              fourthSetting = getFourth.invoke(section, fourthArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Consumer consumer = (Consumer<Descriptor>) this::applyState;
            Object[] mergeArgs = ReflectionArgs.args(mergeKey, settings);
            Method merge = ReflectionArgs.method(5086431467203266379L, lambdaKey);
            Object merged;
            try {
              merged = merge.invoke(this, mergeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] connectArgs = ReflectionArgs.args(context, connectMode, firstSetting, secondSetting, thirdSetting,
                false, fourthSetting, description, consumer, credentials, merged, connectLow);
            Method connectCall = ReflectionArgs.method(5086492252972223471L, lambdaKey);
            Object pendingConnection;
            try {
              pendingConnection = connectCall.invoke(connector, connectArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] mapArgs = ReflectionArgs.args((Function<Descriptor, AssetNode>) descriptor -> {
              try {
                long innerKey = 42303358529226L;
                long nodeKey = innerKey ^ 0x5e022c24f1e1L;
                int[] flags = FeatureFlags.flags();
                Descriptor current;
                try {
                  current = descriptor;
                  if (flags == null) {
                    if (current == null) {
                      return null;
                    }
                    current = descriptor;
                  }
                } catch (IllegalArgumentException e) {
                  throw passThrough(e);
                }
                Object[] nodeArgs = ReflectionArgs.args(nodeKey);
                Method getNode = ReflectionArgs.method(7919276473712529763L, innerKey);
                Descriptor source = current;
                try {
                  return (AssetNode) getNode.invoke(source, nodeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw rethrow(thrown);
              }
            }, nodeMapKey);
            Method mapNode = ReflectionArgs.method(5086548751358003394L, lambdaKey);
            try {
              return (ClientResult) mapNode.invoke(pendingConnection, mapArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable e) {
            Object[] errorArgs = ReflectionArgs.args(e, errorKey);
            Method toClient = ReflectionArgs.method(5086107305176576524L, lambdaKey);
            Client failed;
            try {
              failed = (Client) toClient.invoke(null, errorArgs);
            } catch (InvocationTargetException inner) {
              throw inner.getTargetException();
            }
            return new ClientResult<>(resultKey, failed, null);
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method supplyAsync = ReflectionArgs.method(-836345597598286706L, fullKey);
      CompletableFuture future;
      try {
        future = (CompletableFuture) supplyAsync.invoke(null, supplyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] awaitArgs = ReflectionArgs.args((byte) awaitFlag, awaitLow, future, (Supplier<ClientResult>) () -> {
          try {
            long lambdaKey = 25680148181530L;
            long resultKey = lambdaKey ^ 0xd6367f38517L;
            Object[] emptyArgs = ReflectionArgs.noArgs();
            Method empty = ReflectionArgs.method(3506714146040099483L, lambdaKey);
            Client emptyClient;
            try {
              emptyClient = (Client) empty.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return new ClientResult<>(resultKey, emptyClient, null);
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
        Method await = ReflectionArgs.method(-834066054566273023L, fullKey);
        Result2 result;
        try {
          result = (Result2) await.invoke(null, awaitArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flag >= 0 && result == null) {
          Object[] failArgs = ReflectionArgs.args(11);
          Method fail = ReflectionArgs.method(-708228412480364798L, fullKey);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void applyState(Descriptor desc) {
    try {
      long key = 123072704960912L;
      long nodeKey = key ^ 0x1794b050c6bbL;
      long saveKey = key ^ 0x1d4f96ffc80cL;
      int saveFlag = (int) (saveKey >>> 56);
      long saveLow = saveKey << 8 >>> 8;
      try {
        if (desc != null) {
          Object[] nodeArgs = ReflectionArgs.args(nodeKey);
          Method getNode = ReflectionArgs.method(6538279327564981817L, key);
          Object node;
          try {
            node = getNode.invoke(desc, nodeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] saveArgs = ReflectionArgs.args((byte) saveFlag, node, saveLow);
          Method save = ReflectionArgs.method(6538456436366824531L, key);
          try {
            save.invoke(this, saveArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void saveSession(byte flag, AssetNode token, long key) {
    try {
      long fullKey = (long) flag << 56 | key << 8 >>> 8;
      long storeKey = fullKey ^ 0x7b69a372c861L;
      long dataKey = fullKey ^ 0x4bcbd52b19beL;
      long extraKey = fullKey ^ 0x343c083dcfe6L;
      int extraFlag = (int) (extraKey >>> 56);
      long extraLow = extraKey << 8 >>> 8;
      long persistKey = fullKey ^ 0x196dbe6d3985L;
      long managedKey = fullKey ^ 0x512a546f350fL;
      long contextKey = fullKey ^ 0x4a0c6cfdd5d7L;
      long notifyKey = fullKey ^ 0x506b69c309c1L;
      int notifyFlag = (int) (notifyKey >>> 56);
      long notifyLow = notifyKey << 8 >>> 8;
      int[] flags = FeatureFlags.flags();
      AssetNode current;
      stored:
      {
        IllegalArgumentException error;
        try {
          current = token;
          if (flags != null) {
            break stored;
          }
          if (current == null) {
            return;
          }
        } catch (IllegalArgumentException e) {
          try {
            throw passThrough(e);
          } catch (IllegalArgumentException inner) {
            error = inner;
            throw passThrough(error);
          }
        }
        try {
          Object[] storeArgs = ReflectionArgs.args(token, storeKey);
          Method store = ReflectionArgs.method(-7875591476387428688L, fullKey);
          try {
            store.invoke(this, storeArgs);
            current = token;
            break stored;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          error = e;
        }
        throw passThrough(error);
      }
      Object[] stateArgs = ReflectionArgs.noArgs();
      Method getState = ReflectionArgs.method(-8066946666501863004L, fullKey);
      AssetNode target = current;
      Object nodeState;
      try {
        nodeState = getState.invoke(target, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dataArgs = ReflectionArgs.args(dataKey);
      Method getData = ReflectionArgs.method(-8059009339291228285L, fullKey);
      Object nodeData;
      try {
        nodeData = getData.invoke(token, dataArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] extraArgs = ReflectionArgs.args((byte) extraFlag, extraLow);
      Method getExtra = ReflectionArgs.method(-7840459695968460167L, fullKey);
      Object nodeExtra;
      try {
        nodeExtra = getExtra.invoke(token, extraArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] persistArgs = ReflectionArgs.args(persistKey, nodeState, nodeData, nodeExtra);
      Method persist = ReflectionArgs.method(-7875626663037655683L, fullKey);
      try {
        persist.invoke(null, persistArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] managedArgs = ReflectionArgs.args(managedKey);
      Method isManaged = ReflectionArgs.method(-7828631777525277393L, fullKey);
      boolean managed;
      try {
        managed = (Boolean) isManaged.invoke(null, managedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (managed) {
        Object[] contextArgs = ReflectionArgs.args(contextKey);
        Method getContext = ReflectionArgs.method(-8004957017297241881L, fullKey);
        ActionContext context;
        try {
          context = (ActionContext) getContext.invoke(null, contextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ActionContext checked;
        try {
          checked = context;
          if (key < 0L) {
            return;
          }
          if (flags == null) {
            if (checked == null) {
              return;
            }
            checked = context;
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        Object[] notifyArgs = ReflectionArgs.args((byte) notifyFlag, notifyLow);
        Method notifyContext = ReflectionArgs.method(-8055545585741212577L, fullKey);
        ActionContext receiver = checked;
        try {
          notifyContext.invoke(receiver, notifyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void clearSettings(long key) {
    try {
      long readKey = key ^ 0x58a5a11782a0L;
      int readFlag = (int) (readKey >>> 56);
      long readLow = readKey << 8 >>> 8;
      long resetKey = key ^ 0x17f00a588527L;
      long firstPrefKey = key ^ 0x34855c7dc487L;
      long secondPrefKey = key ^ 0x49dba4f039c3L;
      long thirdPrefKey = key ^ 0xb6b28647d26L;
      long restoreKey = key ^ 0x5de659a33f49L;
      Object store = ReflectionArgs.field(-2306396349759170530L, key).get(this);
      Object[] readArgs = ReflectionArgs.args((byte) readFlag, readLow);
      Method read = ReflectionArgs.method(-2416326422137000129L, key);
      String current;
      try {
        current = (String) read.invoke(store, readArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String host = current;
      Object[] resetArgs = ReflectionArgs.args(ReflectionArgs.field(-2309386323539697560L,
          key).get(null), resetKey);
      Method reset = ReflectionArgs.method(-2309735422965642250L, key);
      try {
        reset.invoke(this, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionArgs.args(firstPrefKey);
      Method getFirstName = ReflectionArgs.method(-2310310751631563488L, key);
      String firstName;
      try {
        firstName = (String) getFirstName.invoke(null, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(firstName);
      Object[] secondArgs = ReflectionArgs.args(secondPrefKey);
      Method getSecondName = ReflectionArgs.method(-2310265964634961509L, key);
      String secondName;
      try {
        secondName = (String) getSecondName.invoke(null, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(secondName);
      Object[] thirdArgs = ReflectionArgs.args(thirdPrefKey);
      Method getThirdName = ReflectionArgs.method(-2310188952339158460L, key);
      String thirdName;
      try {
        thirdName = (String) getThirdName.invoke(null, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(thirdName);
      Object target = ReflectionArgs.field(-2305919587143148554L, key).get(this);
      Object[] restoreArgs = ReflectionArgs.args(host, restoreKey);
      Method restore = ReflectionArgs.method(-2310091520784781161L, key);
      try {
        restore.invoke(target, restoreArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  private static String readPreference(long key) {
    try {
      long nameKey = key ^ 0x694cfc4fc507L;
      long decodeKey = key ^ 0x2ff7328a612bL;
      Object[] nameArgs = ReflectionArgs.args(nameKey);
      Method getName = ReflectionArgs.method(2536768828600087903L, key);
      String name;
      try {
        name = (String) getName.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs = ReflectionArgs.args(decodeKey, Prefs.get(name, null));
      Method decode = ReflectionArgs.method(2536455949516179290L, key);
      try {
        return (String) decode.invoke(null, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  private static String readStoredToken(long key) {
    try {
      long nameKey = key ^ 0x4dba92a96851L;
      long decodeKey = key ^ 0x765fa4e13139L;
      Object[] nameArgs = ReflectionArgs.args(nameKey);
      Method getName = ReflectionArgs.method(8297417921817774582L, key);
      String name;
      try {
        name = (String) getName.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs = ReflectionArgs.args(decodeKey, Prefs.get(name, null));
      Method decode = ReflectionArgs.method(8295934630674945864L, key);
      try {
        return (String) decode.invoke(null, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  private static String readStoredName(long key) {
    try {
      long nameKey = key ^ 0x25accd77acc8L;
      long decodeKey = key ^ 0x21a78f264c01L;
      Object[] nameArgs = ReflectionArgs.args(nameKey);
      Method getName = ReflectionArgs.method(1017428294378273706L, key);
      String name;
      try {
        name = (String) getName.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] decodeArgs = ReflectionArgs.args(decodeKey, Prefs.get(name, null));
      Method decode = ReflectionArgs.method(1015917338978593392L, key);
      try {
        return (String) decode.invoke(null, decodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void storePreference(long key, String first, String second, String third) {
    try {
      long firstNameKey = key ^ 0x41714b3ab044L;
      long encodeKey = key ^ 0x634b3d882e1L;
      long secondNameKey = key ^ 0x3c2fb3b74d00L;
      long thirdNameKey = key ^ 0x7e9f3f2309e5L;
      int[] flags = FeatureFlags.flags();
      Object[] nameArgs = ReflectionArgs.args(firstNameKey);
      Method getName = ReflectionArgs.method(-6110446361034141213L, key);
      String name;
      try {
        name = (String) getName.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] encodeArgs = ReflectionArgs.args(encodeKey, first);
      Method encode = ReflectionArgs.method(-6110011927199677669L, key);
      String encoded;
      try {
        encoded = (String) encode.invoke(null, encodeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.put(name, encoded);
      int[] flagsCopy = flags;
      IllegalArgumentException error;
      IllegalArgumentException failure;
      failed:
      {
        IllegalArgumentException caught;
        rethrown:
        {
          String value;
          int[] state;
          skipSecond:
          {
            thirdStep:
            {
              secondMissing:
              {
                IllegalArgumentException secondError;
                try {
                  value = second;
                  state = flagsCopy;
                  if (key < 0L) {
                    break skipSecond;
                  }
                  if (state != null) {
                    break thirdStep;
                  }
                  if (value == null) {
                    break secondMissing;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw passThrough(e);
                  } catch (IllegalArgumentException inner) {
                    secondError = inner;
                    throw passThrough(secondError);
                  }
                }
                try {
                  Object[] secondNameArgs = ReflectionArgs.args(secondNameKey);
                  Method getSecondName = ReflectionArgs.method(-6110473558267953832L, key);
                  String secondName;
                  try {
                    secondName = (String) getSecondName.invoke(null, secondNameArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] secondEncodeArgs = ReflectionArgs.args(encodeKey, second);
                  Method encodeSecond = ReflectionArgs.method(-6110011927199677669L, key);
                  String secondEncoded;
                  try {
                    secondEncoded = (String) encodeSecond.invoke(null, secondEncodeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Prefs.put(secondName, secondEncoded);
                  break secondMissing;
                } catch (IllegalArgumentException e) {
                  secondError = e;
                }
                throw passThrough(secondError);
              }
              value = third;
            }
            try {
              state = flagsCopy;
            } catch (IllegalArgumentException e) {
              caught = e;
              break rethrown;
            }
          }
          thirdRemoved:
          {
            thirdMissing:
            {
              try {
                if (state != null) {
                  break thirdRemoved;
                }
                if (value == null) {
                  break thirdMissing;
                }
              } catch (IllegalArgumentException e) {
                caught = e;
                break rethrown;
              }
              try {
                try {
                  Object[] thirdNameArgs = ReflectionArgs.args(thirdNameKey);
                  Method getThirdName = ReflectionArgs.method(-6110264741546058105L, key);
                  String thirdName;
                  try {
                    thirdName = (String) getThirdName.invoke(null, thirdNameArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] thirdEncodeArgs = ReflectionArgs.args(encodeKey, third);
                  Method encodeThird = ReflectionArgs.method(-6110011927199677669L, key);
                  String thirdEncoded;
                  try {
                    thirdEncoded = (String) encodeThird.invoke(null, thirdEncodeArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Prefs.put(thirdName, thirdEncoded);
                  if (flagsCopy == null) {
                    return;
                  }
                } catch (IllegalArgumentException e) {
                  error = e;
                  break failed;
                }
              } catch (IllegalArgumentException e) {
                failure = e;
                throw passThrough(failure);
              }
            }
            try {
              Object[] thirdNameArgs = ReflectionArgs.args(thirdNameKey);
              Method getThirdName = ReflectionArgs.method(-6110264741546058105L, key);
              try {
                value = (String) getThirdName.invoke(null, thirdNameArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              failure = e;
              throw passThrough(failure);
            }
          }
          Prefs.remove(value);
          return;
        }
        try {
          throw passThrough(caught);
        } catch (IllegalArgumentException e) {
          error = e;
        }
      }
      try {
        throw passThrough(error);
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw passThrough(failure);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String decodeTitle(long key) {
    return decodeString(2071168140 + (char) -10125, -2071168140 + -(char) -4835, (int) key);
  }

  private static String decodeHeader(long key) {
    return decodeString(-2080736250 + -(char) -9652, -2080736250 + -(char) -31115, (int) key);
  }

  private static String decodeFooter(long key) {
    return decodeString(258863250 - 2874, 258863250 - 16779, (int) key);
  }

  private static String transformText(long key, String text) {
    try {
      long xorKey = key ^ 0x168efe2bbe06L;
      int[] flags = FeatureFlags.flags();
      IllegalArgumentException error;
      try {
        String result = text;
        if (flags != null) {
          return result;
        }
        if (result == null) {
          result = null;
          return result;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw passThrough(e);
        } catch (IllegalArgumentException inner) {
          error = inner;
          throw passThrough(error);
        }
      }
      try {
        Object[] decoderArgs = ReflectionArgs.noArgs();
        Method getDecoder = ReflectionArgs.method(3013323351491444965L, key);
        Object decoder;
        try {
          decoder = getDecoder.invoke(null, decoderArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] xorArgs = ReflectionArgs.args(xorKey,
            text.getBytes((Charset) ReflectionArgs.field(3016501655375720723L, key).get(null)));
        Method xor = ReflectionArgs.method(3016486581235286704L, key);
        byte[] mixed;
        try {
          mixed = (byte[]) xor.invoke(null, xorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] decodeArgs = ReflectionArgs.args(mixed);
        Method decode = ReflectionArgs.method(3013117264047932494L, key);
        byte[] decoded;
        try {
          decoded = (byte[]) decode.invoke(decoder, decodeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return new String(decoded, (Charset) ReflectionArgs.field(3016501655375720723L, key).get(null));
      } catch (IllegalArgumentException e) {
        error = e;
      }
      throw passThrough(error);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static String encryptString(long key, String text) {
    try {
      long xorKey = key ^ 0x6a2e3081d5cbL;
      try {
        if (text != null) {
          Object[] encoderArgs = ReflectionArgs.noArgs();
          Method getEncoder = ReflectionArgs.method(4898424795315377208L, key);
          Object encoder;
          try {
            encoder = getEncoder.invoke(null, encoderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] encodeArgs = ReflectionArgs.args(text.getBytes((Charset) ReflectionArgs.field(4760789582573099742L,
              key).get(null)));
          Method encode = ReflectionArgs.method(4637208038239322376L, key);
          byte[] encoded;
          try {
            encoded = (byte[]) encode.invoke(encoder, encodeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] xorArgs = ReflectionArgs.args(xorKey, encoded);
          Method xor = ReflectionArgs.method(4760808590878009725L, key);
          byte[] mixed;
          try {
            mixed = (byte[]) xor.invoke(null, xorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new String(mixed,
              (Charset) ReflectionArgs.field(4760789582573099742L, key).get(null));
        }
        return null;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static byte[] xorWithKey(long key, byte[] data) {
    try {
      byte[] bytes = (byte[]) ReflectionArgs.field(-7506474500571648162L, key).get(null);
      int i = 0;
      byte[] result;
      try {
        for (; i < data.length; i++) {
          result = data;
          if (key < 0L) {
            return result;
          }
          result[i] ^= bytes[i % bytes.length];
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      result = data;
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private Map mergeSettings(long key, Map extra) {
    try {
      int[] flags = FeatureFlags.flags();
      Map result;
      merged:
      {
        nonEmpty:
        {
          IllegalArgumentException error;
          try {
            result = extra;
            if (key < 0L || flags != null) {
              break merged;
            }
            Object[] emptyArgs = ReflectionArgs.noArgs();
            Method isEmpty = ReflectionArgs.method(3933183276830423981L, key);
            Map source = result;
            boolean empty;
            try {
              empty = (Boolean) isEmpty.invoke(source, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!empty) {
              break nonEmpty;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw passThrough(e);
            } catch (IllegalArgumentException inner) {
              error = inner;
              throw passThrough(error);
            }
          }
          try {
            result = (Map) ReflectionArgs.field(3806350920654181835L, key).get(this);
            break merged;
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw passThrough(error);
        }
        HashMap combined = new HashMap<>(extra);
        try {
          Object[] putAllArgs = ReflectionArgs.args(ReflectionArgs.field(3806350920654181835L,
              key).get(this));
          Method putAll = ReflectionArgs.method(3806257500804672399L, key);
          try {
            putAll.invoke(combined, putAllArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] wrapArgs = ReflectionArgs.args(combined);
          Method wrap = ReflectionArgs.method(3889125736715854390L, key);
          Map wrapped;
          try {
            wrapped = (Map) wrap.invoke(null, wrapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (key > 0L && wrapped == null) {
            Object[] failArgs = ReflectionArgs.args(13);
            Method fail = ReflectionArgs.method(3807419867432623615L, key);
            try {
              fail.invoke(null, failArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return wrapped;
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
      }
      try {
        if (key >= 0L && result == null) {
          Object[] failArgs = ReflectionArgs.args(12);
          Method fail = ReflectionArgs.method(3807419867432623615L, key);
          try {
            fail.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void throwError(int code) {
    long key = 126082333388189L;
    String format;
    chosen:
    {
      try {
        switch (code) {
          case 1:
          case 2:
          case 3:
          case 5:
          case 6:
          case 7:
          case 9:
          case 11:
          case 12:
          case 13:
            break;
          default:
            format = decodeString(-726521010 - 16915, -726521010 + -(char) -24519, (int) key);
            break chosen;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      format = decodeString(-726521010 - 16916, -726521010 + -(char) -29402, (int) key);
    }
    int size;
    try {
      switch (code) {
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 7:
        case 9:
        case 11:
        case 12:
        case 13:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    } catch (IllegalArgumentException e) {
      throw passThrough(e);
    }
    Object[] params;
    firstDone:
    {
      firstState:
      {
        firstFour:
        {
          try {
            params = new Object[size];
            switch (code) {
              case 1:
              case 2:
              case 3:
              case 5:
              case 6:
              case 7:
              case 9:
              case 11:
              case 12:
              case 13:
                break firstState;
              case 4:
                break firstFour;
              case 8:
              case 10:
                break;
              default:
                params[0] = decodeString(-726521010 - 16921, 726521010 + 30318, (int) key);
                break firstDone;
            }
          } catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
          params[0] = decodeString(-726521010 - 16920, 726521010 + 25252, (int) key);
          break firstDone;
        }
        params[0] = decodeString(-726521010 - 16919, -726521010 - 32338, (int) key);
        break firstDone;
      }
      params[0] = decodeString(-726521010 - 16922, 726521010 + 15322, (int) key);
    }
    secondDone:
    {
      caseOne:
      {
        caseTwo:
        {
          caseThree:
          {
            caseFive:
            {
              caseSixSeven:
              {
                caseNine:
                {
                  caseEleven:
                  {
                    try {
                      switch (code) {
                        case 1:
                          break caseOne;
                        case 2:
                          break caseTwo;
                        case 3:
                          break caseThree;
                        case 5:
                          break caseFive;
                        case 6:
                        case 7:
                          break caseSixSeven;
                        case 9:
                          break caseNine;
                        case 11:
                          break caseEleven;
                        case 12:
                        case 13:
                          break;
                        default:
                          params[1] = decodeString(-726521010 - 16925, -726521010 - 16357, (int) key);
                          break secondDone;
                      }
                    } catch (IllegalArgumentException e) {
                      throw passThrough(e);
                    }
                    params[1] = decodeString(-726521010 - 16933, 726521010 + 29413, (int) key);
                    break secondDone;
                  }
                  params[1] = decodeString(-726521010 - 16928, -726521010 - 13088, (int) key);
                  break secondDone;
                }
                params[1] = decodeString(-726521010 - 16927, 726521010 + 14086, (int) key);
                break secondDone;
              }
              params[1] = decodeString(-726521010 - 16930, 726521010 + 16295, (int) key);
              break secondDone;
            }
            params[1] = decodeString(-726521010 - 16929, 726521010 + 23650, (int) key);
            break secondDone;
          }
          params[1] = decodeString(-726521010 - 16924, -726521010 - 24939, (int) key);
          break secondDone;
        }
        params[1] = decodeString(-726521010 - 16923, -726521010 - 32181, (int) key);
        break secondDone;
      }
      params[1] = decodeString(-726521010 - 16926, 726521010 + 25316, (int) key);
    }
    thirdDone:
    {
      thirdFour:
      {
        thirdEight:
        {
          try {
            switch (code) {
              case 1:
              case 2:
              case 3:
              case 5:
              case 6:
              case 7:
              case 9:
              case 11:
              case 12:
              case 13:
                break thirdDone;
              case 4:
                break thirdFour;
              case 8:
                break thirdEight;
              case 10:
                break;
              default:
                params[2] = decodeString(-726521010 - 16934, 726521010 + 28567, (int) key);
                break thirdDone;
            }
          } catch (IllegalArgumentException e) {
            throw passThrough(e);
          }
          params[2] = decodeString(-726521010 - 16937, -726521010 - 21170, (int) key);
          break thirdDone;
        }
        params[2] = decodeString(-726521010 - 16932, 726521010 + 22011, (int) key);
        break thirdDone;
      }
      params[2] = decodeString(-726521010 - 16931, 726521010 + 26412, (int) key);
    }
    RuntimeException exception;
    built:
    {
      String message;
      try {
        message = String.format(format, params);
        switch (code) {
          case 1:
          case 2:
          case 3:
          case 5:
          case 6:
          case 7:
          case 9:
          case 11:
          case 12:
          case 13:
            break;
          default:
            exception = new IllegalArgumentException(message);
            break built;
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      exception = new IllegalStateException(message);
    }
    throw exception;
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  private static String decodeString(int slot, int seed, int key) {
    if (decodeCache[(slot ^ key ^ 17568) & '\uffff'] == null) {
      char[] chars = encodedStrings[(slot ^ key ^ 17568) & '\uffff'].toCharArray();
      int offset = 0;
      switch (chars[0] & 255) {
        case 0:
          offset = 253;
          break;
        case 1:
          offset = 183;
          break;
        case 2:
          offset = 164;
          break;
        case 3:
          offset = 182;
          break;
        case 4:
          offset = 88;
          break;
        case 5:
          offset = 218;
          break;
        case 6:
          offset = 186;
          break;
        case 7:
          offset = 112;
          break;
        case 8:
          offset = 242;
          break;
        case 9:
          offset = 199;
          break;
        case 10:
          offset = 116;
          break;
        case 11:
          offset = 2;
          break;
        case 12:
          offset = 180;
          break;
        case 13:
          offset = 46;
          break;
        case 14:
          offset = 201;
          break;
        case 15:
          offset = 69;
          break;
        case 16:
          offset = 240;
          break;
        case 17:
          offset = 209;
          break;
        case 18:
          offset = 200;
          break;
        case 19:
          offset = 244;
          break;
        case 20:
          offset = 191;
          break;
        case 21:
          offset = 167;
          break;
        case 22:
          offset = 52;
          break;
        case 23:
          offset = 72;
          break;
        case 24:
          offset = 0;
          break;
        case 25:
          offset = 208;
          break;
        case 26:
          offset = 165;
          break;
        case 27:
          offset = 118;
          break;
        case 28:
          offset = 106;
          break;
        case 29:
          offset = 28;
          break;
        case 30:
          offset = 3;
          break;
        case 31:
          offset = 198;
          break;
        case 32:
          offset = 30;
          break;
        case 33:
          offset = 43;
          break;
        case 34:
          offset = 71;
          break;
        case 35:
          offset = 224;
          break;
        case 36:
          offset = 96;
          break;
        case 37:
          offset = 50;
          break;
        case 38:
          offset = 211;
          break;
        case 39:
          offset = 233;
          break;
        case 40:
          offset = 138;
          break;
        case 41:
          offset = 29;
          break;
        case 42:
          offset = 148;
          break;
        case 43:
          offset = 81;
          break;
        case 44:
          offset = 160;
          break;
        case 45:
          offset = 113;
          break;
        case 46:
          offset = 252;
          break;
        case 47:
          offset = 79;
          break;
        case 48:
          offset = 33;
          break;
        case 49:
          offset = 132;
          break;
        case 50:
          offset = 74;
          break;
        case 51:
          offset = 154;
          break;
        case 52:
          offset = 157;
          break;
        case 53:
          offset = 122;
          break;
        case 54:
          offset = 26;
          break;
        case 55:
          offset = 254;
          break;
        case 56:
          offset = 31;
          break;
        case 57:
          offset = 133;
          break;
        case 58:
          offset = 168;
          break;
        case 59:
          offset = 91;
          break;
        case 60:
          offset = 117;
          break;
        case 61:
          offset = 247;
          break;
        case 62:
          offset = 24;
          break;
        case 63:
          offset = 134;
          break;
        case 64:
          offset = 202;
          break;
        case 65:
          offset = 8;
          break;
        case 66:
          offset = 145;
          break;
        case 67:
          offset = 16;
          break;
        case 68:
          offset = 229;
          break;
        case 69:
          offset = 102;
          break;
        case 70:
          offset = 246;
          break;
        case 71:
          offset = 227;
          break;
        case 72:
          offset = 166;
          break;
        case 73:
          offset = 172;
          break;
        case 74:
          offset = 99;
          break;
        case 75:
          offset = 204;
          break;
        case 76:
          offset = 64;
          break;
        case 77:
          offset = 39;
          break;
        case 78:
          offset = 18;
          break;
        case 79:
          offset = 178;
          break;
        case 80:
          offset = 21;
          break;
        case 81:
          offset = 78;
          break;
        case 82:
          offset = 153;
          break;
        case 83:
          offset = 221;
          break;
        case 84:
          offset = 173;
          break;
        case 85:
          offset = 32;
          break;
        case 86:
          offset = 95;
          break;
        case 87:
          offset = 123;
          break;
        case 88:
          offset = 42;
          break;
        case 89:
          offset = 162;
          break;
        case 90:
          offset = 192;
          break;
        case 91:
          offset = 101;
          break;
        case 92:
          offset = 130;
          break;
        case 93:
          offset = 222;
          break;
        case 94:
          offset = 141;
          break;
        case 95:
          offset = 115;
          break;
        case 96:
          offset = 103;
          break;
        case 97:
          offset = 98;
          break;
        case 98:
          offset = 147;
          break;
        case 99:
          offset = 175;
          break;
        case 100:
          offset = 66;
          break;
        case 101:
          offset = 107;
          break;
        case 102:
          offset = 27;
          break;
        case 103:
          offset = 248;
          break;
        case 104:
          offset = 203;
          break;
        case 105:
          offset = 189;
          break;
        case 106:
          offset = 188;
          break;
        case 107:
          offset = 1;
          break;
        case 108:
          offset = 213;
          break;
        case 109:
          offset = 146;
          break;
        case 110:
          offset = 155;
          break;
        case 111:
          offset = 171;
          break;
        case 112:
          offset = 219;
          break;
        case 113:
          offset = 86;
          break;
        case 114:
          offset = 238;
          break;
        case 115:
          offset = 236;
          break;
        case 116:
          offset = 110;
          break;
        case 117:
          offset = 73;
          break;
        case 118:
          offset = 22;
          break;
        case 119:
          offset = 128;
          break;
        case 120:
          offset = 217;
          break;
        case 121:
          offset = 10;
          break;
        case 122:
          offset = 184;
          break;
        case 123:
          offset = 193;
          break;
        case 124:
          offset = 136;
          break;
        case 125:
          offset = 150;
          break;
        case 126:
          offset = 231;
          break;
        case 127:
          offset = 90;
          break;
        case 128:
          offset = 120;
          break;
        case 129:
          offset = 93;
          break;
        case 130:
          offset = 45;
          break;
        case 131:
          offset = 111;
          break;
        case 132:
          offset = 220;
          break;
        case 133:
          offset = 44;
          break;
        case 134:
          offset = 77;
          break;
        case 135:
          offset = 129;
          break;
        case 136:
          offset = 75;
          break;
        case 137:
          offset = 109;
          break;
        case 138:
          offset = 97;
          break;
        case 139:
          offset = 119;
          break;
        case 140:
          offset = 194;
          break;
        case 141:
          offset = 35;
          break;
        case 142:
          offset = 125;
          break;
        case 143:
          offset = 207;
          break;
        case 144:
          offset = 65;
          break;
        case 145:
          offset = 5;
          break;
        case 146:
          offset = 53;
          break;
        case 147:
          offset = 60;
          break;
        case 148:
          offset = 251;
          break;
        case 149:
          offset = 158;
          break;
        case 150:
          offset = 84;
          break;
        case 151:
          offset = 20;
          break;
        case 152:
          offset = 195;
          break;
        case 153:
          offset = 124;
          break;
        case 154:
          offset = 92;
          break;
        case 155:
          offset = 17;
          break;
        case 156:
          offset = 37;
          break;
        case 157:
          offset = 108;
          break;
        case 158:
          offset = 212;
          break;
        case 159:
          offset = 216;
          break;
        case 160:
          offset = 139;
          break;
        case 161:
          offset = 135;
          break;
        case 162:
          offset = 59;
          break;
        case 163:
          offset = 104;
          break;
        case 164:
          offset = 196;
          break;
        case 165:
          offset = 230;
          break;
        case 166:
          offset = 80;
          break;
        case 167:
          offset = 159;
          break;
        case 168:
          offset = 226;
          break;
        case 169:
          offset = 177;
          break;
        case 170:
          offset = 225;
          break;
        case 171:
          offset = 169;
          break;
        case 172:
          offset = 143;
          break;
        case 173:
          offset = 170;
          break;
        case 174:
          offset = 47;
          break;
        case 175:
          offset = 4;
          break;
        case 176:
          offset = 215;
          break;
        case 177:
          offset = 70;
          break;
        case 178:
          offset = 94;
          break;
        case 179:
          offset = 51;
          break;
        case 180:
          offset = 58;
          break;
        case 181:
          offset = 34;
          break;
        case 182:
          offset = 126;
          break;
        case 183:
          offset = 63;
          break;
        case 184:
          offset = 38;
          break;
        case 185:
          offset = 25;
          break;
        case 186:
          offset = 15;
          break;
        case 187:
          offset = 12;
          break;
        case 188:
          offset = 54;
          break;
        case 189:
          offset = 56;
          break;
        case 190:
          offset = 9;
          break;
        case 191:
          offset = 228;
          break;
        case 192:
          offset = 239;
          break;
        case 193:
          offset = 114;
          break;
        case 194:
          offset = 87;
          break;
        case 195:
          offset = 156;
          break;
        case 196:
          offset = 11;
          break;
        case 197:
          offset = 163;
          break;
        case 198:
          offset = 149;
          break;
        case 199:
          offset = 205;
          break;
        case 200:
          offset = 181;
          break;
        case 201:
          offset = 235;
          break;
        case 202:
          offset = 144;
          break;
        case 203:
          offset = 142;
          break;
        case 204:
          offset = 237;
          break;
        case 205:
          offset = 214;
          break;
        case 206:
          offset = 223;
          break;
        case 207:
          offset = 55;
          break;
        case 208:
          offset = 83;
          break;
        case 209:
          offset = 243;
          break;
        case 210:
          offset = 176;
          break;
        case 211:
          offset = 40;
          break;
        case 212:
          offset = 234;
          break;
        case 213:
          offset = 82;
          break;
        case 214:
          offset = 68;
          break;
        case 215:
          offset = 23;
          break;
        case 216:
          offset = 89;
          break;
        case 217:
          offset = 187;
          break;
        case 218:
          offset = 161;
          break;
        case 219:
          offset = 85;
          break;
        case 220:
          offset = 49;
          break;
        case 221:
          offset = 250;
          break;
        case 222:
          offset = 127;
          break;
        case 223:
          offset = 190;
          break;
        case 224:
          offset = 48;
          break;
        case 225:
          offset = 241;
          break;
        case 226:
          offset = 232;
          break;
        case 227:
          offset = 197;
          break;
        case 228:
          offset = 185;
          break;
        case 229:
          offset = 179;
          break;
        case 230:
          offset = 152;
          break;
        case 231:
          offset = 206;
          break;
        case 232:
          offset = 121;
          break;
        case 233:
          offset = 137;
          break;
        case 234:
          offset = 61;
          break;
        case 235:
          offset = 6;
          break;
        case 236:
          offset = 140;
          break;
        case 237:
          offset = 255;
          break;
        case 238:
          offset = 57;
          break;
        case 239:
          offset = 245;
          break;
        case 240:
          offset = 210;
          break;
        case 241:
          offset = 151;
          break;
        case 242:
          offset = 76;
          break;
        case 243:
          offset = 131;
          break;
        case 244:
          offset = 19;
          break;
        case 245:
          offset = 13;
          break;
        case 246:
          offset = 14;
          break;
        case 247:
          offset = 105;
          break;
        case 248:
          offset = 174;
          break;
        case 249:
          offset = 41;
          break;
        case 250:
          offset = 249;
          break;
        case 251:
          offset = 100;
          break;
        case 252:
          offset = 36;
          break;
        case 253:
          offset = 7;
          break;
        case 254:
          offset = 67;
          break;
        default:
          offset = 62;
      }

      int mixed = seed ^ key;
      int evenMask = (mixed & 255) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }

      int highByte = (mixed & '\uffff') >>> 8;
      int oddMask = highByte - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }

      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          int next = (evenMask << 5 | evenMask >>> 3) ^ chars[i];
          evenMask = next & 255;
        } else {
          chars[i] = (char) (chars[i] ^ oddMask);
          int next = (oddMask << 5 | oddMask >>> 3) ^ chars[i];
          oddMask = next & 255;
        }
      }

      decodeCache[(slot ^ key ^ 17568) & '\uffff'] = new String(chars).intern();
    }

    return decodeCache[(slot ^ key ^ 17568) & '\uffff'];
  }

  // Lets checked exceptions from reflective calls pass through without being declared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
