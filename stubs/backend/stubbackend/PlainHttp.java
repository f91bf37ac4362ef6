// Stub backend: stands in for the app's server, which can't be had. This file is its plain-HTTP
// side, reached as the JVM's http proxy (so the app's fixed http hosts land here) or directly: a
// small AMap geocoder (GET /v3/geocode/geo, the reply CityActivity's GeocodeCallback parses, with
// no "code"), the uploaded media under /upload/<name> on any host, and a placeholder APK for the
// downloads of ApkDownloader (any path ending in .apk, and /app).
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class PlainHttp {

    private PlainHttp() {
    }

    /** name, province, citycode, adcode, "lon,lat" (city centres). */
    static final String[][] CITIES = {
            {"北京", "北京市", "010", "110000", "116.407526,39.904030"},
            {"上海", "上海市", "021", "310000", "121.473701,31.230416"},
            {"天津", "天津市", "022", "120000", "117.200983,39.084158"},
            {"重庆", "重庆市", "023", "500000", "106.551556,29.563009"},
            {"广州", "广东省", "020", "440100", "113.264385,23.129112"},
            {"深圳", "广东省", "0755", "440300", "114.057868,22.543099"},
            {"东莞", "广东省", "0769", "441900", "113.751765,23.020536"},
            {"佛山", "广东省", "0757", "440600", "113.121416,23.021548"},
            {"珠海", "广东省", "0756", "440400", "113.576726,22.270715"},
            {"武汉", "湖北省", "027", "420100", "114.305393,30.593099"},
            {"西安", "陕西省", "029", "610100", "108.948024,34.263161"},
            {"南京", "江苏省", "025", "320100", "118.796877,32.060255"},
            {"苏州", "江苏省", "0512", "320500", "120.585315,31.298886"},
            {"无锡", "江苏省", "0510", "320200", "120.311910,31.491169"},
            {"常州", "江苏省", "0519", "320400", "119.973987,31.810689"},
            {"徐州", "江苏省", "0516", "320300", "117.284124,34.205768"},
            {"杭州", "浙江省", "0571", "330100", "120.155070,30.274085"},
            {"宁波", "浙江省", "0574", "330200", "121.550357,29.874556"},
            {"温州", "浙江省", "0577", "330300", "120.699366,27.994267"},
            {"成都", "四川省", "028", "510100", "104.066541,30.572269"},
            {"郑州", "河南省", "0371", "410100", "113.625368,34.746599"},
            {"洛阳", "河南省", "0379", "410300", "112.453926,34.619682"},
            {"长沙", "湖南省", "0731", "430100", "112.938814,28.228209"},
            {"沈阳", "辽宁省", "024", "210100", "123.431474,41.805698"},
            {"大连", "辽宁省", "0411", "210200", "121.614682,38.914003"},
            {"济南", "山东省", "0531", "370100", "117.120095,36.651216"},
            {"青岛", "山东省", "0532", "370200", "120.382639,36.067082"},
            {"烟台", "山东省", "0535", "370600", "121.447935,37.463822"},
            {"哈尔滨", "黑龙江省", "0451", "230100", "126.534967,45.803775"},
            {"长春", "吉林省", "0431", "220100", "125.323544,43.817071"},
            {"石家庄", "河北省", "0311", "130100", "114.514859,38.042306"},
            {"太原", "山西省", "0351", "140100", "112.548879,37.870590"},
            {"呼和浩特", "内蒙古自治区", "0471", "150100", "111.749180,40.842585"},
            {"合肥", "安徽省", "0551", "340100", "117.227239,31.820587"},
            {"福州", "福建省", "0591", "350100", "119.296494,26.074508"},
            {"厦门", "福建省", "0592", "350200", "118.089425,24.479834"},
            {"南昌", "江西省", "0791", "360100", "115.858198,28.682892"},
            {"南宁", "广西壮族自治区", "0771", "450100", "108.366900,22.817002"},
            {"桂林", "广西壮族自治区", "0773", "450300", "110.290194,25.273566"},
            {"海口", "海南省", "0898", "460100", "110.198293,20.044001"},
            {"三亚", "海南省", "0898", "460200", "109.511909,18.252847"},
            {"贵阳", "贵州省", "0851", "520100", "106.630153,26.647661"},
            {"昆明", "云南省", "0871", "530100", "102.832891,24.880095"},
            {"拉萨", "西藏自治区", "0891", "540100", "91.140856,29.645554"},
            {"兰州", "甘肃省", "0931", "620100", "103.834303,36.061089"},
            {"西宁", "青海省", "0971", "630100", "101.778228,36.617144"},
            {"银川", "宁夏回族自治区", "0951", "640100", "106.230909,38.487193"},
            {"乌鲁木齐", "新疆维吾尔自治区", "0991", "650100", "87.616848,43.825592"},
    };

    private static byte[] apk;

    static Http.Reply handle(Http.Raw raw, Store store) throws IOException {
        String path = raw.uri.getPath();
        path = Http.collapse(path == null || path.isEmpty() ? "/" : path);
        if (path.equals("/v3/geocode/geo")) {
            Map<String, String> q = new LinkedHashMap<>();
            Http.parseUrlencoded(raw.uri.getRawQuery(), q);
            return Http.json(geocode(q.get("key"), q.get("address")).toString());
        }
        if (path.startsWith("/upload/")) {
            return serveUpload(store, path.substring(8));
        }
        if (path.endsWith(".apk") || path.equals("/app")) {
            return new Http.Reply(200, "application/vnd.android.package-archive", apk());
        }
        return Http.notFound();
    }

    /** AMap v3 geocoding over the city table: the city named at the start of (or in) the address. */
    static JsonObject geocode(String key, String address) {
        JsonObject o = new JsonObject();
        // Any non-blank key is accepted here, unlike the AMap service, which answers
        // INVALID_USER_KEY for keys it has not issued.
        if (key == null || key.trim().isEmpty()) {
            o.addProperty("status", "0");
            o.addProperty("info", "INVALID_USER_KEY");
            o.addProperty("infocode", "10001");
            return o;
        }
        if (address == null || address.trim().isEmpty()) {
            o.addProperty("status", "0");
            o.addProperty("info", "INVALID_PARAMS");
            o.addProperty("infocode", "20000");
            return o;
        }
        String a = address.trim();
        String[] best = null;
        // Only the cities in CITIES can be found, and the one named earliest in the address wins,
        // so an address naming none of them gets count "0" and an empty geocodes list, whereas
        // AMap resolves addresses across the country down to street level.
        for (String[] c : CITIES) {
            if (a.contains(c[0]) && (best == null || a.indexOf(c[0]) < a.indexOf(best[0]))) {
                best = c;
            }
        }
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.addProperty("infocode", "10000");
        o.addProperty("count", best == null ? "0" : "1");
        JsonArray geocodes = new JsonArray();
        if (best != null) {
            boolean municipality = best[1].startsWith(best[0]);
            String city = best[0] + "市";
            JsonObject g = new JsonObject();
            g.addProperty("formatted_address", municipality ? city : best[1] + city);
            g.addProperty("country", "中国");
            g.addProperty("province", best[1]);
            g.addProperty("citycode", best[2]);
            g.addProperty("city", city);
            g.add("district", new JsonArray());
            g.add("township", new JsonArray());
            g.addProperty("adcode", best[3]);
            g.add("street", new JsonArray());
            g.add("number", new JsonArray());
            g.addProperty("location", best[4]);
            g.addProperty("level", municipality ? "省" : "市");
            geocodes.add(g);
        }
        o.add("geocodes", geocodes);
        return o;
    }

    static Http.Reply serveUpload(Store store, String name) throws IOException {
        File f = new File(store.uploadDir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !f.isFile()) {
            return Http.notFound();
        }
        String n = name.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".amr") ? "audio/amr"
                : n.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        return new Http.Reply(200, type, Files.readAllBytes(f.toPath()));
    }

    /** A small zip standing in for the downloadable APK. */
    private static synchronized byte[] apk() throws IOException {
        // The package is a zip that holds only a text file, with no manifest or code, so Android
        // will not install it as it would a real APK.
        if (apk == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Placeholder package served by the stub backend.\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            apk = out.toByteArray();
        }
        return apk;
    }
}
