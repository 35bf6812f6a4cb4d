/*
 * Hosts the full native ad layout as a fragment. It binds the view in onViewCreated and drops the
 * binding in onDestroyView.
 */
package com.calbedor.mobileprinter.membership.admob

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.galtano.bqsdk.databinding.BgsdkFragmentFullNativeAdBinding
import com.calbedor.mobileprinter.R

class FullNativeFragment : Fragment(R.layout.bgsdk_fragment_full_native_ad) {

    private var _binding: BgsdkFragmentFullNativeAdBinding? = null
    /**
     * This throws if it is read before onViewCreated or after onDestroyView, because _binding is
     * null then.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BgsdkFragmentFullNativeAdBinding.bind(view)
    }
}
