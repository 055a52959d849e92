package com.jetbrains.remote.crypto;

import com.intellij.ide.runtime.ActionContext;
import com.jetbrains.codeWithMe.model.ReflectionArgs;
import com.jetbrains.remote.core.internal.security.crypto.Codec;
import com.jetbrains.remote.core.internal.security.crypto.CodecException;
import com.jetbrains.remote.core.internal.security.crypto.CodecResult;
import com.jetbrains.remote.core.internal.security.crypto.event.CodecEvent;
import com.jetbrains.remote.core.internal.security.crypto.state.BigIntegerState;
import com.jetbrains.remote.core.internal.security.crypto.state.CodecHandler;
import com.jetbrains.remote.core.internal.security.crypto.state.CodecState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class BigIntegerCodec {
  private boolean pending;
  private CodecState state;
  private static final String[] encodedStrings;
  private static final String[] internedStrings;

  // Builds the encoded string table used by decodeString.
  static {
    String[] decoded = new String[4];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    char chunkLength = '\u0003';
    int position = -1;
    chunks: while (true) {
      int seed = 76;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int salt = seed;
        int ready;
        if (charCount <= 1) {
          ready = 0;
        } else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            int currentLimit = limit;
            char[] bufferCopy = buffer;
            int saltCopy = salt;
            limit = currentLimit;
            if (currentLimit <= index) {
              String value = new String(buffer).intern();
              int limitCopy = limit;
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encodedStrings = decoded;
                  internedStrings = new String[4];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue chunks;
                  }
                  source = "";
                  sourceLength = ""
                      .length();
                  chunkLength = '\u001f';
                  position = -1;
                  break;
              }
              seed = 103;
              position++;
              chunk = source.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            ready = 0;
            continue;
          }
          int currentSalt = salt;
          char[] target = buffer;
          int targetIndex = index;
          while (true) {
            char[] out = target;
            int outIndex = targetIndex;
            int outSalt = currentSalt;
            char ch = target[targetIndex];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 109;
                break;
              case 1:
                mask = 62;
                break;
              case 2:
                mask = 47;
                break;
              case 3:
                mask = 9;
                break;
              case 4:
                mask = 117;
                break;
              case 5:
                mask = 52;
                break;
              default:
                mask = 24;
                break;
            }
            out[outIndex] = (char) (ch ^ (outSalt ^ mask));
            index++;
            if (salt != 0) {
              ready = 1;
              break;
            }
            currentSalt = salt;
            target = buffer;
            targetIndex = salt;
          }
        }
      }
    }
  }

  public void configure(long key, boolean pending, Codec codec) throws Throwable {
    long unwrapKey = key ^ 0xd8c05ce9849L;
    long bitsKey = key ^ 0x4b74f8f5b638L;
    int bitsPrefix = (int) (bitsKey >>> 56);
    long bitsSuffix = bitsKey << 8 >>> 8;
    long sizeKey = key ^ 0x3d5dd997f3bdL;
    long checkKey = key ^ 0x1ef66be4c5afL;
    long modeKey = key ^ 0xc4ca3736d5bL;
    long eventKey = key ^ 0x44adba37e23bL;
    int eventPrefix = (int) (eventKey >>> 56);
    long eventSuffix = eventKey << 8 >>> 8;
    long publishKey = key ^ 0x58047ba7191fL;
    boolean marked = CodecFlags.isMarked();
    int size;
    sized: {
      unwrapped: {
        try {
          size = codec instanceof CodecHandler ? 1 : 0;
          if (marked) {
            break sized;
          }
          if (size == 0) {
            break unwrapped;
          }
        } catch (CodecException e) {
          throw unwrapError(e);
        }
        CodecHandler handler = (CodecHandler) codec;
        Object[] args = ReflectionArgs.args(unwrapKey);
        Method method = ReflectionArgs.method(-2194989592798811093L, key);
        try {
          codec = (Codec) method.invoke(handler, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ReflectionArgs.field(-2222016527247873684L, key).setBoolean(this, pending);
      CodecState codecState = (CodecState) codec;
      ReflectionArgs.field(-2222057534610200681L, key).set(this, codecState);
      Object stateValue = ReflectionArgs.field(-2222057534610200681L, key).get(this);
      Object[] bitsArgs = ReflectionArgs.args((byte) bitsPrefix, bitsSuffix);
      Method bitsMethod = ReflectionArgs.method(-2222191427776393536L, key);
      Object bits;
      try {
        bits = bitsMethod.invoke(stateValue, bitsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sizeArgs = ReflectionArgs.args(sizeKey, bits);
      Method sizeMethod = ReflectionArgs.method(-2227656316038030250L, key);
      try {
        size = (Integer) sizeMethod.invoke(null, sizeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    int eventSize = size;
    Object stateValue = ReflectionArgs.field(-2222057534610200681L, key).get(this);
    Object[] checkArgs = ReflectionArgs.args(checkKey);
    Method checkMethod = ReflectionArgs.method(-2195065104139137614L, key);
    boolean checked;
    try {
      checked = (Boolean) checkMethod.invoke(stateValue, checkArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] modeArgs = ReflectionArgs.args(checked, pending, modeKey);
    Method modeMethod = ReflectionArgs.method(-2227731325841219542L, key);
    CodecResult mode;
    try {
      mode = (CodecResult) modeMethod.invoke(this, modeArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] eventArgs = ReflectionArgs.args(new CodecEvent(decodeString(405923790 + 3553, -405923790 - -24999, (int) key), eventSize,
        (byte) eventPrefix, (CodecState) ReflectionArgs.field(-2222057534610200681L, key).get(this), eventSuffix, mode), publishKey);
    Method publishMethod = ReflectionArgs.method(-2227856626047185875L, key);
    try {
      publishMethod.invoke(null, eventArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    boolean ready = ActionContext.isReady();
    CodecException error;
    if (key >= 0L) {
      if (!ready) {
        return;
      }
      try {
        ready = marked;
      } catch (CodecException e) {
        error = e;
        throw unwrapError(error);
      }
    }
    try {
      if (key >= 0L) {
        ready = !ready;
      }
    } catch (CodecException e) {
      error = e;
      throw unwrapError(error);
    }
    CodecFlags.setFlagged(ready);
  }

  public int getByteLength(long key) throws Throwable {
    long bitsKey = key ^ 0x257228947561L;
    int bitsPrefix = (int) (bitsKey >>> 56);
    long bitsSuffix = bitsKey << 8 >>> 8;
    boolean marked = CodecFlags.isMarked();
    Object stateValue = ReflectionArgs.field(2481699410790442190L, key).get(this);
    Object[] args = ReflectionArgs.args((byte) bitsPrefix, bitsSuffix);
    Method method = ReflectionArgs.method(2481587493348674969L, key);
    Object bits;
    try {
      bits = method.invoke(stateValue, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] lengthArgs = ReflectionArgs.noArgs();
    Method lengthMethod = ReflectionArgs.method(2721670169718159361L, key);
    int bitLength;
    try {
      bitLength = (Integer) lengthMethod.invoke(bits, lengthArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int result;
    adjusted: {
      CodecException error;
      try {
        result = ReflectionArgs.field(2481661219484084789L, key).getBoolean(this) ? 1 : 0;
        if (marked) {
          return result;
        }
        if (result == 0) {
          break adjusted;
        }
      } catch (CodecException e) {
        try {
          throw unwrapError(e);
        } catch (CodecException rethrown) {
          error = rethrown;
          throw unwrapError(error);
        }
      }
      try {
        return (bitLength + 7) / 8 - 1;
      } catch (CodecException e) {
        error = e;
      }
      throw unwrapError(error);
    }
    result = (bitLength + 7) / 8;
    return result;
  }

  public int getBitByteLength(long key) throws Throwable {
    long bitsKey = key ^ 0x5bbc654eec83L;
    int bitsPrefix = (int) (bitsKey >>> 56);
    long bitsSuffix = bitsKey << 8 >>> 8;
    boolean marked = CodecFlags.isMarked();
    Object stateValue = ReflectionArgs.field(-4930673336562778836L, key).get(this);
    Object[] args = ReflectionArgs.args((byte) bitsPrefix, bitsSuffix);
    Method method = ReflectionArgs.method(-4930843032145423237L, key);
    Object bits;
    try {
      bits = method.invoke(stateValue, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object[] lengthArgs = ReflectionArgs.noArgs();
    Method lengthMethod = ReflectionArgs.method(-4888887918752865821L, key);
    int bitLength;
    try {
      bitLength = (Integer) lengthMethod.invoke(bits, lengthArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int result;
    adjusted: {
      CodecException error;
      try {
        result = ReflectionArgs.field(-4930632946837310505L, key).getBoolean(this) ? 1 : 0;
        if (marked) {
          return result;
        }
        if (result == 0) {
          break adjusted;
        }
      } catch (CodecException e) {
        try {
          throw unwrapError(e);
        } catch (CodecException rethrown) {
          error = rethrown;
          throw unwrapError(error);
        }
      }
      try {
        return (bitLength + 7) / 8;
      } catch (CodecException e) {
        error = e;
      }
      throw unwrapError(error);
    }
    result = (bitLength + 7) / 8 - 1;
    return result;
  }

  public BigInteger decodeBigInteger(byte[] bytes, int offset, int length, long key) throws Throwable {
    long lengthKey = key ^ 0x543fbd44ac3eL;
    long modulusKey = key ^ 0x714d95d0d95fL;
    int modulusPrefix = (int) (modulusKey >>> 56);
    long modulusSuffix = modulusKey << 8 >>> 8;
    int marked = CodecFlags.isMarked() ? 1 : 0;
    CodecException failure;
    CodecException lastFailure;
    failed: {
      CodecException innerFailure;
      innerFailed: {
        CodecException rangeFailure;
        rangeFailed: {
          int current;
          int limit;
          copyChecked: {
            lengthChecked: {
              limitReady: {
                limitChecked: {
                  CodecException error;
                  try {
                    current = length;
                    Object[] args = ReflectionArgs.args(lengthKey);
                    Method method = ReflectionArgs.method(-8192480932971894050L, key);
                    int byteLength;
                    try {
                      byteLength = (Integer) method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    limit = byteLength + 1;
                    if (key <= 0L || marked != 0) {
                      break limitReady;
                    }
                    if (current <= limit) {
                      break limitChecked;
                    }
                  } catch (CodecException e) {
                    try {
                      throw unwrapError(e);
                    } catch (CodecException rethrown) {
                      error = rethrown;
                      throw unwrapError(error);
                    }
                  }
                  try {
                    throw new CodecException(decodeString(1964346090 - (char) -4063, 1964346090 - (char) -18270, (int) key));
                  } catch (CodecException e) {
                    error = e;
                  }
                  throw unwrapError(error);
                }
                try {
                  current = length;
                  int value = marked;
                  if (key > 0L) {
                    if (value != 0) {
                      break lengthChecked;
                    }
                    Object[] args = ReflectionArgs.args(lengthKey);
                    Method method = ReflectionArgs.method(-8192480932971894050L, key);
                    try {
                      value = (Integer) method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  limit = value + 1;
                } catch (CodecException e) {
                  throw unwrapError(e);
                }
              }
              stateChecked: {
                CodecException error;
                CodecException rethrownError;
                failedCheck: {
                  try {
                    if (key > 0L) {
                      if (current != limit) {
                        break stateChecked;
                      }
                      current = ReflectionArgs.field(-8192340721945901557L, key).getBoolean(this) ? 1 : 0;
                      limit = marked;
                    }
                    if (key < 0L) {
                      break copyChecked;
                    }
                    if (limit != 0) {
                      break lengthChecked;
                    }
                  } catch (CodecException e) {
                    try {
                      throw unwrapError(e);
                    } catch (CodecException rethrown) {
                      error = rethrown;
                      break failedCheck;
                    }
                  }
                  try {
                    try {
                      if (current != 0) {
                        break stateChecked;
                      }
                    } catch (CodecException e) {
                      error = e;
                      break failedCheck;
                    }
                    throw new CodecException(decodeString(1964346090 - (char) -4064, 1964215020 + (char) -2559, (int) key));
                  } catch (CodecException e) {
                    rethrownError = e;
                    throw unwrapError(rethrownError);
                  }
                }
                try {
                  throw unwrapError(error);
                } catch (CodecException e) {
                  rethrownError = e;
                }
                throw unwrapError(rethrownError);
              }
              current = offset;
            }
            try {
              limit = marked;
            } catch (CodecException e) {
              rangeFailure = e;
              break rangeFailed;
            }
          }
          byte[] data;
          copied: {
            unchanged: {
              sized: {
                compared: {
                  try {
                    if (limit != 0) {
                      break sized;
                    }
                    if (current != 0) {
                      break compared;
                    }
                  } catch (CodecException e) {
                    rangeFailure = e;
                    break rangeFailed;
                  }
                  try {
                    try {
                      current = length;
                      if (marked != 0) {
                        break sized;
                      }
                    } catch (CodecException e) {
                      innerFailure = e;
                      break innerFailed;
                    }
                    if (current == bytes.length) {
                      break unchanged;
                    }
                  } catch (CodecException e) {
                    failure = e;
                    break failed;
                  }
                }
                try {
                  current = length;
                } catch (CodecException e) {
                  lastFailure = e;
                  throw unwrapError(lastFailure);
                }
              }
              data = new byte[current];
              int value;
              try {
                Object[] args = ReflectionArgs.args(bytes, offset, data, 0, length);
                Method method = ReflectionArgs.method(-8148242279478992233L, key);
                try {
                  method.invoke(null, args);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                value = marked;
                if (key >= 0L) {
                  if (value == 0) {
                    break copied;
                  }
                  value = ActionContext.isActive() ? 1 : 0;
                }
              } catch (CodecException e) {
                try {
                  throw unwrapError(e);
                } catch (CodecException rethrown) {
                  throw unwrapError(rethrown);
                }
              }
              ActionContext.setActive(value != 0);
            }
            data = bytes;
          }
          BigInteger result = new BigInteger(1, data);
          CodecException error;
          try {
            BigInteger value = result;
            if (marked != 0) {
              return value;
            }
            Object stateValue = ReflectionArgs.field(-8192452030708496144L, key).get(this);
            Object[] args = ReflectionArgs.args((byte) modulusPrefix, modulusSuffix);
            Method method = ReflectionArgs.method(-8192599046177873497L, key);
            Object modulus;
            try {
              modulus = method.invoke(stateValue, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] compareArgs = ReflectionArgs.args(modulus);
            Method compareMethod = ReflectionArgs.method(-8506163995111627867L, key);
            BigInteger target = value;
            int comparison;
            try {
              comparison = (Integer) compareMethod.invoke(target, compareArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (comparison < 0) {
              value = result;
              return value;
            }
          } catch (CodecException e) {
            try {
              throw unwrapError(e);
            } catch (CodecException rethrown) {
              error = rethrown;
              throw unwrapError(error);
            }
          }
          try {
            throw new CodecException(decodeString(1964346090 - (char) -4064, 1964215020 + (char) -2559, (int) key));
          } catch (CodecException e) {
            error = e;
          }
          throw unwrapError(error);
        }
        try {
          throw unwrapError(rangeFailure);
        } catch (CodecException e) {
          innerFailure = e;
        }
      }
      try {
        throw unwrapError(innerFailure);
      } catch (CodecException e) {
        failure = e;
      }
    }
    try {
      throw unwrapError(failure);
    } catch (CodecException e) {
      lastFailure = e;
    }
    throw unwrapError(lastFailure);
  }

  public byte[] encodeBigInteger(byte prefix, BigInteger value, long key) throws Throwable {
    long fullKey = (long) prefix << 56 | key << 8 >>> 8;
    long lengthKey = fullKey ^ 0x3b0976612941L;
    int marked = CodecFlags.isMarked() ? 1 : 0;
    Object[] args = ReflectionArgs.noArgs();
    Method method = ReflectionArgs.method(-7867006537853606225L, fullKey);
    byte[] raw;
    try {
      raw = (byte[]) method.invoke(value, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    int flag;
    int skip;
    CodecException failure;
    prepared: {
      checked: {
        unflagged: {
          CodecException lengthError;
          CodecException finalError;
          lengthFailed: {
            CodecException readError;
            readFailed: {
              CodecException flagError;
              flagFailed: {
                try {
                  flag = ReflectionArgs.field(-7866692902128346474L, fullKey).getBoolean(this) ? 1 : 0;
                  skip = marked;
                  if (prefix < 0) {
                    break prepared;
                  }
                  if (skip != 0) {
                    break checked;
                  }
                  if (flag == 0) {
                    break unflagged;
                  }
                } catch (CodecException e) {
                  try {
                    throw unwrapError(e);
                  } catch (CodecException rethrown) {
                    flagError = rethrown;
                    break flagFailed;
                  }
                }
                int currentLength;
                int targetLength;
                byte[] result;
                sized: {
                  measured: {
                    untrimmed: {
                      try {
                        try {
                          currentLength = raw[0];
                          targetLength = marked;
                          if (prefix < 0) {
                            break sized;
                          }
                          if (targetLength != 0) {
                            break measured;
                          }
                        } catch (CodecException e) {
                          flagError = e;
                          break flagFailed;
                        }
                        if (currentLength != 0) {
                          break untrimmed;
                        }
                      } catch (CodecException e) {
                        readError = e;
                        break readFailed;
                      }
                      try {
                        try {
                          currentLength = raw.length;
                          Object[] lengthArgs = ReflectionArgs.args(lengthKey);
                          Method lengthMethod = ReflectionArgs.method(-7867678789133301548L, fullKey);
                          try {
                            targetLength = (Integer) lengthMethod.invoke(this, lengthArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                          if (marked != 0) {
                            break sized;
                          }
                        } catch (CodecException e) {
                          lengthError = e;
                          break lengthFailed;
                        }
                        if (currentLength <= targetLength) {
                          break untrimmed;
                        }
                      } catch (CodecException e) {
                        finalError = e;
                        throw unwrapError(finalError);
                      }
                      byte[] trimmed = new byte[raw.length - 1];
                      Object[] copyArgs = ReflectionArgs.args(raw, 1, trimmed, 0, trimmed.length);
                      Method copyMethod = ReflectionArgs.method(-7892926503289422326L, fullKey);
                      try {
                        copyMethod.invoke(null, copyArgs);
                        return trimmed;
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                    try {
                      result = raw;
                      if (marked != 0) {
                        return result;
                      }
                      currentLength = result.length;
                    } catch (CodecException e) {
                      throw unwrapError(e);
                    }
                  }
                  Object[] lengthArgs = ReflectionArgs.args(lengthKey);
                  Method lengthMethod = ReflectionArgs.method(-7867678789133301548L, fullKey);
                  try {
                    targetLength = (Integer) lengthMethod.invoke(this, lengthArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                if (currentLength < targetLength) {
                  Object[] lengthArgs = ReflectionArgs.args(lengthKey);
                  Method lengthMethod = ReflectionArgs.method(-7867678789133301548L, fullKey);
                  int paddedLength;
                  try {
                    paddedLength = (Integer) lengthMethod.invoke(this, lengthArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  byte[] padded = new byte[paddedLength];
                  Object[] copyArgs = ReflectionArgs.args(raw, 0, padded, padded.length - raw.length, raw.length);
                  Method copyMethod = ReflectionArgs.method(-7892926503289422326L, fullKey);
                  try {
                    copyMethod.invoke(null, copyArgs);
                    return padded;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                result = raw;
                return result;
              }
              try {
                throw unwrapError(flagError);
              } catch (CodecException e) {
                readError = e;
              }
            }
            try {
              throw unwrapError(readError);
            } catch (CodecException e) {
              lengthError = e;
            }
          }
          try {
            throw unwrapError(lengthError);
          } catch (CodecException e) {
            finalError = e;
          }
          throw unwrapError(finalError);
        }
        flag = raw[0];
      }
      try {
        skip = marked;
      } catch (CodecException e) {
        failure = e;
        throw unwrapError(failure);
      }
    }
    byte[] result;
    copied: {
      resized: {
        CodecException copyError;
        trimmedCopy: {
          try {
            if (skip != 0) {
              break resized;
            }
            if (flag != 0) {
              break trimmedCopy;
            }
          } catch (CodecException e) {
            failure = e;
            throw unwrapError(failure);
          }
          result = new byte[raw.length - 1];
          try {
            Object[] copyArgs = ReflectionArgs.args(raw, 1, result, 0, result.length);
            Method copyMethod = ReflectionArgs.method(-7892926503289422326L, fullKey);
            try {
              copyMethod.invoke(null, copyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            flag = marked;
            if (key < 0L) {
              break resized;
            }
            if (flag == 0) {
              break copied;
            }
          } catch (CodecException e) {
            copyError = e;
            throw unwrapError(copyError);
          }
        }
        try {
          flag = raw.length;
          break resized;
        } catch (CodecException e) {
          copyError = e;
        }
        throw unwrapError(copyError);
      }
      result = new byte[flag];
      Object[] copyArgs = ReflectionArgs.args(raw, 0, result, 0, result.length);
      Method copyMethod = ReflectionArgs.method(-7892926503289422326L, fullKey);
      try {
        copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    Object[] fillArgs = ReflectionArgs.args(raw, (byte) 0);
    Method fillMethod = ReflectionArgs.method(-7893221360725391245L, fullKey);
    try {
      fillMethod.invoke(null, fillArgs);
      return result;
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  public BigInteger decryptCrt(BigInteger input, long key) throws Throwable {
    long exponentKey = key ^ 0x6a541314e4b0L;
    int exponentPrefix = (int) (exponentKey >>> 56);
    long exponentSuffix = exponentKey << 8 >>> 8;
    long firstFactorKey = key ^ 0x71bc3125602L;
    long secondFactorKey = key ^ 0x2395d20fc9c2L;
    long firstExponentKey = key ^ 0x28d1dbc1dd8eL;
    long secondExponentKey = key ^ 0x573c977e3c12L;
    long coefficientKey = key ^ 0x2ccf6daceff0L;
    long modulusKey = key ^ 0x4ced5fbc493L;
    int modulusPrefix = (int) (modulusKey >>> 56);
    long modulusSuffix = modulusKey << 8 >>> 8;
    long fallbackKey = key ^ 0x59e4a6680afeL;
    boolean flagged = CodecFlags.isFlagged();
    BigInteger result;
    fallback: {
      CodecState codecState;
      crtState: {
        CodecException error;
        try {
          codecState = (CodecState) ReflectionArgs.field(-7817433339528587972L, key).get(this);
          if (!flagged) {
            break crtState;
          }
          if (!(codecState instanceof BigIntegerState)) {
            break fallback;
          }
        } catch (CodecException e) {
          try {
            throw unwrapError(e);
          } catch (CodecException rethrown) {
            error = rethrown;
            throw unwrapError(error);
          }
        }
        try {
          codecState = (CodecState) ReflectionArgs.field(-7817433339528587972L, key).get(this);
          break crtState;
        } catch (CodecException e) {
          error = e;
        }
        throw unwrapError(error);
      }
      BigIntegerState crt = (BigIntegerState) codecState;
      Object[] args = ReflectionArgs.args((byte) exponentPrefix, exponentSuffix);
      Method method = ReflectionArgs.method(-7817879466253409415L, key);
      BigInteger exponent;
      try {
        exponent = (BigInteger) method.invoke(crt, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        result = exponent;
        if (!flagged) {
          return result;
        }
        if (result == null) {
          break fallback;
        }
      } catch (CodecException e) {
        throw unwrapError(e);
      }
      args = ReflectionArgs.args(firstFactorKey);
      method = ReflectionArgs.method(-7817771130621474055L, key);
      BigInteger firstFactor;
      try {
        firstFactor = (BigInteger) method.invoke(crt, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(secondFactorKey);
      method = ReflectionArgs.method(-7817749263449420274L, key);
      BigInteger secondFactor;
      try {
        secondFactor = (BigInteger) method.invoke(crt, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(firstExponentKey);
      method = ReflectionArgs.method(-7818185263930839099L, key);
      BigInteger firstExponent;
      try {
        firstExponent = (BigInteger) method.invoke(crt, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(secondExponentKey);
      method = ReflectionArgs.method(-7818142386118166387L, key);
      BigInteger secondExponent;
      try {
        secondExponent = (BigInteger) method.invoke(crt, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(coefficientKey);
      method = ReflectionArgs.method(-7818086439902585789L, key);
      BigInteger coefficient;
      try {
        coefficient = (BigInteger) method.invoke(crt, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(firstFactor);
      method = ReflectionArgs.method(-7817981504387094891L, key);
      Object firstReduced;
      try {
        firstReduced = method.invoke(input, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(firstExponent, firstFactor);
      method = ReflectionArgs.method(-7766496665409436514L, key);
      BigInteger firstPart;
      try {
        firstPart = (BigInteger) method.invoke(firstReduced, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(secondFactor);
      method = ReflectionArgs.method(-7817981504387094891L, key);
      Object secondReduced;
      try {
        secondReduced = method.invoke(input, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(secondExponent, secondFactor);
      method = ReflectionArgs.method(-7766496665409436514L, key);
      BigInteger secondPart;
      try {
        secondPart = (BigInteger) method.invoke(secondReduced, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(secondPart);
      method = ReflectionArgs.method(-7791731575714786519L, key);
      BigInteger difference;
      try {
        difference = (BigInteger) method.invoke(firstPart, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(coefficient);
      method = ReflectionArgs.method(-7766228640281490760L, key);
      BigInteger product;
      try {
        product = (BigInteger) method.invoke(difference, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(firstFactor);
      method = ReflectionArgs.method(-7766424246988445505L, key);
      BigInteger reduced;
      try {
        reduced = (BigInteger) method.invoke(product, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(secondFactor);
      method = ReflectionArgs.method(-7766228640281490760L, key);
      Object scaled;
      try {
        scaled = method.invoke(reduced, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(secondPart);
      method = ReflectionArgs.method(-7766556806191108453L, key);
      BigInteger combined;
      try {
        combined = (BigInteger) method.invoke(scaled, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args((byte) modulusPrefix, modulusSuffix);
      method = ReflectionArgs.method(-7817546289461707669L, key);
      Object modulus;
      try {
        modulus = method.invoke(crt, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionArgs.args(exponent, modulus);
      method = ReflectionArgs.method(-7766496665409436514L, key);
      BigInteger check;
      try {
        check = (BigInteger) method.invoke(combined, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CodecException error;
      try {
        Object verified = check;
        InvocationTargetException failure;
        if (key >= 0L) {
          if (!flagged) {
            return (BigInteger) verified;
          }
          args = ReflectionArgs.args(input);
          method = ReflectionArgs.method(-7766020543790747957L, key);
          Object target = verified;
          try {
            verified = method.invoke(target, args);
          } catch (InvocationTargetException e) {
            failure = e;
            throw failure.getTargetException();
          }
        }
        boolean matches;
        try {
          if (false) {
            throw (InvocationTargetException) null;
          }
          matches = (Boolean) verified;
        } catch (InvocationTargetException e) {
          failure = e;
          throw failure.getTargetException();
        }
        if (matches) {
          verified = combined;
          return (BigInteger) verified;
        }
      } catch (CodecException e) {
        try {
          throw unwrapError(e);
        } catch (CodecException rethrown) {
          error = rethrown;
          throw unwrapError(error);
        }
      }
      try {
        throw new IllegalStateException(decodeString(893373120 - 17337, 893373120 + 2122, (int) key));
      } catch (CodecException e) {
        error = e;
      }
      throw unwrapError(error);
    }
    Object stateValue = ReflectionArgs.field(-7817433339528587972L, key).get(this);
    Object[] args = ReflectionArgs.args(fallbackKey);
    Method method = ReflectionArgs.method(-7800450720500974696L, key);
    Object fallbackExponent;
    try {
      fallbackExponent = method.invoke(stateValue, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Object modulusState = ReflectionArgs.field(-7817433339528587972L, key).get(this);
    args = ReflectionArgs.args((byte) modulusPrefix, modulusSuffix);
    method = ReflectionArgs.method(-7817546289461707669L, key);
    Object modulus;
    try {
      modulus = method.invoke(modulusState, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    args = ReflectionArgs.args(fallbackExponent, modulus);
    method = ReflectionArgs.method(-7766496665409436514L, key);
    try {
      result = (BigInteger) method.invoke(input, args);
      return result;
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Picks one of four results depending on which of the two flags are set.
  private CodecResult selectMode(boolean first, boolean second, long key) throws IllegalAccessException {
    boolean marked = CodecFlags.isMarked();
    boolean bothValue;
    bothDone: {
      bothUnset: {
        boolean skip;
        CodecException error;
        bothChecked: {
          try {
            bothValue = first;
            skip = marked;
            if (key <= 0L) {
              break bothChecked;
            }
            if (!skip) {
              if (!bothValue) {
                break bothUnset;
              }
              bothValue = second;
            }
          } catch (CodecException e) {
            throw unwrapError(e);
          }
          try {
            skip = marked;
          } catch (CodecException e) {
            error = e;
            throw unwrapError(error);
          }
        }
        try {
          if (skip) {
            break bothDone;
          }
          if (!bothValue) {
            break bothUnset;
          }
          bothValue = true;
          break bothDone;
        } catch (CodecException e) {
          error = e;
        }
        throw unwrapError(error);
      }
      bothValue = false;
    }
    boolean both = bothValue;
    boolean secondOnlyValue;
    secondOnlyDone: {
      secondOnlyUnset: {
        boolean skip;
        CodecException error;
        secondOnlyChecked: {
          try {
            secondOnlyValue = first;
            skip = marked;
            if (key <= 0L) {
              break secondOnlyChecked;
            }
            if (!skip) {
              if (secondOnlyValue) {
                break secondOnlyUnset;
              }
              secondOnlyValue = second;
            }
          } catch (CodecException e) {
            throw unwrapError(e);
          }
          try {
            skip = marked;
          } catch (CodecException e) {
            error = e;
            throw unwrapError(error);
          }
        }
        try {
          if (skip) {
            break secondOnlyDone;
          }
          if (!secondOnlyValue) {
            break secondOnlyUnset;
          }
          secondOnlyValue = true;
          break secondOnlyDone;
        } catch (CodecException e) {
          error = e;
        }
        throw unwrapError(error);
      }
      secondOnlyValue = false;
    }
    boolean secondOnly = secondOnlyValue;
    boolean neitherValue;
    neitherDone: {
      neitherUnset: {
        boolean skip;
        CodecException error;
        neitherChecked: {
          try {
            neitherValue = first;
            skip = marked;
            if (key <= 0L) {
              break neitherChecked;
            }
            if (!skip) {
              if (neitherValue) {
                break neitherUnset;
              }
              neitherValue = second;
            }
          } catch (CodecException e) {
            throw unwrapError(e);
          }
          try {
            skip = marked;
          } catch (CodecException e) {
            error = e;
            throw unwrapError(error);
          }
        }
        try {
          if (skip) {
            break neitherDone;
          }
          if (neitherValue) {
            break neitherUnset;
          }
          neitherValue = true;
          break neitherDone;
        } catch (CodecException e) {
          error = e;
        }
        throw unwrapError(error);
      }
      neitherValue = false;
    }
    boolean neither = neitherValue;
    boolean choice;
    chosen: {
      CodecException failure;
      CodecException error;
      failed: {
        boolean skip;
        keyChecked: {
          markChecked: {
            notBoth: {
              CodecException bothError;
              try {
                choice = both;
                skip = marked;
                if (key < 0L) {
                  break keyChecked;
                }
                if (skip) {
                  break markChecked;
                }
                if (!choice) {
                  break notBoth;
                }
              } catch (CodecException e) {
                try {
                  throw unwrapError(e);
                } catch (CodecException rethrown) {
                  bothError = rethrown;
                  throw unwrapError(bothError);
                }
              }
              try {
                return (CodecResult) ReflectionArgs.field(-8336241538985960191L, key).get(null);
              } catch (CodecException e) {
                bothError = e;
              }
              throw unwrapError(bothError);
            }
            choice = secondOnly;
          }
          try {
            if (key <= 0L) {
              break chosen;
            }
            skip = marked;
          } catch (CodecException e) {
            failure = e;
            break failed;
          }
        }
        try {
          if (skip) {
            break chosen;
          }
          if (!choice) {
            choice = neither;
            break chosen;
          }
        } catch (CodecException e) {
          failure = e;
          break failed;
        }
        try {
          return (CodecResult) ReflectionArgs.field(-8336399030714997711L, key).get(null);
        } catch (CodecException e) {
          error = e;
          throw unwrapError(error);
        }
      }
      try {
        throw unwrapError(failure);
      } catch (CodecException e) {
        error = e;
      }
      throw unwrapError(error);
    }
    try {
      if (choice) {
        return (CodecResult) ReflectionArgs.field(-8336651545144617060L, key).get(null);
      }
    } catch (CodecException e) {
      throw unwrapError(e);
    }
    return (CodecResult) ReflectionArgs.field(-8336181401500600363L, key).get(null);
  }

  private static CodecException unwrapError(CodecException error) {
    return error;
  }

  // Decodes an entry of the string table once and caches the interned result.
  private static String decodeString(int pool, int offset, int len) {
    int slotId = (pool ^ len ^ 0x105b) & 0xffff;
    if (internedStrings[slotId] == null) {
      char[] chars = encodedStrings[slotId].toCharArray();
      int key;
      switch (chars[0] & 0xff) {
        case 0:
          key = 127;
          break;
        case 1:
          key = 149;
          break;
        case 2:
          key = 33;
          break;
        case 3:
          key = 130;
          break;
        case 4:
          key = 250;
          break;
        case 5:
          key = 247;
          break;
        case 6:
          key = 209;
          break;
        case 7:
          key = 38;
          break;
        case 8:
          key = 143;
          break;
        case 9:
          key = 243;
          break;
        case 10:
          key = 9;
          break;
        case 11:
          key = 252;
          break;
        case 12:
          key = 67;
          break;
        case 13:
          key = 213;
          break;
        case 14:
          key = 32;
          break;
        case 15:
          key = 117;
          break;
        case 16:
          key = 85;
          break;
        case 17:
          key = 58;
          break;
        case 18:
          key = 35;
          break;
        case 19:
          key = 95;
          break;
        case 20:
          key = 22;
          break;
        case 21:
          key = 249;
          break;
        case 22:
          key = 229;
          break;
        case 23:
          key = 185;
          break;
        case 24:
          key = 26;
          break;
        case 25:
          key = 131;
          break;
        case 26:
          key = 140;
          break;
        case 27:
          key = 129;
          break;
        case 28:
          key = 40;
          break;
        case 29:
          key = 73;
          break;
        case 30:
          key = 57;
          break;
        case 31:
          key = 91;
          break;
        case 32:
          key = 96;
          break;
        case 33:
          key = 115;
          break;
        case 34:
          key = 253;
          break;
        case 35:
          key = 25;
          break;
        case 36:
          key = 228;
          break;
        case 37:
          key = 6;
          break;
        case 38:
          key = 17;
          break;
        case 39:
          key = 7;
          break;
        case 40:
          key = 245;
          break;
        case 41:
          key = 240;
          break;
        case 42:
          key = 208;
          break;
        case 43:
          key = 161;
          break;
        case 44:
          key = 104;
          break;
        case 45:
          key = 42;
          break;
        case 46:
          key = 72;
          break;
        case 47:
          key = 82;
          break;
        case 48:
          key = 204;
          break;
        case 49:
          key = 176;
          break;
        case 50:
          key = 227;
          break;
        case 51:
          key = 242;
          break;
        case 52:
          key = 255;
          break;
        case 53:
          key = 0;
          break;
        case 54:
          key = 76;
          break;
        case 55:
          key = 4;
          break;
        case 56:
          key = 155;
          break;
        case 57:
          key = 92;
          break;
        case 58:
          key = 195;
          break;
        case 59:
          key = 222;
          break;
        case 60:
          key = 121;
          break;
        case 61:
          key = 134;
          break;
        case 62:
          key = 201;
          break;
        case 63:
          key = 90;
          break;
        case 64:
          key = 160;
          break;
        case 65:
          key = 210;
          break;
        case 66:
          key = 212;
          break;
        case 67:
          key = 157;
          break;
        case 68:
          key = 171;
          break;
        case 69:
          key = 177;
          break;
        case 70:
          key = 218;
          break;
        case 71:
          key = 244;
          break;
        case 72:
          key = 220;
          break;
        case 73:
          key = 97;
          break;
        case 74:
          key = 71;
          break;
        case 75:
          key = 234;
          break;
        case 76:
          key = 159;
          break;
        case 77:
          key = 55;
          break;
        case 78:
          key = 182;
          break;
        case 79:
          key = 189;
          break;
        case 80:
          key = 45;
          break;
        case 81:
          key = 193;
          break;
        case 82:
          key = 37;
          break;
        case 83:
          key = 128;
          break;
        case 84:
          key = 15;
          break;
        case 85:
          key = 226;
          break;
        case 86:
          key = 11;
          break;
        case 87:
          key = 154;
          break;
        case 88:
          key = 151;
          break;
        case 89:
          key = 8;
          break;
        case 90:
          key = 69;
          break;
        case 91:
          key = 233;
          break;
        case 92:
          key = 23;
          break;
        case 93:
          key = 66;
          break;
        case 94:
          key = 164;
          break;
        case 95:
          key = 196;
          break;
        case 96:
          key = 116;
          break;
        case 97:
          key = 16;
          break;
        case 98:
          key = 153;
          break;
        case 99:
          key = 50;
          break;
        case 100:
          key = 19;
          break;
        case 101:
          key = 150;
          break;
        case 102:
          key = 62;
          break;
        case 103:
          key = 80;
          break;
        case 104:
          key = 178;
          break;
        case 105:
          key = 24;
          break;
        case 106:
          key = 183;
          break;
        case 107:
          key = 241;
          break;
        case 108:
          key = 10;
          break;
        case 109:
          key = 239;
          break;
        case 110:
          key = 51;
          break;
        case 111:
          key = 53;
          break;
        case 112:
          key = 78;
          break;
        case 113:
          key = 49;
          break;
        case 114:
          key = 221;
          break;
        case 115:
          key = 79;
          break;
        case 116:
          key = 107;
          break;
        case 117:
          key = 65;
          break;
        case 118:
          key = 60;
          break;
        case 119:
          key = 186;
          break;
        case 120:
          key = 236;
          break;
        case 121:
          key = 158;
          break;
        case 122:
          key = 34;
          break;
        case 123:
          key = 200;
          break;
        case 124:
          key = 74;
          break;
        case 125:
          key = 207;
          break;
        case 126:
          key = 41;
          break;
        case 127:
          key = 197;
          break;
        case 128:
          key = 31;
          break;
        case 129:
          key = 165;
          break;
        case 130:
          key = 217;
          break;
        case 131:
          key = 112;
          break;
        case 132:
          key = 136;
          break;
        case 133:
          key = 194;
          break;
        case 134:
          key = 231;
          break;
        case 135:
          key = 99;
          break;
        case 136:
          key = 94;
          break;
        case 137:
          key = 68;
          break;
        case 138:
          key = 169;
          break;
        case 139:
          key = 111;
          break;
        case 140:
          key = 191;
          break;
        case 141:
          key = 122;
          break;
        case 142:
          key = 89;
          break;
        case 143:
          key = 147;
          break;
        case 144:
          key = 109;
          break;
        case 145:
          key = 28;
          break;
        case 146:
          key = 216;
          break;
        case 147:
          key = 139;
          break;
        case 148:
          key = 27;
          break;
        case 149:
          key = 102;
          break;
        case 150:
          key = 138;
          break;
        case 151:
          key = 108;
          break;
        case 152:
          key = 246;
          break;
        case 153:
          key = 142;
          break;
        case 154:
          key = 145;
          break;
        case 155:
          key = 254;
          break;
        case 156:
          key = 120;
          break;
        case 157:
          key = 232;
          break;
        case 158:
          key = 20;
          break;
        case 159:
          key = 124;
          break;
        case 160:
          key = 5;
          break;
        case 161:
          key = 98;
          break;
        case 162:
          key = 162;
          break;
        case 163:
          key = 214;
          break;
        case 164:
          key = 199;
          break;
        case 165:
          key = 61;
          break;
        case 166:
          key = 173;
          break;
        case 167:
          key = 106;
          break;
        case 168:
          key = 137;
          break;
        case 169:
          key = 48;
          break;
        case 170:
          key = 170;
          break;
        case 171:
          key = 187;
          break;
        case 172:
          key = 181;
          break;
        case 173:
          key = 251;
          break;
        case 174:
          key = 36;
          break;
        case 175:
          key = 1;
          break;
        case 176:
          key = 211;
          break;
        case 177:
          key = 180;
          break;
        case 178:
          key = 2;
          break;
        case 179:
          key = 63;
          break;
        case 180:
          key = 77;
          break;
        case 181:
          key = 44;
          break;
        case 182:
          key = 132;
          break;
        case 183:
          key = 118;
          break;
        case 184:
          key = 88;
          break;
        case 185:
          key = 93;
          break;
        case 186:
          key = 144;
          break;
        case 187:
          key = 225;
          break;
        case 188:
          key = 215;
          break;
        case 189:
          key = 192;
          break;
        case 190:
          key = 203;
          break;
        case 191:
          key = 238;
          break;
        case 192:
          key = 224;
          break;
        case 193:
          key = 125;
          break;
        case 194:
          key = 100;
          break;
        case 195:
          key = 152;
          break;
        case 196:
          key = 59;
          break;
        case 197:
          key = 146;
          break;
        case 198:
          key = 156;
          break;
        case 199:
          key = 205;
          break;
        case 200:
          key = 83;
          break;
        case 201:
          key = 184;
          break;
        case 202:
          key = 163;
          break;
        case 203:
          key = 133;
          break;
        case 204:
          key = 141;
          break;
        case 205:
          key = 113;
          break;
        case 206:
          key = 223;
          break;
        case 207:
          key = 114;
          break;
        case 208:
          key = 75;
          break;
        case 209:
          key = 30;
          break;
        case 210:
          key = 39;
          break;
        case 211:
          key = 101;
          break;
        case 212:
          key = 179;
          break;
        case 213:
          key = 190;
          break;
        case 214:
          key = 230;
          break;
        case 215:
          key = 110;
          break;
        case 216:
          key = 202;
          break;
        case 217:
          key = 43;
          break;
        case 218:
          key = 86;
          break;
        case 219:
          key = 56;
          break;
        case 220:
          key = 119;
          break;
        case 221:
          key = 64;
          break;
        case 222:
          key = 54;
          break;
        case 223:
          key = 235;
          break;
        case 224:
          key = 175;
          break;
        case 225:
          key = 167;
          break;
        case 226:
          key = 174;
          break;
        case 227:
          key = 46;
          break;
        case 228:
          key = 52;
          break;
        case 229:
          key = 126;
          break;
        case 230:
          key = 168;
          break;
        case 231:
          key = 148;
          break;
        case 232:
          key = 18;
          break;
        case 233:
          key = 84;
          break;
        case 234:
          key = 3;
          break;
        case 235:
          key = 81;
          break;
        case 236:
          key = 219;
          break;
        case 237:
          key = 13;
          break;
        case 238:
          key = 70;
          break;
        case 239:
          key = 123;
          break;
        case 240:
          key = 237;
          break;
        case 241:
          key = 172;
          break;
        case 242:
          key = 29;
          break;
        case 243:
          key = 135;
          break;
        case 244:
          key = 103;
          break;
        case 245:
          key = 12;
          break;
        case 246:
          key = 198;
          break;
        case 247:
          key = 47;
          break;
        case 248:
          key = 87;
          break;
        case 249:
          key = 248;
          break;
        case 250:
          key = 188;
          break;
        case 251:
          key = 21;
          break;
        case 252:
          key = 14;
          break;
        case 253:
          key = 166;
          break;
        case 254:
          key = 206;
          break;
        default:
          key = 105;
          break;
      }
      int mask = key;
      int mixed;
      int evenKey = ((mixed = offset ^ len) & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int slot = i % 2;
        int charIndex = i;
        char c = chars[charIndex];
        if (slot == 0) {
          chars[charIndex] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[charIndex] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      internedStrings[slotId] = new String(chars).intern();
    }
    return internedStrings[slotId];
  }
}
