// Stand-in: replaces the well-known google.protobuf.Timestamp, which protobuf-lite 3.0.1 does not ship.
package com.google.protobuf;

import java.io.IOException;

/**
 * Unlike the real Timestamp, this stub has no getSeconds or getNanos accessors, so callers can set
 * seconds and nanos only through the Builder and cannot read them back from the message.
 */
public final class Timestamp extends GeneratedMessageLite<Timestamp, Timestamp.Builder> {
    private static final Timestamp defaultInstance;

    static {
        defaultInstance = new Timestamp();
        defaultInstance.makeImmutable();
    }

    private static volatile Parser<Timestamp> parser;

    private long seconds;
    private int nanos;

    private Timestamp() {
    }

    public static Timestamp getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<Timestamp> parser() {
        return defaultInstance.getParserForType();
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Timestamp();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Timestamp other = (Timestamp) arg1;
                seconds = visitor.visitLong(seconds != 0, seconds, other.seconds != 0, other.seconds);
                nanos = visitor.visitInt(nanos != 0, nanos, other.nanos != 0, other.nanos);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 8) {
                            seconds = input.readInt64();
                        } else if (tag == 16) {
                            nanos = input.readInt32();
                        } else if (tag == 0 || !input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (Timestamp.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (seconds != 0) {
            output.writeInt64(1, seconds);
        }
        if (nanos != 0) {
            output.writeInt32(2, nanos);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (seconds != 0) {
            size += CodedOutputStream.computeInt64Size(1, seconds);
        }
        if (nanos != 0) {
            size += CodedOutputStream.computeInt32Size(2, nanos);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * The real Timestamp.Builder also has getters and clearSeconds and clearNanos methods, but
     * this stub's Builder has only the two setters.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Timestamp, Builder> {
        private Builder() {
            super(defaultInstance);
        }

        public Builder setSeconds(long value) {
            copyOnWrite();
            instance.seconds = value;
            return this;
        }

        public Builder setNanos(int value) {
            copyOnWrite();
            instance.nanos = value;
            return this;
        }
    }
}
