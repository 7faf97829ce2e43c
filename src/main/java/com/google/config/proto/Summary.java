/*
 * Represents a lite protocol buffer message with a UTF-8 name (field 1), a map from string keys to
 * Item values (field 2) and two optional Timestamps (fields 3 and 4), and reads, writes and sizes
 * its wire form. dynamicMethod serves the runtime's requests for instances, freezing, merging,
 * stream parsing and the shared parser. The nested EntryHolder supplies the entry codec that
 * parsing, writing and sizing all use for map records. The map starts as a shared frozen empty map
 * and is swapped for a mutable copy before its first insertion, whether that comes from
 * Builder.putItems or from parsing. The Builder copies its instance before each change and routes
 * name, updated time and items through private members of that copy.
 */
package com.google.config.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class Summary extends GeneratedMessageLite<Summary, Summary.Builder> implements SummaryOrBuilder
{

    private static final Summary defaultInstance;

    static
    {
        defaultInstance = new Summary();
        defaultInstance.makeImmutable();
    }

    private int                  bitField;
    private String               name                      = "";
    /**
     * Shared frozen empty map until the first write; internalGetMutableItems and the stream parser
     * both copy it before adding.
     */
    private MapFieldLite<String, Item> items               = MapFieldLite.emptyMapField();
    /**
     * null means unset; the getters return Timestamp's default instance in that case.
     */
    private Timestamp            createdTime;
    private Timestamp            updatedTime;

    private Summary()
    {
    }

    /**
     * Throws on null before assigning, leaving the earlier value in place.
     */
    private void setUpdatedTime(Timestamp value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        updatedTime = value;
    }

    /**
     * Null is refused; an empty name counts as unset and is skipped on write and in the size.
     */
    private void setName(String value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        name = value;
    }

    public static Builder newBuilder()
    {
        return defaultInstance.toBuilder();
    }

    public static Summary getDefaultInstance()
    {
        return defaultInstance;
    }

    public static Parser<Summary> parser()
    {
        return defaultInstance.getParserForType();
    }

    /**
     * Returns the map as it is, possibly frozen; every caller here only reads from it.
     */
    private MapFieldLite<String, Item> internalGetItems()
    {
        return items;
    }

    /**
     * Copies a frozen map before handing it out, so puts never reach the shared empty map or a
     * frozen one.
     */
    private MapFieldLite<String, Item> internalGetMutableItems()
    {
        if (!items.isMutable())
        {
            items = items.mutableCopy();
        }
        return items;
    }

    /**
     * Typed as Map so Builder.putItems can call put directly; the instance it works on has already
     * been copied by copyOnWrite.
     */
    private Map<String, Item> getMutableItems()
    {
        return internalGetMutableItems();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method)
        {
        case NEW_MUTABLE_INSTANCE:
        {
            return new Summary();
        }
        case IS_INITIALIZED:
        {
            return defaultInstance;
        }
        case MAKE_IMMUTABLE:
        {
            // Only the map has a mutable form that needs freezing.
            items.makeImmutable();
            return null;
        }
        case NEW_BUILDER:
        {
            return new Builder();
        }
        case VISIT:
        {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            Summary other = (Summary) arg1;
            // A non-empty name in other overrides this one; an empty one keeps this name.
            name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
            // Other's entries are added to this map, replacing the values for keys both maps hold.
            items = visitor.visitMap(items, other.internalGetItems());
            // For each timestamp, the one side that has it is kept, and if both do they are merged
            // field by field.
            createdTime = visitor.visitMessage(createdTime, other.createdTime);
            updatedTime = visitor.visitMessage(updatedTime, other.updatedTime);
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE)
            {
                bitField |= other.bitField;
            }
            return this;
        }
        case MERGE_FROM_STREAM:
        {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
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
                    // Tag 10 = 1 << 3 | 2; invalid UTF-8 fails the parse.
                    case 10:
                    {
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 18 = 2 << 3 | 2: one map entry record holding a key and an Item; a later
                    // record with the same key replaces the earlier value.
                    case 18:
                    {
                        if (!items.isMutable())
                        {
                            items = items.mutableCopy();
                        }
                        // parseInto reads the entry's length-prefixed body; a missing key or value
                        // takes the defaults set on defaultEntry.
                        EntryHolder.defaultEntry.parseInto(items, input, extensionRegistry);
                        break;
                    }
                    case 26:
                    {
                        // Tag 26 = 3 << 3 | 2. A repeated record is merged into the timestamp
                        // already read instead of replacing it.
                        Timestamp.Builder subBuilder = null;
                        if (createdTime != null)
                        {
                            subBuilder = createdTime.toBuilder();
                        }
                        createdTime = input.readMessage(Timestamp.parser(),
                                extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFrom(createdTime);
                            createdTime = subBuilder.buildPartial();
                        }
                        break;
                    }
                    case 34:
                    {
                        // Tag 34 = 4 << 3 | 2, handled the same way for the updated time.
                        Timestamp.Builder subBuilder = null;
                        if (updatedTime != null)
                        {
                            subBuilder = updatedTime.toBuilder();
                        }
                        updatedTime = input.readMessage(Timestamp.parser(),
                                extensionRegistry);
                        if (subBuilder != null)
                        {
                            subBuilder.mergeFrom(updatedTime);
                            updatedTime = subBuilder.buildPartial();
                        }
                        break;
                    }
                    }
                }
                catch (InvalidProtocolBufferException e)
                {
                    // Parse errors leave as RuntimeException carrying the partly parsed message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                }
                catch (IOException e)
                {
                    // I/O failures become InvalidProtocolBufferException with the partial message
                    // attached.
                    throw new RuntimeException(
                            (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                }
            }
        }
        // Reached by fall-through after the parse loop ends.
        case GET_DEFAULT_INSTANCE:
        {
            return defaultInstance;
        }
        case GET_PARSER:
        {
            // Double-checked lazy creation on the volatile parser field.
            if (parser == null)
            {
                synchronized (Summary.class)
                {
                    if (parser == null)
                    {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                    }
                }
            }
            return parser;
        }
        }
        throw new UnsupportedOperationException();
    }

    public String getName()
    {
        return name;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException
    {
        // Fields go out in field-number order: name, map entries, created time, updated time.
        if (!name.isEmpty())
        {
            output.writeString(1, getName());
        }
        for (Map.Entry<String, Item> entry : internalGetItems().entrySet())
        {
            // Each entry becomes its own field-2 record, in the map's iteration order.
            EntryHolder.defaultEntry.serializeTo(output, 2, entry.getKey(), entry.getValue());
        }
        if (createdTime != null)
        {
            output.writeMessage(3, getCreatedTime());
        }
        if (updatedTime != null)
        {
            output.writeMessage(4, getUpdatedTime());
        }
    }

    public Map<String, Item> getItemsMap()
    {
        // Read-only view over the current map; any attempt to modify it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(internalGetItems());
    }

    public Timestamp getCreatedTime()
    {
        return createdTime == null ? Timestamp.getDefaultInstance() : createdTime;
    }

    public Timestamp getUpdatedTime()
    {
        return updatedTime == null ? Timestamp.getDefaultInstance() : updatedTime;
    }

    @Override
    public int getSerializedSize()
    {
        // -1 means not yet computed; once stored, the size is reused without walking the map
        // again.
        int size = memoizedSerializedSize;
        if (size != -1)
        {
            return size;
        }

        size = 0;
        if (!name.isEmpty())
        {
            size += CodedOutputStream
                    .computeStringSize(1, getName());
        }
        for (Map.Entry<String, Item> entry : internalGetItems().entrySet())
        {
            // Each entry counts its tag, its length prefix and the key and Item records inside it.
            size += EntryHolder.defaultEntry.computeMessageSize(2, entry.getKey(), entry.getValue());
        }
        if (createdTime != null)
        {
            size += CodedOutputStream
                    .computeMessageSize(3, getCreatedTime());
        }
        if (updatedTime != null)
        {
            size += CodedOutputStream
                    .computeMessageSize(4, getUpdatedTime());
        }
        memoizedSerializedSize = size;
        return size;
    }

    // Map entry used to read, write and size the items map.
    private static final class EntryHolder
    {

        /**
         * Codec for entries with a string key and an Item value; an entry missing either part
         * falls back to an empty key or Item's default instance.
         */
        static final MapEntryLite<String, Item> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "",
                WireFormat.FieldType.MESSAGE, Item.getDefaultInstance());
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Summary, Builder> implements SummaryOrBuilder
    {

        // Construct using com.google.config.proto.Summary.newBuilder()
        private Builder()
        {
            // Starts on the shared default instance; the first setter call copies it.
            super(defaultInstance);
        }

        public Builder setUpdatedTime(Timestamp value)
        {
            // copyOnWrite first, so a message built earlier from this builder is unaffected.
            copyOnWrite();
            ((Summary) instance).setUpdatedTime(value);
            return this;
        }

        public Builder setName(String value)
        {
            copyOnWrite();
            ((Summary) instance).setName(value);
            return this;
        }

        public Builder putItems(String key, Item value)
        {
            // Key and value are both checked before copyOnWrite, so a rejected call leaves the
            // builder's instance untouched.
            if (key == null)
            {
                throw new NullPointerException();
            }
            if (value == null)
            {
                throw new NullPointerException();
            }
            // getMutableItems copies the map if it is still frozen, so the put lands on this
            // builder's own map; an existing key is overwritten.
            copyOnWrite();
            ((Summary) instance).getMutableItems().put(key, value);
            return this;
        }
    }

    /**
     * Lazily created in GET_PARSER and shared by all callers of parser().
     */
    private static volatile Parser<Summary> parser;
}
