/*
 * Tracks whether any network offers internet and exposes it as LiveData for observers. The
 * constructor registers a callback that posts true when a matching network becomes available. It
 * posts false on loss only if no active internet network remains. isConnected gives a synchronous
 * answer from the active network. The nested NetworkListener pairs start and stop for a single
 * screen and delivers its events on the main thread.
 */
package ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class NetworkMonitor(private val context: Context) {

    /**
     * There is no initial value; observers receive nothing until the first callback fires, so use
     * isConnected for the current state.
     */
    private val _connectivity = MutableLiveData<Boolean>()
    val connectivity: LiveData<Boolean>
        get() = _connectivity

    init {
        // Every instance registers its own callback, and each extra call to registerCallback adds
        // another one.
        registerCallback()
    }

    fun isConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no active network, for instance in airplane mode, this returns false.
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false

        // Only the INTERNET capability is checked, not validation, so a network without working
        // access still counts as connected.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun registerCallback() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        cm.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                Log.d("AdCheckUp", "🌐 Network Available!")
                // postValue is needed because these callbacks do not run on the main thread; posts
                // that arrive in quick succession may merge, so observers see only the last one.
                _connectivity.postValue(true)
            }

            override fun onLost(network: Network) {
                Log.d("AdCheckUp", "🌐 Network Lost!")
                // If one network is lost while another still offers internet, the value stays
                // true.
                if (!isConnected()) _connectivity.postValue(false)
            }
        })
    }

    /**
     * Reports connectivity changes to a screen between [start] and [stop], on the main thread.
     * Unlike the monitor itself, it unregisters its network callback again on [stop].
     */
    class NetworkListener(context: Context, private val callback: Callback) {

        interface Callback {
            fun onConnected()
            fun onDisconnected()
        }

        /**
         * The application context keeps the listener from holding on to the calling screen.
         */
        private val cm =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        private val mainHandler = Handler(Looper.getMainLooper())
        private var networkCallback: ConnectivityManager.NetworkCallback? = null

        /** Starts listening; a second call while listening does nothing. */
        fun start() {
            // This guard keeps a second start from registering a duplicate callback.
            if (networkCallback != null) return
            val cb = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    mainHandler.post { callback.onConnected() }
                }

                override fun onLost(network: Network) {
                    // Losing one network (say Wi-Fi) while another still carries internet is not
                    // a disconnect.
                    if (!hasInternet()) mainHandler.post { callback.onDisconnected() }
                }
            }
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            cm.registerNetworkCallback(request, cb)
            // The callback is stored only after registration succeeds, so stop has something to
            // unregister.
            networkCallback = cb
        }

        /** Stops listening; events already posted but not yet delivered are dropped. */
        fun stop() {
            val cb = networkCallback ?: return
            // It is cleared first so that start can register afresh after stop, even if
            // unregistering throws.
            networkCallback = null
            // The null token clears every pending message, and this private handler carries only
            // this listener's posts.
            mainHandler.removeCallbacksAndMessages(null)
            try {
                cm.unregisterNetworkCallback(cb)
            } catch (e: IllegalArgumentException) {
                // unregisterNetworkCallback throws IllegalArgumentException for an unknown
                // callback; the error is logged and not rethrown.
                Log.w("AdCheckUp", "Network callback was not registered", e)
            }
        }

        private fun hasInternet(): Boolean {
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
