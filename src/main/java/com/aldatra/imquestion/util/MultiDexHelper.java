/*
 * Opens the installed APK as a zip, reads classes2.dex, classes3.dex and so on in order until a
 * number is missing, and walks each file's class definitions to collect class names. Each name is
 * found by following indices from the class definition to its type id, then its string id, then
 * the string's bytes.
 */
package com.aldatra.imquestion.util;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Lists the classes of the app's secondary dex files (classes2.dex, classes3.dex … in the APK).
 */
public class MultiDexHelper {

    /** Binary class names, e.g. "com.aldatra.imquestion.Foo". */
    public List<String> loadSecondaryDexEntries(Context context) throws IOException {
        List<String> classNames = new ArrayList<>();
        ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir);
        try {
            // Counting stops at the first gap, so with classes2 and classes4 present but no
            // classes3, only classes2 is read.
            for (int i = 2; apk.getEntry("classes" + i + ".dex") != null; i++) {
                readClassNames(apk, apk.getEntry("classes" + i + ".dex"), classNames);
            }
        } finally {
            apk.close();
        }
        return classNames;
    }

    /** Reads the class_defs of a dex file (header fields as in the dex format). */
    private void readClassNames(ZipFile apk, ZipEntry entry, List<String> classNames) throws IOException {
        // The whole dex is read into memory so the header offsets can be followed with absolute
        // reads on one buffer.
        byte[] dex = new byte[(int) entry.getSize()];
        DataInputStream in = new DataInputStream(apk.getInputStream(entry));
        try {
            in.readFully(dex);
        } finally {
            in.close();
        }
        ByteBuffer buf = ByteBuffer.wrap(dex).order(ByteOrder.LITTLE_ENDIAN);
        int stringIdsOff = buf.getInt(0x3C);
        int typeIdsOff = buf.getInt(0x44);
        int classDefsSize = buf.getInt(0x60);
        int classDefsOff = buf.getInt(0x64);
        for (int i = 0; i < classDefsSize; i++) {
            // Each class definition is 32 bytes and starts with its type index, e.g. entry 3
            // begins at classDefsOff + 96.
            int typeIdx = buf.getInt(classDefsOff + i * 32);
            int stringIdx = buf.getInt(typeIdsOff + typeIdx * 4);
            int pos = buf.getInt(stringIdsOff + stringIdx * 4);
            // Bytes with the high bit set continue the length; e.g. a length of 200 takes two
            // bytes, the first skipped here and the second by the pos++ below, which leaves pos on
            // the first character.
            while ((buf.get(pos) & 0x80) != 0) {
                pos++; // the uleb128 length
            }
            pos++;
            StringBuilder descriptor = new StringBuilder();
            // The characters run until the string's zero byte.
            for (byte b = buf.get(pos); b != 0; b = buf.get(++pos)) {
                descriptor.append((char) b);
            }
            // "Lcom/x/Foo;" becomes "com.x.Foo".
            classNames.add(descriptor.substring(1, descriptor.length() - 1).replace('/', '.'));
        }
    }
}
