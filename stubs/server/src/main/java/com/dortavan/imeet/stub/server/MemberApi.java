// Stand-in for the app's backend: member endpoints (account, profile, likes, visitors, blocks, reports, encounter, system lists).
package com.dortavan.imeet.stub.server;

import static com.dortavan.imeet.stub.server.BackendServer.fail;
import static com.dortavan.imeet.stub.server.BackendServer.ok;
import static com.dortavan.imeet.stub.server.BackendServer.okPage;
import static com.dortavan.imeet.stub.server.State.obj;

import com.dortavan.imeet.stub.server.BackendServer.Req;
import com.dortavan.imeet.stub.server.State.Item;
import com.dortavan.imeet.stub.server.State.Member;

import java.time.LocalDate;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

final class MemberApi {
    private MemberApi() { }

    static void register(BackendServer b, State s) {
        // ---- account (public) ----
        b.route("/api/Member/Register", true, r -> {
            String name = r.s("Name"), pw = r.raw("password"), birth = r.s("Birthday"), email = r.s("Email");
            if (!name.matches("[A-Za-z0-9]{3,32}")) return fail(2, "Name must be 3-32 letters or digits");
            if (s.member(name) != null) return fail(3, "Name already taken");
            if (pw.isEmpty()) return fail(4, "Password required");
            if (date(birth) == null) return fail(5, "Birthday must be yyyy-MM-dd");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(6, "Invalid e-mail");
            Member m = new Member();
            m.name = name; m.password = pw; m.birthday = birth.substring(0, 10); m.email = email; m.sn = r.s("SN");
            m.male = !r.s("Gender").matches("(?i)2|0|false"); m.language = State.normLang(r.s("Language"));
            List<BackendServer.Part> img = r.files("image", "file");
            if (!img.isEmpty()) m.avatar = s.storeFile(img.get(0));
            s.members.put(name.toLowerCase(Locale.ROOT), m);
            return ok(login(s, m));
        });
        b.route("/api/Member/Login", true, r -> {
            Member m = s.member(r.s("Name", "name"));
            if (m == null || !m.password.equals(r.raw("Password"))) return fail(2, "Wrong name or password");
            m.lastActive = State.now();
            return ok(login(s, m));
        });
        b.route("/api/Member/GetMember", false, r -> {
            Member m = r.s("Name").isEmpty() ? r.me : s.member(r.s("Name"));
            return m == null ? fail(2, "No such member") : ok(s.user(m, r.me));
        });
        b.route("/api/Member/GetMemberHome", false, r -> {
            Member m = s.member(r.s("Name"));
            if (m == null) return fail(2, "No such member");
            if (!m.name.equals(r.me.name)) {
                State.Visit v = s.visits.stream().filter(x -> x.visitor.equals(r.me.name) && x.member.equals(m.name)).findFirst().orElse(null);
                if (v == null) { v = new State.Visit(); v.id = s.id(); v.visitor = r.me.name; v.member = m.name; s.visits.add(v); }
                v.time = State.now();
            }
            List<String> imgs = s.images(m.name);
            List<Map<String, Object>> imgList = new ArrayList<>();
            for (int i = 0; i < Math.min(9, imgs.size()); i++) imgList.add(s.image(m.name, imgs.get(i), i));
            List<Map<String, Object>> dongTai = State.newestFirst(s.posts, p -> p.time).stream().filter(p -> p.author.equals(m.name))
                    .limit(10).map(p -> s.post(p, r.me)).collect(Collectors.toList());
            return ok(obj("MemberInfo", s.user(m, r.me), "isLike", s.likes(r.me.name, m.name), "ImgCount", imgs.size(),
                    "ImgList", imgList, "DongTaiList", dongTai, "relation", obj("shield", s.blocked(r.me.name, m.name),
                            "shielded", s.blocked(m.name, r.me.name), "like", s.likes(r.me.name, m.name), "likeMe", s.likes(m.name, r.me.name))));
        });
        b.route("/api/Member/GetMemberGender", false, r -> {
            Member m = s.member(r.s("Name"));
            return m == null ? fail(2, "No such member") : ok(obj("Gender", m.male ? 1 : 0));
        });
        b.route("/api/Member/GetMembersLevel", false, r -> {
            List<Object> out = new ArrayList<>();
            for (String n : r.s("Members").split("[,;|\\s]+")) { Member m = s.member(n); if (m != null) out.add(s.user(m, r.me)); }
            return okPage(out, r);
        });
        b.route("/api/Member/IsShowDongTaiInput", false, r -> ok(r.me.staff ? 1 : 0));

        // ---- profile edits (Str answers) ----
        b.route("/api/Member/UpdateBirthday", false, r -> {
            if (date(r.s("Birthday")) == null) return fail(2, "Birthday must be yyyy-MM-dd");
            r.me.birthday = r.s("Birthday").substring(0, 10);
            return ok(r.me.birthday);
        });
        b.route("/api/Member/UpdateStature", false, r -> range(r, "Stature", 101, 200, v -> r.me.stature = v));
        b.route("/api/Member/UpdateWeight", false, r -> range(r, "Weight", 41, 140, v -> r.me.weight = v));
        b.route("/api/Member/UpdateAppearance", false, r -> range(r, "Appearance", 1, 5, v -> r.me.appearance = v));
        b.route("/api/Member/UpdateQianMing", false, r -> {
            if (r.raw("QianMing").length() > 200) return fail(2, "Signature too long");
            r.me.qianMing = r.raw("QianMing").trim();
            return ok(r.me.qianMing);
        });
        b.route("/api/Member/UpdateHeadImg", false, r -> {
            List<BackendServer.Part> img = r.files("image", "file");
            if (img.isEmpty()) return fail(2, "No image uploaded");
            r.me.avatar = s.storeFile(img.get(0));
            return ok(r.me.avatar);
        });
        b.route("/api/Member/UpdateCountry", false, r -> {
            String c = r.s("Country");
            if (c.isEmpty()) return fail(2, "Country required");
            r.me.country = c;
            r.me.countryId = 0;
            for (Item i : s.seed.countries)
                if (c.equals(i.Id) || i.name.values().stream().anyMatch(c::equalsIgnoreCase)) { r.me.countryId = Integer.parseInt(i.Id); r.me.country = State.loc(i.name, r.me.language); }
            return ok(r.me.country);
        });
        b.route("/api/Member/UpdateLanguage", false, r -> {
            if (r.s("Language").isEmpty()) return fail(2, "Language required");
            r.me.language = State.normLang(r.s("Language"));
            return ok(r.me.language);
        });
        b.route("/api/Member/GetCommentSettings", false, r -> ok(r.me.commentSetting));
        b.route("/api/Member/MessageCommentSettings", false, r -> {
            if (!r.s("accessType").matches("0|5")) return fail(2, "accessType must be 0 or 5");
            r.me.commentSetting = r.s("accessType");
            return ok(r.me.commentSetting);
        });

        // ---- likes (red hearts), visitors, connections ----
        BackendServer.Handler like = r -> {
            Member t = s.member(r.s("Tmember", "id", "name"));
            if (t == null) return fail(2, "No such member");
            if (t == r.me) return fail(2, "You cannot like yourself");
            if (!s.likes(r.me.name, t.name)) {
                State.Like l = new State.Like();
                l.id = s.id(); l.from = r.me.name; l.to = t.name; l.time = State.now();
                s.likes.add(l);
            }
            return ok(String.valueOf(s.likes(t.name, r.me.name)));
        };
        BackendServer.Handler unlike = r -> {
            Member t = s.member(r.s("Tmember", "id", "name"));
            if (t == null) return fail(2, "No such member");
            s.likes.remove(s.findLike(r.me.name, t.name));
            return ok(null);
        };
        b.route("/api/Index/CreateRedHeart", false, like);
        b.route("/api/Index/DeleteRedHeart", false, unlike);
        b.route("/api/Member/GetMyLikeList", false, r -> okPage(State.newestFirst(s.likes, l -> l.time).stream()
                .filter(l -> l.from.equals(r.me.name) && s.member(l.to) != null)
                .map(l -> s.likeRow(l.id, s.member(l.to), r.me, l.time, r.me.name)).collect(Collectors.toList()), r));
        b.route("/api/Member/GetLikeMyList", false, r -> okPage(State.newestFirst(s.likes, l -> l.time).stream()
                .filter(l -> l.to.equals(r.me.name) && s.member(l.from) != null)
                .map(l -> s.likeRow(l.id, s.member(l.from), r.me, l.time, r.me.name)).collect(Collectors.toList()), r));
        b.route("/api/VisitorRecord/GetList", false, r -> okPage(State.newestFirst(s.visits, v -> v.time).stream()
                .filter(v -> v.member.equals(r.me.name) && s.member(v.visitor) != null)
                .map(v -> s.likeRow(v.id, s.member(v.visitor), r.me, v.time, r.me.name)).collect(Collectors.toList()), r));
        b.route("/api/Member/DeleteMyLike", false, r -> s.likes.removeIf(l -> l.id.equals(r.s("Id")) && l.from.equals(r.me.name))
                ? ok(null) : fail(2, "No such like"));
        b.route("/api/VisitorRecord/Delete", false, r -> s.visits.removeIf(v -> v.id.equals(r.s("Id")) && v.member.equals(r.me.name))
                ? ok(null) : fail(2, "No such visit"));
        b.route("/api/Letter/LikeLikeList", false, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Like l : State.newestFirst(s.likes, x -> x.time)) {
                State.Like back = l.from.equals(r.me.name) ? s.findLike(l.to, r.me.name) : null;
                Member o = s.member(l.to);
                if (back == null || o == null || s.apart(r.me.name, o.name)) continue;
                Map<String, Object> u = s.user(o, r.me);
                String since = State.time(Math.max(l.time, back.time));
                u.put("FirstConnectionTime", since); u.put("ConnectionTime", since); u.put("StartConnectTime", since);
                out.add(u);
            }
            return okPage(out, r);
        });

        // ---- block (toggle) and report ----
        b.route("/api/Member/PingBiAdd", false, r -> {
            Member t = s.member(r.s("ToShieldMember"));
            if (t == null || t == r.me) return fail(2, "No such member");
            String key = r.me.name.toLowerCase(Locale.ROOT) + "|" + t.name.toLowerCase(Locale.ROOT);
            if (!s.blocks.remove(key)) s.blocks.add(key);
            return ok(s.blocks.contains(key) ? "1" : "0");
        });
        b.route("/api/Content/GetJuBaoList", false, r -> okPage(s.seed.reportReasons.stream()
                .map(i -> obj("Id", Integer.parseInt(i.Id), "Content", State.loc(i.name, r.lang()), "checked", false)).collect(Collectors.toList()), r));
        b.route("/api/Member/MemberJuBao", false, r -> {
            Member t = s.member(r.s("Name"));
            if (t == null) return fail(2, "No such member");
            if (s.find(s.seed.reportReasons, r.s("ItemId")) == null) return fail(2, "No such report reason");
            State.Report x = new State.Report();
            x.id = s.id(); x.reporter = r.me.name; x.target = t.name; x.reason = r.s("ItemId"); x.time = State.now();
            s.reports.add(x);
            return ok(x.id);
        });
        b.route("/api/Member/GetMemberImgList", false, r -> {
            Member m = r.s("Name").isEmpty() ? r.me : s.member(r.s("Name"));
            if (m == null) return fail(2, "No such member");
            List<String> imgs = s.images(m.name);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < imgs.size(); i++) out.add(s.image(m.name, imgs.get(i), i));
            return okPage(out, r);
        });

        // ---- encounter and search (EncounterService; paths chosen here) ----
        b.route("/api/Index/GetEncounterList", false, r -> okPage(others(s, r.me, Comparator
                .comparingInt((ToIntFunction<Member>) m -> m.male != r.me.male ? 0 : 1)
                .thenComparingInt(m -> s.likes(r.me.name, m.name) ? 1 : 0)
                .thenComparing(Comparator.comparingLong((Member m) -> m.created).reversed())), r));
        b.route("/api/Index/GetOnlineList", false, r -> okPage(others(s, r.me,
                Comparator.comparingLong((Member m) -> m.lastActive).reversed()), r));
        b.route("/api/Index/GetHotSearch", false, r -> ok(s.seed.hotTags.stream().map(i -> obj("id", Integer.parseInt(i.Id),
                "name", State.loc(i.name, r.lang()), "link", i.link == null ? "" : i.link, "order", Integer.parseInt(i.Sort), "visible", 1))
                .collect(Collectors.toList())));
        b.route("/api/Index/Search", false, r -> {
            String key = r.s("SearchKey", "Key").toLowerCase(Locale.ROOT), g = r.s("Gender");
            LocalDate a = bound(r.s("AgeStart")), z = bound(r.s("AgeEnd"));
            LocalDate lo = a != null && z != null && a.isAfter(z) ? z : a, hi = a != null && z != null && a.isAfter(z) ? a : z;
            Set<String> countries = new HashSet<>();
            for (String c : r.s("Country").split("[,\\s]+")) if (!c.isEmpty()) countries.add(c);
            List<Object> out = new ArrayList<>();
            for (Member m : s.members.values()) {
                LocalDate bd = date(m.birthday);
                if (m == r.me || s.apart(r.me.name, m.name)) continue;
                if (!key.isEmpty() && !m.name.toLowerCase(Locale.ROOT).contains(key) && !m.qianMing.toLowerCase(Locale.ROOT).contains(key)) continue;
                if (g.matches("[01]") && m.male != g.equals("1")) continue;
                if (bd != null && ((lo != null && bd.isBefore(lo)) || (hi != null && bd.isAfter(hi)))) continue;
                if (!countries.isEmpty() && !countries.contains(String.valueOf(m.countryId))) continue;
                out.add(m);
            }
            out.sort(Comparator.comparingLong(m -> -((Member) m).lastActive));
            return okPage(out.stream().map(m -> s.user((Member) m, r.me)).collect(Collectors.toList()), r);
        });

        // ---- system lists ----
        b.route("/api/SysUpdate/getVersion", true, r -> {
            State.Version v = s.seed.version;
            return ok(obj("Version", v.Version, "IsExamine", v.IsExamine, "Content", State.loc(v.Content, r.lang()),
                    "Malls", s.url(v.Malls), "OrderList", s.url(v.OrderList)));
        });
        b.route("/api/Content/GetLanguageList", true, r -> okPage(s.seed.languages.stream()
                .map(i -> obj("id", Integer.parseInt(i.Id), "Name", State.loc(i.name, r.lang()), "Value", i.Value, "checked", false))
                .collect(Collectors.toList()), r));
        b.route("/api/Content/GetCountryList", true, r -> okPage(countries(s, r, false), r));
        b.route("/api/Content/GetCountryListBySearch", true, r -> okPage(countries(s, r, true), r));
        b.route("/api/Content/GetPingBiContent", true, r -> okPage(s.seed.blockedWords, r));
        b.route("/api/Content/StartupLog", false, r -> {
            s.startups.add(State.time(State.now()) + " " + r.me.name + " v" + r.headers.getFirst("Version"));
            return ok(String.valueOf(s.startups.size()));
        });
        // CommonService reads this answer itself as a SplashImageInfo (no envelope), so Url also stands at the top.
        b.route("/api/Index/GetSplashImage", true, r -> {
            Map<String, Object> m = ok(obj("Url", s.url("img/splash/1.png")));
            m.put("Url", s.url("img/splash/1.png"));
            return m;
        });
    }

    static Map<String, Object> login(State s, Member m) {
        return obj("member", s.user(m, m), "token", State.tokenFor(m.name));
    }

    private static Object range(Req r, String key, int min, int max, java.util.function.IntConsumer set) {
        long v = r.l(key, Long.MIN_VALUE);
        if (v < min || v > max) return BackendServer.fail(2, key + " must be " + min + "-" + max);
        set.accept((int) v);
        return BackendServer.ok(String.valueOf(v));
    }

    private static List<Map<String, Object>> others(State s, Member me, Comparator<Member> order) {
        return s.members.values().stream().filter(m -> m != me && !s.apart(me.name, m.name)).sorted(order)
                .map(m -> s.user(m, me)).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> countries(State s, Req r, boolean search) {
        return s.seed.countries.stream().filter(c -> !search || c.search)
                .map(c -> obj("Id", Integer.parseInt(c.Id), "Content", State.loc(c.name, r.lang()), "checked", false)).collect(Collectors.toList());
    }

    static LocalDate date(String s) {
        try {
            return s == null || s.length() < 10 ? null : LocalDate.parse(s.substring(0, 10));
        } catch (Exception e) {
            return null;
        }
    }

    /** A search bound: a date (yyyy-MM-dd...), a year, yyyyMMdd, epoch millis, or an age in years. */
    static LocalDate bound(String v) {
        if (v.isEmpty()) return null;
        if (date(v) != null) return date(v);
        if (v.matches("\\d{1,3}")) return LocalDate.now().minusYears(Integer.parseInt(v));
        if (v.matches("\\d{4}")) return LocalDate.of(Integer.parseInt(v), 1, 1);
        if (v.matches("\\d{8}")) return LocalDate.of(Integer.parseInt(v.substring(0, 4)), Integer.parseInt(v.substring(4, 6)), Integer.parseInt(v.substring(6)));
        if (v.matches("-?\\d{10,14}")) return Instant.ofEpochMilli(Long.parseLong(v)).atZone(ZoneId.systemDefault()).toLocalDate();
        return null;
    }
}
