/*
 * Keeps one push client's connection state: an identifier, a socket address built from a URI's
 * host and port, its creation time, a read buffer of fixed capacity and a status byte. Only the
 * status field is reassigned after construction, through setStatus.
 */
package com.dalrolio.android.services.push;

import android.net.Uri;
import android.util.Log;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

public class ClientConnection {

    public static final byte UNREGISTERED = 0x0;
    public static final byte REGISTERED   = 0x1;
    public static final byte ERROR  = -0x1;

    private SocketAddress mEndPoint;
    private String mConnectionId;

    // time the connection was created
    private long mLease;
    private ByteBuffer mReadBuffer;

    private Uri mUri;
    private byte mStatus;

    public ClientConnection(String connectionId, Uri uri, int readBufferSize) {
        mConnectionId = connectionId;
        Log.i("ClientConnection", uri.getHost() + " ;;; " + uri.getPort()+ "::::"+uri);
        // InetSocketAddress tries to resolve the host right away, and it throws if the URI has no
        // explicit port, because getPort then returns -1.
        mEndPoint = new InetSocketAddress(uri.getHost(), uri.getPort());
        mLease = System.currentTimeMillis();
        mReadBuffer = ByteBuffer.allocate(readBufferSize);
        mUri = uri;
        // Each new connection starts UNREGISTERED and only moves to REGISTERED or ERROR when a
        // caller sets it.
        mStatus = UNREGISTERED;
     }

    public SocketAddress getEndPoint() { return mEndPoint; }

    public String getConnectionId() { return mConnectionId; }

    public long getLease() { return mLease; }

    public ByteBuffer getReadBuffer() { return mReadBuffer; }
    
    public Uri getUri() { return mUri; }

    public byte getStatus() { return mStatus; }

    public void setStatus(byte status) { mStatus = status; }

}
