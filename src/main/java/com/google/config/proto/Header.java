/*
 * Represents a lite protocol buffer message with a UTF-8 label (field 1), an optional Timestamp
 * (field 4) and a repeated int32 list (field 6), and reads and writes it in wire format.
 * dynamicMethod serves the runtime's per-type requests: creating, freezing, merging, parsing and
 * handing out the parser. getSerializedSize and writeTo produce the encoding, and writeTo sizes
 * the message first. The counts list starts as a shared frozen empty list and is copied before its
 * first value is added. Its Builder only wraps the default instance and offers no setters of its
 * own, so non-default values arrive by parsing or merging.
 */
package com.google.config.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.util.List;

public final class Header extends
        GeneratedMessageLite<Header, Header.Builder> implements
        HeaderOrBuilder
{

    /**
     * Frozen shared empty instance, returned as the default and used to seed builders and the
     * parser.
     */
    private static final Header defaultInstance;

    static
    {
        defaultInstance = new Header();
        defaultInstance.makeImmutable();
    }

    private int                 bitField;
    /**
     * An empty label counts as absent: it is neither written nor counted in the size.
     */
    private String              label                      = "";
    /**
     * null means unset; getCreatedTime then returns Timestamp's default instance instead.
     */
    private Timestamp           createdTime;
    private Internal.IntList                  counts = emptyIntList();

    private Header()
    {
    }

    public static Header getDefaultInstance()
    {
        return defaultInstance;
    }

    public static Parser<Header> parser()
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
                return new Header();
            }
            case IS_INITIALIZED:
            {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE:
            {
                // Only the int list has a mutable form that needs freezing here.
                counts.makeImmutable();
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
                Header other = (Header) arg1;
                // Under a merge, a non-empty label in other replaces this one; an empty one leaves
                // it as is.
                label = visitor.visitString(!label.isEmpty(),
                        label, !other.label.isEmpty(),
                        other.label);
                // Other's counts are appended after this list's values.
                counts = visitor.visitIntList(counts, other.counts);
                // If only one side has a timestamp, that one is kept; if both do, they are merged
                // field by field.
                createdTime = visitor.visitMessage(createdTime, other.createdTime);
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
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag))
                                {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 = 1 << 3 | 2; the string must be valid UTF-8 or parsing
                            // fails.
                            case 10:
                            {
                                label = input.readStringRequireUtf8();
                                break;
                            }
                            // Tag 34 = 4 << 3 | 2. A second occurrence is merged into the
                            // timestamp already read, not substituted for it, by rebuilding from
                            // the old value's builder.
                            case 34:
                            {
                                Timestamp.Builder subBuilder = null;
                                if (createdTime != null)
                                {
                                    subBuilder = createdTime.toBuilder();
                                }
                                createdTime = input.readMessage(Timestamp.parser(),
                                        extensionRegistry);
                                if (subBuilder != null)
                                {
                                    // Fields set in the newly read timestamp override the earlier
                                    // ones; fields it leaves unset keep the earlier values.
                                    subBuilder.mergeFrom(createdTime);
                                    createdTime = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Tag 48 = 6 << 3 | 0: one unpacked value per record.
                            case 48:
                            {
                                if (!counts.isModifiable())
                                {
                                    counts = GeneratedMessageLite.mutableCopy(counts);
                                }
                                counts.addInt(
                                        input.readInt32());
                                break;
                            }
                            // Tag 50 = 6 << 3 | 2: a packed run, a length prefix followed by
                            // varints back to back; both forms feed the same list.
                            case 50:
                            {
                                // pushLimit confines reads to the run's length and returns the
                                // previous limit, which popLimit restores afterwards; without it
                                // the loop would read on into later fields.
                                int length = input.pushLimit(input.readRawVarint32());
                                // An empty run (length 0) leaves a frozen list as it is instead of
                                // copying it.
                                if (!counts.isModifiable() && input.getBytesUntilLimit() > 0)
                                {
                                    counts = GeneratedMessageLite.mutableCopy(counts);
                                }
                                while (input.getBytesUntilLimit() > 0)
                                {
                                    counts.addInt(input.readInt32());
                                }
                                input.popLimit(length);
                                break;
                            }
                        }
                    }
                    catch (InvalidProtocolBufferException e)
                    {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e)
                    {
                        throw new RuntimeException(
                                (new InvalidProtocolBufferException(e.getMessage()))
                                        .setUnfinishedMessage(this));
                    }
                }
            }
            // Reached by fall-through from MERGE_FROM_STREAM after parsing stops.
            case GET_DEFAULT_INSTANCE:
            {
                return defaultInstance;
            }
            case GET_PARSER:
            {
                // Same double-checked pattern: the volatile read skips the lock once the parser is
                // set.
                if (parser == null)
                {
                    synchronized (Header.class)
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

    public String getLabel()
    {
        return label;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Fills memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        if (!label.isEmpty())
        {
            output.writeString(1, getLabel());
        }
        if (createdTime != null)
        {
            output.writeMessage(4, getCreatedTime());
        }
        // Counts are written unpacked, one tag-48 record per value, which matches the size
        // computation below.
        for (int i = 0; i < counts.size(); i++)
        {
            output.writeInt32(6, counts.getInt(i));
        }
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    public List<Integer> getCountsList()
    {
        return counts;
    }

    public Timestamp getCreatedTime()
    {
        // Never returns null, so an unset timestamp looks like a default one here; writeTo and the
        // size code test the raw field to tell them apart.
        return createdTime == null ? Timestamp.getDefaultInstance() : createdTime;
    }

    @Override
    public int getSerializedSize()
    {
        int size = memoizedSerializedSize;
        if (size != -1)
        {
            return size;
        }

        size = 0;
        if (!label.isEmpty())
        {
            size += CodedOutputStream
                    .computeStringSize(1, getLabel());
        }
        if (createdTime != null)
        {
            size += CodedOutputStream
                    .computeMessageSize(4, getCreatedTime());
        }
        {
            // Sized as unpacked: each value's varint length plus one byte for tag 48. For counts
            // [1, 300], dataSize = 1 + 2 = 3 and two tags add 2, giving 5 bytes; a negative value
            // takes 10 bytes, since int32 varints are sign-extended.
            int dataSize = 0;
            for (int i = 0; i < counts.size(); i++)
            {
                dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(counts.getInt(i));
            }
            size += dataSize;
            size += 1 * getCountsList().size();
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Header, Builder> implements
            HeaderOrBuilder
    {

        private Builder()
        {
            // Starts from the shared default instance; the base class copies it before any change.
            super(defaultInstance);
        }

    }

    /**
     * Lazily created in GET_PARSER under the class lock.
     */
    private static volatile Parser<Header> parser;
}
