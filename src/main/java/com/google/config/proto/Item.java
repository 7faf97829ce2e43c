/*
 * Protobuf lite message with no fields: parsing skips everything, writing emits nothing and the
 * serialized size is 0. The runtime drives it through dynamicMethod, asking with a MethodToInvoke
 * for new instances and builders, parsing, the default instance or the parser. One frozen default
 * instance backs the parser, the builder and getDefaultInstance.
 */
package com.google.config.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Lite message held in Batch (field 1) and as the values of the Summary map. Its own fields are
 * not used here, so it declares none: every field read is skipped.
 */
public final class Item extends
        GeneratedMessageLite<Item, Item.Builder>
{
    /**
     * Frozen default used by the Summary map entry and the parser.
     */
    private static final Item defaultInstance;

    static
    {
        // The static block runs once per class load, so getDefaultInstance always returns the same
        // immutable object.
        defaultInstance = new Item();
        defaultInstance.makeImmutable();
    }

    /**
     * Private, so instances come only from dynamicMethod and the parser.
     */
    private Item()
    {
    }

    public static Item getDefaultInstance()
    {
        return defaultInstance;
    }

    public static Parser<Item> parser()
    {
        return defaultInstance.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method, Object arg0,
            Object arg1)
    {
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE:
            {
                return new Item();
            }
            case IS_INITIALIZED:
            {
                // Returns non-null, the default instance; with no fields nothing is required.
                return defaultInstance;
            }
            case MAKE_IMMUTABLE:
            {
                // No field holds state, so freezing has nothing to do.
                return null;
            }
            case NEW_BUILDER:
            {
                return new Builder();
            }
            case VISIT:
            {
                // No fields, so there is nothing to merge or compare.
                return this;
            }
            case MERGE_FROM_STREAM:
            {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done)
                {
                    try
                    {
                        int tag = input.readTag();
                        // 0 ends the input, and a false skipField means an end-group tag.
                        if (tag == 0 || !input.skipField(tag))
                        {
                            done = true;
                        }
                    }
                    catch (InvalidProtocolBufferException e)
                    {
                        // Parse errors are rethrown unchecked with this partly read message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e)
                    {
                        // Plain IO failures are wrapped the same way, so callers meet one
                        // exception type inside.
                        throw new RuntimeException(
                                (new InvalidProtocolBufferException(e.getMessage()))
                                        .setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own and falls through here once its loop
            // ends, so a merge call returns the default instance.
            case GET_DEFAULT_INSTANCE:
            {
                return defaultInstance;
            }
            case GET_PARSER:
            {
                // Double-checked lazy creation: the volatile field lets the unlocked check see a
                // fully built parser, and the lock keeps a second one from being made.
                if (parser == null)
                {
                    synchronized (Item.class)
                    {
                        if (parser == null)
                        {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        // Any other MethodToInvoke value is unsupported.
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
    }

    @Override
    public int getSerializedSize()
    {
        return 0;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Item, Builder>
    {
        private Builder()
        {
            // Builders start from the shared default instance.
            super(defaultInstance);
        }
    }

    private static volatile Parser<Item> parser;
}
