/*
 * run executes on its own thread. It connects, sends one REGISTER line, asks the service for
 * periodic pings, then blocks reading Thrift binary PushNotification records until a read fails.
 * The registration and ping both go through the synchronized writeOut, which writes through
 * mSocket, the field a failed ping clears. Every exit from run, whether a connect error, a read
 * error or the early return, reaches the finally that passes connectTime to
 * PushService.scheduleReconnect.
 */
package com.dalrolio.android.services.push;

import android.net.Uri;
import android.util.Log;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.services.push.PushNotification;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/*
 * Keeps a socket connection to the push server, registers with it and hands every
 * notification read from it to the notifier. When the connection ends, the service
 * is asked to schedule a reconnect.
 */
class PushClient implements Runnable {

    private static final String TAG = PushClient.class.getSimpleName();

    /**
     * a ping is an empty byte sequence
     */
    private static final String PING = "";

    /**
     * The owning service: it schedules pings and reconnects and is the context for Notifier and
     * AppData.
     */
    private PushService mContext;

    private Socket mSocket;

    private Notifier mNotifier;

    private Uri mUri;

    private String mConnectionId;

    public PushClient(PushService service, Uri uri, String connectionId) {
        mContext = service;
        mUri = uri;
        mConnectionId = connectionId;
        mNotifier = new Notifier(mContext);
    }

    @Override
    public void run() {
        // the loop keeps its own socket: a failed ping clears the field from another thread
        Socket socket = mSocket = new Socket();
        // Taken before connecting, so even a failed connect reports a start time and
        // scheduleReconnect can judge how long the connection lasted.
        long connectTime = System.currentTimeMillis();

        try {
            AppData.logIfDebug(TAG, "Connecting!");
            socket.setKeepAlive(true);
            socket.setReuseAddress(true);
            SocketAddress address = new InetSocketAddress(mUri.getHost(), mUri.getPort());
            // Five-second timeout; a failure throws IOException and goes straight to the reconnect
            // in finally.
            socket.connect(address, 5 * 1000);

            AppData.logIfDebug(TAG, "Connected");

            // Tab-separated fields: REGISTER, the connection id and the full server uri.
            // alwaysSend only means the text is logged even without debug.
            String replace = new StringBuilder().append("REGISTER").append("\t")
                    .append(mConnectionId).append("\t").append(mUri.toString()).append("")
                    .toString();
            writeOut(replace, true);

            // set a timer to ping!
            mContext.schedulePing();

            TProtocol inProto = new TBinaryProtocol(new TIOStreamTransport(socket.getInputStream()));
            PushNotification notification;
            while (socket.isConnected()) {
                notification = new PushNotification();
                try {
                    // At end of stream, or once ping has closed the socket, the Thrift transport
                    // throws a TException. The socket is then closed and run returns, and the
                    // finally still schedules a reconnect.
                    notification.read(inProto);
                    mNotifier.notifyUser(notification);
                } catch (TException e) {
                    Log.e(TAG, "Could not read payload", e);
                    socket.close();
                    return;
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "We have been disconnected :( ");
        } finally {
            mContext.scheduleReconnect(connectTime);
        }
    }

    /**
     * Synchronized because the registration comes from the run thread while pings come from the
     * service. When mSocket is null, unconnected or shut for output, the message is dropped
     * without an error.
     */
    private synchronized void writeOut(String message, boolean alwaysSend) throws IOException {
        String messageToLog = alwaysSend || AppData.from(mContext).getDebug().isDebugEnabled()
                ? message
                : "";
        AppData.logIfDebug(TAG, "Writing:[%s] to server", messageToLog);
        if (null != mSocket && mSocket.isConnected() && !mSocket.isOutputShutdown()) {
            mSocket.getOutputStream().write(message.getBytes());
            mSocket.getOutputStream().flush();
        }
    }

    private void writeOut(String message) throws IOException {
        writeOut(message, false);
    }

    public void ping() {
        try {
            writeOut(PING);
        } catch (IOException e) {
            // Closing the socket makes the blocked read in run fail, and nulling the field turns
            // later writes into no-ops.
            try {
                mSocket.close();
            } catch (IOException e1) {

            } finally {
                mSocket = null;
            }
        }
    }
}
