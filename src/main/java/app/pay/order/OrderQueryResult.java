/*
 * Holds an order id, its payment state and a state description, converted to and from JSON by a
 * Gson adapter with the same keys, defaults and null handling as OrderQueryResponse, so one JSON
 * body parses into either class.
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

public class OrderQueryResult {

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

  public static class OrderQueryResultAdapter extends TypeAdapter<OrderQueryResult> {

    @Override
    public void write(JsonWriter out, OrderQueryResult value) throws IOException {
      out.beginObject();
      out.name("out_trade_no").value(value.outTradeNo);
      out.name("trade_state").value(value.tradeState);
      out.name("trade_state_desc").value(value.tradeStateDesc);
      out.endObject();
    }

    @Override
    public OrderQueryResult read(JsonReader in) throws IOException {
      OrderQueryResult orderQueryResult = new OrderQueryResult();
      in.beginObject();
      while (in.hasNext()) {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NAME) {
          String name = in.nextName();
          switch (name) {
            case "out_trade_no":
              orderQueryResult.outTradeNo = in.peek() == JsonToken.NULL ? null: in.nextString();
              break;
            case "trade_state":
              // A null maps to -1, the same as the field default, so a missing or null trade_state
              // both leave -1; a value that is not an integer throws NumberFormatException.
              orderQueryResult.tradeState = in.peek() == JsonToken.NULL ? -1: in.nextInt();
              break;
            case "trade_state_desc":
              orderQueryResult.tradeStateDesc = in.peek() == JsonToken.NULL ? null: in.nextString();
              break;
            default:
              // Unknown keys are skipped, and a null left unread by a case above is consumed by
              // the final else on the next turn.
              in.skipValue();
          }
        } else if (peek == JsonToken.END_OBJECT) {
          break;
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return orderQueryResult;
    }
  }
}
