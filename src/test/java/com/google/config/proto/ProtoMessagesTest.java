/*
 * Round-trip and wire-format tests of the protobuf messages Batch, Summary, Header, Ranges and ak.
 * Messages are either built with builders or written as raw bytes through wire, then parsed and
 * compared with the original bytes or with a second parse. Raw bytes cover cases a builder cannot
 * produce: repeated ints arriving both packed and unpacked, fields a message does not know, an
 * enum number with no constant, and a message field sent twice.
 */
package com.google.config.proto;

import com.google.c.a.ak;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Timestamp;
import com.google.protobuf.WireFormat;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ProtoMessagesTest
{
    /**
     * A lambda type that may throw IOException, which the standard functional interfaces do not
     * allow.
     */
    private interface Body
    {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] wire(Body body) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        body.write(out);
        // CodedOutputStream buffers its writes, so without flush the returned array could be
        // incomplete.
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Writes the values as one packed run: a length-delimited tag, the total byte length, then the
     * varints with no tags. For 2 and 300 the length is 1 + 2 = 3. With no values the length is 0,
     * giving an empty run.
     */
    private static void packed(CodedOutputStream out, int field, int... values) throws IOException
    {
        int size = 0;
        for (int value : values)
        {
            size += CodedOutputStream.computeInt32SizeNoTag(value);
        }
        out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(size);
        for (int value : values)
        {
            out.writeInt32NoTag(value);
        }
    }

    private static Timestamp time(long seconds, int nanos)
    {
        return Timestamp.newBuilder().setSeconds(seconds).setNanos(nanos).build();
    }

    /** Fields 15 to 18 are unknown to every message here; one of each wire type. */
    private static void unknowns(CodedOutputStream out) throws IOException
    {
        // One field of each wire type: varint, 64-bit, length-delimited and 32-bit.
        out.writeInt64(15, 42);
        out.writeFixed64(16, 7);
        out.writeString(17, "x");
        out.writeFixed32(18, 9);
    }

    @Test
    public void batchRoundTrips() throws IOException
    {
        // Two identical default items both survive the round trip, so repeated entries are not
        // collapsed.
        Batch batch = Batch.newBuilder().addItems(Item.getDefaultInstance())
                .addItems(Item.getDefaultInstance()).setEnabled(true).build();
        Batch parsed = Batch.parser().parseFrom(batch.toByteArray());
        assertEquals(batch, parsed);
        assertEquals(2, parsed.getItemsCount());
    }

    @Test
    public void summaryRoundTrips() throws IOException
    {
        Summary summary = Summary.newBuilder().setName("s").putItems("k", Item.getDefaultInstance())
                .setUpdatedTime(time(5, 6)).build();
        assertEquals(summary, Summary.parser().parseFrom(summary.toByteArray()));
    }

    @Test
    public void headerRoundTrips() throws IOException
    {
        byte[] bytes = wire(out -> {
            out.writeString(1, "h");
            out.writeMessage(4, time(1, 2));
            out.writeInt32(6, 3);
            out.writeInt32(6, -1);
        });
        Header header = Header.parser().parseFrom(bytes);
        // Byte equality is stricter than message equality: it shows Header writes field 6 back
        // unpacked and in the same order. It also shows that -1 keeps its ten-byte varint form.
        assertArrayEquals(bytes, header.toByteArray());
        assertEquals(header, Header.parser().parseFrom(header.toByteArray()));
    }

    @Test
    public void rangesRoundTrips() throws IOException
    {
        byte[] bytes = wire(out -> {
            out.writeMessage(1, Summary.newBuilder().setName("s").build());
            out.writeInt32(5, 1);
            // 300 needs a two-byte varint, so a multi-byte value is also covered.
            out.writeInt32(6, 300);
        });
        Ranges ranges = Ranges.parser().parseFrom(bytes);
        assertArrayEquals(bytes, ranges.toByteArray());
        assertEquals(ranges, Ranges.parser().parseFrom(ranges.toByteArray()));
    }

    @Test
    public void akRoundTrips() throws IOException
    {
        byte[] bytes = wire(out -> {
            out.writeEnum(1, ak.b_2.REMOVE_VALUE);
            out.writeInt32(2, 7);
            out.writeInt32(2, -300);
            // A zero-length value for field 3 must come back as the same tag and zero length.
            out.writeBytes(3, ByteString.EMPTY);
            out.writeBytes(4, ByteString.copyFromUtf8("b"));
            out.writeMessage(6, time(3, 4));
        });
        ak message = ak.i().parseFrom(bytes);
        assertEquals(ak.b_2.REMOVE, message.a());
        assertArrayEquals(bytes, message.toByteArray());
        assertEquals(message, ak.i().parseFrom(message.toByteArray()));
    }

    @Test
    public void packedAndUnpackedIntsBothRead() throws IOException
    {
        byte[] bytes = wire(out -> {
            // Ranges reads field 5 and ak field 2; each skips the other's. The empty packed run
            // and the value after it check that the packed limit is restored.
            out.writeInt32(5, 1);
            out.writeInt32(2, 1);
            packed(out, 5, 2, 300);
            packed(out, 2, 2, 300);
            packed(out, 5);
            packed(out, 2);
            out.writeInt32(5, 4);
            out.writeInt32(2, 4);
        });
        // Values are appended in wire order whether they arrive packed or not, and the empty run
        // adds nothing: 1, then 2 and 300, then 4.
        assertEquals(Arrays.asList(1, 2, 300, 4), Ranges.parser().parseFrom(bytes).getStartIndicesList());
        assertEquals(Arrays.asList(1, 2, 300, 4), ak.i().parseFrom(bytes).b());
    }

    @Test
    public void unknownFieldsSkipped() throws IOException
    {
        byte[] known = wire(out -> {
            out.writeString(1, "h");
            out.writeInt32(2, 8);
            out.writeInt32(6, 3);
        });
        // Header does not know fields 2 and 5; ak knows only field 2 here, and fields 1 and 6
        // arrive with wire types it does not expect, so it skips them as unknown.
        byte[] mixed = wire(out -> {
            unknowns(out);
            out.writeString(1, "h");
            out.writeInt32(2, 8);
            unknowns(out);
            out.writeInt32(6, 3);
            out.writeInt32(5, 4);
        });
        // Equal parses mean the unknown fields written twice into mixed, and field 5, leave
        // nothing that Header compares.
        assertEquals(Header.parser().parseFrom(known), Header.parser().parseFrom(mixed));
        // Reading the mixed bytes, ak ends up equal to a message holding only field 2 = 8.
        assertEquals(ak.i().parseFrom(wire(out -> out.writeInt32(2, 8))), ak.i().parseFrom(mixed));
    }

    @Test
    public void unknownEnumNumberKeptAsUnrecognized() throws IOException
    {
        byte[] bytes = wire(out -> out.writeEnum(1, 9));
        ak message = ak.i().parseFrom(bytes);
        // Number 9 has no constant, yet the next line shows it is written back as 9 rather than
        // dropped.
        assertEquals(ak.b_2.UNRECOGNIZED, message.a());
        assertArrayEquals(bytes, message.toByteArray());
    }

    @Test
    public void repeatedMessageFieldMerged() throws IOException
    {
        byte[] bytes = wire(out -> {
            out.writeMessage(4, time(5, 0));
            out.writeMessage(4, time(0, 7));
            out.writeMessage(6, time(5, 0));
            out.writeMessage(6, time(0, 7));
        });
        // A singular message field sent twice is merged, not replaced: seconds 5 from the first
        // copy and nanos 7 from the second give time(5, 7). Header's field 4 and ak's field 6 both
        // behave this way.
        assertEquals(time(5, 7), Header.parser().parseFrom(bytes).getCreatedTime());
        assertEquals(time(5, 7), ak.i().parseFrom(bytes).g());
    }
}
