// Stand-in for the native quiche binding's quiche_recv_info structure.
package com.jetbrains.quiche.stubs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({"from", "from_len", "to", "to_len"})
public class quiche_recv_info extends Structure {
  public Pointer from;
  public int from_len;
  public Pointer to;
  public int to_len;

  public quiche_recv_info(Pointer from, int fromLen, Pointer to, int toLen) {
    this.from = from;
    this.from_len = fromLen;
    this.to = to;
    this.to_len = toLen;
  }
}
