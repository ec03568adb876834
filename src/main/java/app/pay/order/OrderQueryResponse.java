/*
 * Holds the result of querying an order's payment state, that is the order id, a numeric state and
 * a description, and maps it to and from JSON with a Gson adapter using the keys out_trade_no,
 * trade_state and trade_state_desc.
 */
package app.pay.order;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 订单支付结果查询响应
 */

public class OrderQueryResponse {
  /**
   * 订单id
   */
  public String outTradeNo;

  /**
   * 订单支付状态
   */
  public int tradeState = -1;

  /**
   * 支付结果状态描述
   */
  public String tradeStateDesc;

  public static class OrderQueryResponseAdapter extends TypeAdapter<OrderQueryResponse> {

    @Override
    public void write(JsonWriter out, OrderQueryResponse value) throws IOException {
      out.beginObject();
      out.name("out_trade_no").value(value.outTradeNo);
      // trade_state is always written, including -1 when it was never set, so a written default
      // reads back as -1.
      out.name("trade_state").value(value.tradeState);
      out.name("trade_state_desc").value(value.tradeStateDesc);
      out.endObject();
    }

    @Override
    public OrderQueryResponse read(JsonReader in) throws IOException {
      OrderQueryResponse orderQueryResponse = new OrderQueryResponse();
      in.beginObject();
      while (in.hasNext()) {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NAME) {
          String name = in.nextName();
          switch (name) {
            case "out_trade_no":
              orderQueryResponse.outTradeNo = in.peek() == JsonToken.NULL ? null :in.nextString();
              break;
            case "trade_state":
              // -1 marks "no state": it is the field's default and also what a JSON null gives, so
              // a missing key and a null both read as -1, while 0 can only come from the response
              // itself.
              orderQueryResponse.tradeState = in.peek() == JsonToken.NULL ? -1: in.nextInt();
              break;
            case "trade_state_desc":
              orderQueryResponse.tradeStateDesc = in.peek() == JsonToken.NULL ? null: in.nextString();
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
      return orderQueryResponse;
    }


  }
}
