package com.intellij.ide.A.x;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public class hI extends hU {
  private final com.intellij.ide.A.y n;
  private final com.intellij.ide.A.e m;
  private final com.intellij.ide.A.R I;
  private final BiConsumer<? super Project, Boolean> j;
  private final BiConsumer<? super Project, ? super LicensingFacade> U;
  private final Future<? extends Project> w_2;
  private final com.intellij.ide.A.K H;
  private final String C;
  private final File u;
  private final Collection<com.intellij.ide.A.F.h> a;
  private final String s;
  private volatile boolean t;
  private static final String[] b;
  private static final String[] d;

  // Decodes the encrypted string table used by c(int, int, int).
  static {
    String[] table = new String[13];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0015';
    int offset = -1;
    decode: while (true) {
      int seed = 117;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int mode = -1;
      while (true) {
        int modeCopy = mode;
        int modeAlias = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int seedCopy = seed;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int savedLimit = limit;
            char[] savedBuffer = buffer;
            int savedSeed = seedCopy;
            limit = savedLimit;
            if (savedLimit <= index) {
              String decoded = new String(buffer).intern();
              int limitAlias = limit;
              switch (modeCopy) {
                case 0:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  b = table;
                  d = new String[13];
                  break decode;
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue decode;
                  }
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u0006';
                  offset = -1;
                  break;
              }
              seed = 44;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              mode = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int currentSeed = seedCopy;
          char[] target = buffer;
          int position = index;
          while (true) {
            char[] targetAlias = target;
            int positionAlias = position;
            int seedAlias = currentSeed;
            char original = target[position];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 6;
                break;
              case 1:
                mask = 71;
                break;
              case 2:
                mask = 95;
                break;
              case 3:
                mask = 51;
                break;
              case 4:
                mask = 38;
                break;
              case 5:
                mask = 76;
                break;
              default:
                mask = 125;
                break;
            }
            targetAlias[positionAlias] = (char) (original ^ (seedAlias ^ mask));
            index++;
            if (seedCopy != 0) {
              pending = 1;
              break;
            }
            currentSeed = seedCopy;
            target = buffer;
            position = seedCopy;
          }
        }
      }
    }
  }

  public hI(com.intellij.ide.A.K sessionKind, long key, int code, String projectName, Collection descriptors,
            String clientId, Future projectFuture, BiConsumer onProjectReady, @NotNull BiConsumer onLicensing,
            @NotNull File projectFile) {
    super((byte) (int) ((key ^ 0xee4e16e27f2L) >>> 56), (key ^ 0xee4e16e27f2L) << 8 >>> 8, new Ax(() -> null));
    long connectionKey = key ^ 0x2f95f359b5b6L;
    long settingsKey = key ^ 0x34855d30b1a1L;
    long nameKey = key ^ 0x42c1ac19242cL;
    long recordKey = key ^ 0xad3e6ccda0eL;
    long infoKey = key ^ 0x76f8853ad86eL;
    try {
      com.jetbrains.codeWithMe.model.w.c(3002561375863929999L, key).setBoolean(this, true);
      H = sessionKind;
      this.s = clientId;
      Object[] args = com.jetbrains.codeWithMe.model.w.a(descriptors);
      Method method = com.jetbrains.codeWithMe.model.w.d(3075116306016563516L, key);
      Collection copied;
      try {
        copied = (Collection) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      a = copied;
      this.w_2 = projectFuture;
      C = projectName;
      this.u = projectFile;
      m = new Z(connectionKey, sessionKind, projectName, code);
      n = new com.intellij.ide.A.y(settingsKey, sessionKind);
      Object[] nameArgs = com.jetbrains.codeWithMe.model.w.a(nameKey);
      Method nameMethod = com.jetbrains.codeWithMe.model.w.d(3063186783697127404L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(sessionKind, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      I = new com.intellij.ide.A.h.h9(new com.intellij.ide.A.F.y(name, recordKey), infoKey);
      this.j = onProjectReady;
      U = onLicensing;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected boolean v(byte keyHigh, long keyLow) {
    try {
      return com.jetbrains.codeWithMe.model.w.c(-2917395393280048473L, (long) keyHigh << 56 | keyLow << 8 >>> 8)
          .getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public com.intellij.ide.A.R h_6(long key) {
    try {
      return (com.intellij.ide.A.R) com.jetbrains.codeWithMe.model.w.c(-3193836660549156399L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.A.y h_4(long key) {
    try {
      try {
        return (com.intellij.ide.A.y) com.jetbrains.codeWithMe.model.w.c(327998126027461512L, key).get(this);
      } catch (IllegalArgumentException e) {
        throw b(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public String h_12(byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long formatKey = key ^ 0x4e5584bdb42cL;
      Object[] args = com.jetbrains.codeWithMe.model.w.a((byte) (int) (formatKey >>> 56), formatKey << 8 >>> 8,
          c(-1106361870 - -(char) -27920, 1106361870 - (char) -25853, (int) key),
          new Object[]{});
      Method method = com.jetbrains.codeWithMe.model.w.d(5163157941463830741L, key);
      try {
        return (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.A.e h_8(long key) {
    try {
      try {
        return (com.intellij.ide.A.e) com.jetbrains.codeWithMe.model.w.c(3965372736061905024L, key).get(this);
      } catch (IllegalArgumentException e) {
        throw b(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final boolean R(long key) {
    return false;
  }

  // The steps after the first call on the model also run when that call fails; its failure is rethrown afterwards.
  @Override
  public void h(@NotNull com.intellij.ide.A.w model, long key) {
    try {
      long iterableKey = key ^ 0x377d1976ab23L;
      long collectKey = key ^ 0xac922a618a6L;
      long notifyKey = key ^ 0x3d63efe2fd12L;
      long timeoutKey = key ^ 0x3918a1abfdd7L;
      long scheduleKey = key ^ 0x129d520eb702L;
      long resolveKey = key ^ 0x4eb2b4b7bf75L;
      int resolveKeyHigh = (int) (resolveKey >>> 56);
      long resolveKeyLow = resolveKey << 8 >>> 8;
      long runKey = key ^ 0x7301b0ac0b14L;
      int runKeyHigh = (int) (runKey >>> 56);
      long runKeyLow = runKey << 8 >>> 8;
      int[] guard = hU.h();
      Throwable failure;
      failed: {
        com.intellij.ide.A.w target = model;
        try {
          Object[] modelArgs = com.jetbrains.codeWithMe.model.w.d();
          Method modelMethod = com.jetbrains.codeWithMe.model.w.d(-7823432625934702975L, key);
          com.intellij.ide.A.w receiver = target;
          try {
            modelMethod.invoke(receiver, modelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          failure = e;
          break failed;
        }
        Object[] args = com.jetbrains.codeWithMe.model.w.a((Iterable<Object>) () -> {
          try {
            long lambdaKey = 109836681834139L;
            Object[] sourceArgs = com.jetbrains.codeWithMe.model.w.a(lambdaKey ^ 0x5785cbed7327L,
                com.jetbrains.codeWithMe.model.w.c(7797773481502407551L, lambdaKey).get(this));
            Method sourceMethod = com.jetbrains.codeWithMe.model.w.d(8030909509445861056L, lambdaKey);
            Object source;
            try {
              source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.w.a(source,
                (Function<com.intellij.ide.A.F.h, A>) descriptor -> {
              try {
                long mapKey = 48105151466675L;
                return new A(this, mapKey ^ 0x3e04c6f34c6dL, descriptor,
                    new com.intellij.ide.A.F.x(descriptor,
                    (String) com.jetbrains.codeWithMe.model.w.c(1017646120060419506L, mapKey).get(this),
                    mapKey ^ 0x6a31103b62a7L,
                    (File) com.jetbrains.codeWithMe.model.w.c(1017700993597495335L, mapKey).get(this)));
              } catch (Throwable thrown) {
                throw rethrow(thrown);
              }
            });
            Method mapMethod = com.jetbrains.codeWithMe.model.w.d(8014323861246743074L, lambdaKey);
            try {
              return (Iterator) mapMethod.invoke(null, mapArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, iterableKey);
        Method method = com.jetbrains.codeWithMe.model.w.d(-7837272692404581704L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] collectArgs = com.jetbrains.codeWithMe.model.w.a(true, collectKey, null);
        Method collectMethod = com.jetbrains.codeWithMe.model.w.d(-7823376450061411711L, key);
        Collection collection;
        try {
          collection = (Collection) collectMethod.invoke(this, collectArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object resolved;
        toHandler: {
          toEntry: {
            IllegalArgumentException failureCause;
            toFailure: {
              toSchedule: {
                IllegalArgumentException pendingCause;
                try {
                  com.jetbrains.codeWithMe.model.w.c(-7823468784106808332L, key).setBoolean(this, true);
                  resolved = collection;
                  if (key <= 0L) {
                    break toHandler;
                  }
                  if (guard != null) {
                    break toEntry;
                  }
                  try {
                    Object[] emptyArgs = com.jetbrains.codeWithMe.model.w.d();
                    Method emptyMethod = com.jetbrains.codeWithMe.model.w.d(-7819024038809043657L, key);
                    Object receiver = resolved;
                    boolean empty;
                    try {
                      empty = (Boolean) emptyMethod.invoke(receiver, emptyArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (empty) {
                      try {
                        Object[] notifyArgs = com.jetbrains.codeWithMe.model.w.a(
                            com.jetbrains.codeWithMe.model.w.c(-7827199993456677624L, key).get(null), notifyKey);
                        Method notifyMethod = com.jetbrains.codeWithMe.model.w.d(-7837229367896716541L, key);
                        try {
                          notifyMethod.invoke(this, notifyArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                        if (guard == null) {
                          return;
                        }
                      } catch (IllegalArgumentException e) {
                        failureCause = e;
                        break toFailure;
                      }
                    }
                    break toSchedule;
                  } catch (IllegalArgumentException e) {
                    pendingCause = e;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw b(e);
                  } catch (IllegalArgumentException rethrown) {
                    pendingCause = rethrown;
                  }
                }
                try {
                  throw b(pendingCause);
                } catch (IllegalArgumentException e) {
                  failureCause = e;
                  break toFailure;
                }
              }
              try {
                Object scheduler = com.jetbrains.codeWithMe.model.w.c(-7823306121634400184L, key).get(this);
                Object[] timeoutArgs = com.jetbrains.codeWithMe.model.w.a(timeoutKey);
                Method timeoutMethod = com.jetbrains.codeWithMe.model.w.d(-7823212549925116041L, key);
                long timeout;
                try {
                  timeout = (Long) timeoutMethod.invoke(null, timeoutArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] scheduleArgs = com.jetbrains.codeWithMe.model.w.a(Math.min(Math.max(5000L, timeout),
                    900000L), this, scheduleKey);
                Method scheduleMethod = com.jetbrains.codeWithMe.model.w.d(-7821512162464615519L, key);
                try {
                  scheduleMethod.invoke(scheduler, scheduleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] iteratorArgs = com.jetbrains.codeWithMe.model.w.d();
                Method iteratorMethod = com.jetbrains.codeWithMe.model.w.d(-7806072121833309404L, key);
                Object iterator;
                try {
                  iterator = iteratorMethod.invoke(collection, iteratorArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] nextArgs = com.jetbrains.codeWithMe.model.w.d();
                Method nextMethod = com.jetbrains.codeWithMe.model.w.d(-7808717818023275048L, key);
                try {
                  resolved = nextMethod.invoke(iterator, nextArgs);
                  break toEntry;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                failureCause = e;
              }
            }
            throw b(failureCause);
          }
          A entry = (A) resolved;
          Object[] resolveArgs = com.jetbrains.codeWithMe.model.w.a((byte) resolveKeyHigh, resolveKeyLow);
          Method resolveMethod = com.jetbrains.codeWithMe.model.w.d(-7827135925680946800L, key);
          try {
            resolved = resolveMethod.invoke(entry, resolveArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        com.intellij.ide.A.K handler = (com.intellij.ide.A.K) resolved;
        Object[] runArgs = com.jetbrains.codeWithMe.model.w.a((byte) runKeyHigh,
            com.jetbrains.codeWithMe.model.w.c(-8044059073705640717L, key).get(this),
            (com.intellij.ide.A.h.hX) application -> {
          try {
            long lambdaKey = 69927192857532L;
            Object[] handlerArgs = com.jetbrains.codeWithMe.model.w.a(application, handler, null,
                lambdaKey ^ 0x3b8542c35c51L);
            Method handlerMethod = com.jetbrains.codeWithMe.model.w.d(-8472106489975164539L, lambdaKey);
            try {
              handlerMethod.invoke(this, handlerArgs);
              return;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, runKeyLow);
        Method runMethod = com.jetbrains.codeWithMe.model.w.d(-7849522552318102607L, key);
        try {
          runMethod.invoke(null, runArgs);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = com.jetbrains.codeWithMe.model.w.a((Iterable<Object>) () -> {
        try {
          long lambdaKey = 109836681834139L;
          Object[] sourceArgs = com.jetbrains.codeWithMe.model.w.a(lambdaKey ^ 0x5785cbed7327L,
              com.jetbrains.codeWithMe.model.w.c(7797773481502407551L, lambdaKey).get(this));
          Method sourceMethod = com.jetbrains.codeWithMe.model.w.d(8030909509445861056L, lambdaKey);
          Object source;
          try {
            source = sourceMethod.invoke(null, sourceArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] mapArgs = com.jetbrains.codeWithMe.model.w.a(source,
              (Function<com.intellij.ide.A.F.h, A>) descriptor -> {
            try {
              long mapKey = 48105151466675L;
              return new A(this, mapKey ^ 0x3e04c6f34c6dL, descriptor,
                  new com.intellij.ide.A.F.x(descriptor,
                  (String) com.jetbrains.codeWithMe.model.w.c(1017646120060419506L, mapKey).get(this),
                  mapKey ^ 0x6a31103b62a7L,
                  (File) com.jetbrains.codeWithMe.model.w.c(1017700993597495335L, mapKey).get(this)));
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
          Method mapMethod = com.jetbrains.codeWithMe.model.w.d(8014323861246743074L, lambdaKey);
          try {
            return (Iterator) mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, iterableKey);
      Method method = com.jetbrains.codeWithMe.model.w.d(-7837272692404581704L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = com.jetbrains.codeWithMe.model.w.a(true, collectKey, null);
      Method collectMethod = com.jetbrains.codeWithMe.model.w.d(-7823376450061411711L, key);
      Collection collection;
      try {
        collection = (Collection) collectMethod.invoke(this, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      toRethrow: {
        Object resolved;
        toHandler: {
          toEntry: {
            IllegalArgumentException failureCause;
            toSchedule: {
              IllegalArgumentException pendingCause;
              toRaise: {
                try {
                  com.jetbrains.codeWithMe.model.w.c(-7823468784106808332L, key).setBoolean(this, true);
                  resolved = collection;
                  if (key < 0L) {
                    break toHandler;
                  }
                  if (guard != null) {
                    break toEntry;
                  }
                  Object[] emptyArgs = com.jetbrains.codeWithMe.model.w.d();
                  Method emptyMethod = com.jetbrains.codeWithMe.model.w.d(-7819024038809043657L, key);
                  Object receiver = resolved;
                  boolean empty;
                  try {
                    empty = (Boolean) emptyMethod.invoke(receiver, emptyArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!empty) {
                    break toSchedule;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw b(e);
                  } catch (IllegalArgumentException rethrown) {
                    pendingCause = rethrown;
                    break toRaise;
                  }
                }
                try {
                  try {
                    Object[] notifyArgs = com.jetbrains.codeWithMe.model.w.a(
                        com.jetbrains.codeWithMe.model.w.c(-7827199993456677624L, key).get(null), notifyKey);
                    Method notifyMethod = com.jetbrains.codeWithMe.model.w.d(-7837229367896716541L, key);
                    try {
                      notifyMethod.invoke(this, notifyArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (guard != null) {
                      break toSchedule;
                    }
                    break toRethrow;
                  } catch (IllegalArgumentException e) {
                    pendingCause = e;
                  }
                } catch (IllegalArgumentException e) {
                  failureCause = e;
                  throw b(failureCause);
                }
              }
              try {
                throw b(pendingCause);
              } catch (IllegalArgumentException e) {
                failureCause = e;
                throw b(failureCause);
              }
            }
            try {
              Object scheduler = com.jetbrains.codeWithMe.model.w.c(-7823306121634400184L, key).get(this);
              Object[] timeoutArgs = com.jetbrains.codeWithMe.model.w.a(timeoutKey);
              Method timeoutMethod = com.jetbrains.codeWithMe.model.w.d(-7823212549925116041L, key);
              long timeout;
              try {
                timeout = (Long) timeoutMethod.invoke(null, timeoutArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] scheduleArgs = com.jetbrains.codeWithMe.model.w.a(Math.min(Math.max(5000L, timeout),
                  900000L), this, scheduleKey);
              Method scheduleMethod = com.jetbrains.codeWithMe.model.w.d(-7821512162464615519L, key);
              try {
                scheduleMethod.invoke(scheduler, scheduleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] iteratorArgs = com.jetbrains.codeWithMe.model.w.d();
              Method iteratorMethod = com.jetbrains.codeWithMe.model.w.d(-7806072121833309404L, key);
              Object iterator;
              try {
                iterator = iteratorMethod.invoke(collection, iteratorArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] nextArgs = com.jetbrains.codeWithMe.model.w.d();
              Method nextMethod = com.jetbrains.codeWithMe.model.w.d(-7808717818023275048L, key);
              try {
                resolved = nextMethod.invoke(iterator, nextArgs);
                break toEntry;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              failureCause = e;
            }
            throw b(failureCause);
          }
          A entry = (A) resolved;
          Object[] resolveArgs = com.jetbrains.codeWithMe.model.w.a((byte) resolveKeyHigh, resolveKeyLow);
          Method resolveMethod = com.jetbrains.codeWithMe.model.w.d(-7827135925680946800L, key);
          try {
            resolved = resolveMethod.invoke(entry, resolveArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        com.intellij.ide.A.K handler = (com.intellij.ide.A.K) resolved;
        Object[] runArgs = com.jetbrains.codeWithMe.model.w.a((byte) runKeyHigh,
            com.jetbrains.codeWithMe.model.w.c(-8044059073705640717L, key).get(this),
            (com.intellij.ide.A.h.hX) application -> {
          try {
            long lambdaKey = 69927192857532L;
            Object[] handlerArgs = com.jetbrains.codeWithMe.model.w.a(application, handler, null,
                lambdaKey ^ 0x3b8542c35c51L);
            Method handlerMethod = com.jetbrains.codeWithMe.model.w.d(-8472106489975164539L, lambdaKey);
            try {
              handlerMethod.invoke(this, handlerArgs);
              return;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, runKeyLow);
        Method runMethod = com.jetbrains.codeWithMe.model.w.d(-7849522552318102607L, key);
        try {
          runMethod.invoke(null, runArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      throw failure;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final void F(long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.w.a(key ^ 0xef2fcbe7da2L, false);
      Method method = com.jetbrains.codeWithMe.model.w.d(5780889312309575251L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final void G_3(long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.w.a(key ^ 0x1ef08ad1f3f0L, true);
      Method method = com.jetbrains.codeWithMe.model.w.d(-2419620261792845823L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Passes the result to the project callback on the EDT if the project is already available; failures are ignored.
  private void h(long key, boolean result) {
    int[] guard = hU.h();
    try {
      Object future = com.jetbrains.codeWithMe.model.w.c(3285884435016237367L, key).get(this);
      Object[] pollArgs = com.jetbrains.codeWithMe.model.w.a(10L, TimeUnit.MILLISECONDS);
      Method pollMethod = com.jetbrains.codeWithMe.model.w.d(3374770366764437855L, key);
      Object polled;
      try {
        polled = pollMethod.invoke(future, pollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) polled;
      Project checkedProject;
      try {
        checkedProject = project;
        if (guard == null) {
          if (checkedProject == null) {
            return;
          }
          checkedProject = project;
        }
      } catch (Throwable e) {
        throw b(e);
      }
      if (!checkedProject.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        Application checkedApplication;
        try {
          checkedApplication = application;
          if (key <= 0L) {
            return;
          }
          if (guard == null) {
            if (checkedApplication == null) {
              return;
            }
            checkedApplication = application;
          }
        } catch (Throwable e) {
          throw b(e);
        }
        Object[] laterArgs = com.jetbrains.codeWithMe.model.w.a((Runnable) () -> {
          try {
            long lambdaKey = 122625799384211L;
            try {
              if (!project.isDisposed()) {
                Object callback = com.jetbrains.codeWithMe.model.w.c(7942572131920217241L, lambdaKey).get(this);
                Object[] acceptArgs = com.jetbrains.codeWithMe.model.w.a(project, Boolean.valueOf(result));
                Method acceptMethod = com.jetbrains.codeWithMe.model.w.d(7923326635033269089L, lambdaKey);
                try {
                  acceptMethod.invoke(callback, acceptArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
              return;
            } catch (IllegalArgumentException ex) {
              throw b(ex);
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, ModalityState.nonModal());
        Method laterMethod = com.jetbrains.codeWithMe.model.w.d(3363182028313463965L, key);
        Application receiver = checkedApplication;
        try {
          laterMethod.invoke(receiver, laterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable e) {}
  }

  @Override
  @NotNull
  public Deferred h_9(byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long superKey = key ^ 0L;
      int superKeyHigh = (int) (superKey >>> 56);
      long superKeyLow = superKey << 8 >>> 8;
      long asyncKey = key ^ 0x1e1af5754e0L;
      int[] guard = hU.h();
      Deferred deferred = super.h_9((byte) superKeyHigh, superKeyLow);
      int[] guardCopy = guard;
      IllegalArgumentException failure;
      IllegalArgumentException cause;
      failed: {
        plain: {
          boolean enabled;
          checked: {
            IllegalArgumentException checkCause;
            try {
              Object state = com.jetbrains.codeWithMe.model.w.c(-7280957082661194150L, key).get(this);
              Object[] args = com.jetbrains.codeWithMe.model.w.d();
              Method method = com.jetbrains.codeWithMe.model.w.d(-7408091178000100128L, key);
              try {
                enabled = (Boolean) method.invoke(state, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (guardCopy != null) {
                break checked;
              }
              if (!enabled) {
                break plain;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw b(e);
              } catch (IllegalArgumentException rethrown) {
                checkCause = rethrown;
                throw b(checkCause);
              }
            }
            try {
              Object state = com.jetbrains.codeWithMe.model.w.c(-7280957082661194150L, key).get(this);
              Object[] args = com.jetbrains.codeWithMe.model.w.d();
              Method method = com.jetbrains.codeWithMe.model.w.d(-7370856501664450128L, key);
              try {
                enabled = (Boolean) method.invoke(state, args);
                break checked;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              checkCause = e;
            }
            throw b(checkCause);
          }
          try {
            if (enabled) {
              break plain;
            }
          } catch (IllegalArgumentException e) {
            failure = e;
            break failed;
          }
          try {
            Object[] args = com.jetbrains.codeWithMe.model.w.a(asyncKey, GlobalScope.INSTANCE, deferred,
                (Function<Object, Object>) value -> {
              try {
                long lambdaKey = 82977068410316L;
                int[] lambdaGuard = hU.h();
                Object passed;
                forward: {
                  try {
                    passed = value;
                    if (lambdaGuard != null) {
                      return passed;
                    }
                    if (!(passed instanceof LicensingFacade)) {
                      break forward;
                    }
                  } catch (Throwable ex) {
                    throw b(ex);
                  }
                  try {
                    Object connection = com.jetbrains.codeWithMe.model.w.c(-1772815575495341109L, lambdaKey)
                        .get(this);
                    Object[] projectArgs = com.jetbrains.codeWithMe.model.w.d();
                    Method projectMethod = com.jetbrains.codeWithMe.model.w.d(-2005906744726822658L, lambdaKey);
                    Object projectValue;
                    try {
                      projectValue = projectMethod.invoke(connection, projectArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    Project project = (Project) projectValue;
                    Application application = ApplicationManager.getApplication();
                    Object[] laterArgs = com.jetbrains.codeWithMe.model.w.a((Runnable) () -> {
                      try {
                        long runKey = 32880184361306L;
                        Object callback = com.jetbrains.codeWithMe.model.w.c(-8939454957491887405L,
                            runKey).get(this);
                        Object[] acceptArgs = com.jetbrains.codeWithMe.model.w.a(project,
                            (LicensingFacade) value);
                        Method acceptMethod = com.jetbrains.codeWithMe.model.w.d(-9206415399266058584L,
                            runKey);
                        try {
                          acceptMethod.invoke(callback, acceptArgs);
                          return;
                        } catch (InvocationTargetException inner) {
                          throw inner.getTargetException();
                        }
                      } catch (Throwable thrown) {
                        throw rethrow(thrown);
                      }
                    }, ModalityState.any());
                    Method laterMethod = com.jetbrains.codeWithMe.model.w.d(-1995072748293405087L, lambdaKey);
                    try {
                      laterMethod.invoke(application, laterArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  } catch (Throwable ex) {}
                }
                passed = value;
                return passed;
              } catch (Throwable thrown) {
                throw rethrow(thrown);
              }
            });
            Method method = com.jetbrains.codeWithMe.model.w.d(-7370835769572077983L, key);
            Deferred wrapped;
            try {
              wrapped = (Deferred) method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return wrapped;
          } catch (IllegalArgumentException e) {
            throw b(e);
          }
        }
        return deferred;
      }
      try {
        throw b(failure);
      } catch (IllegalArgumentException e) {
        cause = e;
      }
      throw b(cause);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void x(byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long releaseKey = key ^ 0x6f3a2c52422eL;
      long superKey = key ^ 0L;
      int superKeyHigh = (int) (superKey >>> 56);
      long superKeyLow = superKey << 8 >>> 8;
      try {
        com.jetbrains.codeWithMe.model.w.c(7930023354797865769L, key).setBoolean(this, false);
        Object[] args = com.jetbrains.codeWithMe.model.w.a(com.jetbrains.codeWithMe.model.w.c(7872174525852790674L,
            key).get(this), releaseKey);
        Method method = com.jetbrains.codeWithMe.model.w.d(7882531184536873597L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        super.x((byte) superKeyHigh, superKeyLow);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static Throwable b(Throwable e) {
    return e;
  }

  // Decrypts an entry of the string table on first use and caches it.
  private static String c(int index, int key, int seed) {
    int slot = (index ^ seed ^ 0xffff9221) & 0xffff;
    if (d[slot] == null) {
      char[] chars = b[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 23;
          break;
        case 1:
          shift = 108;
          break;
        case 2:
          shift = 252;
          break;
        case 3:
          shift = 179;
          break;
        case 4:
          shift = 39;
          break;
        case 5:
          shift = 160;
          break;
        case 6:
          shift = 21;
          break;
        case 7:
          shift = 226;
          break;
        case 8:
          shift = 251;
          break;
        case 9:
          shift = 90;
          break;
        case 10:
          shift = 168;
          break;
        case 11:
          shift = 167;
          break;
        case 12:
          shift = 171;
          break;
        case 13:
          shift = 235;
          break;
        case 14:
          shift = 13;
          break;
        case 15:
          shift = 221;
          break;
        case 16:
          shift = 112;
          break;
        case 17:
          shift = 65;
          break;
        case 18:
          shift = 253;
          break;
        case 19:
          shift = 124;
          break;
        case 20:
          shift = 0;
          break;
        case 21:
          shift = 247;
          break;
        case 22:
          shift = 152;
          break;
        case 23:
          shift = 1;
          break;
        case 24:
          shift = 222;
          break;
        case 25:
          shift = 127;
          break;
        case 26:
          shift = 211;
          break;
        case 27:
          shift = 153;
          break;
        case 28:
          shift = 49;
          break;
        case 29:
          shift = 194;
          break;
        case 30:
          shift = 119;
          break;
        case 31:
          shift = 58;
          break;
        case 32:
          shift = 205;
          break;
        case 33:
          shift = 60;
          break;
        case 34:
          shift = 206;
          break;
        case 35:
          shift = 147;
          break;
        case 36:
          shift = 227;
          break;
        case 37:
          shift = 244;
          break;
        case 38:
          shift = 63;
          break;
        case 39:
          shift = 4;
          break;
        case 40:
          shift = 34;
          break;
        case 41:
          shift = 196;
          break;
        case 42:
          shift = 195;
          break;
        case 43:
          shift = 28;
          break;
        case 44:
          shift = 145;
          break;
        case 45:
          shift = 209;
          break;
        case 46:
          shift = 15;
          break;
        case 47:
          shift = 100;
          break;
        case 48:
          shift = 208;
          break;
        case 49:
          shift = 61;
          break;
        case 50:
          shift = 82;
          break;
        case 51:
          shift = 173;
          break;
        case 52:
          shift = 212;
          break;
        case 53:
          shift = 57;
          break;
        case 54:
          shift = 197;
          break;
        case 55:
          shift = 191;
          break;
        case 56:
          shift = 130;
          break;
        case 57:
          shift = 234;
          break;
        case 58:
          shift = 95;
          break;
        case 59:
          shift = 161;
          break;
        case 60:
          shift = 37;
          break;
        case 61:
          shift = 144;
          break;
        case 62:
          shift = 193;
          break;
        case 63:
          shift = 137;
          break;
        case 64:
          shift = 71;
          break;
        case 65:
          shift = 47;
          break;
        case 66:
          shift = 26;
          break;
        case 67:
          shift = 180;
          break;
        case 68:
          shift = 125;
          break;
        case 69:
          shift = 207;
          break;
        case 70:
          shift = 165;
          break;
        case 71:
          shift = 62;
          break;
        case 72:
          shift = 164;
          break;
        case 73:
          shift = 187;
          break;
        case 74:
          shift = 141;
          break;
        case 75:
          shift = 246;
          break;
        case 76:
          shift = 98;
          break;
        case 77:
          shift = 67;
          break;
        case 78:
          shift = 113;
          break;
        case 79:
          shift = 220;
          break;
        case 80:
          shift = 111;
          break;
        case 81:
          shift = 136;
          break;
        case 82:
          shift = 190;
          break;
        case 83:
          shift = 230;
          break;
        case 84:
          shift = 27;
          break;
        case 85:
          shift = 43;
          break;
        case 86:
          shift = 202;
          break;
        case 87:
          shift = 117;
          break;
        case 88:
          shift = 59;
          break;
        case 89:
          shift = 101;
          break;
        case 90:
          shift = 45;
          break;
        case 91:
          shift = 149;
          break;
        case 92:
          shift = 243;
          break;
        case 93:
          shift = 83;
          break;
        case 94:
          shift = 56;
          break;
        case 95:
          shift = 242;
          break;
        case 96:
          shift = 184;
          break;
        case 97:
          shift = 163;
          break;
        case 98:
          shift = 104;
          break;
        case 99:
          shift = 25;
          break;
        case 100:
          shift = 78;
          break;
        case 101:
          shift = 155;
          break;
        case 102:
          shift = 118;
          break;
        case 103:
          shift = 189;
          break;
        case 104:
          shift = 92;
          break;
        case 105:
          shift = 249;
          break;
        case 106:
          shift = 148;
          break;
        case 107:
          shift = 42;
          break;
        case 108:
          shift = 210;
          break;
        case 109:
          shift = 134;
          break;
        case 110:
          shift = 72;
          break;
        case 111:
          shift = 224;
          break;
        case 112:
          shift = 19;
          break;
        case 113:
          shift = 64;
          break;
        case 114:
          shift = 217;
          break;
        case 115:
          shift = 154;
          break;
        case 116:
          shift = 175;
          break;
        case 117:
          shift = 8;
          break;
        case 118:
          shift = 198;
          break;
        case 119:
          shift = 239;
          break;
        case 120:
          shift = 74;
          break;
        case 121:
          shift = 132;
          break;
        case 122:
          shift = 46;
          break;
        case 123:
          shift = 248;
          break;
        case 124:
          shift = 99;
          break;
        case 125:
          shift = 236;
          break;
        case 126:
          shift = 94;
          break;
        case 127:
          shift = 76;
          break;
        case 128:
          shift = 199;
          break;
        case 129:
          shift = 102;
          break;
        case 130:
          shift = 89;
          break;
        case 131:
          shift = 169;
          break;
        case 132:
          shift = 51;
          break;
        case 133:
          shift = 88;
          break;
        case 134:
          shift = 14;
          break;
        case 135:
          shift = 29;
          break;
        case 136:
          shift = 203;
          break;
        case 137:
          shift = 68;
          break;
        case 138:
          shift = 116;
          break;
        case 139:
          shift = 41;
          break;
        case 140:
          shift = 200;
          break;
        case 141:
          shift = 129;
          break;
        case 142:
          shift = 182;
          break;
        case 143:
          shift = 85;
          break;
        case 144:
          shift = 40;
          break;
        case 145:
          shift = 133;
          break;
        case 146:
          shift = 170;
          break;
        case 147:
          shift = 106;
          break;
        case 148:
          shift = 12;
          break;
        case 149:
          shift = 138;
          break;
        case 150:
          shift = 86;
          break;
        case 151:
          shift = 35;
          break;
        case 152:
          shift = 22;
          break;
        case 153:
          shift = 254;
          break;
        case 154:
          shift = 121;
          break;
        case 155:
          shift = 30;
          break;
        case 156:
          shift = 97;
          break;
        case 157:
          shift = 17;
          break;
        case 158:
          shift = 48;
          break;
        case 159:
          shift = 79;
          break;
        case 160:
          shift = 5;
          break;
        case 161:
          shift = 174;
          break;
        case 162:
          shift = 32;
          break;
        case 163:
          shift = 77;
          break;
        case 164:
          shift = 66;
          break;
        case 165:
          shift = 7;
          break;
        case 166:
          shift = 158;
          break;
        case 167:
          shift = 139;
          break;
        case 168:
          shift = 185;
          break;
        case 169:
          shift = 123;
          break;
        case 170:
          shift = 214;
          break;
        case 171:
          shift = 87;
          break;
        case 172:
          shift = 9;
          break;
        case 173:
          shift = 24;
          break;
        case 174:
          shift = 122;
          break;
        case 175:
          shift = 33;
          break;
        case 176:
          shift = 140;
          break;
        case 177:
          shift = 36;
          break;
        case 178:
          shift = 172;
          break;
        case 179:
          shift = 225;
          break;
        case 180:
          shift = 115;
          break;
        case 181:
          shift = 131;
          break;
        case 182:
          shift = 128;
          break;
        case 183:
          shift = 201;
          break;
        case 184:
          shift = 181;
          break;
        case 185:
          shift = 159;
          break;
        case 186:
          shift = 38;
          break;
        case 187:
          shift = 120;
          break;
        case 188:
          shift = 105;
          break;
        case 189:
          shift = 237;
          break;
        case 190:
          shift = 20;
          break;
        case 191:
          shift = 241;
          break;
        case 192:
          shift = 50;
          break;
        case 193:
          shift = 177;
          break;
        case 194:
          shift = 126;
          break;
        case 195:
          shift = 143;
          break;
        case 196:
          shift = 10;
          break;
        case 197:
          shift = 54;
          break;
        case 198:
          shift = 44;
          break;
        case 199:
          shift = 114;
          break;
        case 200:
          shift = 213;
          break;
        case 201:
          shift = 80;
          break;
        case 202:
          shift = 55;
          break;
        case 203:
          shift = 16;
          break;
        case 204:
          shift = 107;
          break;
        case 205:
          shift = 245;
          break;
        case 206:
          shift = 215;
          break;
        case 207:
          shift = 81;
          break;
        case 208:
          shift = 240;
          break;
        case 209:
          shift = 223;
          break;
        case 210:
          shift = 3;
          break;
        case 211:
          shift = 53;
          break;
        case 212:
          shift = 31;
          break;
        case 213:
          shift = 75;
          break;
        case 214:
          shift = 166;
          break;
        case 215:
          shift = 109;
          break;
        case 216:
          shift = 255;
          break;
        case 217:
          shift = 103;
          break;
        case 218:
          shift = 178;
          break;
        case 219:
          shift = 11;
          break;
        case 220:
          shift = 204;
          break;
        case 221:
          shift = 162;
          break;
        case 222:
          shift = 238;
          break;
        case 223:
          shift = 219;
          break;
        case 224:
          shift = 233;
          break;
        case 225:
          shift = 151;
          break;
        case 226:
          shift = 91;
          break;
        case 227:
          shift = 250;
          break;
        case 228:
          shift = 157;
          break;
        case 229:
          shift = 93;
          break;
        case 230:
          shift = 192;
          break;
        case 231:
          shift = 150;
          break;
        case 232:
          shift = 2;
          break;
        case 233:
          shift = 156;
          break;
        case 234:
          shift = 142;
          break;
        case 235:
          shift = 135;
          break;
        case 236:
          shift = 188;
          break;
        case 237:
          shift = 84;
          break;
        case 238:
          shift = 232;
          break;
        case 239:
          shift = 18;
          break;
        case 240:
          shift = 69;
          break;
        case 241:
          shift = 176;
          break;
        case 242:
          shift = 96;
          break;
        case 243:
          shift = 110;
          break;
        case 244:
          shift = 6;
          break;
        case 245:
          shift = 186;
          break;
        case 246:
          shift = 218;
          break;
        case 247:
          shift = 52;
          break;
        case 248:
          shift = 229;
          break;
        case 249:
          shift = 216;
          break;
        case 250:
          shift = 228;
          break;
        case 251:
          shift = 183;
          break;
        case 252:
          shift = 231;
          break;
        case 253:
          shift = 146;
          break;
        case 254:
          shift = 70;
          break;
        default:
          shift = 73;
          break;
      }
      int shiftCopy = shift;
      int mixed;
      int evenKey = ((mixed = key ^ seed) & 0xff) - shiftCopy;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shiftCopy;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int position = i;
        char ch = chars[position];
        if (parity == 0) {
          chars[position] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[position] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      d[slot] = new String(chars).intern();
    }
    return d[slot];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
