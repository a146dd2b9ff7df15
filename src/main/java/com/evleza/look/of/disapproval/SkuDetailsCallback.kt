package com.evleza.look.of.disapproval

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import java.util.Collections

internal class SkuDetailsCallback(private val activity: DonateActivity) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: MutableList<SkuDetails>?) {
        // Code 0 is success. Views update only then, but setSkuDetailsList runs on every response,
        // including a null list.
        if (responseCode == 0 && skuDetailsList != null) {
            // Sorting first makes spinner positions follow the activity's comparator order.
            Collections.sort(skuDetailsList, activity.SkuPriceComparator())
            val skuList = ArrayList<String>()
            // Each title must contain " (". The label keeps what precedes it, so "Coffee (X)"
            // becomes "Coffee: " followed by the price.
            for (sku in skuDetailsList) skuList.add(
                sku.title.substring(
                    0,
                    sku.title.indexOf(" (", 0)
                ) + ": " + sku.price
            )
            (activity.findViewById<Spinner>(R.id.spinner)).adapter =
                ArrayAdapter<String>(
                    activity.applicationContext,
                    android.R.layout.simple_spinner_dropdown_item,
                    skuList
                )
            activity.findViewById<ProgressBar>(R.id.loadProgress).visibility =
                View.GONE
            (activity.findViewById<Spinner>(R.id.spinner)).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.donate).visibility = View.VISIBLE
        }

        DonateActivity.setSkuDetailsList(activity, skuDetailsList)
    }
}
