// Stands in for: Walle's WalleChannelReader (com.meituan.android.walle:library, not served); only the member the app calls.
package com.meituan.android.walle;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel Walle writes into the APK Signing Block (id 0x71777777, a JSON object with a
 * "channel" field). Returns the default when the APK carries none.
 */
public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        try {
            String json = readBlock(new File(context.getApplicationInfo().sourceDir));
            if (json != null) {
                String channel = new org.json.JSONObject(json).optString("channel", null);
                if (channel != null && !channel.isEmpty()) return channel;
            }
        } catch (Exception ignored) {
            // an unreadable or unsigned APK carries no channel
        }
        return defaultChannel;
    }

    private static String readBlock(File apk) throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            // End of central directory: last 22 bytes when there is no comment.
            long eocd = f.length() - 22;
            ByteBuffer buf = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
            f.seek(eocd);
            f.readFully(buf.array());
            if (buf.getInt(0) != 0x06054b50) return null;
            long cdOffset = buf.getInt(16) & 0xffffffffL;
            // APK Signing Block footer: size (8) + magic "APK Sig Block 42" (16) just before the central directory.
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            f.seek(cdOffset - 24);
            f.readFully(footer.array());
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) return null;
            long blockSize = footer.getLong(0);
            ByteBuffer block = ByteBuffer.allocate((int) (blockSize - 24)).order(ByteOrder.LITTLE_ENDIAN);
            f.seek(cdOffset - blockSize);
            f.readFully(block.array());
            while (block.remaining() >= 12) {
                long len = block.getLong();
                int id = block.getInt();
                int valueLen = (int) (len - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(block.array(), block.position(), valueLen, StandardCharsets.UTF_8);
                }
                block.position(block.position() + valueLen);
            }
        }
        return null;
    }
}
