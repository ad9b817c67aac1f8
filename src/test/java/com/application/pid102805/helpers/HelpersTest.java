/*
 * Checks the network helpers and the range input filter under Robolectric, with the shop server
 * from Shop.start answering the app's requests. The tests pin the error codes the helpers return
 * as text. HttpManager.getData returns "1" when the server answers with an error, and both async
 * tasks hand "2" to their callback when no network is active.
 */
package com.application.pid102805.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.InputFilter;
import android.widget.EditText;

import com.application.pid102805.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private static final String SHOP = "http://shop.example/mobile/m_requests.php";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startShop() throws Exception {
        Shop.start();
    }

    /**
     * With no active network, the tasks and NetCheck below take their offline path.
     */
    private void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void getDataReturnsTheBodyWithOrWithoutBasicAuthAndOneOnAServerError() {
        assertTrue(HttpManager.getData(SHOP + "?request=settings").contains("\"shopCurrency\""));
        // The server does not look at credentials, so the body fetched with basic auth must equal
        // the one fetched without.
        assertEquals(HttpManager.getData(SHOP + "?request=orders"), HttpManager.getData(SHOP + "?request=orders", "user", "pass"));
        assertEquals("1", HttpManager.getData(SHOP + "?request=unknown"));
    }

    @Test
    public void tasksHandOnTheBodyOnlineAndTwoOffline() throws Exception {
        String orders = SHOP + "?request=orders", body = HttpManager.getData(orders);
        List<String> results = new ArrayList<>();
        // Both results are the same body, so the order in which the two tasks finish does not
        // matter to the assertion.
        new cAsyncTask(results::add, app).execute(orders);
        new MyAsyncTask(results::add, app).execute(orders);
        Shop.waitFor(() -> results.size() == 2);
        assertEquals(Arrays.asList(body, body), results);

        goOffline();
        new cAsyncTask(results::add, app).execute(orders);
        new MyAsyncTask(results::add, app).execute(orders);
        Shop.waitFor(() -> results.size() == 4);
        assertEquals(Arrays.asList("2", "2"), results.subList(2, 4));
    }

    @Test
    public void netCheckToastsWhetherTheShopCanBeReached() throws Exception {
        new NetCheck(app).execute();
        Shop.waitFor(() -> ShadowToast.getLatestToast() != null);
        // Only the end of each toast is compared: first the reachable message, then the
        // unreachable one.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("اینترنت برقرار است"));

        // Clearing the first toast lets the wait below see only the new one.
        ShadowToast.reset();
        goOffline();
        new NetCheck(app).execute();
        Shop.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("اینترنت برقرار نیست"));
    }

    @Test
    public void rangeFilterTakesOnlyValuesInRange() {
        EditText positive = new EditText(app);
        positive.setFilters(new InputFilter[]{new InputFilterMinMax(1, 10)});
        // With a range of 1 to 10, the minus sign is rejected, 7 is kept, and 70 is rejected as
        // above 10, leaving "7".
        positive.append("-");
        positive.append("7");
        positive.append("0");
        assertEquals("7", positive.getText().toString());

        EditText signed = new EditText(app);
        signed.setFilters(new InputFilter[]{new InputFilterMinMax(-5, 5)});
        // A range that includes negatives must accept a lone minus sign as the start of "-3".
        signed.append("-");
        signed.append("3");
        assertEquals("-3", signed.getText().toString());
    }
}
