/*
 * Holds the parameters a WeChat Pay request needs, which are app id, merchant id, prepay id,
 * nonce, package value, timestamp and signature, all as strings, converted to and from JSON by a
 * Gson adapter. Every field uses a snake_case key, with packageValue under "package_val". read and
 * write use the same seven keys, so a written object reads back with the same values.
 */
package app.pay.order;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 微信支付订单接口响应
 */

public class WxPayInfo {

  /**
   * 预支付单id
   */
  public String prepayId;

  /**
   * 签名
   */
  public String sign;

  /**
   * 时间戳
   */
  public String timestamp;

  // 微信_appid
  public String appId;

  // 随机字符串
  public String nonceStr;

  // package 字段
  public String packageValue;

  // 商户号
  public String partnerId;

  public static class WxPayInfoAdapter extends TypeAdapter<WxPayInfo> {

    @Override
    public void write(JsonWriter out, WxPayInfo value) throws IOException {
      out.beginObject();
      out.name("app_id").value(value.appId);
      out.name("nonce_str").value(value.nonceStr);
      out.name("package_val").value(value.packageValue);
      out.name("partner_id").value(value.partnerId);
      out.name("prepay_id").value(value.prepayId);
      // Each string field is written even when it is null, and the signature is copied as it was
      // read, not computed here.
      out.name("sign").value(value.sign);
      out.name("timestamp").value(value.timestamp);
      out.endObject();
    }

    @Override
    public WxPayInfo read(JsonReader in) throws IOException {
      WxPayInfo wxPayInfo = new WxPayInfo();
      in.beginObject();
      while (in.hasNext()) {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NAME) {
          String name = in.nextName();
          // Any key outside these seven is skipped, so extra response fields don't stop parsing.
          switch (name) {
            case "app_id":
              wxPayInfo.appId = in.peek() == JsonToken.NULL ? null: in.nextString();
              break;
            case "nonce_str":
              wxPayInfo.nonceStr = in.peek() == JsonToken.NULL ? null: in.nextString();
              break;
            case "package_val":
              wxPayInfo.packageValue = in.peek() == JsonToken.NULL ? null: in.nextString();
              break;
            case "partner_id":
              wxPayInfo.partnerId = in.peek() == JsonToken.NULL ? null: in.nextString();
              break;
            case "prepay_id":
              wxPayInfo.prepayId = in.peek() == JsonToken.NULL ? null: in.nextString();
              break;
            case "sign":
              wxPayInfo.sign = in.peek() == JsonToken.NULL ? null: in.nextString();
              break;
            case "timestamp":
              // The timestamp is kept as text; a numeric timestamp in the JSON is still accepted
              // because nextString returns a number token's text, so 123456 becomes "123456".
              wxPayInfo.timestamp = in.peek() == JsonToken.NULL ? null: in.nextString();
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
      return wxPayInfo;
    }
  }
}
