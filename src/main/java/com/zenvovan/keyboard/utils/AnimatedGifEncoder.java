package com.zenvovan.keyboard.utils;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes bitmaps as the frames of a GIF89a stream: start, one addFrame per frame, finish. Colours
 * are mapped onto a fixed palette of 6 red, 7 green and 6 blue levels, and the pixels are
 * LZW-compressed as the GIF format asks.
 */
public class AnimatedGifEncoder {

    private static final int RED_LEVELS = 6, GREEN_LEVELS = 7, BLUE_LEVELS = 6;

    private OutputStream out;
    private boolean firstFrame;

    /**
     * Begins a GIF on the stream; the header follows with the first frame, whose size it takes.
     */
    public boolean start(OutputStream os) {
        if (os == null) {
            return false;
        }
        out = os;
        firstFrame = true;
        return true;
    }

    public boolean addFrame(Bitmap bitmap) {
        if (out == null || bitmap == null) {
            return false;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        try {
            if (firstFrame) {
                writeHeader(width, height);
                firstFrame = false;
            }
            // image descriptor: at 0,0, the whole screen, no local colour table
            out.write(0x2C);
            writeShort(0);
            writeShort(0);
            writeShort(width);
            writeShort(height);
            out.write(0);
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] indices = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                indices[i] = (byte) paletteIndex(pixels[i]);
            }
            writePixels(indices);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Ends the GIF and flushes the stream; the stream stays open.
     */
    public boolean finish() {
        if (out == null) {
            return false;
        }
        try {
            out.write(0x3B);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            out = null;
        }
    }

    private void writeHeader(int width, int height) throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(width);
        writeShort(height);
        // global colour table of 256 entries, 8 bits a colour
        out.write(0xF7);
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            int colour = i < RED_LEVELS * GREEN_LEVELS * BLUE_LEVELS ? i : 0;
            out.write(level(colour / (GREEN_LEVELS * BLUE_LEVELS), RED_LEVELS));
            out.write(level(colour / BLUE_LEVELS % GREEN_LEVELS, GREEN_LEVELS));
            out.write(level(colour % BLUE_LEVELS, BLUE_LEVELS));
        }
    }

    private static int level(int step, int levels) {
        return step * 255 / (levels - 1);
    }

    private static int paletteIndex(int argb) {
        int r = ((argb >> 16) & 0xFF) * (RED_LEVELS - 1) + 127;
        int g = ((argb >> 8) & 0xFF) * (GREEN_LEVELS - 1) + 127;
        int b = (argb & 0xFF) * (BLUE_LEVELS - 1) + 127;
        return (r / 255) * GREEN_LEVELS * BLUE_LEVELS + (g / 255) * BLUE_LEVELS + b / 255;
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    // LZW state: codes go out least significant bit first, in sub-blocks of at most 255 bytes
    private static final int CLEAR = 256, END = 257, MAX_CODES = 4096;
    private int codeSize, bitBuffer, bitCount;
    private final byte[] block = new byte[255];
    private int blockLength;

    private void writePixels(byte[] indices) throws IOException {
        out.write(8);
        codeSize = 9;
        bitBuffer = 0;
        bitCount = 0;
        blockLength = 0;
        Map<Integer, Integer> table = new HashMap<>();
        int next = END + 1;
        writeCode(CLEAR);
        int prefix = indices.length > 0 ? indices[0] & 0xFF : 0;
        for (int i = 1; i < indices.length; i++) {
            int pixel = indices[i] & 0xFF;
            int key = (prefix << 8) | pixel;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            writeCode(prefix);
            if (next < MAX_CODES - 1) {
                table.put(key, next++);
                // the decoder adds each entry one code later, so it widens its codes once the
                // table has passed the current width
                if (next > (1 << codeSize)) {
                    codeSize++;
                }
            } else {
                writeCode(CLEAR);
                table.clear();
                next = END + 1;
                codeSize = 9;
            }
            prefix = pixel;
        }
        if (indices.length > 0) {
            writeCode(prefix);
        }
        writeCode(END);
        if (bitCount > 0) {
            writeByte(bitBuffer & 0xFF);
        }
        flushBlock();
        out.write(0);
    }

    private void writeCode(int code) throws IOException {
        bitBuffer |= code << bitCount;
        bitCount += codeSize;
        while (bitCount >= 8) {
            writeByte(bitBuffer & 0xFF);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
    }

    private void writeByte(int value) throws IOException {
        block[blockLength++] = (byte) value;
        if (blockLength == block.length) {
            flushBlock();
        }
    }

    private void flushBlock() throws IOException {
        if (blockLength > 0) {
            out.write(blockLength);
            out.write(block, 0, blockLength);
            blockLength = 0;
        }
    }
}
