/*
 * Screen for buying a donation through a BillingManager created in onCreate. The BillingListener
 * drives the flow: once connected it requests SKU details and existing purchases, consumes every
 * purchase that is loaded, and shows a thank-you toast when a consume succeeds. The spinner
 * records the chosen position, and a click on the donate view buys the SKU at that position in
 * skuDetailsList. The static helpers give other classes in the package access to the private query
 * and list.
 */
package com.evleza.look.of.disapproval;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class DonateActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    
    /**
     * Keyed by view id; filled lazily by getCachedView.
     */
    private HashMap viewCache;
    private List<? extends SkuDetails> skuDetailsList;
    private int currentPosition = 0;
    public BillingManager billingManager;
    
    public static final void requestSkuDetails(DonateActivity activity) {
        activity.loadSkuDetails();
    }
    
    public static final void setSkuDetailsList(DonateActivity activity, List skuDetailsList) {
        activity.skuDetailsList = skuDetailsList;
    }
    
    /**
     * Both queries need a connected manager, so this runs from BillingListener.onConnected.
     */
    private final void loadSkuDetails() {
        billingManager.querySkuDetails(billingManager.getSkuList(), new SkuDetailsCallback(this));
        billingManager.queryPurchases();
    }
    
    public View getCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null result is cached too, but the lookup is repeated on the next call because get
        // cannot tell it apart from a missing key.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
    
    @Override
    public void onClick(View v) {
        // The SKU list arrives asynchronously and may still be missing or shorter than expected.
        if (skuDetailsList == null || currentPosition >= skuDetailsList.size()) {
            return;
        }
        String sku = skuDetailsList.get(currentPosition).getSku();
        billingManager.initiatePurchase(sku);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Dark);
        setContentView(R.layout.activity_donate);
        Spinner spinner = (Spinner) getCachedView(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        TextView donate = (TextView) getCachedView(R.id.donate);
        donate.setClickable(false);
        ((TextView) getCachedView(R.id.donate)).setOnClickListener(this);
        setSupportActionBar((Toolbar) getCachedView(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Created last, so listener callbacks can only arrive after the views and toolbar are set
        // up.
        billingManager = new BillingManager(this, new BillingListener());
    }
    
    @Override
    public void onDestroy() {
        // Released before the superclass tears the activity down, while the manager can still
        // reach it.
        billingManager.destroy();
        super.onDestroy();
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Only the index is kept; the SKU is looked up by it at click time.
        currentPosition = position;
        ((TextView) v).setTextColor(Color.WHITE);
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    
    public final BillingManager getBillingManager() {
        return billingManager;
    }
    
    public DonateActivity() {
        super();
    }
    
    public final class SkuPriceComparator implements Comparator<SkuDetails> {
        
        @Override
        public int compare(SkuDetails lhs, SkuDetails rhs) {
            // Sorts ascending by price; equal values return 1, never 0.
            return lhs.getPriceAmountMicros() < rhs.getPriceAmountMicros() ? -1 : 1;
        }
        
        public SkuPriceComparator() {
            super();
        }
    }
    
    /**
     * Inner class, so every callback acts on the enclosing activity and its billingManager.
     */
    private final class BillingListener implements BillingManager.Listener {
        
        @Override
        public void onConnected() {
            DonateActivity.requestSkuDetails(DonateActivity.this);
        }
        
        @Override
        public void onConsumed(String token, int response) {
            // 0 is the Play Billing OK response code; any other result shows nothing.
            if (response == 0) {
                Utils appUtils = Utils.INSTANCE;
                Context applicationContext = DonateActivity.this.getApplicationContext();
                String message = DonateActivity.this.getString(R.string.appThanksForSupport);
                appUtils.showToast(applicationContext, message, true);
            }
        }
        
        @Override
        public void onPurchasesLoaded(List<? extends Purchase> purchases) {
            // A null list is treated as empty, so the loop simply runs zero times.
            List<? extends Purchase> loaded = purchases == null ? Collections.<Purchase>emptyList() : purchases;
            for (Purchase purchase : loaded) {
                BillingManager manager = DonateActivity.this.getBillingManager();
                String token = purchase.getPurchaseToken();
                // Consuming each purchase lets the same donation be bought again.
                manager.consume(token);
            }
        }
        
        public BillingListener() {
            super();
        }
    }
}
