// Stand-in for the device's media framework: reads from an MP4 file (ISO base media boxes) its
// duration (moov/mvhd) and its number of audio tracks (moov/trak/mdia/hdlr of type soun). Other
// formats are unknown to it and give 0.
package device;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Both readers walk nested boxes through box, which scans sibling headers between two offsets.
 * durationMs reads mvhd's timescale and duration, 64-bit when its version byte is 1, and divides
 * to milliseconds. audioTracks counts each trak whose hdlr handler type is soun. Any IOException
 * gives 0.
 */
public class MediaFacts
{
    public static long durationMs(File file)
    {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long[] moov = box(in, 0, in.length(), "moov");
            long[] mvhd = moov == null ? null : box(in, moov[0], moov[1], "mvhd");
            if (mvhd == null)
                return 0;
            in.seek(mvhd[0]);
            boolean wide = in.readUnsignedByte() == 1;
            in.skipBytes(3 + (wide ? 16 : 8));
            long timescale = in.readInt() & 0xffffffffL;
            long units = wide ? in.readLong() : in.readInt() & 0xffffffffL;
            return timescale == 0 ? 0 : units * 1000 / timescale;
        } catch (IOException e) {
            return 0;
        }
    }

    public static int audioTracks(File file)
    {
        int count = 0;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long[] moov = box(in, 0, in.length(), "moov");
            for (long at = moov == null ? -1 : moov[0]; at >= 0; ) {
                long[] trak = box(in, at, moov[1], "trak");
                if (trak == null)
                    break;
                long[] mdia = box(in, trak[0], trak[1], "mdia");
                long[] hdlr = mdia == null ? null : box(in, mdia[0], mdia[1], "hdlr");
                if (hdlr != null) {
                    in.seek(hdlr[0] + 8);
                    byte[] type = new byte[4];
                    in.readFully(type);
                    if ("soun".equals(new String(type, "ISO-8859-1")))
                        count++;
                }
                at = trak[1];
            }
        } catch (IOException e) {
            return 0;
        }
        return count;
    }

    // The content range of the first box of that type between from and end, or null.
    private static long[] box(RandomAccessFile in, long from, long end, String type) throws IOException
    {
        byte[] name = new byte[4];
        for (long at = from; at + 8 <= end; ) {
            in.seek(at);
            long size = in.readInt() & 0xffffffffL;
            in.readFully(name);
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - at;
            }
            if (size < header)
                return null;
            if (type.equals(new String(name, "ISO-8859-1")))
                return new long[]{at + header, at + size};
            at += size;
        }
        return null;
    }
}
