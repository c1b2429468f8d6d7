/*
 * Reads a GIF stream from a ByteBuffer into header without decoding any pixels. It records the
 * logical screen and the global color table, and for each image its position, size, color table,
 * disposal, delay and the offset where its data starts. Errors never escape parsing: readByte,
 * readBlock and readColorTable set header.status to 1, and parseHeader stops at its next check.
 * buffer and header must both be set first, and the short values are only correct when the
 * buffer's order is little-endian, as GIF stores them.
 */
package app.gif;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderParser {
    public ByteBuffer buffer;
    public final byte[] block = new byte[256];
    public int blockSize = 0;
    public GifHeader header;

    public final boolean hasError() {
        // Any nonzero status counts as an error, and a null header throws NullPointerException
        // here.
        return this.header.status != 0;
    }

    public final GifHeader parseHeader() {
        if (this.buffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        if (hasError()) {
            return this.header;
        }
        StringBuilder sb = new StringBuilder();
        // Six signature and version bytes are read, but only the first three are checked.
        for (int i = 0; i < 6; i++) {
            sb.append((char) readByte());
        }
        if (!sb.toString().startsWith("GIF")) {
            this.header.status = 1;
        } else {
            this.header.width = this.buffer.getShort();
            this.header.height = this.buffer.getShort();
            int packed = readByte();
            GifHeader gifHeader = this.header;
            boolean hasTable = (packed & 128) != 0;
            gifHeader.hasGlobalColorTable = hasTable;
            // The low three bits give the table size as 2 to the power of (bits plus one). For
            // example, packed 0xF7 gives 256 entries and 0x80 gives 2.
            gifHeader.globalColorTableSize = (int) Math.pow(2.0d, (double) ((packed & 7) + 1));
            this.header.backgroundIndex = readByte();
            // the next byte is read and ignored
            readByte();
            this.header.getClass();
            if (this.header.hasGlobalColorTable && !hasError()) {
                this.header.globalColorTable = readColorTable(this.header.globalColorTableSize);
                GifHeader gifHeader2 = this.header;
                if (gifHeader2.globalColorTable != null) {
                    // The table always has 256 slots, so any backgroundIndex from readByte is in
                    // range.
                    gifHeader2.backgroundColor = gifHeader2.globalColorTable[gifHeader2.backgroundIndex];
                }
            }
        }
        if (!hasError()) {
            boolean done = false;
            // Each pass reads one block introducer. 0x21 starts an extension, 0x2C starts an image
            // descriptor and 0x3B is the trailer that ends the loop. Any other byte marks the
            // stream as bad.
            while (!done && !hasError() && this.header.frameCount <= Integer.MAX_VALUE) {
                int code = readByte();
                if (code != 33) {
                    if (code != 44) {
                        if (code != 59) {
                            this.header.status = 1;
                        } else {
                            done = true;
                        }
                    } else {
                        // Reuses the frame that a graphic control extension set up, so its delay
                        // and disposal stay attached to this image.
                        if (this.header.currentFrame == null) {
                            this.header.currentFrame = new GifFrame();
                        }
                        this.header.currentFrame.x = this.buffer.getShort();
                        this.header.currentFrame.y = this.buffer.getShort();
                        this.header.currentFrame.width = this.buffer.getShort();
                        this.header.currentFrame.height = this.buffer.getShort();
                        int framePacked = readByte();
                        boolean hasLocalTable = ((framePacked & 128) != 0 ? 1 : 0) != 0;
                        // Uses the same layout as the screen's packed byte: bit 0x80 flags a local
                        // table, bit 0x40 flags interlacing and the low three bits give the table
                        // size.
                        int tableSize = (int) Math.pow(2.0d, (double) ((framePacked & 7) + 1));
                        GifFrame frame = this.header.currentFrame;
                        frame.interlaced = (framePacked & 64) != 0;
                        if (hasLocalTable) {
                            this.header.currentFrame.localColorTable = readColorTable(tableSize);
                        } else {
                            this.header.currentFrame.localColorTable = null;
                        }
                        // bufferStart points at the LZW minimum code size byte. readByte steps
                        // over that byte and skipBlock steps over the image data sub-blocks.
                        this.header.currentFrame.bufferStart = this.buffer.position();
                        readByte();
                        skipBlock();
                        if (!hasError()) {
                            GifHeader gifHeader3 = this.header;
                            gifHeader3.frameCount++;
                            gifHeader3.frames.add(gifHeader3.currentFrame);
                        }
                    }
                } else {
                    int label = readByte();
                    // The GIF labels are handled as follows: 0x01 (plain text) and 0xFE (comment)
                    // are skipped, 0xF9 is the graphic control extension and 0xFF is an
                    // application extension.
                    if (label == 1) {
                        skipBlock();
                    } else if (label != 249) {
                        if (label != 254) {
                            if (label != 255) {
                                skipBlock();
                            } else {
                                readBlock();
                                StringBuilder sb2 = new StringBuilder();
                                // The first 11 bytes of the application block hold the identifier
                                // and authentication code that are compared below.
                                for (int i2 = 0; i2 < 11; i2++) {
                                    sb2.append((char) this.block[i2]);
                                }
                                if (sb2.toString().equals("NETSCAPE2.0")) {
                                    do {
                                        readBlock();
                                        byte[] data = this.block;
                                        // A sub-block whose first byte is 1 carries the loop count
                                        // in the next two bytes, which are read and discarded.
                                        if (data[0] == 1) {
                                            byte byte1 = data[1];
                                            byte byte2 = data[2];
                                            this.header.getClass();
                                        }
                                        if (this.blockSize <= 0) {
                                            break;
                                        }
                                    } while (!hasError());
                                } else {
                                    skipBlock();
                                }
                            }
                        } else {
                            skipBlock();
                        }
                    } else {
                        this.header.currentFrame = new GifFrame();
                        readByte();
                        int controlPacked = readByte();
                        GifFrame controlFrame = this.header.currentFrame;
                        // Bits 2 to 4 hold the disposal method and bit 0 holds the transparency
                        // flag. For example, packed 0x09 gives disposal 2 and sets the transparent
                        // flag. A disposal of 0 is stored as 1.
                        int dispose = (controlPacked & 28) >> 2;
                        controlFrame.dispose = dispose;
                        if (dispose == 0) {
                            controlFrame.dispose = 1;
                        }
                        controlFrame.transparent = (controlPacked & 1) != 0;
                        short delay = this.buffer.getShort();
                        // Delays are stored in hundredths of a second and kept in milliseconds. A
                        // delay of 0 or 1 becomes 10, so 100 ms, and 5 becomes 50 ms. Because
                        // getShort is signed, stored values of 0x8000 and above also fall back to
                        // 10.
                        if (delay < 2) {
                            delay = 10;
                        }
                        GifFrame delayFrame = this.header.currentFrame;
                        delayFrame.delay = delay * 10;
                        delayFrame.transparentIndex = readByte();
                        readByte();
                    }
                }
            }
            if (this.header.frameCount < 0) {
                this.header.status = 1;
            }
        }
        return this.header;
    }

    public final int readByte() {
        try {
            // Masks the byte to an unsigned value from 0 to 255. Past the end it marks the error
            // and returns 0, which also ends the loops in skipBlock.
            return this.buffer.get() & 255;
        } catch (Exception ignored) {
            this.header.status = 1;
            return 0;
        }
    }

    public final void readBlock() {
        this.blockSize = readByte();
        if (this.blockSize > 0) {
            int offset = 0;
            try {
                while (true) {
                    int size = this.blockSize;
                    if (offset >= size) {
                        return;
                    }
                    int count = size - offset;
                    // One bulk get fills the block, so the loop finishes after a single pass. The
                    // block holds 256 bytes, enough for any size byte.
                    this.buffer.get(this.block, offset, count);
                    offset += count;
                }
            } catch (Exception e) {
                Log.isLoggable("GifHeaderParser", 3);
                this.header.status = 1;
            }
        }
    }

    public final int[] readColorTable(int size) {
        int[] table;
        byte[] data = new byte[(size * 3)];
        try {
            this.buffer.get(data);
            // The result always has 256 slots whatever size is, so lookups by any byte index stay
            // in bounds, and slots past size stay zero.
            table = new int[256];
            int index = 0;
            for (int i = 0; i < size; i++) {
                int red = data[index] & 255;
                int blueIndex = index + 2;
                int green = data[index + 1] & 255;
                index += 3;
                // Packs an opaque ARGB value from the three bytes. For example, red 0x12, green
                // 0x34 and blue 0x56 give 0xFF123456.
                table[i] = (red << 16) | -16777216 | (green << 8) | (data[blueIndex] & 255);
            }
        } catch (BufferUnderflowException e) {
            Log.isLoggable("GifHeaderParser", 3);
            this.header.status = 1;
            // On underflow the table is null, which parseHeader checks before reading a background
            // color.
            return null;
        }
        return table;
    }

    public final void skipBlock() {
        int size;
        do {
            // Each sub-block starts with its length, and the position jumps by that length until a
            // zero length is read. The jump is clamped to the limit, so a truncated block cannot
            // move the position past the end.
            size = readByte();
            ByteBuffer byteBuffer = this.buffer;
            ((Buffer) byteBuffer).position(Math.min(byteBuffer.position() + size, this.buffer.limit()));
        } while (size > 0);
    }
}
