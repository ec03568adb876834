/*
 * Models one purchasable item with its price, duration, tier and optional discount list, and maps
 * it to and from snake_case JSON keys with a Gson adapter that hands each discount element to a
 * nested adapter. GoodsInfoAdapter builds one GoodsDiscountAdapter in its constructor and reuses
 * it for every element in both read and write. Keys are matched by exact name in any order and
 * unknown keys are skipped. A JSON null leaves a string field null and an int field at 0.
 */
package app.pay.order;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfo {

  public String goodName;

  public String goodId;

  public String goodTag;

  public String goodDesc;

  public int goodAmount;

  public int goodDays; // 商品时长
  /**
   * 支付档位
   */
  public int goodIndex;

  /**
   * Stays null when the key is absent or null, and write then leaves the key out; an empty list
   * instead writes [], so null and empty come back as they went out.
   */
  public List<GoodsDiscount> goodDiscounts;

  public static class GoodsDiscount {

    public String goodDiscountId;

    public String goodDiscountDes;

    public int goodDiscountAmount;

    public static class GoodsDiscountAdapter extends TypeAdapter<GoodsDiscount> {

      @Override
      public GoodsDiscount read(JsonReader in) throws IOException {
        GoodsDiscount info = new GoodsDiscount();
        in.beginObject();
        while (in.hasNext()) {
          JsonToken peek = in.peek();
          if (peek == JsonToken.NAME) {
            String name = in.nextName();
            switch (name) {
              case "good_discount_id":
                // nextString also accepts a JSON number and returns its text, so a numeric id such
                // as 12 reads as "12".
                info.goodDiscountId = (in.peek() != JsonToken.NULL) ? in.nextString() : null;
                break;
              case "good_discount_des":
                info.goodDiscountDes = (in.peek() != JsonToken.NULL) ? in.nextString() : null;
                break;
              case "good_discount_amount":
                // nextInt accepts a number or a numeric string that fits an int; a value like 12.5
                // or "abc" throws NumberFormatException and the whole read fails.
                info.goodDiscountAmount = (in.peek() != JsonToken.NULL) ? in.nextInt() : 0;
                break;
              default:
                in.skipValue();
            }
          } else if (peek == JsonToken.END_OBJECT) {
            break;
          } else {
            // A null value that a case above left unread reaches this branch on the next turn and
            // is consumed here.
            in.skipValue();
          }
        }
        in.endObject();
        return info;
      }

      @Override
      public void write(JsonWriter out, GoodsDiscount value) throws IOException {
        out.beginObject();
        out.name("good_discount_id").value(value.goodDiscountId);
        out.name("good_discount_des").value(value.goodDiscountDes);
        // The amount is always written, so an unset 0 and an explicit 0 look the same to a reader.
        out.name("good_discount_amount").value(value.goodDiscountAmount);
        out.endObject();
      }
    }
  }

  public static class GoodsInfoAdapter extends TypeAdapter<GoodsInfo> {
    /**
     * The discount adapter has no fields, so this one instance serves every element of every read
     * and write.
     */
    private final GoodsDiscount.GoodsDiscountAdapter adapter;

    public GoodsInfoAdapter() {
      adapter = new GoodsDiscount.GoodsDiscountAdapter();
    }

    @Override
    public GoodsInfo read(JsonReader in) throws IOException {
      GoodsInfo info = new GoodsInfo();
      in.beginObject();
      while (in.hasNext()) {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NAME) {
          String name = in.nextName();
          switch (name) {
            case "good_index":
              info.goodIndex = (in.peek() != JsonToken.NULL) ? in.nextInt() : 0;
              break;
            case "good_id":
              info.goodId = (in.peek() != JsonToken.NULL) ? in.nextString() : null;
              break;
            case "good_name":
              info.goodName = (in.peek() != JsonToken.NULL) ? in.nextString() : null;
              break;
            case "good_tag":
              info.goodTag = (in.peek() != JsonToken.NULL) ? in.nextString() : null;
              break;
            case "good_desc":
              info.goodDesc = (in.peek() != JsonToken.NULL) ? in.nextString() : null;
              break;
            case "good_discount":
              // A null is left unread, as for the other keys, and leaves the list null. A fresh
              // list replaces any earlier one if the key repeats. An empty array gives an empty
              // list, not null.
              if (in.peek() == JsonToken.NULL) {
                break;
              }
              info.goodDiscounts = new ArrayList<>();
              in.beginArray();
              while (in.hasNext()) {
                // Each element must be an object, because adapter.read calls beginObject; a null
                // element or a string in the array throws IllegalStateException.
                info.goodDiscounts.add(adapter.read(in));
              }
              in.endArray();
              break;
            case "good_amount":
              info.goodAmount = (in.peek() != JsonToken.NULL) ? in.nextInt() : 0;
              break;
            case "good_days":
              info.goodDays = (in.peek() != JsonToken.NULL) ? in.nextInt() : 0;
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
      return info;
    }

    @Override
    public void write(JsonWriter out, GoodsInfo value) throws IOException {
      out.beginObject();
      // Scalar fields are always written, so an unset int appears as 0 and an unset string as
      // null.
      out.name("good_index").value(value.goodIndex);
      out.name("good_id").value(value.goodId);
      out.name("good_name").value(value.goodName);
      out.name("good_tag").value(value.goodTag);
      out.name("good_desc").value(value.goodDesc);
      out.name("good_amount").value(value.goodAmount);
      out.name("good_days").value(value.goodDays);
      if (value.goodDiscounts != null) {
        out.name("good_discount");
        out.beginArray();
        for (GoodsDiscount item : value.goodDiscounts) {
          adapter.write(out, item);
        }
        out.endArray();
      }
      out.endObject();
    }
  }
}
