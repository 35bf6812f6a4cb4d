package ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class NetworkMonitor(private val context: Context) {

    /**
     * Holds no value until the first callback fires, so observers receive nothing before then.
     */
    private val _connectivity = MutableLiveData<Boolean>()
    val connectivity: LiveData<Boolean>
        get() = _connectivity

    init {
        // Registering in init starts updates as soon as an instance exists; calling
        // registerCallback again adds a second callback.
        registerCallback()
    }

    fun isConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // No active network, or no capabilities for it, counts as disconnected.
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false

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
                // postValue is used because network callbacks arrive off the main thread; rapid
                // successive posts may collapse to the latest value.
                _connectivity.postValue(true)
            }

            override fun onLost(network: Network) {
                Log.d("AdCheckUp", "🌐 Network Lost!")
                _connectivity.postValue(false)
            }
        })
    }
}
