// Stand-in: replaces the absent message com.google.e.a_2 (field 3 of com.google.c.a.ak), with one string at field 1.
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

    private String text = "";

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
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                a_2 other = (a_2) arg1;
                text = visitor.visitString(!text.isEmpty(), text, !other.text.isEmpty(), other.text);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 10) {
                            text = input.readStringRequireUtf8();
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
        if (!text.isEmpty()) {
            output.writeString(1, text);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = text.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, text);
        memoizedSerializedSize = size;
        return size;
    }

    /** Builder; ak uses only the inherited mergeFrom and buildPartial. */
    public static final class a_3 extends GeneratedMessageLite.Builder<a_2, a_3> {
        private a_3() {
            super(defaultInstance);
        }
    }
}
