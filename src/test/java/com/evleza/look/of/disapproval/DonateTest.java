/*
 * Checks the donation screen against three static lists on BillingClient: store products, owned
 * purchases and launched purchases. The After method empties them so tests don't share state. The
 * test opens the donation screen from the main drawer. It then checks the sorted spinner labels,
 * the consumption of an owned purchase with its thank-you toast, and which product the donate
 * button launches.
 */
package com.evleza.look.of.disapproval;

import static android.os.Looper.getMainLooper;
import static com.evleza.look.of.disapproval.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DonateTest {

    @After
    public void emptyTheStore() {
        BillingClient.storeProducts.clear();
        BillingClient.ownedPurchases.clear();
        BillingClient.launchedPurchases.clear();
    }

    @Test
    public void listsProductsByPriceStartsTheChosenPurchaseAndConsumesOwnedOnes() {
        BillingClient.storeProducts.add(new SkuDetails("donate_large", "Cake (App)", "$5.00", 5_000_000));
        BillingClient.storeProducts.add(new SkuDetails("donate_small", "Coffee (App)", "$1.00", 1_000_000));
        // Only two spinner entries are expected, so "other" must not be listed.
        BillingClient.storeProducts.add(new SkuDetails("other", "Other (App)", "$2.00", 2_000_000));
        BillingClient.ownedPurchases.add(new Purchase("token"));
        LODActivity main = startMain();
        ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.donate, 0);
        // Selecting the drawer's donate item only records the started intent, so that intent is
        // used to build DonateActivity here.
        Intent started = shadowOf(main).getNextStartedActivity();

        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class, started).setup().get();
        // past the next frame, so the spinner shown by the answer is laid out
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Spinner spinner = donate.findViewById(R.id.spinner);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(2, spinner.getAdapter().getCount());
        // Titles are cut before " (" and the price is appended, so "Coffee (App)" with "$1.00"
        // gives "Coffee: $1.00". The lower last argument, 1,000,000, sorts first.
        assertEquals("Coffee: $1.00", spinner.getAdapter().getItem(0));
        assertEquals("Cake: $5.00", spinner.getAdapter().getItem(1));
        // The owned "token" purchase is consumed while the screen loads, and the thanks toast
        // follows.
        assertTrue(BillingClient.ownedPurchases.isEmpty());
        assertEquals(donate.getString(R.string.appThanksForSupport), toast());

        // the phone's selection: the listener hears of it on the next layout, with the selected view
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        spinner.setSelection(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        donate.findViewById(R.id.donate).performClick();
        idle();
        // Position 1 after sorting is the 5,000,000 product, so donate_large is the one launched.
        assertEquals("[donate_large]", BillingClient.launchedPurchases.toString());
    }
}
