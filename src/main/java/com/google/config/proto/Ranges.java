/*
 * Represents a lite protocol buffer message holding an optional Summary (field 1) and two int32
 * lists, startIndices (field 5) and endIndices (field 6), and reads, writes and sizes its wire
 * form. dynamicMethod answers the runtime's requests for new instances, freezing, merging, stream
 * parsing and the shared parser. writeTo computes the size first, then emits the summary followed
 * by each list in turn. Both lists start as shared frozen empty lists and are copied independently
 * before their first addition. The two lists are read, merged and written separately, and no code
 * here ties their lengths together.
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
import java.util.List;

public final class Ranges extends
        GeneratedMessageLite<Ranges, Ranges.Builder> implements
        RangesOrBuilder
{
    /**
     * Frozen empty instance, shared by getDefaultInstance, builders and the parser.
     */
    private static final Ranges defaultInstance;

    static
    {
        defaultInstance = new Ranges();
        defaultInstance.makeImmutable();
    }

    private int                       bitField;
    /**
     * null means unset; getSummary substitutes Summary's default instance.
     */
    private Summary                   summary;
    /**
     * Each list is replaced by a mutable copy on its first parsed value, so the shared empty list
     * is not modified.
     */
    private Internal.IntList                  startIndices = emptyIntList();
    private Internal.IntList                  endIndices = emptyIntList();

    private Ranges()
    {
    }

    public static Ranges getDefaultInstance()
    {
        return defaultInstance;
    }

    public static Parser<Ranges> parser()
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
                return new Ranges();
            }
            case IS_INITIALIZED:
            {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE:
            {
                // Both lists are frozen; freezing just one would leave the other open to change on
                // a built message.
                startIndices.makeImmutable();
                endIndices.makeImmutable();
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
                Ranges other = (Ranges) arg1;
                // If both messages carry a summary they are merged field by field; otherwise the
                // non-null one is kept.
                summary = visitor.visitMessage(summary,
                        other.summary);
                // Other's indices are appended to each list independently.
                startIndices = visitor.visitIntList(startIndices, other.startIndices);
                endIndices = visitor.visitIntList(endIndices, other.endIndices);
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
                                if (!input.skipField(tag))
                                {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 = 1 << 3 | 2. A repeated summary record is merged into the
                            // one already read rather than replacing it.
                            case 10:
                            {
                                Summary.Builder subBuilder = null;
                                if (summary != null)
                                {
                                    subBuilder = summary.toBuilder();
                                }
                                summary = input.readMessage(Summary.parser(),
                                        extensionRegistry);
                                if (subBuilder != null)
                                {
                                    // Fields in the new summary override the earlier ones, and its
                                    // map entries are added, the newer value winning for a shared
                                    // key.
                                    subBuilder.mergeFrom(summary);
                                    summary = subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Tag 40 = 5 << 3 | 0, a single unpacked start index.
                            case 40:
                            {
                                if (!startIndices.isModifiable())
                                {
                                    startIndices = GeneratedMessageLite.mutableCopy(startIndices);
                                }
                                startIndices.addInt(
                                        input.readInt32());
                                break;
                            }
                            // Tag 42 = 5 << 3 | 2, a packed run of start indices: read the byte
                            // length, cap the input at it, then decode varints until it is used
                            // up.
                            case 42:
                            {
                                int length = input.pushLimit(input.readRawVarint32());
                                // A zero-length run skips the copy, so a frozen list stays shared.
                                if (!startIndices.isModifiable() && input.getBytesUntilLimit() > 0)
                                {
                                    startIndices = GeneratedMessageLite.mutableCopy(startIndices);
                                }
                                while (input.getBytesUntilLimit() > 0)
                                {
                                    startIndices.addInt(input.readInt32());
                                }
                                // Restores the outer limit so parsing of later fields continues
                                // past the run.
                                input.popLimit(length);
                                break;
                            }
                            // Tag 48 = 6 << 3 | 0, one unpacked end index.
                            case 48:
                            {
                                if (!endIndices.isModifiable())
                                {
                                    endIndices = GeneratedMessageLite.mutableCopy(endIndices);
                                }
                                endIndices.addInt(
                                        input.readInt32());
                                break;
                            }
                            // Tag 50 = 6 << 3 | 2, a packed run of end indices, with the same
                            // limit handling as the start indices.
                            case 50:
                            {
                                int length = input.pushLimit(input.readRawVarint32());
                                if (!endIndices.isModifiable() && input.getBytesUntilLimit() > 0)
                                {
                                    endIndices = GeneratedMessageLite.mutableCopy(endIndices);
                                }
                                while (input.getBytesUntilLimit() > 0)
                                {
                                    endIndices.addInt(input.readInt32());
                                }
                                input.popLimit(length);
                                break;
                            }
                        }
                    }
                    catch (InvalidProtocolBufferException e)
                    {
                        // Parse errors leave as RuntimeException with the partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e)
                    {
                        // I/O failures are turned into InvalidProtocolBufferException, again
                        // carrying the partial message.
                        throw new RuntimeException(
                                (new InvalidProtocolBufferException(e.getMessage()))
                                        .setUnfinishedMessage(this));
                    }
                }
            }
            // Reached by fall-through once the parse loop ends.
            case GET_DEFAULT_INSTANCE:
            {
                return defaultInstance;
            }
            case GET_PARSER:
            {
                // Double-checked lazy creation; the volatile field makes the published parser
                // visible to every thread.
                if (parser == null)
                {
                    synchronized (Ranges.class)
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
        // Caches the total in memoizedSerializedSize before writing.
        getSerializedSize();
        if (summary != null)
        {
            output.writeMessage(1, getSummary());
        }
        // Both lists are written unpacked, one tagged record per value, with all start indices
        // before any end index.
        for (int i = 0; i < startIndices.size(); i++)
        {
            output.writeInt32(5, startIndices.getInt(i));
        }
        for (int i = 0; i < endIndices.size(); i++)
        {
            output.writeInt32(6, endIndices.getInt(i));
        }
    }

    public Summary getSummary()
    {
        // Never null, so callers can read summary fields without checking; writeTo and sizing test
        // the raw field where presence matters.
        return summary == null ? Summary.getDefaultInstance() : summary;
    }

    /**
     * Returns the backing list rather than a copy.
     */
    public List<Integer> getStartIndicesList()
    {
        return startIndices;
    }

    public List<Integer> getEndIndicesList()
    {
        return endIndices;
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
        if (summary != null)
        {
            size += CodedOutputStream
                    .computeMessageSize(1, getSummary());
        }
        {
            // Each list is sized as unpacked: the varint bytes of every value plus one tag byte
            // per value, since tags 40 and 48 fit in one byte. For startIndices [0, 128], dataSize
            // = 1 + 2 = 3, plus 2 tag bytes, giving 5.
            int dataSize = 0;
            for (int i = 0; i < startIndices.size(); i++)
            {
                dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(startIndices.getInt(i));
            }
            size += dataSize;
            size += 1 * getStartIndicesList().size();
        }
        {
            // Same rule for endIndices; a negative index costs 10 value bytes, because int32
            // varints are sign-extended to 64 bits.
            int dataSize = 0;
            for (int i = 0; i < endIndices.size(); i++)
            {
                dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(endIndices.getInt(i));
            }
            size += dataSize;
            size += 1 * getEndIndicesList().size();
        }
        // Cached so later calls, including the one in writeTo, reuse the total.
        memoizedSerializedSize = size;
        return size;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Ranges, Builder> implements
            RangesOrBuilder
    {
        private Builder()
        {
            // The builder declares no setters, so it only wraps the default instance for the base
            // class's operations.
            super(defaultInstance);
        }
    }

    /**
     * Lazily created in GET_PARSER; volatile for safe publication across threads.
     */
    private static volatile Parser<Ranges> parser;
}
