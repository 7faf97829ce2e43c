// Stand-in: replaces the absent message com.google.e.a_2 (field 3 of com.google.c.a.ak), with no fields: ak only carries it, so every field read is skipped.
package com.google.e;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class a_2 extends GeneratedMessageLite<a_2, a_2.a_3> {
    private static final a_2 defaultInstance;

    static {
        defaultInstance = new a_2();
        defaultInstance.makeImmutable();
    }

    private static volatile Parser<a_2> parser;

    private a_2() {
    }

    /** Default instance. */
    public static a_2 c() {
        return defaultInstance;
    }

    /** Parser. */
    public static Parser<a_2> d() {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new a_2();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new a_3();
            case VISIT:
                // No fields, so there is nothing to merge or compare.
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // This stub skips every field and writes nothing back, so an embedded
                        // value reaching ak here re-serializes as zero bytes. A generated lite
                        // message would instead keep the fields it reads and write them out again.
                        if (tag == 0 || !input.skipField(tag)) {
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
                    synchronized (a_2.class) {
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
    }

    @Override
    public int getSerializedSize() {
        return 0;
    }

    /** Builder; ak uses only the inherited mergeFrom and buildPartial. */
    public static final class a_3 extends GeneratedMessageLite.Builder<a_2, a_3> {
        private a_3() {
            super(defaultInstance);
        }
    }
}
