/*
 * Carries the order string returned by an Alipay order request and converts it to and from JSON
 * under the key "alipay_order_info" with a Gson adapter. write and read use the same key, so a
 * written object reads back with the same value.
 */
package app.pay.order;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 支付宝订单接口响应
 */

public class AlipayOrder {

  public String alipayOrderInfo;

  public static class AlipayOrderAdapter extends TypeAdapter<AlipayOrder> {

    @Override
    public void write(JsonWriter out, AlipayOrder value) throws IOException {
      out.beginObject();
      out.name("alipay_order_info").value(value.alipayOrderInfo);
      out.endObject();
    }

    @Override
    public AlipayOrder read(JsonReader in) throws IOException {
      AlipayOrder order = new AlipayOrder();
      in.beginObject();
      while (in.hasNext()) {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NAME) {
          String name = in.nextName();
          // Any other key, and any token that is not a name, is skipped, so extra fields in the
          // response don't stop parsing.
          switch (name) {
            case "alipay_order_info":
              order.alipayOrderInfo = in.peek() == JsonToken.NULL ? null: in.nextString();
              break;
            default:
              in.skipValue();
          }
        } else if (peek == JsonToken.END_OBJECT) {
          break;
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return order;
    }
  }
}
