package com.dalrolio.android.services;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Adler32;

/**
 * A quick checksum of a stream's bytes (Adler-32): cheap to compute, good for telling short
 * strings apart, not for guarding against tampering.
 */
public class WeakChecksum {

    public long computeCheckSum(InputStream in) throws IOException {
        Adler32 checksum = new Adler32();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            checksum.update(buffer, 0, read);
        }
        return checksum.getValue();
    }
}
