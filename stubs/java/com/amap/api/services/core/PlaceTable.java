// Stand-in for AMap's place data (AMap search server and location service unreachable here).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/** A small table of places that the geocoder, POI search and location stand-ins answer from. */
public final class PlaceTable {

    public static final class Place {
        public final String province, city, district, street, number, name, cityCode, adCode;
        public final double latitude, longitude;

        Place(String province, String city, String cityCode, String district, String adCode, String street, String number,
              String name, double latitude, double longitude) {
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.adCode = adCode;
            this.street = street;
            this.number = number;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String address() {
            return district + street + number;
        }

        public String formatAddress() {
            return (province.equals(city) ? "" : province) + city + address() + name;
        }
    }

    /** Places within this distance in metres of a point take its city. */
    public static final double CITY_RADIUS = 100000;

    private static final Place[] PLACES = {
            new Place("北京市", "北京市", "010", "东城区", "110101", "东长安街", "", "天安门广场", 39.903740, 116.397827),
            new Place("北京市", "北京市", "010", "丰台区", "110106", "莲花池东路", "118号", "北京西站", 39.894917, 116.321592),
            new Place("上海市", "上海市", "021", "黄浦区", "310101", "中山东一路", "", "外滩", 31.240018, 121.490317),
            new Place("上海市", "上海市", "021", "闵行区", "310112", "申贵路", "1500号", "上海虹桥站", 31.194353, 121.320250),
            new Place("浙江省", "杭州市", "0571", "西湖区", "330106", "龙井路", "1号", "西湖", 30.242865, 120.150650),
            new Place("浙江省", "杭州市", "0571", "上城区", "330102", "天城路", "1号", "杭州东站", 30.290850, 120.212600),
            new Place("广东省", "广州市", "020", "海珠区", "440105", "阅江西路", "222号", "广州塔", 23.106580, 113.324520),
            new Place("广东省", "广州市", "020", "番禺区", "440113", "南站北路", "", "广州南站", 22.988600, 113.269300),
            new Place("广东省", "深圳市", "0755", "南山区", "440305", "深南大道", "9037号", "世界之窗", 22.536390, 113.973540),
            new Place("广东省", "深圳市", "0755", "龙华区", "440309", "致远中路", "28号", "深圳北站", 22.609700, 114.029000),
            new Place("四川省", "成都市", "028", "青羊区", "510105", "人民南路一段", "86号", "天府广场", 30.657420, 104.065840),
            new Place("四川省", "成都市", "028", "成华区", "510108", "邛崃山路", "333号", "成都东站", 30.629800, 104.141700),
            new Place("江苏省", "南京市", "025", "秦淮区", "320104", "中山南路", "1号", "新街口", 32.041580, 118.784400),
            new Place("江苏省", "南京市", "025", "雨花台区", "320114", "玉兰路", "98号", "南京南站", 31.968800, 118.797800),
            new Place("湖北省", "武汉市", "027", "武昌区", "420106", "蛇山西山坡", "特1号", "黄鹤楼", 30.544560, 114.302200),
            new Place("湖北省", "武汉市", "027", "洪山区", "420111", "白云路", "", "武汉站", 30.607500, 114.424400),
            new Place("陕西省", "西安市", "029", "碑林区", "610103", "东大街", "", "钟楼", 34.261000, 108.947000),
            new Place("陕西省", "西安市", "029", "未央区", "610112", "元朔路", "", "西安北站", 34.377000, 108.938000),
            new Place("重庆市", "重庆市", "023", "渝中区", "500103", "民族路", "", "解放碑", 29.557100, 106.577000),
            new Place("重庆市", "重庆市", "023", "渝北区", "500112", "昆仑大道", "51号", "重庆北站", 29.606000, 106.551000),
    };

    private PlaceTable() {
    }

    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The nearest place within maxMeters, or null. */
    public static Place nearest(double latitude, double longitude, double maxMeters) {
        Place best = null;
        // Starting at maxMeters rules out any place farther than that, so with CITY_RADIUS a fix
        // more than 100 km from all twenty places gets no address, where AMap's service would
        // still name one.
        double bestDistance = maxMeters;
        for (Place p : PLACES) {
            double d = distance(latitude, longitude, p.latitude, p.longitude);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * Places matching a keyword, optionally limited to a city. A leading city name limits the search to that
     * city; a keyword that is only a city name gives all of its places.
     */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        // Example: keyword 杭州西湖 with no city loses the short city name 杭州 and leaves 西湖, which
        // matches only the 西湖 place by name and district; AMap's search queries its server
        // instead.
        String k = keyword == null ? "" : keyword.trim();
        if (k.isEmpty()) return found;
        for (Place p : PLACES) {
            if (city != null && !city.isEmpty() && !p.city.startsWith(shortName(city))) continue;
            String rest = k;
            if (rest.startsWith(p.province) && !p.province.equals(p.city)) rest = rest.substring(p.province.length());
            else if (rest.startsWith(shortName(p.province)) && !p.province.equals(p.city)) rest = rest.substring(shortName(p.province).length());
            if (rest.startsWith(p.city)) rest = rest.substring(p.city.length());
            else if (rest.startsWith(shortName(p.city))) rest = rest.substring(shortName(p.city).length());
            if (rest.isEmpty() || p.name.contains(rest) || p.district.contains(rest) || p.street.contains(rest) || rest.contains(p.name)) {
                found.add(p);
            }
        }
        return found;
    }

    private static String shortName(String name) {
        // Drops a trailing 市 or 省 from names over two characters, so 北京市 becomes 北京.
        return name.length() > 2 && (name.endsWith("市") || name.endsWith("省")) ? name.substring(0, name.length() - 1) : name;
    }
}
