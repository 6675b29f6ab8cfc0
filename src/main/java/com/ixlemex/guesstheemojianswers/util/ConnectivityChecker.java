/*
 * Reports whether the device is online by combining two checks: a short socket connect to a
 * configurable host and port, and a scan of the platform's network list for a connected entry. The
 * instance is a lazily created singleton, and getInstance returns null until getOrCreate has run.
 * The socket probe performs blocking network I/O, so isOnline waits on the network before it
 * returns.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class ConnectivityChecker {
    private static ConnectivityChecker instance;
    private Context context;
    private boolean reachable = false;

    public ConnectivityChecker(Context context){
        this.context = context;
    }

    public static ConnectivityChecker getInstance(){
        return instance;
    }

    /**
     * Keeps the context from the first call; later calls ignore their argument.
     */
    public static ConnectivityChecker getOrCreate(Context context) {
        if (instance == null) {
            instance = new ConnectivityChecker(context);
        }
        return instance;
    }

    public boolean isOnline() {
        // The socket probe runs first, and because of && the network list is consulted only after
        // the probe has connected.
        return canReachInternet() && hasConnectedNetwork();
    }

    /**
     * Probes connectivity.host and connectivity.port (system properties), 8.8.8.8 port 53 unless
     * they are set.
     */
    private boolean canReachInternet() {
        // Reset on every call so that a success from an earlier probe cannot carry over into this
        // result.
        reachable = false;
        final String host = System.getProperty("connectivity.host", "8.8.8.8");
        final int port = Integer.getInteger("connectivity.port", 53);
        // With a count of one, the loop body runs once. A larger value would retry only after
        // timeouts, because other I/O errors break out of the loop.
        final int retryCount = 1;
        for (int i = 0; i < retryCount; i++) {
            Socket socket = null;
            try {
                socket = new Socket();
                // The connect waits at most 250 ms, so a timed-out attempt costs about 250 ms plus
                // the 50 ms pause below.
                socket.setSoTimeout(250);
                socket.connect(new InetSocketAddress(host, port), 250);
                reachable = true;
                break;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // Any other connection error, such as an unresolvable host or a refused port, ends
                // probing immediately with false.
                break;
            } finally {
                // The socket is closed on every path, including after a successful connect, since
                // only the connect result matters.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                    }
                }
            }
            try {
                // Reached only after a timeout, because both success and other errors break out of
                // the loop first.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return reachable;
    }

    private boolean hasConnectedNetwork() {
        ConnectivityManager manager = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (manager != null) {
            NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    // A single connected entry is enough. A missing service, a null list or an
                    // empty list all give false.
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
