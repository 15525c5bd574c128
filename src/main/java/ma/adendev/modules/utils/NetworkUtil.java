/*
 * Answers whether the device can reach the internet in two stages. First the platform connectivity
 * service must report an active, connected network. Then a DNS lookup of google.com must finish
 * within FBMatchConst.FB_INTERNET_TIMEOUT. The global FB_INTERNET_CHECK_ENABLE flag skips both
 * stages and reports success.
 */
package ma.adendev.modules.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import ma.adendev.modules.online.FBMatchConst;

public class NetworkUtil {
    /**
     * Any failure, including a timeout, falls through to the default false rather than throwing.
     */
    private static boolean isInternetAvailable() {

        boolean internetConnected = false;
        try {

            // Each call creates its own single-thread executor, so the lookup runs apart from the
            // caller and the wait on it can be bounded.
            ExecutorService executor = Executors.newSingleThreadExecutor();


            Future<InetAddress> future = executor.submit(new Callable<InetAddress>() {
                @Override
                public
                InetAddress call() {
                    try {
                        return InetAddress.getByName("google.com");
                    } catch (Exception e) {
                        return null; // Unable to resolve host "google.com"
                    }
                }
            });
            // The worker ends once the lookup returns, even after a timeout here.
            executor.shutdown();


            // Blocks the caller for up to FB_INTERNET_TIMEOUT milliseconds. A timeout throws,
            // lands in the catch, and leaves the result false.
            InetAddress inetAddress=future.get(FBMatchConst.FB_INTERNET_TIMEOUT, TimeUnit.MILLISECONDS);
            // Only reached when the result arrived in time, so the task has already finished by
            // this point.
            future.cancel(true);

            // The callable returns null when resolution fails, which gives false here.
            internetConnected = (inetAddress != null &&
                    !inetAddress.equals(""));

        } catch (Exception ex) {
            // timeout or lookup failure: treated as no internet
        }


        return internetConnected;
    }

    public static boolean isNetworkAvailable(Context pContext) {

        if(!FBMatchConst.FB_INTERNET_CHECK_ENABLE){
            return true;
        }
        ConnectivityManager connMgr = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo is null when no network is active, so the null test must come
        // before isConnected.
        boolean isConnected = connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected();

        if (isConnected) {

            // A connected network alone is not taken as proof; the lookup must also succeed, which
            // can hold the calling thread up to the timeout.
            return isInternetAvailable();
        } else {
            return false;
        }
    }
}
