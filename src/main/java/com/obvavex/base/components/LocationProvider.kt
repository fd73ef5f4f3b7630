package com.obvavex.base.components

import android.content.Context
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.BackgroundWork
import com.obvavex.base.library.Callback
import com.obvavex.base.library.VarargCallback
import com.obvavex.base.util.CommUtil

import java.util.Locale

/**
 *
 * 定位工具类
 * <uses-permission android:name="android.permission.ACCESS_FINE_LOCATION"/>
 * <uses-permission android:name="android.permission.ACCESS_COARSE_LOCATION"/>
 *
 */
class LocationProvider(val activity: BaseActivity) : LocationListener {
    private val tag = "LocationProvider"
    /**
     * Holds the callback for the current request; a later getBestLocation call replaces it, so an
     * earlier pending caller no longer gets the update from onLocationChanged.
     */
    private var mListener: Callback<Location?>? = null
    /**
     * Resolved on first use from the application context.
     */
    private val mLocationManager by lazy {
        activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * 请求获取位置信息，仅获取一次
     * listener : 回调
     */
    fun getBestLocation(listener: Callback<Location?>?) {
        // Stored before the permission check so that onLocationChanged can still reach the caller
        // if the code below has to wait for updates.
        mListener = listener
        val criteria = Criteria()
        activity.checkLocationPermissions {
            if (it) {
                // With an empty Criteria and enabledOnly set to true, this picks among enabled
                // providers only and may return null.
                val provider = mLocationManager.getBestProvider(criteria, true)
                if (!provider.isNullOrBlank()) {
                    val bestLocation = mLocationManager.getLastKnownLocation(provider)
                    if (bestLocation != null) {
                        mListener?.onResult(bestLocation)
                        // Returns from the permission lambda only, skipping the fallbacks once a
                        // cached fix is found.
                        return@checkLocationPermissions
                    }
                }
                // Fallback order: cached fix of the best provider, then the network provider's
                // cached fix, then the passive provider's cached fix, and only then live updates.
                var netWorkLocation = getNetWorkLocation()
                if (netWorkLocation == null) {
                    netWorkLocation = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                }
                if (netWorkLocation != null) {
                    mListener?.onResult(netWorkLocation)
                } else {
                    // Registers this object for passive updates at most every 500 ms or 1 m of
                    // movement; the first fix is delivered in onLocationChanged, which then
                    // unregisters.
                    mLocationManager.requestLocationUpdates(
                        LocationManager.PASSIVE_PROVIDER,// provider
                        500,
                        1f,
                        this// listener
                    )
                }
            } else {
                // Uses the parameter rather than mListener; both are the same object here, and it
                // receives null when permission is refused.
                listener?.onResult(null)
            }
        }
    }

    /**
     * 获取网络定位信息
     */
    fun getNetWorkLocation(): Location? {
        // Gives null when the network provider is disabled, so callers move on to their next
        // fallback.
        return if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } else null
    }

    override fun onLocationChanged(location: Location) {
        CommUtil.log(tag, "location : onLocationChanged")
        //只获取一次location
        mListener?.onResult(location)
        // Removes this listener after the first fix, so each live request reports at most once.
        destroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        CommUtil.log(tag, "location : $provider onStatusChanged. status = $status")
    }

    override fun onProviderEnabled(provider: String) {
        CommUtil.log(tag, "location : $provider onProviderEnabled")
    }

    override fun onProviderDisabled(provider: String) {
        CommUtil.log(tag, "location : $provider onProviderDisabled")
    }

    /**
     * Reverse geocodes on a worker thread and hands the city name to the callback through
     * onUiCallback; both an empty address list and any thrown error give null.
     */
    fun getCity(location: Location, callback: Callback<String?>) {
        CommUtil.runOnWorkThread(object : BackgroundWork<String?> {
            override fun onBackground(): String? {
                val geocoder = Geocoder(activity, Locale.getDefault())
                return try {
                    val addressList = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    addressList?.firstOrNull()?.locality
                } catch (e: Throwable) {
                    null
                }
            }

            override fun onUiCallback(data: String?) {
                callback.onResult(data)
            }
        }, activity)
    }

    /**
     * Chains getBestLocation with reverse geocoding. The callback gets the location, province and
     * city on success, and the location alone with null data when geocoding fails.
     */
    fun getProvinceAndCity(callback: VarargCallback) {
        getBestLocation {
            if (it != null) {
                CommUtil.runOnWorkThread(object : BackgroundWork<Array<String>?> {
                    override fun onBackground(): Array<String>? {
                        val geocoder = Geocoder(activity, Locale.getDefault())
                        var province: String? = null
                        var city: String? = null
                        try {
                            val addressList = geocoder.getFromLocation(it.latitude, it.longitude, 1)
                            addressList?.firstOrNull()?.let { address ->
                                province = address.adminArea
                                city = address.locality
                            }
                        } catch (_: Throwable) {
                        }
                        // Both names must be present; a missing province or city drops the whole
                        // result to null.
                        return if (province != null && city != null) {
                            arrayOf(province!!, city!!)
                        } else {
                            null
                        }
                    }

                    override fun onUiCallback(data: Array<String>?) {
                        if (data != null) {
                            callback.onResult(it, data[0], data[1])
                        } else {
                            callback.onResult(it, data)
                        }
                    }
                }, activity)
            } else {
                // Reached only when getBestLocation reported null, which here follows a refused
                // permission.
                callback.onResult(null)
            }
        }
    }

    /**
     * Call this when location is no longer needed, so that a pending passive update request does
     * not stay registered.
     */
    fun destroy() {
        mLocationManager.removeUpdates(this)
    }
}
