/*
 * Holds a repeated list of Item messages (field 1) and a boolean flag (field 2) as a lite protocol
 * buffer message, and converts it to and from the wire format. The runtime reaches every per-type
 * operation through dynamicMethod: new instances, freezing, merging, stream parsing and parser
 * lookup. writeTo and getSerializedSize produce the bytes and their count. Changes go only through
 * Builder, which copies its instance before each write, so builder calls leave the frozen default
 * instance unchanged. The item list starts as a shared empty list and is swapped for a mutable
 * copy before its first addition.
 */
package com.google.config.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Batch extends
        GeneratedMessageLite<Batch, Batch.Builder> implements
        BatchOrBuilder
{
    /**
     * Shared empty message, frozen in the static block; it backs getDefaultInstance, seeds every
     * new Builder and is handed to the parser in GET_PARSER.
     */
    private static final Batch defaultInstance;

    static
    {
        defaultInstance = new Batch();
        // Freezing makes the items list unmodifiable, so any later addition to a message that
        // shares it must go through a copy first.
        defaultInstance.makeImmutable();
    }

    /**
     * Combined with the other message's bits by OR during a merge in VISIT.
     */
    private int                       bitField;
    private Internal.ProtobufList<Item> items = emptyProtobufList();
    private boolean                   enabled;

    private Batch()
    {
    }

    /**
     * Rejects null before touching the list, so a failed call leaves the items unchanged; its only
     * caller is Builder.addItems, after copyOnWrite.
     */
    private void addItems(Item value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        ensureItemsMutable();
        items.add(value);
    }

    private void setEnabled(boolean value)
    {

        enabled = value;
    }

    public static Builder newBuilder()
    {
        return defaultInstance.toBuilder();
    }

    public static Batch getDefaultInstance()
    {
        return defaultInstance;
    }

    public static Parser<Batch> parser()
    {
        return defaultInstance.getParserForType();
    }

    /**
     * Replaces a frozen list (the shared empty one, or one frozen by MAKE_IMMUTABLE) with a
     * mutable copy; an already mutable list is kept, so a run of additions copies at most once.
     */
    private void ensureItemsMutable()
    {
        if (!items.isModifiable())
        {
            items = GeneratedMessageLite.mutableCopy(items);
        }
    }

    public int getItemsCount()
    {
        return items.size();
    }

    /**
     * Throws for an index outside 0 to getItemsCount() - 1.
     */
    public Item getItems(int index)
    {
        return items.get(index);
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method, Object arg0,
            Object arg1)
    {
        // Single entry point the protobuf runtime uses for per-type operations; each case handles
        // one MethodToInvoke, and any value not listed ends in UnsupportedOperationException.
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE:
            {
                return new Batch();
            }
            case IS_INITIALIZED:
            {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE:
            {
                // Only the list has a mutable form that needs freezing; the boolean is a
                // primitive.
                items.makeImmutable();
                return null;
            }
            case NEW_BUILDER:
            {
                return new Builder();
            }
            case VISIT:
            {
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                Batch other = (Batch) arg1;
                // Under a merge, other's items are appended after this list's items rather than
                // replacing them.
                items = visitor.visitList(items, other.items);
                // enabled is passed as its own presence flag, so under a merge a false in other
                // leaves this value unchanged and a true overrides it.
                enabled = visitor.visitBoolean(enabled,
                        enabled, other.enabled,
                        other.enabled);
                // Presence bits are combined only for a real merge, not when another visitor walks
                // the fields.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE)
                {
                    bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM:
            {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag by tag until end of input (tag 0) or an end-group tag that skipField
                // refuses; each tag is the field number shifted left three bits, OR'd with the
                // wire type.
                while (!done)
                {
                    try
                    {
                        int tag = input.readTag();
                        switch (tag)
                        {
                            case 0:
                            {
                                done = true;
                                break;
                            }
                            default:
                            {
                                // Unknown fields are skipped and not kept in the message.
                                if (!input.skipField(tag))
                                {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 = 1 << 3 | 2, field 1 as a length-delimited Item; each
                            // occurrence appends one item, copying a frozen list first.
                            case 10:
                            {
                                if (!items.isModifiable())
                                {
                                    items = GeneratedMessageLite.mutableCopy(items);
                                }
                                items.add(input
                                        .readMessage(Item.parser(),
                                                extensionRegistry));
                                break;
                            }
                            // Tag 16 = 2 << 3 | 0, a varint bool; a repeated occurrence overwrites
                            // the earlier value.
                            case 16:
                            {

                                enabled = input.readBool();
                                break;
                            }
                        }
                    }
                    catch (InvalidProtocolBufferException e)
                    {
                        // Parse errors escape as RuntimeException carrying the partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e)
                    {
                        // Plain I/O failures are turned into InvalidProtocolBufferException, again
                        // with the partial message attached.
                        throw new RuntimeException(
                                (new InvalidProtocolBufferException(e.getMessage()))
                                        .setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own and falls through here once its loop
            // ends, returning the default instance.
            case GET_DEFAULT_INSTANCE:
            {
                return defaultInstance;
            }
            case GET_PARSER:
            {
                // Double-checked lazy creation: the volatile read skips the lock once the parser
                // exists, and the second check inside the lock stops two threads from each
                // creating one.
                if (parser == null)
                {
                    synchronized (Batch.class)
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
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Items are written in list order, each as its own field-1 record; an empty list writes
        // nothing.
        for (int i = 0; i < items.size(); i++)
        {
            output.writeMessage(1, items.get(i));
        }
        // false is the default and is left out, so a message with no items and enabled false
        // encodes to zero bytes.
        if (enabled)
        {
            output.writeBool(2, enabled);
        }
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    @Override
    public int getSerializedSize()
    {
        // -1 marks a size not yet computed; once stored, the cached value is returned without
        // recounting, so the message must not change after it is sized.
        int size = memoizedSerializedSize;
        if (size != -1)
        {
            return size;
        }

        size = 0;
        for (int i = 0; i < items.size(); i++)
        {
            // computeMessageSize counts the tag, the length prefix and the item's body.
            size += CodedOutputStream
                    .computeMessageSize(1, items.get(i));
        }
        if (enabled)
        {
            // A true flag costs two bytes: one for tag 16 and one for the value.
            size += CodedOutputStream
                    .computeBoolSize(2, enabled);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Batch, Builder> implements
            BatchOrBuilder
    {
        // Construct using com.google.config.proto.Batch.newBuilder()
        private Builder()
        {
            super(defaultInstance);
        }

        public Builder addItems(Item value)
        {
            // copyOnWrite before the change keeps an instance shared with the default or with an
            // earlier built message from being altered.
            copyOnWrite();
            ((Batch) instance).addItems(value);
            return this;
        }

        public Builder setEnabled(boolean value)
        {
            copyOnWrite();
            ((Batch) instance).setEnabled(value);
            return this;
        }
    }

    /**
     * Created lazily in GET_PARSER; volatile so a parser published by one thread is fully visible
     * to the others.
     */
    private static volatile Parser<Batch> parser;
}
