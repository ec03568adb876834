/*
 * Produces a signature value for a request, signed either with HMAC or with a PKCS#8 private key
 * depending on the algorithm selector. buildRequestHeaders is the top-level entry: it parses a URL
 * into a SignRequest and calls buildAuthorization. buildAuthorization builds a canonical request
 * from the method, path, URL-encoded sorted query (through joinAllParams, joinParams and
 * urlEncode) and the headers chosen by buildCanonicalHeaders. It then digests that request, signs
 * the digest line with hmacSign and hex-formats the result. The headers map in a SignRequest is
 * the caller's own, so the header placed before signing is both signed and returned.
 */
package app.network.api;

import app.json.CodecUtils;
import app.json.StringUtils;

import app.strings.StringTable2;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * RequestUtils —— HTTP 请求签名工具。
 *
 * <p>流程：
 * <pre>
 *   1. 从请求头中挑出参与签名的头，排序后拼成规范化请求头和签名头列表；
 *   2. 把方法、路径、查询参数、规范化请求头等拼成规范化请求并做摘要；
 *   3. 对摘要结果做 HMAC 或 RSA 签名，拼出最终的签名值。
 * </pre>
 */
public class RequestUtils {

    public static final String utilsConstant1    = StringTable2.decodeString(-6240068966876053819L);
    public static final String utilsConstant2    = StringTable2.decodeString(-6240069108609974587L);
    public static final String utilsConstant3    = StringTable2.decodeString(-6240069241753960763L);
    public static final String utilsConstant4    = StringTable2.decodeString(-6240069250343895355L);
    public static final String utilsConstant5    = StringTable2.decodeString(-6240069323358339387L);
    public static final String utilsConstant6    = StringTable2.decodeString(-6240069392077816123L);
    /**
     * 签名过程统一使用的字符集名（UTF-8）。
     */
    public static final String charsetName       = StandardCharsets.UTF_8.name();

    // ========== 内部数据结构 =======================================================

    /**
     * 描述一次「带签名请求」的输入，交给 buildAuthorization 使用。
     */
    public static class SignRequest {
        /** 参与签名的请求头 */
        public Map<String, String> headers = new HashMap<>();
        /** URL 查询参数 */
        public Map<String, String> params = new HashMap<>();
        /** 请求方法名 */
        public String method;
        /** 请求路径 */
        public String path;
        public String extra = StringTable2.decodeString(-6240066591759139131L);

        public SignRequest() {
            // The method defaults to a decoded constant, which buildRequestHeaders overwrites.
            this.method = StringTable2.decodeString(-6240066613233975611L);
        }
    }

    /**
     * 按 algorithm 选择 HMAC 或私钥签名，返回签名字节。
     * <p>入参为 null、key 为空或 algorithm 不识别时返回 null。
     *
     * @param str       待签原串
     * @param key       签名键：HMAC 时作密钥，私钥签名时作私钥文本
     * @param algorithm 算法选择器
     * @return byte[] 签名二进制
     * @throws Exception 私钥解析或算法内部错误时向上抛出
     */
    public static byte[] hmacSign(String str, String key, String algorithm) throws Exception {
        // null is returned for every rejected input and for any selector matching neither branch,
        // so callers must handle null; toHexString returns null for it in turn.
        byte[] output = null;
        if (str == null || key == null || key.isEmpty()
                || algorithm == null) {
            return output;
        }
        // The first selector value takes the HMAC branch, where the key string's bytes are the raw
        // MAC key. Here str and key use the platform default charset, whereas the private-key
        // branch uses charsetName.
        if (algorithm.equals(StringTable2.decodeString(-6240067704155668795L))) {
            Mac mac = Mac.getInstance(StringTable2.decodeString(-6240067777170112827L));
            mac.init(new SecretKeySpec(key.getBytes(), StringTable2.decodeString(-6240067824414753083L)));
            output = mac.doFinal(str.getBytes());
        } else if (algorithm.equals(StringTable2.decodeString(-6240067871659393339L))) {
            // The second selector value treats key as private-key text. It is normalised, its PEM
            // markers are stripped by CodecUtils, it is MIME-Base64 decoded (which tolerates line
            // breaks) and parsed as PKCS#8; malformed key text throws out of this method.
            key = normalizeKey(key);
            Signature signature = Signature.getInstance(StringTable2.decodeString(-6240067940378870075L));
            KeyFactory keyFactory = KeyFactory.getInstance(StringTable2.decodeString(-6240068000508412219L));
            byte[] keyBytes = Base64.getMimeDecoder().decode(CodecUtils.stripPemHeaders(key, charsetName));
            java.security.PrivateKey privateKey = keyFactory
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            signature.initSign(privateKey);
            signature.update(str.getBytes(charsetName));
            output = signature.sign();
        }
        return output;
    }

    /**
     * 规范化私钥文本：按固定规则替换开头片段，去掉结尾的指定字符，再替换结尾片段。
     */
    public static String normalizeKey(String key) {
        // A null key is returned unchanged.
        if (key != null) {
            String startMarker = StringTable2.decodeString(-6240068017688281403L);
            String startTarget = StringTable2.decodeString(-6240068159422202171L);
            String startReplacement = StringTable2.decodeString(-6240068301156122939L);
            // The replacement happens only when the key starts with the marker, but replace then
            // rewrites every occurrence of the target anywhere in the key.
            if (key.startsWith(startMarker)) {
                key = key.replace(startTarget, startReplacement);
            }
            // Each loop pass removes one character while the key ends with either decoded string,
            // so the whole run of them at the end goes before the end-marker test.
            while (key.endsWith(StringTable2.decodeString(-6240068305451090235L)) || key.endsWith(StringTable2.decodeString(-6240068314041024827L))) {
                key = key.substring(0, key.length() - 1);
            }
            String endMarker = StringTable2.decodeString(-6240068322630959419L);
            // This replacement also rewrites every occurrence, not only the trailing one.
            if (key.endsWith(endMarker)) {
                key = key.replace(StringTable2.decodeString(-6240068455774945595L), StringTable2.decodeString(-6240068588918931771L));
            }
        }
        return key;
    }

    /**
     * 计算签名值。
     * <p>流程：
     * <ol>
     *   <li>从请求头得到规范化请求头与签名头列表；</li>
     *   <li>把方法、路径、查询参数、规范化请求头、签名头列表与 contentHashHex 拼成规范化请求；</li>
     *   <li>对规范化请求做摘要并转 HEX，再与 algorithm 拼接后用 accessKeySecret 签名。</li>
     * </ol>
     *
     * @param request     请求上下文
     * @param algorithm  摘要与签名所用的算法选择器，不能为空
     * @param contentHashHex 拼在规范化请求末尾的串
     * @param accessKeyId  拼进签名值的 id
     * @param accessKeySecret 签名密钥，不能为 null
     * @return String 签名值；request 为 null 时返回 null
     */
    public static String buildAuthorization(SignRequest request, String algorithm, String contentHashHex,
                                            String accessKeyId, String accessKeySecret) throws Exception {
        // A null request returns null before the secret and algorithm are checked. After that, a
        // null secret or an empty algorithm throws with a fixed message.
        if (request == null) {
            return null;
        }
        if (accessKeySecret == null) {
            throw new Exception(StringTable2.decodeString(-6240067016960901435L));
        }
        if (StringUtils.isNullOrEmpty(algorithm)) {
            throw new Exception(StringTable2.decodeString(-6240067072795476283L));
        }
        // path 为空时使用默认路径
        String        path         = request.path;
        // A blank path, for example three spaces, is treated like null and replaced by the decoded
        // default.
        if (path == null || StringUtils.isNullOrEmpty(path) || path.trim().isEmpty()) {
            path     = StringTable2.decodeString(-6240067158694822203L);
        }
        String        method       = request.method;
        Map<String, String> params = request.params;
        Map<String, String> headers = request.headers;

        // buildCanonicalHeaders throws NullPointerException if a selected header has a null value,
        // which aborts signing.
        Map<String, String> ecsHeadersMap     = buildCanonicalHeaders(headers);
        String              ecsSignedHeaders   = ecsHeadersMap.get(StringTable2.decodeString(-6240067167284756795L));
        // The query parameters are URL-encoded, sorted by key and joined by joinAllParams.
        String              joinedParams      = joinAllParams(params);

        StringBuilder       canoRequest      = new StringBuilder();
        // The canonical request holds, in a fixed order, the method, path, query, canonical
        // headers, signed-header list and content hash, separated by string-table constants.
        // Reordering them changes every signature.
        canoRequest.append(method).append(StringTable2.decodeString(-6240067227414298939L))
                .append(path).append(StringTable2.decodeString(-6240067236004233531L))
                .append(joinedParams).append(StringTable2.decodeString(-6240067244594168123L))
                .append(ecsHeadersMap.get(StringTable2.decodeString(-6240067253184102715L))).append(StringTable2.decodeString(-6240067326198546747L))
                .append(ecsSignedHeaders).append(StringTable2.decodeString(-6240067334788481339L))
                .append(contentHashHex);
        String              str = canoRequest.toString();
        byte[]              data = str.getBytes(charsetName);

        // The canonical request is digested and hex-encoded. The text actually signed is the
        // selector, a separator and this hex digest, so the secret never signs the canonical
        // request directly.
        String              rawData      = toHexString(digest(data, algorithm));
        String              signRawData  = algorithm + StringTable2.decodeString(-6240067343378415931L) + rawData;
        // The same selector drives both digest and hmacSign, so it must be a value that each of
        // them accepts.
        byte[]              returnSign    = hmacSign(signRawData, accessKeySecret, algorithm);
        String              sign         = toHexString(returnSign);
        // The final value is the selector and a separator, then accessKeyId, a separator, the
        // signed-header list, a separator and the lower-case hex signature.
        String              prefixAuthorize = algorithm + StringTable2.decodeString(-6240067351968350523L);
        StringBuilder       auth         = new StringBuilder();
        auth.append(prefixAuthorize)
                .append(accessKeyId).append(StringTable2.decodeString(-6240067407802925371L))
                .append(ecsSignedHeaders).append(StringTable2.decodeString(-6240067476522402107L))
                .append(sign);
        return auth.toString();
    }

    /**
     * 从请求头中挑出参与签名的头（key 转小写、值去首尾空白），按 key 排序后
     * 生成规范化请求头串和签名头列表串。
     * @param params 请求头
     * @return Map 含规范化请求头串与签名头列表串两项；params 为 null 时返回空 Map
     */
    public static Map<String, String> buildCanonicalHeaders(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        if (params == null) {
            return result;
        }
        List<String> signedHeadersKeys = new ArrayList<>();
        Map<String, String> params2Sign = new HashMap<>();

        for (String key : params.keySet()) {
            // Keys are lower-cased before matching, but the value is still looked up with the
            // original key.
            String temp = key.toLowerCase();
            // 只有符合这三类条件的 key 参与签名
            if (temp.startsWith(StringTable2.decodeString(-6240068593213899067L)) || temp.equals(StringTable2.decodeString(-6240068623278670139L))
                    || temp.equals(StringTable2.decodeString(-6240068644753506619L))) {
                // Two input keys differing only in case add one list entry, and the one iterated
                // later overwrites the trimmed value.
                if (!signedHeadersKeys.contains(temp)) {
                    signedHeadersKeys.add(temp);
                }
                String tmpKeyValue = params.get(key);
                // A selected header with a null value throws NullPointerException here.
                Objects.requireNonNull(tmpKeyValue);
                params2Sign.put(temp, tmpKeyValue.trim());
            }
        }
        String[] keysTmp = signedHeadersKeys.toArray(new String[0]);
        // Sorting the lower-case keys fixes the order, so selected keys b and a come out as a then
        // b in both output strings.
        Arrays.sort(keysTmp);
        String              signedHeaders = StringUtils.join(StringTable2.decodeString(-6240068700588081467L), Arrays.asList(keysTmp));

        StringBuilder       canonicalHeaders = new StringBuilder();
        // Each selected header is emitted in sorted order as key, separator, trimmed value and
        // terminator.
        for (String key : keysTmp) {
            canonicalHeaders.append(key).append(StringTable2.decodeString(-6240068709178016059L))
                    .append(params2Sign.get(key)).append(StringTable2.decodeString(-6240068717767950651L));
        }
        // These two result keys are the ones buildAuthorization reads back.
        result.put(StringTable2.decodeString(-6240068726357885243L), canonicalHeaders.toString());
        result.put(StringTable2.decodeString(-6240068799372329275L), signedHeaders);

        return result;
    }

    /**
     * 按排序后的 ks 把 params 的 key、value 做 URL 编码后拼接，并去掉最后一个字符。
     * @param append 追加目标，为 null 时新建
     * @param params 参数 Map
     * @param ks   参与拼接的 key，会被原地排序
     * @return 拼接结果
     */
    public static String joinParams(StringBuilder append, Map<String, String> params, String[] ks)
            throws Exception {
        // Empty params and an empty key array each return a fixed string-table value, and nothing
        // is built.
        if (params == null || params.isEmpty()) {
            return StringTable2.decodeString(-6240068863796838715L);
        }
        if (ks == null || ks.length == 0) {
            return StringTable2.decodeString(-6240068868091806011L);
        }
        if (append == null) {
            append = new StringBuilder();
        }
        // The sort works in place, reordering the caller's array, and it orders keys by their raw
        // text before encoding.
        Arrays.sort(ks);
        for (String key : ks) {
            append.append(urlEncode(key));
            String v = params.get(key);
            append.append(StringTable2.decodeString(-6240068872386773307L));
            // A null or empty value still emits the encoded key and the key-value separator, with
            // nothing after them.
            if (!StringUtils.isNullOrEmpty(v)) {
                append.append(urlEncode(v));
            }
            append.append(StringTable2.decodeString(-6240068880976707899L));
        }
        // Each pair is followed by the terminator, and deleting the final character drops the one
        // after the last pair.
        return append.deleteCharAt(append.length() - 1).toString();
    }

    /**
     * 用 Map 的全部 key 调用 {@code joinParams}。
     */
    public static String joinAllParams(Map<String, String> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return StringTable2.decodeString(-6240068859501871419L);
        }
        // The key array is a fresh copy, so the in-place sort in joinParams leaves the map
        // untouched.
        String[]      keys = params.keySet().toArray(new String[0]);
        return joinParams(new StringBuilder(), params, keys);
    }

    /**
     * 为给定 URL 生成带签名值的请求头 Map。
     * <p>出错时签名值不写入，只返回已放入的头。
     * @param url 请求 URL，取其路径和查询参数
     * @param headerValue 先放入请求头 Map 的值
     * @param service 拼进签名值的 id
     * @param secretOrPrivateKey 签名密钥
     * @return 请求头 Map
     */
    public static Map<String, String> buildRequestHeaders(String url, String headerValue, String service, String secretOrPrivateKey) {
        Map<String, String> headers = new HashMap<>();
        // This first header is in the map handed to the SignRequest, so it is signed if its key
        // passes the header filter.
        headers.put(StringTable2.decodeString(-6240066630413844795L), headerValue);

        // Any exception is swallowed, whether from a bad URI, a URI without a path, a malformed
        // escape or signing, and the map then holds only the first header.
        try {
            URI          u          = new URI(url);
            SignRequest request     = new SignRequest();
            request.method = StringTable2.decodeString(-6240066677658485051L);
            String path     = u.getPath();
            // Every occurrence of one decoded substring in the path is replaced, so the signed
            // path can differ from the URL's path.
            request.path = path.replace(StringTable2.decodeString(-6240066694838354235L), StringTable2.decodeString(-6240066703428288827L));
            request.headers = headers;
            // Query keys and values are URL-decoded here and re-encoded by joinParams, so the
            // signed form follows urlEncode, not the URL's original escaping.
            request.params = parseQuery(u);
            // The method, algorithm selector and content hash are fixed constants here, so only
            // the URL, header value, id and key vary between calls.
            headers.put(StringTable2.decodeString(-6240066720608158011L),
                    buildAuthorization(request, StringTable2.decodeString(-6240066780737700155L), StringTable2.decodeString(-6240066853752144187L), service, secretOrPrivateKey));
        } catch (Exception ignored) {

        }
        return headers;
    }

    // ========== 小工具函数 ==========================================================

    /**
     * 按固定格式和时区格式化当前时间。
     * @return 格式化后的时间字符串
     */
    public static String currentTimestamp() {
        // A new formatter on each call means no shared SimpleDateFormat state, and an unrecognised
        // zone ID falls back to GMT.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringTable2.decodeString(-6240066858047111483L), Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(StringTable2.decodeString(-6240066982601163067L)));
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * 对内容做摘要；algorithm 为 null 或不是两种受支持的取值之一时返回 null。
     * @param content 待摘要的字节
     * @param algorithm 算法选择器
     * @return byte[] 摘要结果
     */
    public static byte[] digest(byte[] content, String algorithm) throws Exception {
        if (algorithm == null) {
            return null;
        }
        // Both accepted selectors are hashed with the same single MessageDigest algorithm, and any
        // other selector returns null.
        if (!algorithm.equals(StringTable2.decodeString(-6240067528062009659L)) && !algorithm.equals(StringTable2.decodeString(-6240067601076453691L))) {
                return null;
        }
        MessageDigest       messageDigest = MessageDigest.getInstance(StringTable2.decodeString(-6240067669795930427L));
        return messageDigest.digest(content);
    }

    /**
     * 把二进制转成小写 HEX 字符串。
     * @param bytes 可空，空返回 null
     * @return  两位一组、不足补 0 的 HEX 字符串
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        String        temp         = null;
        for (byte aByte : bytes) {
            // Masking with 0xFF maps a negative byte into 0 to 255, and a one-digit result gets a
            // leading 0. For example, byte -1 becomes ff and byte 10 becomes 0a.
            temp = Integer.toHexString(aByte & 0xFF);
            if (temp.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(temp);
        }
        return stringBuilder.toString();
    }

    /**
     * 解析 URI 的查询串为 key-value Map，key 与 value 做 URL 解码。
     * @return Map 查询参数
     */
    public static Map<String, String> parseQuery(URI uri) {
        // The raw query keeps its percent-escapes, so splitting happens before decoding, and an
        // encoded separator inside a value does not split it.
        String        query      = uri.getRawQuery();
        Map<String, String> queryMap = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            String[]      pairs      = query.split(StringTable2.decodeString(-6240066999781032251L));
            for (String s : pairs) {
                int idx = s.indexOf(StringTable2.decodeString(-6240067008370966843L));
                // Pairs without the key-value separator, or with it at position 0 (an empty key),
                // are dropped, and for a repeated key the last value wins.
                if (idx > 0) {
                    String key = s.substring(0, idx);
                    String value = s.substring(idx + 1);
                    // An unsupported charset is ignored and the raw text is stored. A malformed
                    // percent-escape throws IllegalArgumentException, which is not caught here.
                    try {
                        key = URLDecoder.decode(key, charsetName);
                        value = URLDecoder.decode(value, charsetName);
                    } catch (UnsupportedEncodingException ignored) {
                    }
                    queryMap.put(key, value);
                }
            }
        }
        return queryMap;
    }

    /**
     * 用 URLEncoder 编码后，再做三组固定替换。
     * @return 编码结果；输入为 null 时返回 null
     */
    public static String urlEncode(String input) throws UnsupportedEncodingException {
        if (input != null) {
            // URLEncoder applies form encoding, and the three fixed replacements then adjust its
            // output. They run in order, so each later one sees the result of the earlier ones.
            String          result      = URLEncoder.encode(input, charsetName);
            String codeBefore   = StringTable2.decodeString(-6240068889566642491L);
            String codeAfter    = StringTable2.decodeString(-6240068898156577083L);
            String codeBefore01 = StringTable2.decodeString(-6240068915336446267L);
            String codeAfter01 = StringTable2.decodeString(-6240068923926380859L);
            String codeBefore02 = StringTable2.decodeString(-6240068941106250043L);
            String codeAfter02 = StringTable2.decodeString(-6240068958286119227L);
            result = result.replace(codeBefore, codeAfter);
            result = result.replace(codeBefore01, codeAfter01);
            result = result.replace(codeBefore02, codeAfter02);
            return result;
        }
        return null;
    }

}
