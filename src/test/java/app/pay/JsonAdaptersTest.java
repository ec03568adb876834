/*
 * Round-trips the hand-written JSON adapters of the pay and screen models. Each test reads a JSON
 * string with fromJson and checks fields, and most also write the result with toJson and read it
 * back to see the values survive. The inputs mix unknown keys, nested arrays, a repeated key,
 * explicit nulls and numbers given as strings, to show how each adapter treats them. A null can
 * map to a marker value that differs from the value for an absent key.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.model.screen.AgeVerification;
import app.model.screen.AppCredentials;
import app.pay.brand.Brand;
import app.pay.order.AlipayOrder;
import app.pay.order.GoodsInfo;
import app.pay.order.OrderQueryResponse;
import app.pay.order.OrderQueryResult;
import app.pay.order.WxPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonAdaptersTest {

    @Test
    public void brandReadsSkippingNullsAndOtherKeysAndMatchesIgnoringCase() throws Exception {
        Brand.BrandAdapter adapter = new Brand.BrandAdapter();
        // The unknown keys, including nested arrays and objects, are skipped whole; brand appears
        // first as null and then as "Vivo", and ends as "Vivo"; the trailing null is ignored.
        Brand brand = adapter.fromJson("{\"x\":[1,{\"y\":2}],\"brand\":null,\"brand\":\"Vivo\",\"z\":null}");
        // containsBrand matches ignoring case, and a Brand built with the no-argument constructor
        // earlier in the list does not prevent the match.
        assertTrue(Brand.containsBrand(List.of(new Brand(), brand), "VIVO"));
        // An empty name matches nothing.
        assertFalse(Brand.containsBrand(List.of(brand), ""));
        // Only the brand key is written back out.
        assertEquals("{\"brand\":\"Vivo\"}", adapter.toJson(brand));
    }

    @Test
    public void goodsInfoRoundTripsWithDiscounts() throws Exception {
        GoodsInfo.GoodsInfoAdapter adapter = new GoodsInfo.GoodsInfoAdapter();
        // good_amount arrives as the string "600" and is read as the number 600; good_days is
        // null; the empty second discount object still counts as a list element, giving a size of
        // 2.
        GoodsInfo info = adapter.fromJson("{\"good_id\":\"g1\",\"good_amount\":\"600\",\"good_days\":null,"
                + "\"good_discount\":[{\"good_discount_id\":\"d1\",\"good_discount_amount\":100},{}]}");
        assertEquals(600, info.goodAmount);
        assertEquals(2, info.goodDiscounts.size());
        GoodsInfo back = adapter.fromJson(adapter.toJson(info));
        assertEquals("g1", back.goodId);
        assertEquals("d1", back.goodDiscounts.get(0).goodDiscountId);
        assertEquals(100, back.goodDiscounts.get(0).goodDiscountAmount);
        // A null discount list stays null rather than becoming an empty list.
        GoodsInfo noDiscount = adapter.fromJson("{\"good_discount\":null,\"good_name\":\"n\"}");
        assertNull(noDiscount.goodDiscounts);
        assertEquals("n", noDiscount.goodName);
    }

    @Test
    public void orderAdaptersRoundTripAndNullStateIsMinusOne() throws Exception {
        OrderQueryResult.OrderQueryResultAdapter result = new OrderQueryResult.OrderQueryResultAdapter();
        // A null trade_state reads as -1, while trade_state_desc still survives a write and
        // re-read.
        OrderQueryResult r = result.fromJson("{\"out_trade_no\":\"o1\",\"trade_state\":null,\"trade_state_desc\":\"ok\"}");
        assertEquals(-1, r.tradeState);
        assertEquals("ok", result.fromJson(result.toJson(r)).tradeStateDesc);
        OrderQueryResponse.OrderQueryResponseAdapter response = new OrderQueryResponse.OrderQueryResponseAdapter();
        // Here trade_state arrives as the string "2" and survives a write and re-read as the
        // number 2.
        assertEquals(2, response.fromJson(response.toJson(response.fromJson("{\"trade_state\":\"2\"}"))).tradeState);
        AlipayOrder.AlipayOrderAdapter alipay = new AlipayOrder.AlipayOrderAdapter();
        assertEquals("a=b", alipay.fromJson(alipay.toJson(alipay.fromJson("{\"alipay_order_info\":\"a=b\"}"))).alipayOrderInfo);
    }

    @Test
    public void wxPayInfoMapsSnakeCaseKeys() throws Exception {
        WxPayInfo.WxPayInfoAdapter adapter = new WxPayInfo.WxPayInfoAdapter();
        // timestamp is read from the number 1234 but held and compared as the string "1234";
        // package_val maps to packageValue; a null sign stays null through the round trip.
        WxPayInfo info = adapter.fromJson("{\"app_id\":\"wx1\",\"package_val\":\"Sign=WXPay\",\"timestamp\":1234,\"sign\":null}");
        WxPayInfo back = adapter.fromJson(adapter.toJson(info));
        assertEquals("wx1", back.appId);
        assertEquals("Sign=WXPay", back.packageValue);
        assertEquals("1234", back.timestamp);
        assertNull(back.sign);
    }

    @Test
    public void ageVerificationTellsNullFromAbsent() throws Exception {
        AgeVerification.AgeVerificationAdapter adapter = new AgeVerification.AgeVerificationAdapter();
        // Explicit nulls give result -1 and limit true, while an input with both keys absent gives
        // 0 and false after a round trip, so the adapter tells null from absent.
        AgeVerification nulls = adapter.fromJson("{\"result\":null,\"limit\":null,\"age\":17}");
        assertEquals(-1, nulls.result);
        assertTrue(nulls.limit);
        AgeVerification absent = adapter.fromJson(adapter.toJson(adapter.fromJson("{\"birthday\":\"2008-01-01\"}")));
        assertEquals(0, absent.result);
        assertFalse(absent.limit);
        assertEquals("2008-01-01", absent.birthday);
    }

    @Test
    public void appCredentialsUseSnakeCaseKeys() throws Exception {
        AppCredentials.AppCredentialsAdapter adapter = new AppCredentials.AppCredentialsAdapter();
        AppCredentials credentials = adapter.fromJson("{\"app_id\":\"id\",\"app_key\":null,\"app_channel\":\"vivo\"}");
        // Writing keeps the key order and emits app_key as an explicit null rather than dropping
        // it.
        assertEquals("{\"app_id\":\"id\",\"app_key\":null,\"app_channel\":\"vivo\"}", adapter.toJson(credentials));
    }
}
