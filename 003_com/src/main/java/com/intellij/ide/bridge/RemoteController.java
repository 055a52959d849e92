package com.intellij.ide.bridge;

import com.intellij.ide.consent.AssetNode;
import com.intellij.ide.remote.ConsentFuture;
import com.intellij.ide.remote.AccountManager;
import com.intellij.ide.remote.ClientContext;
import com.intellij.ide.remote.RemoteResult;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionArgs;
import com.jetbrains.crypto.ConfigEntry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are resolved through ReflectionArgs by numeric id.
public final class RemoteController implements RemoteService{

  private final AccountManager connection;

  private final ClientContext context;

  private ListEntry activeEntry;

  final Collection<RemoteEntry> entries = new ArrayList<>();

  final Collection<ValueFunction> listeners = new ArrayList<>();

  public RemoteController(AccountManager connection, ClientContext context) {
    this.connection = connection;
    this.context = context;
  }

  @Override
  public @NotNull CompletableFuture invokeRequest(long token) {
    try {
      Object owner = ReflectionArgs.field(4327158752588694718L, token).get(this);
      Object[] requestArgs = ReflectionArgs.args(token ^ 0x10442179380aL);
      Method requestMethod = ReflectionArgs.method(4328396947966159898L, token);
      CompletableFuture result = null;
      try {
        result = (CompletableFuture) requestMethod.invoke(owner, requestArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
        if (token > 0L && result == null) {
        Object[] failArgs = ReflectionArgs.args(0);
        Method failMethod = ReflectionArgs.method(4327348213688651405L, token);
        try {
          failMethod.invoke(null, failArgs);
        }catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }

      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void attachContext(long token, ConfigEntry configEntry) {
    try {
      long prepareKey = token ^ 0x1e78e6137c7fL;
      long readKey = token ^ 0x48de794ed4a2L;
      long connectKey = token ^ 0x1c9fa04dbad9L;
      long startKey = token ^ 0x53be0a024ed9L;
      int flag = ConnectionState.primaryFlag();
      Object[] prepareArgs = ReflectionArgs.args(prepareKey);
      Method prepareMethod = ReflectionArgs.method(1905171803681817941L, token);
      try {
        prepareMethod.invoke(this, prepareArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      String password;
      if (token < 0L) {
        password = (String) (Object) configEntry;
      } else if (flag != 0 && configEntry == null) {
        password = null;
      } else {
        Object[] readArgs = ReflectionArgs.args(readKey);
        Method readMethod = ReflectionArgs.method(1906971766423862513L, token);
        try {
          password = (String) readMethod.invoke(configEntry, readArgs);
        }catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }

      String passwordArg = password;
      Object connector = ReflectionArgs.field(1907000558594400964L, token).get(this);
      Object clientId = ReflectionArgs.field(1907106934162241894L, token).get(this);
      Object[] stateArgs = ReflectionArgs.noArgs();
      Method stateMethod = ReflectionArgs.method(1905269553574298223L, token);
      Object keystrokeState = null;
      try {
        keystrokeState = stateMethod.invoke(null, stateArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] connectArgs = ReflectionArgs.args(passwordArg, clientId, connectKey, keystrokeState);
      Method connectMethod = ReflectionArgs.method(1976991903570384991L, token);
      ConsentFuture input = null;
      try {
        input = (ConsentFuture) connectMethod.invoke(connector, connectArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      TreeEntry storedConsumer = new TreeEntry(this, input);
      ReflectionArgs.field(1906435152675644533L, token).set(this, storedConsumer);
      Object firstEntry = ReflectionArgs.field(1906435152675644533L, token).get(this);
      Object firstTarget = ReflectionArgs.field(1906868834648081686L, token).get(firstEntry);
      Object firstValue = ReflectionArgs.field(1905120646688297599L, token).get(this);
      Object[] firstArgs = ReflectionArgs.args(firstValue);
      Method firstMethod = ReflectionArgs.method(1906505949211294453L, token);
      try {
        firstMethod.invoke(firstTarget, firstArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object secondEntry = ReflectionArgs.field(1906435152675644533L, token).get(this);
      Object secondTarget = ReflectionArgs.field(1906832294109895690L, token).get(secondEntry);
      Object secondValue = ReflectionArgs.field(1905029541483968799L, token).get(this);
      Object[] secondArgs = ReflectionArgs.args(secondValue);
      Method secondMethod = ReflectionArgs.method(1906505949211294453L, token);
      try {
        secondMethod.invoke(secondTarget, secondArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object startEntry = ReflectionArgs.field(1906435152675644533L, token).get(this);
      Object[] startArgs = ReflectionArgs.args(startKey);
      Method startMethod = ReflectionArgs.method(1906614012438065034L, token);
      try {
        startMethod.invoke(startEntry, startArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void startSession(long token, @Nullable boolean remote, @Nullable String address) {
    try {
      Object[] prepareArgs = ReflectionArgs.args(token ^ 0x12903e289012L);
      Method prepareMethod = ReflectionArgs.method(-712260052438718152L, token);
      try {
        prepareMethod.invoke(this, prepareArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      Object[] taskArgs = ReflectionArgs.args((Runnable) () -> {
        try {
          long taskToken = 61018678438462L;
          long packedConnectKey = taskToken ^ 0x3d557d29df36L;
          // the key is passed as its top byte and the remaining 56 bits
          int connectHigh = (int) (packedConnectKey >>> 56);
          long connectLow = packedConnectKey << 8 >>> 8;

          Object connector = ReflectionArgs.field(2968455603641028993L, taskToken).get(this);
          Object clientId = ReflectionArgs.field(2968562534536940067L, taskToken).get(this);
          Object[] stateArgs = ReflectionArgs.noArgs();
          Method stateMethod = ReflectionArgs.method(2969548717031354666L, taskToken);
          Object keystrokeState = null;
          try {
            keystrokeState = stateMethod.invoke(null, stateArgs);
          }catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] connectArgs = ReflectionArgs.args(null, clientId, keystrokeState, (byte) connectHigh, connectLow);
          Method connectMethod = ReflectionArgs.method(2968607534358648868L, taskToken);
          ConsentFuture pending = null;
          try {
            pending = (ConsentFuture) connectMethod.invoke(connector, connectArgs);
          }catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }

          Object[] waitArgs = ReflectionArgs.args(1000L, TimeUnit.MILLISECONDS);
          Method waitMethod = ReflectionArgs.method(3122033433265646689L, taskToken);
          Object resultValue;
          try {
            resultValue = waitMethod.invoke(pending, waitArgs);
          }catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          RemoteResult result = (RemoteResult) resultValue;

          SwingUtilities.invokeLater(() -> {
            try {
              long uiToken = 60241319711963L;
              long entryKey = uiToken ^ 0x6221038387ccL;
              long openKey = uiToken ^ 0x464853240379L;
              long packedShowKey = uiToken ^ 0x397decde7152L;
              int showHigh = (int) (packedShowKey >>> 56);
              long showLow = packedShowKey << 8 >>> 8;
              ActionEntry action = new ActionEntry(this, result, remote, address, entryKey);
              Object frameTarget = ReflectionArgs.field(6329416666787612854L, uiToken).get(action);
              Object frame = ReflectionArgs.field(6327641950698086367L, uiToken).get(this);
              Object[] frameArgs = ReflectionArgs.args(frame);
              Method frameMethod = ReflectionArgs.method(6329053882014906197L, uiToken);
              try {
                frameMethod.invoke(frameTarget, frameArgs);
              }catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object otherTarget = ReflectionArgs.field(6329378440475546026L, uiToken).get(action);
              Object otherValue = ReflectionArgs.field(6327579123289994431L, uiToken).get(this);
              Object[] otherArgs = ReflectionArgs.args(otherValue);
              Method otherMethod = ReflectionArgs.method(6329053882014906197L, uiToken);
              try {
                otherMethod.invoke(otherTarget, otherArgs);
              }catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] openArgs = ReflectionArgs.args(openKey);
              Method openMethod = ReflectionArgs.method(6328876966969734513L, uiToken);
              try {
                openMethod.invoke(action, openArgs);
              }catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] showArgs = ReflectionArgs.args((byte) showHigh, showLow);
              Method showMethod = ReflectionArgs.method(6328923595276186933L, uiToken);
              try {
                showMethod.invoke(action, showArgs);
              }catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              ReflectionArgs.field(6328983946623904213L, uiToken).set(this, action);
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method submitMethod = ReflectionArgs.method(-805279241040088405L, token);
      try {
        submitMethod.invoke(appExecutorService, taskArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void closeSession(long token) {
    try {
      long checkKey = token ^ 0x364e4dc0aaf8L;
      long closeKey = token ^ 0x5874e04b2627L;
      int flag = ConnectionState.secondaryFlag();
      ListEntry current = (ListEntry) ReflectionArgs.field(7352718836394612746L, token).get(this);
      if (flag == 0) {
        if (current == null) {
          return;
        }
        Object lastEntry = ReflectionArgs.field(7352718836394612746L, token).get(this);
        Object lastTarget = ReflectionArgs.field(7352567720046836073L, token).get(lastEntry);
        Object lastFile = ReflectionArgs.field(7354175170775166464L, token).get(this);
        Object[] lastArgs = ReflectionArgs.args(lastFile);
        Method lastMethod = ReflectionArgs.method(7352944994975852738L, token);
        try {
          lastMethod.invoke(lastTarget, lastArgs);
        }catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object currentEntry = ReflectionArgs.field(7352718836394612746L, token).get(this);
        Object currentTarget = ReflectionArgs.field(7352535025721188469L, token).get(currentEntry);
        Object currentFile = ReflectionArgs.field(7354123374120240480L, token).get(this);
        Object[] currentArgs = ReflectionArgs.args(currentFile);
        Method currentMethod = ReflectionArgs.method(7352944994975852738L, token);
        try {
          currentMethod.invoke(currentTarget, currentArgs);
        }catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        current = (ListEntry) ReflectionArgs.field(7352718836394612746L, token).get(this);
      }

      if (token < 0L) return;
      if (flag == 0) {
        Object[] checkArgs = ReflectionArgs.args(checkKey);
        Method checkMethod = ReflectionArgs.method(7353022688152391273L, token);
        ListEntry input = current;
        boolean closed;
        try {
          closed = (Boolean) checkMethod.invoke(input, checkArgs);
        }catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (closed) return;
        current = (ListEntry) ReflectionArgs.field(7352718836394612746L, token).get(this);
      }

      ListEntry storedConsumer = current;
      Object[] closeArgs = ReflectionArgs.args(closeKey);
      Method closeMethod = ReflectionArgs.method(7353069368204538906L, token);
      try {
        closeMethod.invoke(storedConsumer, closeArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void notifyListeners(long token) {
    try {
      Object notifier = ReflectionArgs.field(-1425871781050755963L, token).get(this);
      Object[] notifyArgs = ReflectionArgs.args(token ^ 0x72c98a1333e0L);
      Method notifyMethod = ReflectionArgs.method(-1297145163767060981L, token);
      try {
        notifyMethod.invoke(notifier, notifyArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object registered = ReflectionArgs.field(-1427334392852470722L, token).get(this);


      Consumer<ValueFunction> callback = (listener) -> {
        try {
          long listenerToken = 123389035913217L;
          Object[] valueArgs = ReflectionArgs.args(listenerToken ^ 0x2127ca913837L);
          Method valueMethod = ReflectionArgs.method(-6696516360643741828L, listenerToken);
          Object value = null;
          try {
            value = valueMethod.invoke(this, valueArgs);
          }catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }

          Object[] listenerArgs = ReflectionArgs.args(value);
          Method listenerMethod = ReflectionArgs.method(-6696447852780978127L, listenerToken);
          try {
            listenerMethod.invoke(listener, listenerArgs);
          }catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          return;
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      ((Collection<ValueFunction>) registered).forEach(callback);
      return;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ConnectionState getCurrentState(long token) {
    try {
      long packedKey = token ^ 0x114d6f1a5baeL;
      int keyHigh = (int) (packedKey >>> 56);
      long keyLow = packedKey << 8 >>> 8;
      Object info = this;
      Object[] infoArgs = ReflectionArgs.args((byte) keyHigh, keyLow);
      Method infoMethod = ReflectionArgs.method(-7261093978637678070L, token);
      try {
        info = infoMethod.invoke(info, infoArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] nameArgs = ReflectionArgs.noArgs();
      Method nameMethod = ReflectionArgs.method(-7375118276474994674L, token);
      String name = null;
      try {
        name = (String) nameMethod.invoke(info, nameArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      if (name == null)
        return ((ConnectionState)ReflectionArgs.field(-7317507983831274353L, token).get(null));
      else
        return ((ConnectionState)ReflectionArgs.field(-7317621660644622396L, token).get(null));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public @NotNull AssetNode getRemoteInfo(byte keyHigh, long token) {
    try {
      // the top byte of the key arrives separately
      long key = (token << 8 >>> 8) | ((long)keyHigh << 56);
      Object source = ReflectionArgs.field(-4569916079500855257L, key).get(this);
      Object[] infoArgs = ReflectionArgs.args(key ^ 0x5f28d35a51afL);
      Method infoMethod = ReflectionArgs.method(-4460918592069179173L, key);
      AssetNode input = null;
      try {
        input = (AssetNode) infoMethod.invoke(source, infoArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      if (token > 0L && input == null) {
        Object[] failArgs = ReflectionArgs.args(1);
        Method failMethod = ReflectionArgs.method(-4569862547589451244L, key);
        try {
          failMethod.invoke(null, failArgs);
        }catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return input;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void addEntry(long token, RemoteEntry entry) {
    try {
      Object target = ReflectionArgs.field(-6820672366364048841L, token).get(this);
      Object[] entryArgs = ReflectionArgs.args(entry);
      Method addMethod = ReflectionArgs.method(-6882321976665493026L, token);
      try {
        addMethod.invoke(target, entryArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void removeEntry(byte keyHigh, RemoteEntry entry, long token) {
    try {
      token = (token << 8 >>> 8) | ((long)keyHigh << 56);
      Object target = ReflectionArgs.field(8897807146066024468L, token).get(this);
      Object[] entryArgs = ReflectionArgs.args(entry);
      Method removeMethod = ReflectionArgs.method(8820537137773117561L, token);
      try {
        removeMethod.invoke(target, entryArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void addListener(ValueFunction listener, long token) {
    try {
      Object target = ReflectionArgs.field(-4884864340961070022L, token).get(this);
      Object[] listenerArgs = ReflectionArgs.args(listener);
      Method addMethod = ReflectionArgs.method(-4823310559281468237L, token);
      try {
        addMethod.invoke(target, listenerArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void removeListener(long token, ValueFunction listener) {
    try {
      Object target = ReflectionArgs.field(-5821075512233957576L, token).get(this);
      Object[] listenerArgs = ReflectionArgs.args(listener);
      Method removeMethod = ReflectionArgs.method(-5898389010058816459L, token);
      try {
        removeMethod.invoke(target, listenerArgs);
      }catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void failWithMessage(int errorType) {
    long seed = 13354267120297L;
    int flag = ConnectionState.primaryFlag();
    String message = decodeString(1213839270 - (char) -30613, -1213839270 - -19277, (int) seed);

    Object[] args = new Object[2];

    args[0] = decodeString(1213839270 - (char) -30612, -1213839270 - -(char) -28504, (int) seed);

    // with the flag cleared the second argument stays null
    if (flag != 0) {
      if (errorType != 1)
        args[1] = decodeString(1213839270 - (char) -30611, -1213839270 - -24279, (int) seed);
      else
        args[1] = decodeString(1213839270 - (char) -30610, 1213839270 - 24158, (int) seed);
    }

    throw new IllegalStateException(String.format(message, args));
  }

  private static String decodeString(int id, int key, int seed) {
    int slot = (id ^ seed ^ 0x3d92) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] buffer = encryptedStrings[slot].toCharArray();
      int mask;
      switch (buffer[0] & 0xff) {
        case 0: mask = 138; break;
        case 1: mask = 254; break;
        case 2: mask = 108; break;
        case 3: mask = 153; break;
        case 4: mask = 93; break;
        case 5: mask = 212; break;
        case 6: mask = 0; break;
        case 7: mask = 80; break;
        case 8: mask = 100; break;
        case 9: mask = 155; break;
        case 10: mask = 196; break;
        case 11: mask = 119; break;
        case 12: mask = 199; break;
        case 13: mask = 225; break;
        case 14: mask = 29; break;
        case 15: mask = 69; break;
        case 16: mask = 245; break;
        case 17: mask = 82; break;
        case 18: mask = 231; break;
        case 19: mask = 156; break;
        case 20: mask = 151; break;
        case 21: mask = 209; break;
        case 22: mask = 244; break;
        case 23: mask = 251; break;
        case 24: mask = 134; break;
        case 25: mask = 167; break;
        case 26: mask = 77; break;
        case 27: mask = 12; break;
        case 28: mask = 224; break;
        case 29: mask = 171; break;
        case 30: mask = 28; break;
        case 31: mask = 6; break;
        case 32: mask = 226; break;
        case 33: mask = 229; break;
        case 34: mask = 31; break;
        case 35: mask = 54; break;
        case 36: mask = 64; break;
        case 37: mask = 186; break;
        case 38: mask = 84; break;
        case 39: mask = 118; break;
        case 40: mask = 30; break;
        case 41: mask = 95; break;
        case 42: mask = 1; break;
        case 43: mask = 165; break;
        case 44: mask = 130; break;
        case 45: mask = 32; break;
        case 46: mask = 21; break;
        case 47: mask = 91; break;
        case 48: mask = 37; break;
        case 49: mask = 133; break;
        case 50: mask = 241; break;
        case 51: mask = 193; break;
        case 52: mask = 109; break;
        case 53: mask = 73; break;
        case 54: mask = 149; break;
        case 55: mask = 147; break;
        case 56: mask = 15; break;
        case 57: mask = 67; break;
        case 58: mask = 76; break;
        case 59: mask = 102; break;
        case 60: mask = 48; break;
        case 61: mask = 235; break;
        case 62: mask = 42; break;
        case 63: mask = 210; break;
        case 64: mask = 47; break;
        case 65: mask = 27; break;
        case 66: mask = 185; break;
        case 67: mask = 55; break;
        case 68: mask = 65; break;
        case 69: mask = 220; break;
        case 70: mask = 123; break;
        case 71: mask = 188; break;
        case 72: mask = 16; break;
        case 73: mask = 178; break;
        case 74: mask = 249; break;
        case 75: mask = 9; break;
        case 76: mask = 111; break;
        case 77: mask = 71; break;
        case 78: mask = 190; break;
        case 79: mask = 195; break;
        case 80: mask = 173; break;
        case 81: mask = 101; break;
        case 82: mask = 132; break;
        case 83: mask = 128; break;
        case 84: mask = 135; break;
        case 85: mask = 24; break;
        case 86: mask = 8; break;
        case 87: mask = 68; break;
        case 88: mask = 11; break;
        case 89: mask = 53; break;
        case 90: mask = 14; break;
        case 91: mask = 223; break;
        case 92: mask = 215; break;
        case 93: mask = 216; break;
        case 94: mask = 233; break;
        case 95: mask = 3; break;
        case 96: mask = 60; break;
        case 97: mask = 103; break;
        case 98: mask = 202; break;
        case 99: mask = 180; break;
        case 100: mask = 75; break;
        case 101: mask = 85; break;
        case 102: mask = 243; break;
        case 103: mask = 117; break;
        case 104: mask = 72; break;
        case 105: mask = 144; break;
        case 106: mask = 253; break;
        case 107: mask = 143; break;
        case 108: mask = 227; break;
        case 109: mask = 121; break;
        case 110: mask = 200; break;
        case 111: mask = 106; break;
        case 112: mask = 62; break;
        case 113: mask = 81; break;
        case 114: mask = 163; break;
        case 115: mask = 219; break;
        case 116: mask = 78; break;
        case 117: mask = 56; break;
        case 118: mask = 175; break;
        case 119: mask = 208; break;
        case 120: mask = 110; break;
        case 121: mask = 83; break;
        case 122: mask = 88; break;
        case 123: mask = 70; break;
        case 124: mask = 242; break;
        case 125: mask = 166; break;
        case 126: mask = 146; break;
        case 127: mask = 179; break;
        case 128: mask = 79; break;
        case 129: mask = 38; break;
        case 130: mask = 46; break;
        case 131: mask = 44; break;
        case 132: mask = 59; break;
        case 133: mask = 145; break;
        case 134: mask = 17; break;
        case 135: mask = 22; break;
        case 136: mask = 197; break;
        case 137: mask = 239; break;
        case 138: mask = 26; break;
        case 139: mask = 5; break;
        case 140: mask = 232; break;
        case 141: mask = 189; break;
        case 142: mask = 237; break;
        case 143: mask = 61; break;
        case 144: mask = 98; break;
        case 145: mask = 4; break;
        case 146: mask = 161; break;
        case 147: mask = 41; break;
        case 148: mask = 174; break;
        case 149: mask = 140; break;
        case 150: mask = 114; break;
        case 151: mask = 120; break;
        case 152: mask = 176; break;
        case 153: mask = 154; break;
        case 154: mask = 160; break;
        case 155: mask = 182; break;
        case 156: mask = 250; break;
        case 157: mask = 206; break;
        case 158: mask = 217; break;
        case 159: mask = 191; break;
        case 160: mask = 13; break;
        case 161: mask = 207; break;
        case 162: mask = 222; break;
        case 163: mask = 89; break;
        case 164: mask = 181; break;
        case 165: mask = 201; break;
        case 166: mask = 204; break;
        case 167: mask = 187; break;
        case 168: mask = 213; break;
        case 169: mask = 49; break;
        case 170: mask = 50; break;
        case 171: mask = 170; break;
        case 172: mask = 90; break;
        case 173: mask = 240; break;
        case 174: mask = 141; break;
        case 175: mask = 92; break;
        case 176: mask = 113; break;
        case 177: mask = 205; break;
        case 178: mask = 236; break;
        case 179: mask = 252; break;
        case 180: mask = 107; break;
        case 181: mask = 66; break;
        case 182: mask = 126; break;
        case 183: mask = 168; break;
        case 184: mask = 104; break;
        case 185: mask = 57; break;
        case 186: mask = 35; break;
        case 187: mask = 183; break;
        case 188: mask = 43; break;
        case 189: mask = 218; break;
        case 190: mask = 169; break;
        case 191: mask = 228; break;
        case 192: mask = 129; break;
        case 193: mask = 194; break;
        case 194: mask = 150; break;
        case 195: mask = 198; break;
        case 196: mask = 142; break;
        case 197: mask = 97; break;
        case 198: mask = 152; break;
        case 199: mask = 94; break;
        case 200: mask = 99; break;
        case 201: mask = 192; break;
        case 202: mask = 52; break;
        case 203: mask = 255; break;
        case 204: mask = 148; break;
        case 205: mask = 136; break;
        case 206: mask = 127; break;
        case 207: mask = 51; break;
        case 208: mask = 124; break;
        case 209: mask = 20; break;
        case 210: mask = 221; break;
        case 211: mask = 58; break;
        case 212: mask = 184; break;
        case 213: mask = 18; break;
        case 214: mask = 25; break;
        case 215: mask = 87; break;
        case 216: mask = 214; break;
        case 217: mask = 10; break;
        case 218: mask = 230; break;
        case 219: mask = 248; break;
        case 220: mask = 86; break;
        case 221: mask = 157; break;
        case 222: mask = 234; break;
        case 223: mask = 164; break;
        case 224: mask = 203; break;
        case 225: mask = 40; break;
        case 226: mask = 2; break;
        case 227: mask = 96; break;
        case 228: mask = 63; break;
        case 229: mask = 7; break;
        case 230: mask = 74; break;
        case 231: mask = 39; break;
        case 232: mask = 158; break;
        case 233: mask = 33; break;
        case 234: mask = 172; break;
        case 235: mask = 34; break;
        case 236: mask = 23; break;
        case 237: mask = 105; break;
        case 238: mask = 177; break;
        case 239: mask = 238; break;
        case 240: mask = 247; break;
        case 241: mask = 211; break;
        case 242: mask = 125; break;
        case 243: mask = 131; break;
        case 244: mask = 112; break;
        case 245: mask = 19; break;
        case 246: mask = 139; break;
        case 247: mask = 137; break;
        case 248: mask = 159; break;
        case 249: mask = 115; break;
        case 250: mask = 122; break;
        case 251: mask = 246; break;
        case 252: mask = 36; break;
        case 253: mask = 162; break;
        case 254: mask = 45; break;
        default: mask = 116; break;
      }

      int initialKey = key ^ seed;
      int mask1 = (initialKey & 0xff) - mask;
      if (mask1 < 0) {
        mask1 += 256;
      }
      int mask2 = ((initialKey & 0xffff) >>> 8) - mask;
      if (mask2 < 0) {
        mask2 += 256;
      }
      for (int i = 0; i < buffer.length; i++) {
        switch (i & 1) {
          case 0:
            buffer[i] ^= mask1;
            mask1 = ((mask1 >>> 3 | mask1 << 5) ^ buffer[i]) & 0xff;
            break;
          case 1:
            buffer[i] ^= mask2;
            mask2 = ((mask2 >>> 3 | mask2 << 5) ^ buffer[i]) & 0xff;
            break;
        }
      }

      decodedStrings[slot] = new String(buffer).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] encryptedStrings;

  private static final String[] decodedStrings;

  static {
    String[] unpacked = new String[4];
    int count = 0;
    count = unpackStrings("", '*', 10, unpacked, count);
    unpackStrings("", '\u001b', 52, unpacked, count);
    encryptedStrings = unpacked;
    decodedStrings = new String[4];
  }

  // Splits a packed segment into length-prefixed chunks and unmasks each one.
  private static int unpackStrings(String packed, int chunkLength, int key, String[] out, int count) {
    int pos = -1;
    while (true) {
      pos++;
      char[] chunk = packed.substring(pos, pos + chunkLength).toCharArray();
      int i = 0;
      do {
        int salt;
        switch (i % 7) {
          case 0: salt = 54; break;
          case 1: salt = 107; break;
          case 2: salt = 104; break;
          case 3: salt = 37; break;
          case 4: salt = 45; break;
          case 5: salt = 19; break;
          default: salt = 35; break;
        }
        chunk[i] = (char) (chunk[i] ^ (key ^ salt));
        i++;
      } while (i < chunk.length);
      out[count++] = new String(chunk).intern();
      pos += chunkLength;
      if (pos >= packed.length()) {
        return count;
      }
      chunkLength = packed.charAt(pos);
    }
  }

}
