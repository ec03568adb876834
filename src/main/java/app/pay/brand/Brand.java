/*
 * Holds one brand name from a response and answers whether a device brand matches it or appears in
 * a list of them, with a Gson adapter that maps the single "brand" key both ways. containsBrand
 * walks the list and hands each entry to isSameBrand, so both share one rule: a null or empty
 * value on either side never matches, and the comparison ignores case.
 */
package app.pay.brand;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * 品牌接口响应
 */
public class Brand {

  public String brand;

  /**
   * 判断品牌列表里面有没有某品牌
   *
   * @param brandList 品牌列表
   * @param mobileBrand 手机品牌
   * @return 是否
   */
  public static boolean containsBrand(List<Brand> brandList, String mobileBrand) {
    // These guards return before the loop, so a null list, an empty list or an empty mobileBrand
    // gives false without looking at any entry.
    if (brandList == null || brandList.isEmpty() || TextUtils.isEmpty(mobileBrand)) {
      return false;
    }

    // Stops at the first match, so duplicate entries in the list change nothing.
    for (Brand businessBrand : brandList) {
      if (isSameBrand(businessBrand, mobileBrand)) {
        return true;
      }
    }

    return false;
  }

  /**
   * 判断是不是某品牌
   *
   * @param businessBrand 业务品牌
   * @param mobileBrand 手机品牌
   * @return 是否是当前品牌
   */
  public static boolean isSameBrand(Brand businessBrand, String mobileBrand) {
    if (businessBrand == null
        || TextUtils.isEmpty(businessBrand.brand)
        || TextUtils.isEmpty(mobileBrand)) {
      return false;
    }
    // Matching ignores case, so "abc" against a stored "ABC" returns true.
    return mobileBrand.equalsIgnoreCase(businessBrand.brand);
  }

  public static class BrandAdapter extends TypeAdapter<Brand> {
    @Override
    public Brand read(JsonReader in) throws IOException {
      Brand brand = new Brand();
      in.beginObject();
      while (in.hasNext()) {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NAME) {
          String name = in.nextName();
          switch (name) {
            case "brand":
              // A JSON null is left unread here; on the next loop turn peek sees NULL, which is
              // neither NAME nor END_OBJECT, and the final else consumes it with skipValue.
              brand.brand = in.peek() == JsonToken.NULL ? null: in.nextString();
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
      return brand;
    }

    @Override
    public void write(JsonWriter out, Brand value) throws IOException {
      out.beginObject();
      out.name("brand").value(value.brand);
      out.endObject();
    }

  }
}
