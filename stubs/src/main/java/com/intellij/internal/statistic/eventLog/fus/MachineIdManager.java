// Stand-in for the host IDE platform's MachineIdManager: only the members this project calls.
package com.intellij.internal.statistic.eventLog.fus;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  /** A machine id hashed with the purpose, so ids for different purposes cannot be joined. */
  public String getAnonymizedMachineId(String purpose) {
    try {
      String host = java.net.InetAddress.getLocalHost().getHostName();
      byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
        .digest((purpose + ":" + host).getBytes(java.nio.charset.StandardCharsets.UTF_8));
      return java.util.HexFormat.of().formatHex(digest);
    }
    catch (java.io.IOException | java.security.NoSuchAlgorithmException e) {
      return null;
    }
  }
}
