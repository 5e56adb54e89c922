package com.dalrolio.android.util;

import org.apache.http.NameValuePair;
import org.apache.http.entity.AbstractHttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data request body: the text parameters first, then the streamed parts (files),
 * each stream read once while the body is written.
 */
public class MultipartEntity extends AbstractHttpEntity {

    /** A part whose content is read from a stream of a known length. */
    public static class InputStreamParam {
        private final byte[] mName;
        private final byte[] mFileName;
        private final byte[] mContentType;
        private final InputStream mStream;
        private final long mLength;

        /** A null content type sends the part as application/octet-stream. */
        public InputStreamParam(byte[] name, byte[] fileName, byte[] contentType, InputStream stream, long length) {
            mName = name;
            mFileName = fileName;
            mContentType = contentType;
            mStream = stream;
            mLength = length;
        }
    }

    private static final byte[] CRLF = "\r\n".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] OCTET_STREAM = "application/octet-stream".getBytes(StandardCharsets.US_ASCII);

    private final List<NameValuePair> mParams;
    private final List<InputStreamParam> mStreams;
    private final String mBoundary;

    /** A null boundary gets a random one. */
    public MultipartEntity(List<? extends NameValuePair> params, Collection<InputStreamParam> streams, String boundary) {
        mParams = new ArrayList<>(params);
        mStreams = new ArrayList<>(streams);
        mBoundary = boundary != null ? boundary : "----" + UUID.randomUUID().toString().replace("-", "");
        setContentType("multipart/form-data; boundary=" + mBoundary);
    }

    private byte[] paramHead(NameValuePair param) {
        return ("--" + mBoundary + "\r\nContent-Disposition: form-data; name=\"" + param.getName() + "\"\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    private byte[] streamHead(InputStreamParam param) {
        byte[] type = param.mContentType != null ? param.mContentType : OCTET_STREAM;
        return concat(("--" + mBoundary + "\r\nContent-Disposition: form-data; name=\"").getBytes(StandardCharsets.UTF_8),
                param.mName, "\"; filename=\"".getBytes(StandardCharsets.UTF_8), param.mFileName,
                "\"\r\nContent-Type: ".getBytes(StandardCharsets.UTF_8), type, CRLF, CRLF);
    }

    private byte[] tail() {
        return ("--" + mBoundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] concat(byte[]... parts) {
        int size = 0;
        for (byte[] part : parts) {
            size += part.length;
        }
        byte[] all = new byte[size];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, at, part.length);
            at += part.length;
        }
        return all;
    }

    @Override
    public long getContentLength() {
        long length = tail().length;
        for (NameValuePair param : mParams) {
            length += paramHead(param).length + value(param).length + CRLF.length;
        }
        for (InputStreamParam param : mStreams) {
            length += streamHead(param).length + param.mLength + CRLF.length;
        }
        return length;
    }

    private static byte[] value(NameValuePair param) {
        return String.valueOf(param.getValue()).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (NameValuePair param : mParams) {
            out.write(paramHead(param));
            out.write(value(param));
            out.write(CRLF);
        }
        byte[] buffer = new byte[8192];
        for (InputStreamParam param : mStreams) {
            out.write(streamHead(param));
            long left = param.mLength;
            try (InputStream in = param.mStream) {
                while (left > 0) {
                    int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (read < 0) {
                        throw new IOException("The stream ended " + left + " bytes before its stated length");
                    }
                    out.write(buffer, 0, read);
                    left -= read;
                }
            }
            out.write(CRLF);
        }
        out.write(tail());
        out.flush();
    }

    @Override
    public InputStream getContent() {
        throw new UnsupportedOperationException("A multipart body is written, not read");
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public boolean isStreaming() {
        return !mStreams.isEmpty();
    }
}
