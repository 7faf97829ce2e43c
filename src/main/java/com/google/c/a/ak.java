/*
 * A lite protocol buffer message holding an enum change kind (field 1), repeated int32 values
 * (field 2), a nested message (field 3), bytes (field 4) and a Timestamp (field 6). The getters
 * return defaults for unset message fields. writeTo and getSerializedSize skip fields left at
 * their defaults and cache the size in memoizedSerializedSize. The runtime drives creation,
 * merging, parsing and freezing through dynamicMethod. One frozen default instance, j, serves as
 * the template for builders, the parser and default lookups.
 */
package com.google.c.a;

import com.google.protobuf.GeneratedMessageLite;

public final  class ak extends
    GeneratedMessageLite<
        ak, ak.a_2> implements
    al {
  /**
   * Scalar fields start at their zero defaults, so only the list and the bytes need explicit empty
   * values here; the nested message fields stay null to mean unset.
   */
  private ak() {
    f = emptyIntList();
    h = com.google.protobuf.ByteString.EMPTY;
  }

  public enum b_2
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>NO_CHANGE = 0;</code>
     */
    NO_CHANGE(0),
    /**
     * <code>ADD = 1;</code>
     */
    ADD(1),
    /**
     * <code>REMOVE = 2;</code>
     */
    REMOVE(2),
    /**
     * <code>CURRENT = 3;</code>
     */
    CURRENT(3),
    /**
     * <code>RESET = 4;</code>
     */
    RESET(4),
    /**
     * Returned by a() when field 1 holds a number that none of the constants above match; it is
     * never written, since the raw number is kept in e.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NO_CHANGE = 0;</code>
     */
    public static final int NO_CHANGE_VALUE = 0;
    /**
     * <code>ADD = 1;</code>
     */
    public static final int ADD_VALUE = 1;
    /**
     * <code>REMOVE = 2;</code>
     */
    public static final int REMOVE_VALUE = 2;
    /**
     * <code>CURRENT = 3;</code>
     */
    public static final int CURRENT_VALUE = 3;
    /**
     * <code>RESET = 4;</code>
     */
    public static final int RESET_VALUE = 4;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static b_2 valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number outside 0 to 4, including -1, so callers that need a non-null
     * value must map null themselves, as a() does.
     */
    public static b_2 forNumber(int value) {
      switch (value) {
        case 0: return NO_CHANGE;
        case 1: return ADD;
        case 2: return REMOVE;
        case 3: return CURRENT;
        case 4: return RESET;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<b_2>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets the runtime turn wire numbers into constants; findValueByNumber delegates to a, which
     * delegates to forNumber.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        b_2> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap() {
            public b_2 a(int number) {
              return b_2.forNumber(number);
            }

            @Override
            public com.google.protobuf.Internal.EnumLite findValueByNumber(final int number) {
              return a(number);
            }
          };

    private final int value;

    private b_2(int value) {
      this.value = value;
    }
  }

  private int d;
  /**
   * Raw wire number of field 1, kept even when unknown; for example, parsing 7 stores 7, a()
   * reports UNRECOGNIZED, and writeTo writes 7 back out.
   */
  private int e;
  /**
   * Returns the enum value stored in field 1, or UNRECOGNIZED for an unknown number.
   */
  public b_2 a() {
    b_2 result = b_2.forNumber(e);
    return result == null ? b_2.UNRECOGNIZED : result;
  }

  /**
   * The parser replaces this with a mutable copy before appending whenever it is not modifiable.
   */
  private com.google.protobuf.Internal.IntList f;
  /**
   * Repeated int32 values of field 2.
   */
  public java.util.List<Integer>
      b() {
    return f;
  }
  public int c() {
    return f.size();
  }
  private com.google.e.a_2 g;
  /**
   * Message in field 3, or its default instance when unset.
   */
  public com.google.e.a_2 d() {
    return g == null ? com.google.e.a_2.c() : g;
  }

  private com.google.protobuf.ByteString h;
  /**
   * Bytes of field 4.
   */
  public com.google.protobuf.ByteString e() {
    return h;
  }

  private com.google.protobuf.Timestamp i;
  /**
   * Timestamp in field 6, or the default timestamp when unset.
   */
  public com.google.protobuf.Timestamp g() {
    return i == null ? com.google.protobuf.Timestamp.getDefaultInstance() : i;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computing the size first caches the sizes of the nested messages, which writeMessage needs
    // for their length prefixes.
    getSerializedSize();
    // Field 1 is written only when it differs from NO_CHANGE (0), so the default never appears on
    // the wire.
    if (e != b_2.NO_CHANGE.getNumber()) {
      output.writeEnum(1, e);
    }
    // Each element gets its own tag 16 rather than a single packed block, which is why the size
    // below counts one tag byte per element.
    for (int i = 0; i < f.size(); i++) {
      output.writeInt32(2, f.getInt(i));
    }
    if (g != null) {
      output.writeMessage(3, d());
    }
    if (!h.isEmpty()) {
      output.writeBytes(4, h);
    }
    if (this.i != null) {
      output.writeMessage(6, g());
    }
  }

  /**
   * Cached in memoizedSerializedSize; -1 means not yet computed.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (e != b_2.NO_CHANGE.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, e);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < f.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeInt32SizeNoTag(f.getInt(i));
      }
      size += dataSize;
      // One byte per element for tag 16; for example, values [1, 300] take 1 + 2 data bytes plus 2
      // tag bytes, 5 in all.
      size += 1 * b().size();
    }
    if (g != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, d());
    }
    if (!h.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(4, h);
    }
    if (this.i != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, g());
    }
    // Not invalidated here, so the cached size is only valid while the fields no longer change.
    memoizedSerializedSize = size;
    return size;
  }

  public static ak h() {
    return j;
  }

  public static com.google.protobuf.Parser<ak> i() {
    return j.getParserForType();
  }

  private static final ak j;
  static {
    j = new ak();
    // Freezing the shared default lets it be handed out by h(), the parser and the builder without
    // being altered.
    j.makeImmutable();
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ak();
      }
      case IS_INITIALIZED: {
        return j;
      }
      case MAKE_IMMUTABLE: {
        // Only the list needs freezing; the other fields are immutable values or messages.
        f.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new a_2();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ak other = (ak) arg1;
        // Presence is judged by non-zero or non-EMPTY values, so a zero or empty field in other
        // never overrides this one.
        this.e = visitor.visitInt(this.e != 0, this.e,
            other.e != 0, other.e);
        f= visitor.visitIntList(f, other.f);
        g = visitor.visitMessage(g,
            other.g);
        h = visitor.visitByteString(h != com.google.protobuf.ByteString.EMPTY,
            h, other.h != com.google.protobuf.ByteString.EMPTY,
            other.h);
        this.i= visitor.visitMessage(this.i,
            other.i);
        // The bit field d is combined only during a merge, not under other visitors.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          d |= other.d;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        // Each tag is the field number shifted left by three, ORed with the wire type; for
        // example, 50 is field 6 (6 << 3 = 48) with the length-delimited type 2.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped, and reading stops when skipField reports an end-group
                // tag.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                int rawValue = input.readEnum();

                this.e = rawValue;
                break;
              }
              case 16: {
                if (!f.isModifiable()) {
                  f = GeneratedMessageLite.mutableCopy(f);
                }
                f.addInt(input.readInt32());
                break;
              }
              // Packed encoding of field 2.
              case 18: {
                // The varint gives the packed block's byte length; the limit keeps the loop inside
                // it, and popLimit restores the outer limit.
                int length = input.pushLimit(input.readRawVarint32());
                // The list is copied only if the block is non-empty, so an empty packed block
                // leaves a shared immutable list untouched.
                if (!f.isModifiable() && input.getBytesUntilLimit() > 0) {
                  f = GeneratedMessageLite.mutableCopy(f);
                }
                while (input.getBytesUntilLimit() > 0) {
                  f.addInt(input.readInt32());
                }
                input.popLimit(length);
                break;
              }
              case 26: {
                com.google.e.a_2.a_3 subBuilder = null;
                // A repeated occurrence of field 3 is merged into the value already read rather
                // than replacing it.
                if (g != null) {
                  subBuilder = g.toBuilder();
                }
                g = input.readMessage(com.google.e.a_2.d(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(g);
                  g = subBuilder.buildPartial();
                }

                break;
              }
              case 34: {

                h = input.readBytes();
                break;
              }
              case 50: {
                com.google.protobuf.Timestamp.Builder subBuilder = null;
                if (this.i != null) {
                  subBuilder = this.i.toBuilder();
                }
                this.i = input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(this.i);
                  this.i = subBuilder.buildPartial();
                }

                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors escape dynamicMethod unchecked, carrying this partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors are rewrapped as a parse error so that callers see a single
            // exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // The end of the parsing loop falls through to this case, so MERGE_FROM_STREAM also returns
      // the default instance.
      case GET_DEFAULT_INSTANCE: {
        return j;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile k creates the parser at most once across threads.
        if (k == null) {
          synchronized (ak.class) {
            if (k == null) {
              k = new DefaultInstanceBasedParser<ak>(j);
            }
          }
        }
        return k;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static volatile com.google.protobuf.Parser<ak> k;

  /**
   * Builder created through NEW_BUILDER; it starts from the frozen default instance j.
   */
  public static final class a_2 extends
      GeneratedMessageLite.Builder<
        ak, a_2> implements
      al {
    private a_2() {
      super(j);
    }
  }

}
